// Stand-in for the platform framework's collection factory (com.we.core); see README.
package com.we.core.common.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static <T> List<T> list() {
        return new ArrayList<>();
    }

    public static <T> Set<T> set() {
        return new HashSet<>();
    }
}
