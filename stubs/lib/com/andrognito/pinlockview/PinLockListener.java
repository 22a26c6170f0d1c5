/*
 * Stand-in for PinLockView's listener (com.andrognito.pinlockview 2.x, not served by any registry):
 * what the keypad tells of the PIN being typed.
 */
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
