// Stand-in for the platform framework's enum contract (com.we.core); see README.
package com.we.core.common.enums;

public interface IEnum {

    String key();

    int intKey();

    String intValue();

    String value();
}
