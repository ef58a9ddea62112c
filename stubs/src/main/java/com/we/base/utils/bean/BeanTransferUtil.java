// Stand-in for the platform's bean copier (com.we.base): same-named properties are copied, converted where their types differ.
package com.we.base.utils.bean;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.convert.support.DefaultConversionService;

import java.beans.PropertyDescriptor;

public final class BeanTransferUtil {

    private BeanTransferUtil() {
    }

    public static <T> T toObject(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        copy(source, target);
        return target;
    }

    /** A property that cannot be converted, such as "" into a number, is left as it was. */
    public static void copy(Object source, Object target) {
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        to.setConversionService(DefaultConversionService.getSharedInstance());
        for (PropertyDescriptor descriptor : to.getPropertyDescriptors()) {
            String name = descriptor.getName();
            if (descriptor.getWriteMethod() == null || !from.isReadableProperty(name)) {
                continue;
            }
            try {
                to.setPropertyValue(name, from.getPropertyValue(name));
            } catch (BeansException e) {
                // not convertible: the target keeps its value
            }
        }
    }
}
