/*
 * Null-tolerant list helpers: null counts as empty with size zero, and addAll does nothing when
 * either side is null.
 */
package com.jallanex.utils;

import java.util.Collection;
import java.util.List;

/**
 * List 工具类(均可传 null)
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int size(List<?> list) {
        return getSize(list);
    }

    /**
     * 把 src 的元素加到 dest 末尾,返回 dest
     */
    public static <V> Collection<V> addAll(Collection<V> dest, Collection<? extends V> src) {
        // With a null dest, null is returned, so chaining on the result needs a check.
        if (dest != null && src != null) {
            dest.addAll(src);
        }
        return dest;
    }
}
