/*
 * Holds the five views of a guide step row, found by id under the root, and fills them from a
 * GuideStep in setStep.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of item_verify_method_guide: one step of a verify method's guide, bound to its [GuideStep]. */
public abstract class ItemVerifyMethodGuideBinding extends TradingBinding {
    public final ImageView imgStep;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView tvName;
    public final TextView tvAddress;

    protected ItemVerifyMethodGuideBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgStep = root.findViewById(R.id.imgStep);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDescription = root.findViewById(R.id.tvDescription);
        tvName = root.findViewById(R.id.tvName);
        tvAddress = root.findViewById(R.id.tvAddress);
    }

    /**
     * Writes all five views from the step, then hides the name and address views when their
     * getters return null. For example, a step with a name but no address shows only the name.
     * Visibility is set both ways on every call, so a reused row is shown again for the next step.
     * A null step throws NullPointerException.
     */
    public void setStep(GuideStep step) {
        imgStep.setImageResource(step.getImage());
        tvTitle.setText(step.getTitle());
        tvDescription.setText(step.getDescription());
        tvName.setText(step.getName());
        tvAddress.setText(step.getAddress());
        tvName.setVisibility(step.getName() == null ? View.GONE : View.VISIBLE);
        tvAddress.setVisibility(step.getAddress() == null ? View.GONE : View.VISIBLE);
    }
}
