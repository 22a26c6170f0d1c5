/*
 * Stand-in for PinLockView (com.andrognito.pinlockview 2.x, not served by any registry): a keypad
 * of digit buttons (1-9, 0 and delete) that collects a PIN of DEFAULT_PIN_LENGTH digits, shows its
 * length on the attached IndicatorDots and tells the listener of each change and of the whole PIN.
 */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class PinLockView extends LinearLayout {
    static final int DEFAULT_PIN_LENGTH = 4;
    private static final String DELETE = "\u232B";
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    /**
     * Fixed at four here; the library reads a pin length from the view's attributes and lets
     * setPinLength change it.
     */
    private final int mPinLength = DEFAULT_PIN_LENGTH;
    private String mPin = "";
    private IndicatorDots mIndicatorDots;
    private PinLockListener mPinLockListener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            for (String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                // Only clicks are handled; in the library a long press on delete clears the whole
                // PIN and tells the listener it is empty.
                button.setOnClickListener(v -> onKey(key));
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mPin.isEmpty()) {
                return;
            }
            mPin = mPin.substring(0, mPin.length() - 1);
        } else if (mPin.length() < mPinLength) {
            mPin += key;
        } else {
            return;
        }
        updateDots();
        if (mPinLockListener == null) {
            return;
        }
        if (mPin.isEmpty()) {
            mPinLockListener.onEmpty();
        } else if (mPin.length() == mPinLength) {
            mPinLockListener.onComplete(mPin);
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin);
        }
    }

    private void updateDots() {
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(mPin.length(), mPinLength);
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        mIndicatorDots = indicatorDots;
        updateDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        mPinLockListener = pinLockListener;
    }

    /** Clears the PIN typed so far. */
    public void resetPinLockView() {
        mPin = "";
        updateDots();
    }
}
