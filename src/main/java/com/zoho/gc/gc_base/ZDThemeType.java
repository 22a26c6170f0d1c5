package com.zoho.gc.gc_base;

/**
 * Which of the two chat themes is shown: always dark, always light, or the one that matches the
 * system night mode.
 */
public enum ZDThemeType {
    DARK,
    LIGHT,
    SYSTEM
}
