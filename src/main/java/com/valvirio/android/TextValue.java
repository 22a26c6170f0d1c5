/*
 * Annotation with one string value, retained at runtime so reflection can read it.
 */
package com.valvirio.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextValue {

  String value() default "";

}
