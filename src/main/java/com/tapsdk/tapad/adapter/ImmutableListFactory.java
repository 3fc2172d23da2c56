/*
 * Copies an array, in order, into a new list and returns a read-only view of it. A null element
 * throws NullPointerException, so no list is returned.
 */
package com.tapsdk.tapad.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ImmutableListFactory {
    public static List toUnmodifiableList(Object[] array) {
        List arrayList = new ArrayList(array.length);
        for (Object item : array) {
            Objects.requireNonNull(item);
            arrayList.add(item);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
