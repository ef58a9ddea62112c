// Stand-in for the platform's request-param base (com.we.base); see README.
package com.we.base.common.param;

import java.io.Serializable;

public class BaseParam implements Serializable {
}
