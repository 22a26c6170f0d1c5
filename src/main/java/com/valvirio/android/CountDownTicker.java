/*
 * Relays the platform countdown timer's tick and finish callbacks to each registered TickListener
 * in insertion order, passing the remaining milliseconds on every tick.
 */
package com.valvirio.android;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class CountDownTicker extends CountDownTimer {
  public ArrayList<TickListener> tickListeners = new ArrayList<TickListener>();

  public CountDownTicker(long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
  }

  /**
   * Duplicates are kept, so a listener added twice hears each event twice.
   */
  public void addTickListener(TickListener listener) {
    tickListeners.add(listener);
  }

  @Override
  public void onFinish() {
    for (TickListener listener : tickListeners) {
      listener.onCountDownFinished();
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    for (TickListener listener : tickListeners) {
      listener.onCountDownTick(millisUntilFinished);
    }
  }
}
