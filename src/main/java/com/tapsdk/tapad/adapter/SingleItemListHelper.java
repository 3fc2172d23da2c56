/*
 * Wraps one object in a read-only one-element list; a null object throws NullPointerException.
 */
package com.tapsdk.tapad.adapter;

import java.util.List;

public class SingleItemListHelper {

    public static List toSingletonList(Object singleItem) {
        return ImmutableListFactory.toUnmodifiableList(new Object[]{singleItem});
    }
}
