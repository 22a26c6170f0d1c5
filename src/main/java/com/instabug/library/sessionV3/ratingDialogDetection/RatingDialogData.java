/*
 * Immutable value holding one detected rating dialog's end timestamp, its duration and an optional
 * keyboard duration, all in microseconds. Equality and hashing compare all three fields, and two
 * null keyboard durations count as equal, so instances can be compared or used as map keys.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogData {
    private final long endTimeStampMicros;
    private final long dialogDurationMicros;
    /**
     * Null when no keyboard time is available; RatingDialogDataMapper then leaves the kdmus key
     * out.
     */
    private final Long keyboardDurationMicros;

    public RatingDialogData(long endTimeStampMicros, long dialogDurationMicros, Long keyboardDuration) {
        this.endTimeStampMicros = endTimeStampMicros;
        this.dialogDurationMicros = dialogDurationMicros;
        this.keyboardDurationMicros = keyboardDuration;
    }

    public final long getDialogDurationMicros() {
        return dialogDurationMicros;
    }

    public final long getEndTimeStampMicros() {
        return endTimeStampMicros;
    }

    public final Long getKeyboardDurationMicros() {
        return keyboardDurationMicros;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RatingDialogData)) return false;
        RatingDialogData data = (RatingDialogData) other;
        if (endTimeStampMicros != data.endTimeStampMicros) return false;
        if (dialogDurationMicros != data.dialogDurationMicros) return false;
        return Intrinsics.areEqual(keyboardDurationMicros, data.keyboardDurationMicros);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, in the same order equals compares
        // them; a null keyboard duration adds 0, so equal instances always hash the same.
        int result = Long.hashCode(endTimeStampMicros);
        result = result * 31 + Long.hashCode(dialogDurationMicros);
        result = result * 31 + (keyboardDurationMicros == null ? 0 : keyboardDurationMicros.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RatingDialogData(endTimeStampMicros=" + endTimeStampMicros + ", dialogDurationMicros=" + dialogDurationMicros + ", keyboardDurationMicros=" + keyboardDurationMicros + ")";
    }
}
