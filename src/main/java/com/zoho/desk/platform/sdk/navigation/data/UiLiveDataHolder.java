/*
 * Holds a UI element's current value with its key, an optional record id, the screen listening for
 * it, and a callback for posting new values. Equality and hashing use only the key. Two holders
 * with the same key therefore count as one entry in a set or map, even when their data differ.
 * Every field except key can be reassigned after construction.
 */
package com.zoho.desk.platform.sdk.navigation.data;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.jvm.functions.Function1;

public final class UiLiveDataHolder {
    /**
     * Mutable and nullable; it does not take part in equals or hashCode.
     */
    public Object data;
    public final String key;
    public String recordId;
    public ClassicScreen componentListener;
    /**
     * Callback for posting a new value; it may be null.
     */
    public Function1 postValue;
    /** Set on a stand-in view's holder: hands the data on to the view it stands in for. */
    public Function1 action;

    public UiLiveDataHolder(Object data, String key, String recordId, ClassicScreen componentListener, Function1 postValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.data = data;
        this.key = key;
        this.recordId = recordId;
        this.componentListener = componentListener;
        this.postValue = postValue;
    }

    /**
     * Bits of mask null out arguments: 1 data, 4 recordId, 8 componentListener, 16 postValue. For
     * example, mask = 12 drops recordId and componentListener and keeps data and postValue.
     */
    public UiLiveDataHolder(Object data, String key, String recordId, ClassicScreen componentListener, Function1 postValue, int mask) {
        // Bit 2 is skipped because key is always kept. For example, mask = 17 nulls data and
        // postValue and keeps recordId and componentListener.
        this((mask & 1) != 0 ? null : data, key, (mask & 4) != 0 ? null : recordId, (mask & 8) != 0 ? null : componentListener, (mask & 16) != 0 ? null : postValue);
    }

    public boolean equals(Object other) {
        if (other instanceof UiLiveDataHolder) {
            // Only keys are compared; data, recordId and the callbacks are ignored.
            return Intrinsics.areEqual(this.key, ((UiLiveDataHolder) other).key);
        }
        return false;
    }

    public int hashCode() {
        // Matches equals. key was null-checked in the constructor, so this call cannot hit a null.
        return this.key.hashCode();
    }

    public String toString() {
        // Prints data, key, recordId, componentListener and postValue, but not action.
        StringBuilder sbAppend = StringBuilderFactory.create("ZPlatformUILiveData(data=").append(this.data).append(", key=");
        sbAppend.append(this.key).append(", recordId=");
        sbAppend.append(this.recordId).append(", componentListener=");
        sbAppend.append(this.componentListener).append(", postValue=");
        sbAppend.append(this.postValue).append(')');
        return sbAppend.toString();
    }
}
