/*
 * Exposes the PIN screen's cancel and title texts, dot indicator, error text and keypad view, as
 * handed in by a subclass. It adds no data variables and no inflate helper.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

/** Binding of fragment_pin: the PIN screen: keypad, dots, title and error. */
public abstract class FragmentPinBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final IndicatorDots indicatorDots;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final PinLockView pinLockView;

    /**
     * FragmentPinBindingImpl passes slots 1 to 5 of its bindings array in this order. Keeping the
     * order in step with it keeps each view in its matching field.
     */
    protected FragmentPinBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvCancel,
            TextView tvTitle,
            IndicatorDots indicatorDots,
            TextView tvError,
            PinLockView pinLockView) {
        // localFieldCount is the number of observable fields the base class sets up; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.indicatorDots = indicatorDots;
        this.tvError = tvError;
        this.pinLockView = pinLockView;
    }
}
