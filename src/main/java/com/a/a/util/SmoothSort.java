package com.a.a.util;

/**
 * Smoothsort implementation over Leonardo heaps
 */
public final class SmoothSort {

    // Leonardo numbers: the size of a heap of each order
    private static final int[] LEONARDO_NUMBERS = {1, 1, 3, 5, 9, 15, 25, 41, 67, 109, 177,
        287, 465, 753, 1219, 1973, 3193, 5167, 8361, 13529, 21891, 35421,
        57313, 92735, 150049, 242785, 392835, 635621, 1028457, 1664079,
        2692537, 4356617, 7049155, 11405773, 18454929, 29860703, 48315633,
        78176337, 126491971, 204668309, 331160281, 535828591, 866988873};

    /**
     * Sorts the first size elements of the array in increasing order according to natural order.
     */
    public static void sort(Object[] array, int size) {
        // Only indices below size are sorted, and those elements must be mutually Comparable. A
        // size of 1 leaves the array as it is, and a size of 0 returns at once.
        if (size == 0) return;
        int last = size - 1;
        int next = 0;
        // pattern has one bit per heap. Bit 0 is the rightmost heap, its order held in order, and higher set
        // bits are larger heaps further left.
        int pattern = 1;
        int order = 1;
        for (; next < last; next++) {
            int shifted;
            // The two rightmost heaps, of adjacent orders, merge under the new element. Since
            // L(k+2) = L(k+1) + L(k) + 1, for example 9 = 5 + 3 + 1.
            if ((pattern & 3) == 3) {
                /**
                 * The two rightmost heaps are joined under the new root
                 */
                siftDown(array, order, next);
                shifted = pattern >>> 2;
                order += 2;
            } else {
                // This heap can no longer be merged, so its root is ordered against the other
                // roots now. Otherwise a local sift is enough.
                if (LEONARDO_NUMBERS[order - 1] >= last - next) {
                    trinkle(array, pattern, order, next, false);
                } else {
                    siftDown(array, order, next);
                }
                
                // The new element becomes a heap of order 0 after an order 1 heap, and of order 1
                // otherwise.
                if (order == 1) {
                    shifted = pattern << 1;
                    order--;
                } else {
                    shifted = pattern << order - 1;
                    order = 1;
                }
            }
            
            //do not lose that trailing pattern.
            pattern = shifted | 1;
        }
        
        // Orders all roots so the rightmost root holds the maximum.
        trinkle(array, pattern, order, next, false);
        
        // Each pass leaves array[next] as the largest remaining element and removes it from the
        // heaps.
        while (order != 1 || pattern != 1) {
            if (order <= 1) {
                //bulk all the trailing zeros.
                int trailingZeros = Integer.numberOfTrailingZeros(pattern & (~1));
                pattern >>>= trailingZeros;
                order += trailingZeros;
            } else {
                /**
                 * Split the last heap into its two children and
                 * put their roots back in order.
                 */
                pattern = (pattern << 2) ^ 7;
                order -= 2;
                
                // Left child first, then right. tryPut leaves an already ordered root's heap
                // untouched.
                trinkle(array, pattern >>> 1, order + 1, next - LEONARDO_NUMBERS[order] - 1, true);
                trinkle(array, pattern, order, next - 1, true);
            }
            --next;
        }
    }

    /**
     * Sifts the root at index next down into its heap of the given order.
     */
    private static void siftDown(Object[] array, int order, int next) {
        // A heap of order k at next has children at next-1 (order k-2) and next-1-L(k-2) (order
        // k-1). For order 4 at index 8, they are 7 and 4.
        Comparable value = (Comparable) array[next];
        // Orders 0 and 1 have no children.
        while (order > 1) {
            int right = next - 1;
            int left = next - 1 - LEONARDO_NUMBERS[order - 2];
            
            if (!(value.compareTo(array[left]) >= 0
                    && value.compareTo(array[right]) >= 0)) {
                if (((Comparable) array[left]).compareTo(array[right]) >= 0) {
                    // the left child is the larger one and moves up
                    array[next] = array[left];
                    next = left;
                    order--;
                } else {
                    // the right child is the larger one and moves up
                    array[next] = array[right];
                    next = right;
                    order -= 2;
                }
            } else break;
        }
        
        array[next] = value;
    }

    /**
     * Moves the root at index next to the left along the heap roots
     * described by pattern and order until they are in order, then sifts it
     * into its heap. If tryPut is set and the root does not move, its heap
     * is left as it is.
     */
    private static void trinkle(Object[] array, int pattern, int order, int next, boolean tryPut) {
        Object value = array[next];

        while (pattern != 1) {
            int leftRoot = next - LEONARDO_NUMBERS[order];

            if (((Comparable) array[leftRoot]).compareTo(value) <= 0) break;
            // The left root may replace this root only if it beats both of this heap's children;
            // otherwise stop and sift locally.
            if (!tryPut && order > 1) {
                int right = next - 1;
                int left = next - 1 - LEONARDO_NUMBERS[order - 2];
                
                if (((Comparable) array[right]).compareTo(array[leftRoot]) >= 0
                        || ((Comparable) array[left]).compareTo(array[leftRoot]) >= 0) {
                    break;
                }
            }

            array[next] = array[leftRoot];
            next = leftRoot;
            // Moves to the next set bit, so pattern and order describe the heap whose root was taken.
            int trailingZeros = Integer.numberOfTrailingZeros(pattern & (~1));
            pattern >>>= trailingZeros;
            order += trailingZeros;
            tryPut = false;
        }
        
        // If tryPut is still set, the pivot never moved and its heap stays as it is.
        if (!tryPut) {
            array[next] = value;
            siftDown(array, order, next);
        }
    }
}
