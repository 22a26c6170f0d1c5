/* Stand-in for Checkout.com Frames (not served): a text watcher that only hears the text after it changed. */
package com.checkout.android_sdk.Utils;

import android.text.TextWatcher;

public abstract class AfterTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
