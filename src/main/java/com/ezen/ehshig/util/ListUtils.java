package com.ezen.ehshig.util;

import java.util.List;

public class ListUtils {

    /** The list's size, 0 for null. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
