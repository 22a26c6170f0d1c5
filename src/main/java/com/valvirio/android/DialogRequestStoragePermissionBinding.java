/*
 * Looks up both views by id under the given root at construction and keeps them as public final
 * fields. Nothing is bound to them here.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.*;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of dialog_request_storage_permission: the button to the app's settings and the close button. */
public abstract class DialogRequestStoragePermissionBinding extends TradingBinding {
    public final Button btnOpenSetting;
    public final ImageView ivClose;

    protected DialogRequestStoragePermissionBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout has no view with the id.
        btnOpenSetting = root.findViewById(R.id.btnOpenSetting);
        ivClose = root.findViewById(R.id.ivClose);
    }
}
