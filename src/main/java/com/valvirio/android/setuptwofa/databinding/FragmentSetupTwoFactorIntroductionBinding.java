/*
 * Holds typed references to the views of the two-factor introduction layout and offers static
 * factories that create the binding. The inflate methods inflate
 * R.layout.fragment_setup_two_factor_introduction, and the bind methods attach to a view that is
 * already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The constructor can only be reached from a subclass and just stores the
 * views it is given.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.setuptwofa.R;

public abstract class FragmentSetupTwoFactorIntroductionBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once here; the subclass supplies them in this
     * parameter order, along with its count of observed fields.
     */
    public FragmentSetupTwoFactorIntroductionBinding(Object _bindingComponent, View root, int _localFieldCount
        , AppCompatImageView btnBack
        , AppCompatTextView btnNext
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , AppCompatImageView iv
        , LinearLayoutCompat layoutContent
        , FrameLayout layoutToolbar
        , NestedScrollView svMain
        , AppCompatTextView tvLearn
        , AppCompatTextView tvTitle
        , AppCompatTextView tvTitleToolbar
        ) {
        // _localFieldCount tells ViewDataBinding how many observed-field slots to reserve; the
        // introduction subclass passes 0.
        super(_bindingComponent, root,_localFieldCount);
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.iv = iv;
        this.layoutContent = layoutContent;
        this.layoutToolbar = layoutToolbar;
        this.svMain = svMain;
        this.tvLearn = tvLearn;
        this.tvTitle = tvTitle;
        this.tvTitleToolbar = tvTitleToolbar;
    }
    // views
    public final AppCompatImageView btnBack;
    public final AppCompatTextView btnNext;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final AppCompatImageView iv;
    @NonNull
    public final LinearLayoutCompat layoutContent;
    @NonNull
    public final FrameLayout layoutToolbar;
    @NonNull
    public final NestedScrollView svMain;
    @NonNull
    public final AppCompatTextView tvLearn;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvTitleToolbar;

    /**
     * @param view The root view.
     *
     * @return The instance.
     */
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil; the overloads below take a
        // component explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The inflater used to inflate this.
     *
     * @return The instance.
     */
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The inflater used to inflate this.
     *
     * @return The instance.
     */
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params to the inflated view and, when attachToRoot is true,
        // receives it as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The inflater used to inflate this.
     *
     * @return The instance.
     */
    @Deprecated
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the inflated root gets no layout params from a parent and is
        // returned detached.
        return ViewDataBinding.<FragmentSetupTwoFactorIntroductionBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor_introduction, null, false, bindingComponent);
    }
    /**
     * @param inflater The inflater used to inflate this.
     *
     * @return The instance.
     */
    @Deprecated
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same as the overload above, but with the caller's parent and attach choice passed on
        // unchanged.
        return ViewDataBinding.<FragmentSetupTwoFactorIntroductionBinding>inflateInternal(inflater, R.layout.fragment_setup_two_factor_introduction, root, attachToRoot, bindingComponent);
    }
    /**
     * @param view The root view.
     *
     * @return The instance.
     */
    @Deprecated
    @NonNull
    public static FragmentSetupTwoFactorIntroductionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind chooses the binding by the layout id passed here, and the result is
        // cast to this type.
        return (FragmentSetupTwoFactorIntroductionBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_setup_two_factor_introduction);
    }
}
