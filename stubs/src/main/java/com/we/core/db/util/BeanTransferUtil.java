// Stand-in for the framework's second copy of the bean copier (com.we.core); it hands on to com.we.base.utils.bean.BeanTransferUtil.
package com.we.core.db.util;

public final class BeanTransferUtil {

    private BeanTransferUtil() {
    }

    public static <T> T toObject(Object source, Class<T> type) {
        return com.we.base.utils.bean.BeanTransferUtil.toObject(source, type);
    }
}
