// Stand-in for the ixsafen identity-check SDK's entry (the SDK, its camera/NFC capture and its servers
// can't be had). It runs no capture: the check ends at once as cancelled, with the error "unavailable",
// delivered to the fragment's activity result as the SDK's own screen would.
package com.ixsafen.android.sdk;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;

public final class IxsafenCapture {
    public static final String EXTRA_ERROR = "ixsafen_error";

    private IxsafenCapture() {}

    @SuppressWarnings("deprecation")
    public static void start(Fragment fragment, String sdkToken, int requestCode) {
        Intent data = new Intent().putExtra(EXTRA_ERROR, "unavailable");
        fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, data);
    }
}
