/*
 * Gives typed access to a rule picture, a text view and an awards row of one check-in rules page.
 * The static id table tells mapBindings which array slot each found view goes into. The private
 * constructor then casts slots 1 to 3 into the fields, and nothing is observed or bound
 * afterwards.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_daily_check_in_competition_child: a page of the check-in rules: its picture, its text and the awards of consecutive days. */
public class FragmentDailyCheckInCompetitionChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRule;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout llAwards;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // given to no id here and is never read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivRule, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvContent, 2);
        sViewsWithIds.put(com.valvirio.R.id.llAwards, 3);
    }

    public FragmentDailyCheckInCompetitionChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must exceed the largest slot in the id table (3), or the casts in the private
        // constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDailyCheckInCompetitionChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivRule = (ImageView) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.llAwards = (LinearLayout) bindings[3];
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
