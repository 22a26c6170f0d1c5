/*
 * Looks up the result screen's views at construction. It reuses the whole processing layout as an
 * included child binding, so the waiting state shows the same send details, and binds the success
 * layout as a second child. The clickable texts and the time-out block are exposed as fields for
 * the fragment to wire up and show or hide. This class stores no data and overrides no binding
 * callbacks.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_satoshi_verify_result: a satoshi test's outcome (waiting, expired, verified) and its actions. */
public abstract class FragmentSatoshiVerifyResultBinding extends TradingBinding {
    public final ImageView imgSatoshiTestGuide;
    /**
     * This is a complete FragmentSatoshiVerifyProcessingBinding, so the send details are shown by
     * calling layoutVerify.setData.
     */
    public final FragmentSatoshiVerifyProcessingBinding layoutVerify;
    public final LayoutSatoshiVerifySuccessBinding layoutSuccess;
    public final TextView txtProcessingClick;
    public final View llTimeOut;
    public final TextView txtTryAgainClick;
    public final TextView txtTryAnotherAddressClick;
    public final TextView txtSuccessClick;

    protected FragmentSatoshiVerifyResultBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgSatoshiTestGuide = root.findViewById(R.id.imgSatoshiTestGuide);
        // The cast must match the layout id passed with it; otherwise construction throws a
        // ClassCastException.
        layoutVerify = (FragmentSatoshiVerifyProcessingBinding) bind(bindingComponent, root.findViewById(R.id.layoutVerify), R.layout.fragment_satoshi_verify_processing);
        layoutSuccess = (LayoutSatoshiVerifySuccessBinding) bind(bindingComponent, root.findViewById(R.id.layoutSuccess), R.layout.layout_satoshi_verify_success);
        txtProcessingClick = root.findViewById(R.id.txtProcessingClick);
        llTimeOut = root.findViewById(R.id.llTimeOut);
        txtTryAgainClick = root.findViewById(R.id.txtTryAgainClick);
        txtTryAnotherAddressClick = root.findViewById(R.id.txtTryAnotherAddressClick);
        txtSuccessClick = root.findViewById(R.id.txtSuccessClick);
    }
}
