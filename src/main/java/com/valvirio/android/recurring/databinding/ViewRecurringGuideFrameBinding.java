/*
 * Typed handle for the recurring-order guide frame layout. It holds a card container and five text
 * views, and has no bindable variables. The static inflate and bind methods pass this layout's id
 * to ViewDataBinding and return the concrete subclass, which supplies the located views. Callers
 * work on the exposed views directly, since no data is pushed through the binding.
 */
package com.valvirio.android.recurring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.valvirio.android.recurring.R;

public abstract class ViewRecurringGuideFrameBinding extends ViewDataBinding {
  /**
   * The card is also the layout's root view; the subclass takes it from slot 0 of its view array.
   */
  @NonNull
  public final CardView cvGuildFrame;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvPrevious;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views arrive in this parameter order. The subclass passes array slots 0, 5, 2, 4, 3 and 1,
   * which must stay aligned with the ids in its sViewsWithIds map.
   */
  public ViewRecurringGuideFrameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvGuildFrame, AppCompatTextView tvClose,
      AppCompatTextView tvContent, AppCompatTextView tvPrevious, AppCompatTextView tvStep,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGuildFrame = cvGuildFrame;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvPrevious = tvPrevious;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewRecurringGuideFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecurringGuideFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the frame is added to root. root still provides the frame's
    // layout parameters when it is not attached.
    return ViewDataBinding.<ViewRecurringGuideFrameBinding>inflateInternal(inflater, R.layout.view_recurring_guide_frame, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRecurringGuideFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRecurringGuideFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters, for callers that attach the frame
    // themselves.
    return ViewDataBinding.<ViewRecurringGuideFrameBinding>inflateInternal(inflater, R.layout.view_recurring_guide_frame, null, false, component);
  }

  public static ViewRecurringGuideFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecurringGuideFrameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of the guide frame layout. The layout id passed here makes the
    // downcast hold.
    return (ViewRecurringGuideFrameBinding)bind(component, view, R.layout.view_recurring_guide_frame);
  }
}
