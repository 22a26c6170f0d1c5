/*
 * Builds Android views from a tree of platform UI items and adds each view to a given parent.
 * generateView picks the widget from the item's type. For vertical stacks, overlay stacks and
 * scroll views it calls addChildViews, which fetches the item's included children and calls
 * generateView again for each one, so the tree is built depth first. For most types the steps run
 * in the same order: create the view, give it an id from the key's hashCode, set layout params
 * from the size attribute, tag it with the screen context and wire its click actions. It then
 * fetches the item's view data, adds the view to the parent, attaches a collector with binders on
 * the screen's lifecycle scope, and passes the key and data to prepareData. Horizontal stacks and
 * web views are handed to other generators entirely.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.classic.screens.ZPlatformDetailKt;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonItemRefresher;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonMaxWidthBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonTextBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ButtonVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ConstraintChildBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.CustomViewIntegerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.CustomViewStringBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.CustomViewTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.CustomViewVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabImageBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.FabVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageBindingAction;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageIntActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImagePlaceholderBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewIntegerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewStringBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageViewVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ImageVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ItemKeyUtil;
import com.zoho.desk.platform.sdk.v2.ui.component.ItemViewRefresher;
import com.zoho.desk.platform.sdk.v2.ui.component.ItemViewRenderer;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutDataItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutIntActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ConstraintLayoutTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.LayoutVisibilityToggle;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutGeneratorKt;
import com.zoho.desk.platform.sdk.v2.ui.component.LinearLayoutVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ListActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ListIntActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ListTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ListViewBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ListVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.PlaceholderClickListener;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarIntegerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarItemRefresher;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarStringBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarValueBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressBarVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ProgressVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextMaxWidthBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextValueBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewItemBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewItemRefresher;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.TextViewVisibilityBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.ViewTagBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.WebViewComponentKt;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ChipGroupComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.RecyclerComponentView;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A utility class for generating and managing view hierarchies.
 * This class provides methods for creating and initializing different types of views
 * based on platform UI items.
 */

public final class ViewGenerator {

    /** Generates the view of the data's item into its parent. */
    public static void generate(ViewGenerationData viewGenerationData) {
        // Single-item entry point: the item held in the data is built and added to the data's own
        // parent. The method returns nothing; its only result is what it adds to that parent.
        generateView(viewGenerationData);
    }

    /** Generates the views of the data's included items into parent. */
    public static void generate(ViewGroup parent, ViewGenerationData viewGenerationData, Function1 itemsTobeIncluded) {
        // Unlike the one-argument overload, this builds the item's children, not the item itself.
        // They go into the parent given here rather than the data's parent. A non-null callback
        // sees each child after that child's view has been added.
        addChildViews(parent, viewGenerationData, itemsTobeIncluded);
    }

    /**
     * Generates views from a list of items and adds them to the parent, without a per-item callback.
     * @param viewGenerationData The data needed to generate the view.
     * @param itemsTobeIncluded Ignored; no callback is passed on.
     * @param defaultsMask Ignored.
     */

    public static void addChildViews$default(ViewGroup parent, ViewGenerationData viewGenerationData, Function1 itemsTobeIncluded, int defaultsMask) {
        // Both the callback and defaultsMask are dropped, so this behaves like addChildViews with
        // a null callback whatever the caller passes.
        addChildViews(parent, viewGenerationData, null);
    }

    /**
     * Generates views from a list of items and adds them to the parent.
     * @param viewGenerationData The data needed to generate the view.
     * @param itemsTobeIncluded An optional callback invoked with each item after its view has been generated.
     */

    public static final void addChildViews(ViewGroup parent, ViewGenerationData viewGenerationData, Function1 itemsTobeIncluded) {
        // Both arguments are checked first, so a null parent or data throws here instead of
        // failing later inside view creation.
        Intrinsics.checkNotNullParameter(parent, "<this>");
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");

        // ItemViewFactory returns the children, resolved against the screen's component context,
        // and decides there which items count as included. On a null result nothing is generated
        // and the callback never runs. An empty result has the same outcome.
        Iterable items = ItemViewFactory.getIncludedItems(viewGenerationData.item, viewGenerationData.componentListener.componentContext);
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ZPlatformUIProto.ZPItem item = (ZPlatformUIProto.ZPItem) it.next();
                Intrinsics.checkNotNullExpressionValue(item, "item");
                // Each child is built from a copy of the data that carries the target container
                // and the child item, while the listener and prepareData stay the same. For
                // container types generateView calls back into this method, so an item tree three
                // levels deep recurses three levels.
                generateView(ViewGenerationData.copy$default(viewGenerationData, parent, item, null, null, 12));

                // The callback runs only after the child's view has been generated and added, so
                // it can act on a view that is already inside the container. The overlay stack
                // case passes a binder for its ConstraintLayout here.
                if (itemsTobeIncluded != null) {
                    itemsTobeIncluded.invoke(item);
                }
            }
        }
    }

    /**
     * Generates and initializes a view based on the item type.
     *
     * This method handles different item types like button, label, image, layouts, etc.
     * It validates the required data, creates the appropriate view, sets attributes, and attaches listeners.
     *
     * @param viewGenerationData Contains the parent view group, item details, and listener/context for the view.
     */

    public static final void generateView(ViewGenerationData viewGenerationData) {
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
        ZPlatformUIProto.ZPItemType itemType = viewGenerationData.item.getItemType();
        // Items without a type produce no view.
        if (itemType == null) {
            return;
        }
        // Dispatch on the item type. Each case builds one kind of view, and all of them share the
        // parent, item, prepareData and screen context taken from the same generation data.
        switch (itemType) {
            case label:
                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item = viewGenerationData.item;
                Function2 prepareData = viewGenerationData.prepareData;
                ScreenComponentContext screenContext = viewGenerationData.componentListener;

                // Label path: a TextView whose id is the key's hashCode. The id comes only from
                // the key string, so two items with equal keys get equal ids, and the same key
                // always gives the same id.
                TextView label = new TextView(parent.getContext());
                label.setId(item.getKey().hashCode());
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "itemSizeAttribute");
                // Layout params are built from the item's size attribute against this parent, so
                // they suit the parent's layout type. Text longer than the resulting width is cut
                // with an ellipsis at the end.
                label.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(label, itemSizeAttribute, parent));
                label.setEllipsize(TextUtils.TruncateAt.END);
                ZPlatformUIProto.ZPSizeAttribute sizeAttribute = item.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(sizeAttribute, "item.itemSizeAttribute");
                // The maximum width is applied through a binder on the label rather than set
                // directly. ViewLayoutUtils decides how the size attribute maps to a width.
                ViewLayoutUtils.applyMaxWidth(label, sizeAttribute, new TextMaxWidthBinder(label));
                // The tag holds the screen context, so code that later reads this view's tag
                // reaches the screen it belongs to. Every view type in this switch, lists
                // included, is tagged the same way.
                label.setTag(screenContext);
                ZPlatformUIActionUtilKt.setupClickActions(label, item.getActionsList());

                // View data is fetched per item from the screen's provider. The single instance is
                // shared by every binder below and by prepareData, so they all see one data
                // object.
                ZPViewData data = (ZPViewData) screenContext.viewDataProvider.invoke(item);

                // The label joins its parent before the collector is attached, so binders that run
                // immediately already find it in the hierarchy.
                parent.addView(label);

                // The collector links the label to its data on the screen's lifecycle scope. It
                // uses binders for tag, visibility, item, refresh and text value; a null argument
                // is a binder role this view does not use.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(label, screenContext.lifecycleScope, data,
                        new TextViewTagBinder(label),
                        new TextViewVisibilityBinder(label),
                        new TextViewItemBinder(label, item, screenContext, data),
                        new TextViewItemRefresher(label, item, screenContext, data),
                        null,
                        new TextValueBinder(label),
                        null, null, null, null,
                        3904
                );
                // This is the final step: prepareData receives the item key and its data, but only
                // after the view has been added and its collector attached.
                ItemKeyUtil.invokeWithKey(item, "item.key", prepareData, data);
                break;

            case button:
                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent2 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item2 = viewGenerationData.item;
                Function2 prepareData2 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext2 = viewGenerationData.componentListener;

                // The style decides between a floating action button and a plain Button, so it is
                // read before any view is created.
                ZPlatformUIProto.ZPItemStyle style = item2.getStyle();

                // A floating action button is chosen only when the style and its button style are
                // present and the type is fab. If either is missing, null is compared with fab and
                // the plain Button path is taken.
                if ((style != null && style.getButtonStyle() != null ? style.getButtonStyle().getButtonType() : null) == ZPlatformUIProto.ZPButtonStyle.ZPButtonType.fab) {
                    Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                    ViewGroup parent3 = viewGenerationData.parent;
                    ZPlatformUIProto.ZPItem item3 = viewGenerationData.item;
                    Function2 prepareData3 = viewGenerationData.prepareData;
                    ScreenComponentContext screenContext3 = viewGenerationData.componentListener;

                    // FAB path: it uses the same id and tag scheme as the other views, but takes
                    // margin layout params and a FAB size from the size attribute instead of
                    // padding-based params and a maximum width.
                    FloatingActionButton fabButton = new FloatingActionButton(parent3.getContext());
                    fabButton.setId(item3.getKey().hashCode());
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute2 = item3.getItemSizeAttribute();
                    Intrinsics.checkNotNullExpressionValue(itemSizeAttribute2, "itemSizeAttribute");
                    fabButton.setLayoutParams(ViewLayoutUtils.createMarginLayoutParams(fabButton, itemSizeAttribute2, parent3));

                    ZPlatformUIProto.ZPSizeAttribute attribute = item3.getItemSizeAttribute();
                    Intrinsics.checkNotNullExpressionValue(attribute, "item.itemSizeAttribute");
                    ViewLayoutUtils.applyFabSize(fabButton, attribute);
                    fabButton.setTag(screenContext3);
                    ZPlatformUIActionUtilKt.setupClickActions(fabButton, item3.getActionsList());

                    // The FAB's data is fetched before it joins the parent, the same order the
                    // label follows.
                    ZPViewData fabData = (ZPViewData) screenContext3.viewDataProvider.invoke(item3);

                    parent3.addView(fabButton);

                    // The FAB's collector has an image binder and an action binder in place of the
                    // text and refresh binders that a plain button gets.
                    ZPlatformUIActionUtilKt.attachZPlatformCollector(fabButton, screenContext3.lifecycleScope, fabData, new FabTagBinder(fabButton), new FabVisibilityBinder(fabButton), new FabActionBinder(fabButton, item3, screenContext3, fabData), null, null, null, new FabImageBinder(fabButton), null, null, null, 3808);
                    ItemKeyUtil.invokeWithKey(item3, "item.key", prepareData3, fabData);
                } else {
                    // Plain button path: it follows the label's steps, with button-specific
                    // binders for maximum width, text and refresh.
                    Button button = new Button(parent2.getContext());
                    button.setId(item2.getKey().hashCode());
                    ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute3 = item2.getItemSizeAttribute();
                    Intrinsics.checkNotNullExpressionValue(itemSizeAttribute3, "item.itemSizeAttribute");
                    button.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(button, itemSizeAttribute3, parent2));
                    // NO_GRAVITY drops the Button's default centered text alignment.
                    button.setGravity(Gravity.NO_GRAVITY);
                    // Like the label, text that overruns the width is cut with an ellipsis at the
                    // end.
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    ZPlatformUIProto.ZPSizeAttribute sizeAttribute2 = item2.getItemSizeAttribute();
                    Intrinsics.checkNotNullExpressionValue(sizeAttribute2, "item.itemSizeAttribute");
                    ViewLayoutUtils.applyMaxWidth(button, sizeAttribute2, new ButtonMaxWidthBinder(button));
                    button.setTag(screenContext2);
                    ZPlatformUIActionUtilKt.setupClickActions(button, item2.getActionsList());
                    // The button's data is fetched before the view is added, and the same object
                    // then goes to the collector and to prepareData.
                    ZPViewData buttonData = (ZPViewData) screenContext2.viewDataProvider.invoke(item2);

                    parent2.addView(button);
                    ZPlatformUIActionUtilKt.attachZPlatformCollector(button, screenContext2.lifecycleScope, buttonData,
                            new ButtonTagBinder(button),
                            new ButtonVisibilityBinder(button),
                            new ButtonItemBinder(button, item2, screenContext2, buttonData),
                            new ButtonItemRefresher(button, item2, screenContext2, buttonData),
                            null,
                            new ButtonTextBinder(button),
                            null, null, null, null,
                            3904
                    );
                    // prepareData runs last, once the button is in place and bound.
                    ItemKeyUtil.invokeWithKey(item2, "item.key", prepareData2, buttonData);
                }

                break;
            case iconView:
            case rightBarButton:
            case leftBarButton:

                // Icon views and both bar button types share one path: a plain ImageView with
                // padding-based params, tagged and wired like the other views.
                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                Context iconContext = viewGenerationData.parent.getContext();
                ZPlatformUIProto.ZPItem iconItem = viewGenerationData.item;
                ScreenComponentContext iconScreenContext = viewGenerationData.componentListener;

                ImageView iconView = new ImageView(iconContext);
                iconView.setId(iconItem.getKey().hashCode());
                ViewGroup parent5 = viewGenerationData.parent;
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute4 = iconItem.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute4, "itemSizeAttribute");
                iconView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(iconView, itemSizeAttribute4, parent5));
                iconView.setTag(iconScreenContext);
                ZPlatformUIActionUtilKt.setupClickActions(iconView, iconItem.getActionsList());
                // The icon's data is fetched before the view is added, as with labels and buttons.
                ZPViewData iconData = (ZPViewData) iconScreenContext.viewDataProvider.invoke(iconItem);

                viewGenerationData.parent.addView(iconView);
                // Besides the tag, visibility and two action binders, the icon gets a placeholder
                // binder and a click listener. That listener is built from the whole generation
                // data, not only from this view.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(iconView, iconScreenContext.lifecycleScope, iconData,
                        new ImageTagBinder(iconView),
                        new ImageVisibilityBinder(iconView),
                        new ImageActionBinder(iconView, iconItem, iconScreenContext, iconData),
                        new ImageIntActionBinder(iconView, iconItem, iconScreenContext, iconData),
                        null, new PlaceholderClickListener(iconView, iconItem, viewGenerationData),
                        new ImagePlaceholderBinder(iconView, iconItem),
                        null, null, null,
                        3648
                );
                // prepareData comes from the generation data directly and still runs only after
                // the collector is attached.
                ItemKeyUtil.invokeWithKey(iconItem, "item.key", viewGenerationData.prepareData, iconData);

                break;

            case hStack:
                // Horizontal stacks are built entirely by LinearLayoutGeneratorKt; this switch
                // does nothing else for them.
                LinearLayoutGeneratorKt.generateLinearLayout(viewGenerationData);
                break;
            case vStack:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent7 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item7 = viewGenerationData.item;
                Function2 prepareData7 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext7 = viewGenerationData.componentListener;

                // Vertical stack: a vertical LinearLayout that holds the item's children.
                LinearLayout verticalLayout = new LinearLayout(parent7.getContext());
                verticalLayout.setId(item7.getKey().hashCode());
                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute7 = item7.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute7, "itemSizeAttribute");
                verticalLayout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(verticalLayout, itemSizeAttribute7, parent7));
                // The layout joins its parent before its children are generated, so each child is
                // created inside a container that is already in the hierarchy. The tag, click
                // actions and data fetch happen only after all children exist.
                parent7.addView(verticalLayout);
                // No callback is passed, so the children are added in the order getIncludedItems
                // returns them, with no further step per child.
                addChildViews(verticalLayout, viewGenerationData, null);
                verticalLayout.setTag(screenContext7);
                ZPlatformUIActionUtilKt.setupClickActions(verticalLayout, item7.getActionsList());
                ZPViewData data7 = (ZPViewData) screenContext7.viewDataProvider.invoke(item7);

                // The binders include a data-item binder, so the stack's own data reaches the
                // layout as well as its tag and visibility.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(verticalLayout, screenContext7.lifecycleScope, data7,
                        new LayoutTagBinder(verticalLayout),
                        new LayoutVisibilityToggle(verticalLayout),
                        new LayoutItemBinder(verticalLayout, item7, screenContext7, data7),
                        null, null, new LayoutDataItemBinder(verticalLayout, item7, screenContext7, data7),
                        null, null, null, null,
                        3936
                );
                ItemKeyUtil.invokeWithKey(item7, "item.key", prepareData7, data7);

                break;
            case zStack:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent8 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item8 = viewGenerationData.item;
                Function2 prepareData8 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext8 = viewGenerationData.componentListener;

                // Overlay stack: a ConstraintLayout, also added to its parent before its children
                // are generated.
                ConstraintLayout constraintLayout = new ConstraintLayout(parent8.getContext());
                constraintLayout.setId(item8.getKey().hashCode());
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute8 = item8.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute8, "itemSizeAttribute");
                constraintLayout.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(constraintLayout, itemSizeAttribute8, parent8));
                parent8.addView(constraintLayout);
                // The ConstraintChildBinder is invoked once for each child after that child's view
                // is in this layout, in the order the children are generated. Views added to the
                // layout by other code do not pass through it.
                addChildViews(constraintLayout, viewGenerationData, new ConstraintChildBinder(constraintLayout));
                constraintLayout.setTag(screenContext8);
                ZPlatformUIActionUtilKt.setupClickActions(constraintLayout, item8.getActionsList());
                ZPViewData data8 = (ZPViewData) screenContext8.viewDataProvider.invoke(item8);

                ZPlatformUIActionUtilKt.attachZPlatformCollector(constraintLayout, screenContext8.lifecycleScope, data8,
                        new ConstraintLayoutTagBinder(constraintLayout),
                        new LayoutVisibilityBinder(constraintLayout),
                        new LayoutActionBinder(constraintLayout, item8, screenContext8, data8),
                        new LayoutIntActionBinder(constraintLayout, item8, screenContext8, data8),
                        null, null, null, null, null, null,
                        4032
                );
                // The key and data go to prepareData after the children and the collector, so a
                // stack's own prepare step comes after each of its children's.
                ItemKeyUtil.invokeWithKey(item8, "item.key", prepareData8, data8);
                break;
            case loader:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent9 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item9 = viewGenerationData.item;
                Function2 prepareData9 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext9 = viewGenerationData.componentListener;

                // Loader: a ProgressBar with the platform's default progress style. Unlike most
                // views here, it gets no click actions.
                ProgressBar loaderView = new ProgressBar(parent9.getContext(), null, android.R.attr.progressBarStyle);
                loaderView.setId(item9.getKey().hashCode());
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute9 = item9.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute9, "itemSizeAttribute");
                loaderView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(loaderView, itemSizeAttribute9, parent9));
                // The loader joins its parent before it is tagged and before its data is fetched.
                parent9.addView(loaderView);
                loaderView.setTag(screenContext9);
                ZPViewData data9 = (ZPViewData) screenContext9.viewDataProvider.invoke(item9);

                ZPlatformUIActionUtilKt.attachZPlatformCollector(loaderView, screenContext9.lifecycleScope, data9,
                        new ProgressBarTagBinder(loaderView),
                        new ProgressBarVisibilityBinder(loaderView),
                        new ProgressBarItemBinder(loaderView, item9, screenContext9, data9),
                        new ProgressBarItemRefresher(loaderView, item9, screenContext9, data9),
                        null, null,
                        null, null, null, null,
                        4032
                );
                // prepareData runs once the loader's collector is attached.
                ItemKeyUtil.invokeWithKey(item9, "item.key", prepareData9, data9);
                break;

            case progressView:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent10 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item10 = viewGenerationData.item;
                Function2 prepareData10 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext10 = viewGenerationData.componentListener;

                // Progress view: a ProgressBar with the horizontal progress style, and a value
                // binder among its binders. Like the loader, it gets no click actions.
                ProgressBar progressBarView = new ProgressBar(parent10.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                progressBarView.setId(item10.getKey().hashCode());
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute10 = item10.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute10, "itemSizeAttribute");
                progressBarView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(progressBarView, itemSizeAttribute10, parent10));
                parent10.addView(progressBarView);
                progressBarView.setTag(screenContext10);
                ZPViewData data10 = (ZPViewData) screenContext10.viewDataProvider.invoke(item10);

                // String and integer binders, plus the value binder, receive the same data object
                // that prepareData gets next.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(progressBarView, screenContext10.lifecycleScope, data10,
                        new ProgressTagBinder(progressBarView),
                        new ProgressVisibilityBinder(progressBarView),
                        new ProgressBarStringBinder(progressBarView, item10, screenContext10, data10),
                        new ProgressBarIntegerBinder(progressBarView, item10, screenContext10, data10),
                        null, new ProgressBarValueBinder(progressBarView),
                        null, null, null, null,
                        3904
                );
                ItemKeyUtil.invokeWithKey(item10, "item.key", prepareData10, data10);

                break;
            case scrollView:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                Context scrollContext = viewGenerationData.parent.getContext();
                Intrinsics.checkNotNullExpressionValue(scrollContext, "viewGenerationData.parent.context");
                ZPlatformUIProto.ZPItem scrollItem = viewGenerationData.item;
                // The scroll view reads saved state from the screen's bundle under a key specific
                // to this item.
                Bundle savedInstanceState = viewGenerationData.componentListener.bundle;
                // For example, a key of details gives details_SCROLL_STATE, so two scroll views on
                // one screen keep separate saved positions as long as their keys differ.
                String bundleID = scrollItem.getKey() + "_SCROLL_STATE";
                ScreenComponentContext scrollScreenContext = viewGenerationData.componentListener;

                KeyboardScrollView scrollView = new KeyboardScrollView(scrollContext, savedInstanceState, bundleID);
                scrollView.setId(scrollItem.getKey().hashCode());
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute11 = scrollItem.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute11, "item.itemSizeAttribute");
                // Unlike every other view built here, the layout params are created with a null
                // parent.
                scrollView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(scrollView, itemSizeAttribute11, null));
                // fillViewport stretches the content to at least the viewport's height when the
                // content is shorter.
                scrollView.setFillViewport(true);

                // All children go into this single vertical inner layout, which is full width and
                // wraps its height, rather than into the scroll view itself.
                LinearLayout innerLayout = new LinearLayout(scrollContext);
                innerLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                innerLayout.setLayoutParams(innerLayoutParams);
                scrollView.addView(innerLayout);
                // The scroll view, already holding its inner layout, joins the parent before any
                // child is generated.
                viewGenerationData.parent.addView(scrollView);

                // Children are generated into the inner layout, so they become grandchildren of
                // the scroll view.
                addChildViews(innerLayout, viewGenerationData, null);

                // Data is fetched only after the whole subtree exists, so the children's own data
                // and prepareData calls have already run by this point.
                ZPViewData scrollData = (ZPViewData) scrollScreenContext.viewDataProvider.invoke(scrollItem);
                ZPlatformUIActionUtilKt.attachZPlatformCollector(scrollView, scrollScreenContext.lifecycleScope, scrollData,
                        new CustomViewTagBinder(scrollView),
                        new CustomViewVisibilityBinder(scrollView),
                        new CustomViewStringBinder(scrollView, scrollItem, scrollScreenContext, scrollData),
                        new CustomViewIntegerBinder(scrollView, scrollItem, scrollScreenContext, scrollData),
                        null, null, null, null, null, null,
                        4032
                );
                Function2 prepareData11 = viewGenerationData.prepareData;
                String key = scrollItem.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "item.key");
                // Unlike most cases, prepareData is called directly with the checked key rather
                // than through ItemKeyUtil; the effect is the same key and data pair.
                prepareData11.invoke(key, scrollData);
                // The saved position is restored as the last step, after the children and the data
                // binding are in place.
                ZPlatformDetailKt.restoreSavedScrollPosition(scrollView);
                break;
            case listView:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                // The list layout type picks the implementation: chip gives a
                // ChipGroupComponentView, and any other type gives a RecyclerComponentView. Both
                // are built from the whole generation data and supply the item, listener and view
                // data used below.
                ListComponentView listView = viewGenerationData.item.getStyle().getListStyle().getLayoutType() == ZPlatformUIProto.ZPListStyle.ZPListLayoutType.chip ? new ChipGroupComponentView(viewGenerationData) : new RecyclerComponentView(viewGenerationData);
                // The list reads its key back from itself rather than from the generation data.
                listView.setId(listView.getItem().getKey().hashCode());
                // The size attribute is not used here: a list always fills the width and wraps its
                // height, with LinearLayout params whatever the parent's type.
                listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                listView.setOrientation(LinearLayout.VERTICAL);
                // The tag comes from the list's own component listener, so it matches what the
                // other views get from the generation data.
                listView.setTag(listView.getComponentListener());
                ZPlatformUIActionUtilKt.setupClickActions(listView, listView.getItem().getActionsList());
                viewGenerationData.parent.addView(listView);

                // The list supplies its own view data, so the screen's viewDataProvider is never
                // called for list items here. A list binder takes one of the later binder slots.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(listView, listView.getComponentListener().lifecycleScope, listView.getZpViewData(),
                        new ListTagBinder(listView),
                        new ListVisibilityBinder(listView),
                        new ListActionBinder(listView),
                        new ListIntActionBinder(listView),
                        null, null, null, new ListViewBinder(listView), null, null,
                        3520
                );
                Function2 prepareData12 = viewGenerationData.prepareData;
                String key2 = listView.getItem().getKey();
                Intrinsics.checkNotNullExpressionValue(key2, "item.key");
                // prepareData receives the same data object the list's collector watches.
                prepareData12.invoke(key2, listView.getZpViewData());
                break;
            case separatorView:

                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                Context context11 = viewGenerationData.parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context11, "viewGenerationData.parent.context");
                ZPlatformUIProto.ZPItem item11 = viewGenerationData.item;
                ViewGroup parent11 = viewGenerationData.parent;
                ScreenComponentContext screenContext11 = viewGenerationData.componentListener;

                // Separator: a vertical LinearLayout wrapper sized from the item, holding a plain
                // View that uses the same size attribute through linear params.
                LinearLayout root = new LinearLayout(context11);
                root.setId(item11.getKey().hashCode());
                root.setOrientation(LinearLayout.VERTICAL);
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute12 = item11.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute12, "item.itemSizeAttribute");
                root.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(root, itemSizeAttribute12, parent11));

                View newView = new View(context11);
                ZPlatformUIProto.ZPSizeAttribute sizeAttribute3 = item11.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(sizeAttribute3, "item.itemSizeAttribute");
                newView.setLayoutParams(ViewLayoutUtils.createLinearLayoutParams(newView, sizeAttribute3));
                // The inner View goes into the wrapper before the wrapper joins the parent.
                root.addView(newView);

                // Data is fetched before the wrapper is added, the same order the label follows.
                ZPViewData data12 = (ZPViewData) screenContext11.viewDataProvider.invoke(item11);
                viewGenerationData.parent.addView(root);

                // The collector is attached to the inner View, but the visibility binder is given
                // the wrapper, and the renderer and refresher receive both views.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(newView, screenContext11.lifecycleScope, data12,
                        new ViewTagBinder(newView),
                        new LinearLayoutVisibilityBinder(root),
                        new ItemViewRenderer(newView, root, item11, screenContext11, data12),
                        new ItemViewRefresher(newView, root, item11, screenContext11, data12),
                        null, null, null, null, null, null,
                        4032
                );
                // prepareData runs after the collector, as in the other cases.
                ItemKeyUtil.invokeWithKey(item11, "item.key", viewGenerationData.prepareData, data12);
                break;
            case webView:
                // Web views are built entirely by WebViewComponentKt.
                WebViewComponentKt.createWebViewItem(viewGenerationData);
                break;
            case imageView:
                Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
                ViewGroup parent6 = viewGenerationData.parent;
                ZPlatformUIProto.ZPItem item6 = viewGenerationData.item;
                Function2 prepareData6 = viewGenerationData.prepareData;
                ScreenComponentContext screenContext6 = viewGenerationData.componentListener;

                Context context = parent6.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                // Image view: a PlatformImageView created with no attribute set, and given
                // padding-based params like the icon path.
                PlatformImageView imageView = new PlatformImageView(context, null);
                imageView.setId(item6.getKey().hashCode());
                ViewGroup imageParent = viewGenerationData.parent;
                ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute6 = item6.getItemSizeAttribute();
                Intrinsics.checkNotNullExpressionValue(itemSizeAttribute6, "itemSizeAttribute");
                imageView.setLayoutParams(ViewLayoutUtils.createLayoutParamsWithPadding(imageView, itemSizeAttribute6, imageParent));
                imageView.setTag(screenContext6);
                ZPlatformUIActionUtilKt.setupClickActions(imageView, item6.getActionsList());

                // Here the view joins its parent before its data is fetched, the reverse of the
                // label and button order.
                parent6.addView(imageView);
                ZPViewData data6 = (ZPViewData) screenContext6.viewDataProvider.invoke(item6);

                // Besides the tag, visibility, string and integer binders, the image gets an
                // ImageBindingAction in a later binder slot.
                ZPlatformUIActionUtilKt.attachZPlatformCollector(imageView, screenContext6.lifecycleScope, data6,
                        new ImageViewTagBinder(imageView),
                        new ImageViewVisibilityBinder(imageView),
                        new ImageViewStringBinder(imageView, item6, screenContext6, data6),
                        new ImageViewIntegerBinder(imageView, item6, screenContext6, data6),
                        null, null, new ImageBindingAction(imageView, item6, screenContext6, data6), null, null, null,
                        3776
                );
                // The same data object goes to prepareData after the collector is attached.
                ItemKeyUtil.invokeWithKey(item6, "item.key", prepareData6, data6);
                break;
            // Any item type not listed above adds no view and raises no error.
            default:
                break;
        }
        return;
    }
}
