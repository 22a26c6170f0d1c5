package com.zoho.desk.conversation.util;

import androidx.annotation.NonNull;

import com.valvirio.android.sg2;

public abstract class StringUtil {

    public static final boolean isNotEmpty(@NonNull String value) {
        sg2.h(value, "value");
        return value.length() > 0;
    }
}
