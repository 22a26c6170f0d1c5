/*
 * Stand-in for PinLockView's IndicatorDots (com.andrognito.pinlockview 2.x, not served by any
 * registry): a row of dots, one filled for each digit typed so far.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class IndicatorDots extends TextView {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        updateDot(0, PinLockView.DEFAULT_PIN_LENGTH);
    }

    void updateDot(int length, int pinLength) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pinLength; i++) {
            dots.append(i < length ? '\u25CF' : '\u25CB');
        }
        setText(dots);
    }
}
