/*
 * Runs a form screen whose rows are built per list result and kept in a vertical layout inside a
 * scroll view. setUpViewModel finds the listItem segment, puts the scroll view in the wrapper that
 * onCreateView looked up, and attaches the binder's edit-list bridge to the view model;
 * setUpObservers then reacts to the view model's streams. A list result replaces items and
 * rebuilds all rows, while updates, visibility, focus and scroll requests find one row by unique
 * id. items and the children of rows stay in step: any header is child 0 and item rows follow in
 * list order.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ScreenViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentViews;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.DataEmitter;
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListEmitter;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateEmitter;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateEventEmitter;
import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.Success;
import com.zoho.desk.platform.sdk.util.SuccessWithLoadMore;
import com.zoho.desk.platform.sdk.util.ViewModelStoreProducer;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The edit-list (form) screen: one row per content item of the binder's edit-list data, drawn
 * from the listItem segment's pattern for the item; inputs report back to the binder through the
 * screen's input bridge. Rows are kept (not recycled), so typed input stays in its field.
 */
public final class EditListFragment extends BaseScreenFragment {
    /**
     * Also stored as baseViewModel so the base fragment works with the same instance.
     */
    public EditListViewModel viewModel;
    public ViewGroup topNavigationWrapper;
    public FrameLayout bottomNavigationWrapper;
    public FrameLayout listWrapper;
    public Toolbar toolbar;
    /**
     * First listItem segment of the screen; while null, bindRow leaves rows empty.
     */
    public ZPlatformUIProto.ZPSegment listItemSegment;
    public KeyboardScrollView scrollView;
    /** The header row (listHeader) first, then one row per item, in list order. */
    public LinearLayout rows;
    /**
     * Null until the first header result; renderRows skips it when clearing, and renderHeader
     * swaps it for a new one.
     */
    public LinearLayout header;
    /**
     * Same order as the item rows under rows; rowOf's index arithmetic depends on that.
     */
    public final ArrayList<ZPlatformContentPatternData> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = ScreenViewFactory.createScreenView(this, inflater, container, getScreen(), bundle);
        this.progressBar = view.findViewById(R.id.z_platform_progress);
        this.containerWrapper = view.findViewById(R.id.z_platform_container_wrapper);
        this.listWrapper = view.findViewById(R.id.z_platform_list_wrapper);
        this.topNavigationWrapper = view.findViewById(R.id.z_platform_top_navigation_wrapper);
        this.bottomNavigationWrapper = view.findViewById(R.id.z_platform_bottom_navigation_wrapper);
        this.stateContainer = view.findViewById(R.id.z_platform_error_wrapper);
        this.rootLayout = (ViewGroup) view;
        // The toolbar is hidden unless there is a top navigation segment marked native.
        this.toolbar = (Toolbar) ZPlatformUtilKt.setGoneIf((View) view.findViewById(R.id.z_platform_toolbar),
                () -> topNavigationSegment == null || !topNavigationSegment.getConfiguration().getIsNative());
        return view;
    }

    @Override
    public void setUpViewModel() {
        lastAction = null;
        // Only the first listItem segment is used.
        for (ZPlatformUIProto.ZPSegment segment : getScreen().getSegmentsList()) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.listItem) {
                listItemSegment = segment;
                break;
            }
        }
        // The rows scroll in the container (the screen view gives list screens alone a list
        // wrapper); the scroll offset is kept in the screen's view state.
        scrollView = new KeyboardScrollView(requireContext(), ZPlatformUtilKt.getViewStateBundle(getZPlatformComponentListener()), "editList_SCROLL_STATE");
        // Fill-viewport stretches rows to the scroll view's height when the form is shorter than
        // the screen.
        scrollView.setFillViewport(true);
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses the container wrapper when the layout has no list wrapper; whatever that wrapper
        // held is removed first.
        ViewGroup host = listWrapper != null ? listWrapper : containerWrapper;
        if (host != null) {
            host.removeAllViews();
            host.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (containerSegment != null && containerWrapper != null) {
            SegmentScreenKt.applySegmentStyle(containerWrapper, containerSegment, getZPlatformComponentListener());
        }
        viewModel = (EditListViewModel) SdkUtils.createViewModel(JvmClassMappingKt.getKotlinClass(EditListViewModel.class),
                new ViewModelStoreProducer(new FragmentOwnerProducer(this)), () -> viewModelFactory);
        baseViewModel = viewModel;
        // The bridge is resolved once per view model: the binder cached under the fragment uid is
        // reused, else one is created and cached, so a recreated view finds the same binder.
        if (viewModel.bridge == null) {
            BinderRegistry registry = getPlatformProviders().binderFactory;
            Map binders = registry.binders;
            Object binder = binders.get(getFragmentUid());
            if (binder == null) {
                binder = registry.onCreateBinder.invoke(getScreen(), launchArguments);
                binders.put(getFragmentUid(), binder);
            }
            // A binder of any other type leaves bridge null.
            viewModel.bridge = binder instanceof ZPlatformEditListDataBridge ? (ZPlatformEditListDataBridge) binder : null;
        }
        viewModel.attachDataBridge(viewModel.bridge);
    }

    @Override
    public void setUpObservers() {
        super.setUpObservers();
        // The binder's refresh (uiHandler.refresh) fetches the rows again.
        SdkUtils.observeNonNull(viewModel.dialogState, getViewLifecycleOwner(), it -> {
            renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.listItem);
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.resultDataEvents, getViewLifecycleOwner(), result -> {
            if (result instanceof SuccessWithLoadMore) {
                // A list result turns the loader off, replaces items wholesale and rebuilds every
                // row; onListRendered is called only after the rows exist.
                setLoading(false);
                items.clear();
                items.addAll(((SuccessWithLoadMore) result).items);
                renderRows();
                viewModel.onListRendered();
            } else if (result instanceof Success) {
                // Any other Success carries the header's data.
                renderHeader(((Success) result).data);
            }
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.dataSubject, getViewLifecycleOwner(), it -> {
            // Only the first of the pair is read; data whose unique id is not in the list is
            // dropped.
            ZPlatformContentPatternData data = (ZPlatformContentPatternData) ((Pair) it).getFirst();
            int index = indexOf(data.getUniqueId());
            if (index >= 0) {
                // The list entry is replaced before the row is rebuilt, so later lookups and binds
                // see the new data; only this row is redrawn.
                items.set(index, data);
                bindRow(rowOf(data.getUniqueId()), data);
            }
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.listVisibilitySubject, getViewLifecycleOwner(), it -> {
            Pair pair = (Pair) it;
            for (Object data : (List) pair.getFirst()) {
                View row = rowOf(((ZPlatformContentPatternData) data).getUniqueId());
                if (row != null) {
                    // True shows the rows, false hides them as GONE; hidden rows keep their child
                    // index, so rowOf still finds them.
                    row.setVisibility((Boolean) pair.getSecond() ? View.VISIBLE : View.GONE);
                }
            }
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.itemUiSubject, getViewLifecycleOwner(), it -> {
            Pair pair = (Pair) it;
            // The pair holds the row's unique id and the view data to apply within that row.
            ItemViewFactory.updateViews(new ViewGroup[]{rowOf((String) pair.getFirst())},
                    Collections.singletonList((ZPlatformViewData) pair.getSecond()));
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.focusSubject, getViewLifecycleOwner(), it -> {
            Pair pair = (Pair) it;
            // The pair holds the row's unique id and the key of the view to focus within it; no
            // match does nothing.
            View view = ItemViewFactory.findTaggedView(rowOf((String) pair.getFirst()), (String) pair.getSecond());
            if (view != null) {
                ViewUtilsKt.focusAndSelectEnd(view);
            }
            return Unit.INSTANCE;
        });
        SdkUtils.observeNonNull(viewModel.scrollSubject, getViewLifecycleOwner(), it -> {
            Pair pair = (Pair) it;
            int position = (Integer) pair.getFirst();
            // The pair holds an item position and whether to animate; a position outside the list
            // is ignored.
            View row = position >= 0 && position < items.size() ? rowOf(items.get(position).getUniqueId()) : null;
            if (row != null) {
                if ((Boolean) pair.getSecond()) {
                    // row.getTop is measured in rows, the scroll view's only child, so it serves
                    // as the scroll offset that brings the row to the top.
                    scrollView.smoothScrollTo(0, row.getTop());
                } else {
                    scrollView.scrollTo(0, row.getTop());
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Linear scan; with duplicate ids the first item wins, and -1 means not found.
     */
    private int indexOf(String uniqueId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUniqueId().equals(uniqueId)) {
                return i;
            }
        }
        return -1;
    }

    // The rows follow the header, in the items' order (the engine tags each row view as it binds it).
    private ViewGroup rowOf(String uniqueId) {
        int index = indexOf(uniqueId);
        // Item rows are the last items.size() children. Example: a header plus three items gives
        // four children, so index 1 maps to child 4 - 3 + 1 = 2; without a header, to child 1.
        return index < 0 ? null : (ViewGroup) rows.getChildAt(rows.getChildCount() - items.size() + index);
    }

    private void renderRows() {
        // Removes from the end so the remaining indices stay valid, keeping only the header.
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            if (rows.getChildAt(i) != header) {
                rows.removeViewAt(i);
            }
        }
        for (ZPlatformContentPatternData data : items) {
            LinearLayout row = new LinearLayout(rows.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindRow(row, data);
        }
    }

    private void bindRow(ViewGroup row, ZPlatformContentPatternData data) {
        // A null row comes from rowOf when the id is unknown.
        if (row == null || listItemSegment == null) {
            return;
        }
        // The row is emptied so a rebind replaces its views instead of adding to them.
        row.removeAllViews();
        // For each key the segment needs, the view model's bindListItem turns the item and that
        // key's view data into the views' data.
        SegmentViews.bindStaticItem(row, listItemSegment, data, key -> viewModel.bindListItem(data,
                ItemViewFactory.collectSegmentViewDataForKey(listItemSegment, getPlatformProviders(), key)), getZPlatformComponentListener());
    }

    private void renderHeader(ZPlatformContentPatternData data) {
        ZPlatformUIProto.ZPSegment segment = listHeaderSegment;
        // Without a listHeader segment, header results are ignored.
        if (segment == null) {
            return;
        }
        // A new header replaces the old one rather than rebinding it.
        if (header != null) {
            rows.removeView(header);
        }
        header = new LinearLayout(rows.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        // Inserted at index 0 so the header stays first and rowOf's count of trailing item rows
        // holds.
        rows.addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header fields are bound through bindItems, not bindListItem.
        SegmentViews.bindStaticItem(header, segment, data, key -> viewModel.bindItems(data,
                ItemViewFactory.collectSegmentViewDataForKey(segment, getPlatformProviders(), key)), getZPlatformComponentListener());
    }

    @Override
    public void renderSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        ClassicScreen listener = getZPlatformComponentListener();
        switch (segmentType) {
            case topNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = topNavigationSegment;
                if (segment == null) return;
                // A native top navigation is drawn in the toolbar, and the custom top wrapper is
                // hidden.
                if (segment.getConfiguration().getIsNative()) {
                    SegmentScreenKt.inflateToolbar(this, toolbar, "topNavigation", containerWrapper);
                    topNavigationWrapper.setVisibility(View.GONE);
                    attachContentWrapper(toolbar, containerWrapper);
                    return;
                }
                // A custom top navigation shows its wrapper and hides the toolbar.
                topNavigationWrapper.setVisibility(View.VISIBLE);
                SegmentScreenKt.addTopNavigationSegment(topNavigationWrapper, segment, it -> viewModel.bindTopNavigation((ArrayList) it), listener);
                attachContentWrapper(topNavigationWrapper, containerWrapper);
                if (toolbar != null) toolbar.setVisibility(View.GONE);
            } break;
            case bottomNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = bottomNavigationSegment;
                if (segment == null) return;
                // Bottom navigation views get their data from bindBottomNavigation.
                SegmentScreenKt.addBottomNavigationSegment(bottomNavigationWrapper, segment, it -> viewModel.bindBottomNavigation((ArrayList) it), listener);
            } break;
            case listHeader:
                // Header and list requests answer through the emitters tied to the view model.
                viewModel.getZPlatformListHeaderData(new DataEmitter(viewModel), new UiStateEventEmitter(viewModel));
                break;
            case listItem:
                viewModel.getZPlatformEditListData(new ListEmitter(viewModel), new UiStateEmitter(viewModel));
                break;
            default:
                break;
        }
    }

    @Override
    public void updateSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
        switch (segmentType) {
            case topNavigationBar:
                ItemViewFactory.updateViews(new ViewGroup[]{topNavigationWrapper, toolbar}, viewDataList);
                break;
            case bottomNavigationBar:
                ItemViewFactory.updateViews(new ViewGroup[]{bottomNavigationWrapper}, viewDataList);
                break;
            case listHeader:
                // header is null until a header result has been rendered.
                ItemViewFactory.updateViews(new ViewGroup[]{header}, viewDataList);
                break;
            default:
                // Other segment types are updated inside the container wrapper.
                ItemViewFactory.updateViews(new ViewGroup[]{containerWrapper}, viewDataList);
                break;
        }
    }

    @Override
    public void focusView(String key) {
        // Looks in rows and both navigation wrappers; the toolbar is not among them.
        View view = ItemViewFactory.findViewInGroups(key, new ViewGroup[]{rows, topNavigationWrapper, bottomNavigationWrapper});
        if (view != null) {
            ViewUtilsKt.focusAndSelectEnd(view);
        }
    }
}
