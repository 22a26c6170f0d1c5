/*
 * Wraps an Android Vibrator to play one-shot or patterned vibrations, and does nothing when the
 * device reports no vibrator. On API 26 (Oreo) and later it builds a VibrationEffect and passes
 * audio attributes that mark the vibration as an alarm sonification. On older releases it uses the
 * older vibrate overloads that take a duration or a timing array. Amplitudes are applied only when
 * the hardware reports amplitude control; otherwise the default amplitude or a timing-only
 * waveform plays.
 */
package com.valvirio.android;

import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.List;

public class VibratorHelper {
    public final Vibrator vibrator;

    public VibratorHelper(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    public Vibrator getVibrator() {
        return vibrator;
    }

    /**
     * Vibrates once for the given milliseconds; createOneShot rejects a non-positive duration, or
     * an amplitude outside 1 to 255 that is not the default amplitude.
     */
    public void vibrate(long milliseconds, int amplitude) {
        if(vibrator.hasVibrator()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(vibrator.hasAmplitudeControl()) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude),
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
                } else {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE),
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
                }
            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    /**
     * Plays alternating off and on durations in milliseconds; repeat is the index to loop back to,
     * or -1 to play once, e.g. [0, 200, 100, 200] with -1 buzzes twice.
     */
    public void vibrateWaveform(List<Integer> pattern, int repeat) {
        long[] values = new long[pattern.size()];
        for(int i = 0; i < values.length; i++) {
            // Each Integer is unboxed and widened to long, so a null element throws a
            // NullPointerException here.
            values[i] = pattern.get(i);
        }
        if(vibrator.hasVibrator()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(values, repeat),
                        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
            } else {
                vibrator.vibrate(values, repeat);
            }
        }
    }

    /**
     * Like vibrateWaveform but with a per-step amplitude; without amplitude control, or before API
     * 26, the amplitudes are dropped and only the timings play.
     */
    public void vibrateWaveformWithAmplitudes(List<Integer> pattern, int repeat, List<Integer> amplitudes) {
        long[] values = new long[pattern.size()];
        int[] vals = new int[amplitudes.size()];
        for(int i = 0; i < values.length; i++) {
            values[i] = pattern.get(i);
        }
        for(int i = 0; i < vals.length; i++) {
            vals[i] = amplitudes.get(i);
        }
        if(vibrator.hasVibrator()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(vibrator.hasAmplitudeControl()) {
                    // createWaveform with amplitudes requires both arrays to have the same length,
                    // so pattern and amplitudes must match in size.
                    vibrator.vibrate(VibrationEffect.createWaveform(values, vals, repeat),
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
                } else {
                    vibrator.vibrate(VibrationEffect.createWaveform(values, repeat),
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build());
                }
            } else {
                vibrator.vibrate(values, repeat);
            }
        }
    }
}
