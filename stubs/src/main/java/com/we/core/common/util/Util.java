// Stand-in for the platform framework's emptiness checks (com.we.core); see README.
package com.we.core.common.util;

import java.util.Collection;
import java.util.Map;

public final class Util {

    private Util() {
    }

    /**
     * Null, an empty string, collection or map is empty; any other object, a boxed 0 included, is not.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    /** An unset id is 0. */
    public static boolean isEmpty(long value) {
        return value == 0;
    }

    public static boolean isEmpty(int value) {
        return value == 0;
    }
}
