/*
 * Finds the popup's views with mapBindings and hands them to the abstract binding's constructor in
 * declared order. The id table places eight views in slots 2 to 9, the cast of slot 0 supplies
 * llParent, and slot 1 is never read. No variable or observed field exists, so each rebind does
 * nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

/** Binding of fragment_daily_check_in_dialog (the generated implementation of FragmentDailyCheckInDialogBinding). */
public class FragmentDailyCheckInDialogBindingImpl extends FragmentDailyCheckInDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.llDailyCheckIn, 2);
        sViewsWithIds.put(com.valvirio.R.id.llWeeks, 3);
        sViewsWithIds.put(com.valvirio.R.id.btnClaimAll, 4);
        sViewsWithIds.put(com.valvirio.R.id.llDailyCheckInCompetition, 5);
        sViewsWithIds.put(com.valvirio.R.id.viewPager, 6);
        sViewsWithIds.put(com.valvirio.R.id.tvStepIndicator, 7);
        sViewsWithIds.put(com.valvirio.R.id.btnPrevious, 8);
        sViewsWithIds.put(com.valvirio.R.id.btnNext, 9);
    }

    public FragmentDailyCheckInDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot (9) in the id table, so every cast index in the
        // private constructor stays inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentDailyCheckInDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ViewPager) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
