/*
 * Annotation kept at runtime, so reflection can read its version string.
 */
package com.valvirio.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VersionInfo {
    String version();
}
