/*
 * Base LinearLayout for components that show a bound list. At construction it reads from
 * ViewGenerationData the item, its view data, optional list view data and the initial ZPListView.
 * Subclasses build their views in render(). bindListView can later swap in another list, attach
 * the list view handler and initialize it, and a successful initialization calls render() again.
 * The attach listener field lets each render replace the update collector left by the one before
 * it.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPInitializer;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ZPListViewData;
import com.zoho.desk.platform.sdk.data.ZPViewData;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;

import kotlin.jvm.functions.Function0;

public abstract class ListComponentView extends LinearLayout {
    public final ScreenComponentContext componentListener;
    public final ViewGenerationData generationData;
    public final ZPlatformUIProto.ZPItem item;
    public final ZPListViewData listViewData;
    /**
     * The update collector installed by the latest render(); it stays null until a render runs
     * with list view data.
     */
    public View.OnAttachStateChangeListener onAttachStateChangeListener;
    public final ZPViewData zpViewData;
    public ZPListView zpListView;

    public ListComponentView(ViewGenerationData viewGenerationData) {
        super(viewGenerationData.getParent().getContext());
        Intrinsics.checkNotNullParameter(viewGenerationData, "viewGenerationData");
        this.generationData = viewGenerationData;
        this.item = viewGenerationData.getItem();
        ScreenComponentContext componentListener = viewGenerationData.getComponentListener();
        this.componentListener = componentListener;
        // View data comes from the screen's provider, keyed by this item.
        this.zpViewData = (ZPViewData) componentListener.viewDataProvider.invoke(item);
        Function0 onEmpty = componentListener.getOnEmpty();
        // List view data exists only when the context supplies an onEmpty function. Without it,
        // subclasses install no update collector, and bindListView only stores the list.
        this.listViewData = onEmpty != null ? (ZPListViewData) onEmpty.invoke() : null;
        // This is the starting list, and bindListView may replace it.
        this.zpListView = zpViewData.getListData();
    }

    /**
     * Success re-renders the component; failure only logs the message under the app id.
     */
    private final ZPInitializer getViewInitializer() {
        return new ZPInitializer() {
            @Override
            public void failure(String str) {
                Intrinsics.checkNotNullParameter(str, "message");
                SdkUtils.logMessage(ListComponentView.this.getComponentListener().appDataProvider.appId, str);
            }

            @Override
            public void success() {
                ListComponentView.this.render();
            }
        };
    }

    public abstract void render();

    /**
     * The list is stored in every case. It is given the handler and then initialized only when
     * both the list view data and its handler are present; a null list skips both calls.
     */
    public final void bindListView(ZPListView zpListView) {
        this.zpListView = zpListView;
        ZPListViewData zPListViewData = this.listViewData;
        if (zPListViewData != null) {
            ZPListViewHandler zPListViewHandler = zPListViewData.listViewHandler;
            if (zPListViewHandler != null) {
                if (zpListView != null) {
                    zpListView.onListViewHandler(zPListViewHandler);
                }
                if (zpListView != null) {
                    zpListView.initialize(getViewInitializer());
                }
            }
        }
    }

    public final ScreenComponentContext getComponentListener() {
        return this.componentListener;
    }

    public final ZPlatformUIProto.ZPItem getItem() {
        return this.item;
    }

    public final ZPListViewData getListViewData() {
        return this.listViewData;
    }

    public final View.OnAttachStateChangeListener getOnAttachStateChangeListener() {
        return this.onAttachStateChangeListener;
    }

    public final ViewGenerationData getViewGenerationData() {
        return this.generationData;
    }

    public final ZPListView getZpListView() {
        return this.zpListView;
    }

    public final ZPViewData getZpViewData() {
        return this.zpViewData;
    }

    public final void setOnAttachStateChangeListener(View.OnAttachStateChangeListener onAttachStateChangeListener) {
        this.onAttachStateChangeListener = onAttachStateChangeListener;
    }

    public final void setZpListView(ZPListView zPListView) {
        this.zpListView = zPListView;
    }
}
