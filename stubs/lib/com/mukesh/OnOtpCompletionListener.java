/*
 * Stand-in for the OTP view's listener (com.mukesh:otpview, not served by any registry).
 */
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
