// Stand-in for the sign-in client's "no login needed" marker (com.we.sso); sign-in is not rebuilt, see README.
package com.we.sso.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotSSo {
}
