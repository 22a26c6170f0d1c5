/*
 * Declares the popup's views as public final fields that a subclass passes in through the
 * constructor. These are an outer container, a check-in section with week rows and a claim-all
 * button, and a section with a pager, a step text and previous and next buttons. The class finds
 * no view itself; FragmentDailyCheckInDialogBindingImpl looks them up and hands them over.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_daily_check_in_dialog: the daily check-in popup: the week rows, the claim button and, for a new user, the rules pager. */
public abstract class FragmentDailyCheckInDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llDailyCheckIn;
    @NonNull
    public final LinearLayout llWeeks;
    @NonNull
    public final TextView btnClaimAll;
    @NonNull
    public final LinearLayout llDailyCheckInCompetition;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView tvStepIndicator;
    @NonNull
    public final TextView btnPrevious;
    @NonNull
    public final TextView btnNext;

    /**
     * Arguments must come in the declared order. Several share a type, so a swapped pair would
     * still compile but fill the wrong fields.
     */
    protected FragmentDailyCheckInDialogBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llParent,
            LinearLayout llDailyCheckIn,
            LinearLayout llWeeks,
            TextView btnClaimAll,
            LinearLayout llDailyCheckInCompetition,
            ViewPager viewPager,
            TextView tvStepIndicator,
            TextView btnPrevious,
            TextView btnNext) {
        super(bindingComponent, root, localFieldCount);
        this.llParent = llParent;
        this.llDailyCheckIn = llDailyCheckIn;
        this.llWeeks = llWeeks;
        this.btnClaimAll = btnClaimAll;
        this.llDailyCheckInCompetition = llDailyCheckInCompetition;
        this.viewPager = viewPager;
        this.tvStepIndicator = tvStepIndicator;
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
    }
}
