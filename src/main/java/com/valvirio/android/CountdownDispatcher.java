/*
 * Extends Android's CountDownTimer and forwards each tick, as whole seconds left, and the final
 * finish call to every CountdownListener added through addListener, in the order they were added.
 */
package com.valvirio.android;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountdownDispatcher extends CountDownTimer {

    public ArrayList<CountdownListener> listeners = new ArrayList<>();

    public CountdownDispatcher(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void addListener(CountdownListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (CountdownListener listener : listeners) {
            // Integer division truncates toward zero, so 4,999 ms left is reported as 4 seconds
            // and the last tick before finishing can report 0.
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        for (CountdownListener listener : listeners) {
            listener.onFinish();
        }
    }
}
