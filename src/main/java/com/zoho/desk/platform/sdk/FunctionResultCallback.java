package com.zoho.desk.platform.sdk;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to ActivityResultCallback. The function's return value is discarded.
 */
public final class FunctionResultCallback implements ActivityResultCallback<ActivityResult> {

    public final Function1 function;

    public FunctionResultCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        this.function.invoke(result);
    }

}
