/*
 * Single-argument function that copies an Integer held in a ZPDataValue's raw data into a captured
 * ProgressBar.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressBarValueBinder extends Lambda implements Function1 {
    public final ProgressBar progressBar;

    public ProgressBarValueBinder(ProgressBar progressBar) {
        super(1);
        this.progressBar = progressBar;
    }

    @Override
    public Object invoke(Object o) {
        ZPDataItem.ZPDataValue it = (ZPDataItem.ZPDataValue) o;
        Object rawData = it != null ? it.getRawData() : null;
        // A null value, or raw data of any other type such as Long or String, yields null, and the
        // bar is left unchanged.
        Integer progress = rawData instanceof Integer ? (Integer) rawData : null;
        // Equal values are skipped, so raw data of 40 with the bar already at 40 makes no
        // setProgress call.
        if (progress != null && progress.intValue() != progressBar.getProgress()) {
            progressBar.setProgress(progress.intValue());
        }
        return Unit.INSTANCE;
    }
}
