/*
 * Stands in for the taptwo widget library's ListUtils (org.taptwo.android.widget, not served by
 * Maven Central): list helpers.
 */
package org.taptwo.android.widget;

import java.util.List;

public class ListUtils {
    /** The list's size, 0 for null. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
