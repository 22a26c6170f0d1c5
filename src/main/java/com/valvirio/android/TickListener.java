package com.valvirio.android;

/** Hears the ticks and the finish of a {@link CountDownTicker}. */
public interface TickListener {
    void onCountDownTick(long millisUntilFinished);

    void onCountDownFinished();
}
