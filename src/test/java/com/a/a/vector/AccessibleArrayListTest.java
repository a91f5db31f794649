/*
 * Checks AccessibleArrayList.sort against Collections.sort on the same values. It also checks that
 * sorting works again after a change and on an empty sublist.
 */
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
        // The fixed seed gives the same lists on every run. Lengths 0 to 299 include the empty and
        // one-element cases.
        Random random = new Random(7);
        for (int n = 0; n < 300; n++) {
            AccessibleArrayList list = new AccessibleArrayList();
            List<Integer> expected = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                // Values below 50 make duplicates common once the lists grow.
                int v = random.nextInt(50);
                list.add(v);
                expected.add(v);
            }
            list.sort();
            Collections.sort(expected);
            assertEquals(expected, new ArrayList<Object>(list), "length " + n);
        }
    }

    @Test
    void sortRunsAgainAfterASetAndOnAnEmptyCopy() {
        AccessibleArrayList list = new AccessibleArrayList();
        list.add(1);
        list.add(2);
        list.add(3);
        list.sort();
        // Replacing the smallest value with 4 makes the second sort move it to the end.
        list.set(0, 4);
        list.sort();
        assertEquals(List.of(2, 3, 4), new ArrayList<Object>(list));
        ((AccessibleArrayList) list.subList(0, 0)).sort();
    }
}
