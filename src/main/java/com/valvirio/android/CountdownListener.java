package com.valvirio.android;

/** Hears the ticks (in whole seconds left) and the finish of a {@link CountdownDispatcher}. */
public interface CountdownListener {
    void onTick(int secondsUntilFinished);

    void onFinish();
}
