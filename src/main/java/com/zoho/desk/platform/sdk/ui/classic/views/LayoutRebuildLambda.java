/*
 * Refreshes a LinearLayout for new view data, optionally rebuilding its children first. When
 * rebuild is set, it clears the layout and adds the item's view again through ItemViewFactory. A
 * TextWidthBalancingLayout then gets hugging priorities from the footer item, and finally the
 * whole group is styled and bound through ViewGroupBinder.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.TextWidthBalancingLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutRebuildLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ClassicScreen $context;
    public final ZPlatformUIProto.ZPItem $footerItem;
    public final boolean $rebuild;
    public final ZPlatformUIProto.ZPItem $this_apply;
    public final Function1<? super View, Unit> $this_callback;
    public final String $this_key;
    public final LinearLayout $this_layout;

    /**
     * The footer item is used only for hugging priorities; the main item drives rebuilding and
     * styling.
     */
    public LayoutRebuildLambda(boolean z, LinearLayout linearLayout, ZPlatformUIProto.ZPItem zPItem, String str, Function1<? super View, Unit> function1, ClassicScreen classicScreen, ZPlatformUIProto.ZPItem zPItem2) {
        super(1);
        this.$rebuild = z;
        this.$this_layout = linearLayout;
        this.$this_apply = zPItem;
        this.$this_key = str;
        this.$this_callback = function1;
        this.$context = classicScreen;
        this.$footerItem = zPItem2;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        if (this.$rebuild) {
            // All children are removed before the item view is added again, so a rebuild never
            // leaves stale children behind. The callback passed at construction receives the new
            // view via addItemViewWithDefaults.
            this.$this_layout.removeAllViews();
            ItemViewFactory.addItemViewWithDefaults(this.$this_apply, this.$this_layout, this.$this_key, this.$this_callback, this.$context, null, 16);
        }
        LinearLayout linearLayout = this.$this_layout;
        // Hugging priorities are applied on every invocation, whether or not a rebuild happened,
        // but only for this layout subtype.
        if (linearLayout instanceof TextWidthBalancingLayout) {
            ViewLayoutUtils.applyHuggingPriorities((TextWidthBalancingLayout) linearLayout, this.$footerItem);
        }
        // Binding runs last, so on a rebuild it styles the freshly added children's group, not the
        // removed ones.
        ViewGroupBinder.bindViewGroup(this.$this_layout, data, this.$this_apply, this.$context);
        return Unit.INSTANCE;
    }
}
