/*
 * Static pass-throughs to Android media APIs: two read an audio codec's input channel limits, and
 * one attaches a Context to an AudioRecord builder.
 */
package com.valvirio.android;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public abstract class AudioCapabilityUtils {
    public static Range<Integer>[] inputChannelCountRanges(MediaCodecInfo.AudioCapabilities audioCaps) {
        return audioCaps.getInputChannelCountRanges();
    }

    public static int minInputChannelCount(MediaCodecInfo.AudioCapabilities audioCaps) {
        return audioCaps.getMinInputChannelCount();
    }

    public static void setBuilderContext(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }
}
