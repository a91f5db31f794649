package com.a.a.vector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;

class AccessibleArrayListTest {

    @Test
    void sortOrdersEveryLengthLikeTheJdk() {
        Random random = new Random(7);
        for (int n = 0; n < 300; n++) {
            AccessibleArrayList list = new AccessibleArrayList();
            List<Integer> expected = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                int v = random.nextInt(50);
                list.add(v);
                expected.add(v);
            }
            list.sort();
            Collections.sort(expected);
            assertEquals(expected, new ArrayList<Object>(list), "length " + n);
        }
    }
}
