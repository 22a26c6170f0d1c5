/*
 * Builds a horizontal LinearLayout for a group item, fills it with the item's children and keeps
 * it in step with live view data. A scan of the children picks a TextWidthBalancingLayout when any
 * child declares a hugging priority, and a plain LinearLayout otherwise. The layout is then sized,
 * added to the parent, populated through ViewGenerator, tagged with the screen context and given
 * click actions. Four local function classes are passed to attachZPlatformCollector so that
 * context, visibility and style changes reach the layout. As the last step,
 * ItemKeyUtil.invokeWithKey is called with the item, the prepareData callback and the view data.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.TextWidthBalancingLayout;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerator;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformUIActionUtilKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinearLayoutGeneratorKt {

    public static final void generateLinearLayout(ViewGenerationData viewGenerationData) {
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
        ViewGroup viewGroup = viewGenerationData.parent;
        ZPlatformUIProto.ZPItem item = viewGenerationData.item;
        Function2 prepareData = viewGenerationData.prepareData;
        ScreenComponentContext screenComponentContext = viewGenerationData.componentListener;
        // An empty children list skips the scan entirely and leads to a plain LinearLayout.
        List<ZPlatformUIProto.ZPItem> itemsList = item.getItemsList();
        Intrinsics.checkNotNullExpressionValue(itemsList, "item.itemsList");
        LinearLayout layout = null;
        // A child with a hugging priority needs a layout that balances the children's widths.
        for (ZPlatformUIProto.ZPItem zPItem : itemsList) {
            List priority = CollectionsKt.listOf(new String[]{"Low", "Medium", "High"});
            // The match is an exact, case-sensitive string comparison: "Medium" selects the
            // balancing layout, while "medium" or an empty priority does not.
            if (priority.contains(zPItem.getItemSizeAttribute().getHuggingPriority())) {
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                TextWidthBalancingLayout textWidthBalancingLayout = new TextWidthBalancingLayout(context);
                layout = textWidthBalancingLayout;
                // Hugging priorities are applied from the parent item, not only from the child
                // that matched. The break means only the first matching child triggers creation,
                // so at most one balancing layout is built.
                ViewLayoutUtils.applyHuggingPriorities(textWidthBalancingLayout, item);
                break;
            }
        }
        // Reached when no child carries a recognised priority, including when there are no
        // children.
        if (layout == null) {
            Context context = viewGroup.getContext();
            layout = new LinearLayout(context);
        }
        final LinearLayout linearLayout = layout;
        // The id is the hash of the item's key, the same scheme ConstraintChildBinder uses to find
        // a child when applying constraints. Two items whose keys share a hash would get the same
        // id.
        linearLayout.setId(item.getKey().hashCode());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "item.itemSizeAttribute");
        // The params are computed against the parent, and setting them before addView lets the
        // parent keep them rather than generate default ones.
        linearLayout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(linearLayout, itemSizeAttribute, viewGroup));
        viewGroup.addView(linearLayout);
        // Children are generated only after this layout is attached to its parent, so they are
        // built inside a view that is already in the hierarchy.
        ViewGenerator.generate(linearLayout, viewGenerationData, null);
        // The tag holds the current screen context, and TagUpdater replaces it whenever a new
        // context is emitted.
        linearLayout.setTag(screenComponentContext);
        ZPlatformUIActionUtilKt.setupClickActions(linearLayout, item.getActionsList());
        // The view data is looked up once per generated layout. The same instance is captured by
        // both style updaters and handed to the collector, so later emissions restyle from it.
        final ZPViewData zPViewData = (ZPViewData) screenComponentContext.viewDataProvider.invoke(item);

        // Each local class captures the final layout, item, context and view data, which is why
        // those locals are declared final.
        final class TagUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object it) {
                ScreenComponentContext newComponentContext = (ScreenComponentContext) it;
                Intrinsics.checkNotNullParameter(newComponentContext, "it");
                linearLayout.setTag(newComponentContext);
                return Unit.INSTANCE;
            }

            public TagUpdater() {
                super(1);
            }
        }
        final class VisibilityUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object it) {
                // Unboxing throws NullPointerException if a null Boolean is emitted. False maps to
                // GONE, so the row gives up its space.
                boolean z = (Boolean) it;
                linearLayout.setVisibility(z ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }

            public VisibilityUpdater() {
                super(1);
            }
        }
        // Restyles on String key emissions. The key is ignored, and the group style is rebuilt
        // from the captured item, context and view data.
        final class KeyStyleUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object key) {
                String it = (String) key;
                ComponentStyleKt.applyGroupStyle(linearLayout, item, screenComponentContext, zPViewData);
                return Unit.INSTANCE;
            }

            public KeyStyleUpdater() {
                super(1);
            }
        }
        // Same restyle as KeyStyleUpdater, but for Integer emissions.
        final class IntStyleUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object num) {
                Integer it = (Integer) num;
                ComponentStyleKt.applyGroupStyle(linearLayout, item, screenComponentContext, zPViewData);
                return Unit.INSTANCE;
            }

            public IntStyleUpdater() {
                super(1);
            }
        }
        // The four updaters fill the first listener slots, and the six later slots are passed as
        // null. The collector runs in the context's lifecycle scope.
        ZPlatformUIActionUtilKt.attachZPlatformCollector(linearLayout, screenComponentContext.lifecycleScope, zPViewData,
                new TagUpdater(), new VisibilityUpdater(), new KeyStyleUpdater(), new IntStyleUpdater(),
                null, null, null, null, null, null, 4032);
        // This runs only after the collector is attached, so emissions caused by preparing the
        // data already have listeners.
        ItemKeyUtil.invokeWithKey(item, "item.key", prepareData, zPViewData);
    }
}
