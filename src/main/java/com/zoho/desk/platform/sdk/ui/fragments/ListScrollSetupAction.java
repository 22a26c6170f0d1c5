/*
 * Sets up a list's RecyclerView once it exists: it stores the view on the screen fragment, adds a
 * scroll listener that receives the keys of the list segment's fade animations, and applies an
 * edge effect tinted from the segment style.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.FabScrollListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListScrollSetupAction extends Lambda implements Function1 {
    public final ScreenFragment fragment;

    public ListScrollSetupAction(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        RecyclerView recyclerView = (RecyclerView) obj;
        Intrinsics.checkNotNullParameter(recyclerView, "it");
        ScreenFragment screenFragment = this.fragment;
        // Stored on the fragment before any other step, so other fragment code can reach the list.
        screenFragment.recyclerView = recyclerView;
        ScreenManager appDataProvider = screenFragment.getPlatformProviders();
        ZPlatformUIProto.ZPSegment segment = this.fragment.listItemSegment;
        ViewGroup container = this.fragment.containerWrapper;
        // Keys of the segment's fade-in and fade-out animations
        ArrayList<String> fadeInKeys = new ArrayList<>();
        ArrayList<String> fadeOutKeys = new ArrayList<>();
        // With no list segment both key lists stay empty, yet the scroll listener is still added.
        if (segment != null) {
            Iterable<ZPlatformUIProto.ZPSegment.ZPSegmentAnimation> animations = segment.getSegmentAnimationList();
            if (animations != null) {
                for (ZPlatformUIProto.ZPSegment.ZPSegmentAnimation animation : animations) {
                    // An animation entry counts when filtering it for a type returns anything, and
                    // one entry can go into both lists; for example A with only fadeIn and B with
                    // both give fadeIn [A, B] and fadeOut [B].
                    if (!ViewLayoutUtils.filterAnimations(animation, appDataProvider,
                            ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn).isEmpty()) {
                        fadeInKeys.add(animation.getKey());
                    }
                    if (!ViewLayoutUtils.filterAnimations(animation, appDataProvider,
                            ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut).isEmpty()) {
                        fadeOutKeys.add(animation.getKey());
                    }
                }
            }
        }
        // Argument order is the fade-out keys first, then the fade-in keys, then the container.
        recyclerView.addOnScrollListener(new FabScrollListener(fadeOutKeys, fadeInKeys, container));
        ZPlatformUIProto.ZPItemStyle style = segment != null ? segment.getStyle() : null;
        String tintColorId = style != null ? style.getTintColorId() : null;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A missing segment or style gives a null tint id, which is passed on unchanged.
        ClassicViewsKt.applyEdgeEffect(recyclerView, tintColorId, context, this.fragment.getPlatformProviders().uiLoader);
        return Unit.INSTANCE;
    }
}
