// Stand-in for the platform framework's exception factory (com.we.core); see README.
package com.we.core.common.util;

import java.text.MessageFormat;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /** A request the caller must correct; its message is shown to the caller. */
    public static class ParamException extends RuntimeException {
        public ParamException(String message) {
            super(message);
        }
    }

    /** A business rule that refused the request; its message is shown to the caller. */
    public static class BizException extends RuntimeException {
        public BizException(String message) {
            super(message);
        }
    }

    public static RuntimeException pEx(String message, Object... args) {
        return new ParamException(format(message, args));
    }

    public static RuntimeException bEx(String message, Object... args) {
        return new BizException(format(message, args));
    }

    /** Throws pEx(message) when the value is empty; a number 0 counts as empty. */
    public static void checkEmpty(Object value, String message, Object... args) {
        if (Util.isEmpty(value) || (value instanceof Number && ((Number) value).longValue() == 0)) {
            throw pEx(message, args);
        }
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : MessageFormat.format(message, args);
    }
}
