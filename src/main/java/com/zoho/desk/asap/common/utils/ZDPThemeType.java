package com.zoho.desk.asap.common.utils;

/** Which palette the help centre uses: always light, always dark, or the system's night mode. */
public enum ZDPThemeType {
    LIGHT,
    DARK,
    SYSTEM
}
