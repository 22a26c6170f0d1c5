/*
 * Looks up a ViewPager2 and three TextViews of a verify-method guide by id, once, after the
 * TradingBinding constructor has run. It keeps them in final fields for the owning screen to
 * drive.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_verify_method_guide: a verify method's steps, page by page. */
public abstract class FragmentVerifyMethodGuideBinding extends TradingBinding {
    public final ViewPager2 viewPager;
    public final TextView btnNextStep;
    public final TextView btnVerify;
    public final TextView btnStart;

    /**
     * Any field stays null if the inflated layout has no view with its id, since findViewById
     * returns null then.
     */
    protected FragmentVerifyMethodGuideBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        viewPager = root.findViewById(R.id.viewPager);
        btnNextStep = root.findViewById(R.id.btnNextStep);
        btnVerify = root.findViewById(R.id.btnVerify);
        btnStart = root.findViewById(R.id.btnStart);
    }
}
