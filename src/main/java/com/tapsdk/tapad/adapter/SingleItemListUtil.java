/*
 * Returns a read-only list holding only item; a null item throws NullPointerException.
 */
package com.tapsdk.tapad.adapter;

import java.util.List;

public class SingleItemListUtil {
    public static List toSingletonList(Object item) {
        return ImmutableListFactory.toUnmodifiableList(new Object[]{item});
    }
}
