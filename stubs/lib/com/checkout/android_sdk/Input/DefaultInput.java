/* Stand-in for Checkout.com Frames (not served): what an input of the card form reports. */
package com.checkout.android_sdk.Input;

public class DefaultInput {
    public interface Listener {
        void onInputFinish(String value);

        void clearInputError();
    }
}
