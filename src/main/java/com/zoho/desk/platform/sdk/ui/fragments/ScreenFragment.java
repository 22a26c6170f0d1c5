/*
 * Renders a list screen described by a ZPlatformUIProto screen and keeps it in sync with a
 * ListDataViewModel. onCreate picks the header segments, and onCreateView finds the wrapper views.
 * setUpViewModel obtains the view model and attaches the binder kept for this fragment's uid.
 * setUpObservers then builds the PatternContentAdapter and subscribes to the view model's streams,
 * so it needs viewModel and listItemSegment already set. renderSegment and updateSegment send each
 * segment type to its wrapper view. The RecyclerView is rendered lazily by
 * prepareRecyclerViewIfNotDone, and the savedState bundle carries layout manager, app bar and
 * paging state across recreation.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ScreenViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.RecyclerViewRenderer;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.PatternContentAdapter;
import com.zoho.desk.platform.sdk.ui.classic.screens.ScreenStateRestorer;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.DataRelay;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListDataViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListWithFlagEmitter;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateRelay;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateWithFlagEmitter;
import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.Failure;
import com.zoho.desk.platform.sdk.util.FailureWithLoadMore;
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer;
import com.zoho.desk.platform.sdk.util.SealedMarker;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.Success;
import com.zoho.desk.platform.sdk.util.SuccessWithLoadMore;
import com.zoho.desk.platform.sdk.util.ViewModelStoreProducer;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenFragment extends BaseScreenFragment {

    /**
     * Created in setUpViewModel and also stored as baseViewModel. Every binder lambda and observer
     * in this class reads it, so it must be set before renderSegment or setUpObservers run.
     */
    public ListDataViewModel viewModel;

    /**
     * Host for the list that RecyclerViewRenderer draws. It takes the list item segment's style
     * and the container segment's size in setUpViewModel.
     */
    public FrameLayout listWrapper;

    /**
     * Holds the non-native top navigation and also the search segment, which is added into this
     * same wrapper. It is hidden when the top navigation is native.
     */
    public ViewGroup topNavigationWrapper;

    /**
     * Target of the bottomNavigationBar segment in both rendering and updates.
     */
    public FrameLayout bottomNavigationWrapper;

    /**
     * Target of the collapsing header segment, inside the app bar whose expansion is saved and
     * restored through savedState.
     */
    public FrameLayout headerWrapper;

    /**
     * Used for the top navigation only when that segment is configured as native; otherwise it is
     * hidden once the wrapper version is rendered.
     */
    public Toolbar toolbar;

    /**
     * Target of the floating header segment.
     */
    public FrameLayout floatingWrapper;

    /**
     * First floatingHeader segment of the screen, found in onCreate; null when the screen has
     * none, and then renderSegment skips that case.
     */
    public ZPlatformUIProto.ZPSegment floatingHeaderSegment;

    /**
     * Layout manager made by prepareRecyclerViewIfNotDone. Its state is written to savedState
     * under "RECYCLER_VIEW_STATE" on save.
     */
    public RecyclerView.LayoutManager layoutManagerState;

    /**
     * First listItem segment, set in setUpViewModel. It is left unchanged when the screen has
     * none, but setUpObservers reads its style without a check.
     */
    public ZPlatformUIProto.ZPSegment listItemSegment;

    /**
     * Built in setUpObservers and set to null in setUpViewModel and onDestroy. Every use in this
     * class checks it for null first.
     */
    public PatternContentAdapter adapter;

    /**
     * prepareRecyclerViewIfNotDone renders the list only while this is null, so the observers
     * clear it to force a fresh render.
     */
    public RecyclerView recyclerView;

    /**
     * Binders, load-more listener, offset and list style shared by the adapter. It is also passed
     * to ScreenStateRestorer to build each new layout manager.
     */
    public PatternContentAdapter.AdapterData adapterData;

    /**
     * View cache keyed by view id, emptied by onDestroyView and by the clear method below.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public void updateSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
        switch (segmentType) {
            case floatingHeader:
                ItemViewFactory.updateViews(new ViewGroup[]{floatingWrapper}, viewDataList);
                break;
            case collapsingHeader:
                ItemViewFactory.updateViews(new ViewGroup[]{headerWrapper}, viewDataList);
                break;
            case bottomNavigationBar:
                ItemViewFactory.updateViews(new ViewGroup[]{bottomNavigationWrapper}, viewDataList);
                break;
            case search:
                ItemViewFactory.updateViews(new ViewGroup[]{topNavigationWrapper}, viewDataList);
                break;
            // A native top navigation lives in the toolbar, so its data goes out as toolbar
            // actions. The break inside the if leaves the switch and skips the wrapper update
            // below.
            case topNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = topNavigationSegment;
                if (segment != null) {
                    ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration = segment.getConfiguration();
                    if (configuration != null && configuration.getIsNative()) {
                        SegmentScreenKt.dispatchToolbarActions(this, toolbar, viewDataList);
                        break;
                    }
                }
                // Non-native top navigation, or no top segment at all: both the wrapper and the
                // toolbar are searched for the keyed views.
                ItemViewFactory.updateViews(new ViewGroup[]{topNavigationWrapper, toolbar}, viewDataList);
                break;
            }
            // Container views may sit in the adapter's container layout or in containerWrapper, so
            // both are passed.
            case container: ItemViewFactory.updateViews(new ViewGroup[]{adapter != null ? adapter.containerLayout : null, containerWrapper}, viewDataList); break;
            default: break;
        }
    }

    @Override
    public void renderSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        switch (segmentType) {
            case container: {
                ZPlatformUIProto.ZPSegment segment = containerSegment;
                if (segment == null) return;
                // Pattern data named after the segment type. Its unique id keys the item rendered
                // below.
                ZPlatformContentPatternData data = new ZPlatformContentPatternData(
                    segment.getSegmentType().name(),
                    null,
                    null,
                    null);
                ViewGroup pvView = rootLayout;
                if (pvView == null) return;
                // When the container segment includes no pattern, nothing is rendered and the
                // method returns.
                ZPlatformUIProto.ZPItem item = ItemViewFactory.findIncludedPatternByKey(segment, getPlatformProviders(), null);
                if (item == null) return;
                // The view data collected from the pattern goes through the binder via bindItems.
                // The filled list then backs the key lookup that SegmentItemFinder gives
                // renderItem.
                ArrayList<ZPlatformViewData> viewDataList = viewModel.bindItems(
                    data, ItemViewFactory.collectItemViewData(item, getPlatformProviders())
                );
                ItemViewFactory.renderItem(
                    item, pvView, data.getUniqueId(), new SegmentItemFinder(viewDataList), getZPlatformComponentListener()
                );
            } break;
            case topNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = topNavigationSegment;
                if (segment == null) return;
                // Native case: the toolbar is inflated, the wrapper hidden, and the container
                // attached under the toolbar instead of the wrapper.
                if (segment.getConfiguration().getIsNative()) {
                    SegmentScreenKt.inflateToolbar(this, toolbar, "topNavigation", containerWrapper);
                    topNavigationWrapper.setVisibility(View.GONE);
                    ViewGroup nativeToolbar = toolbar;
                    if (nativeToolbar == null) return;
                    attachContentWrapper(nativeToolbar, containerWrapper);
                    return;
                }
                topNavigationWrapper.setVisibility(View.VISIBLE);
                // Adapts viewModel.bindTopNavigation to the Function1 that addTopNavigationSegment
                // expects. It takes and returns the list of view data.
                final class TopNavigationBinder extends Lambda implements Function1 {
                    public TopNavigationBinder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        ArrayList arrayList = (ArrayList) obj;
                        return viewModel.bindTopNavigation(arrayList);
                    }
                }
                SegmentScreenKt.addTopNavigationSegment(
                    topNavigationWrapper,
                    segment,
                    new TopNavigationBinder(),
                    getZPlatformComponentListener()
                );
                // The container is placed under the wrapper, and the toolbar is hidden because the
                // wrapper now shows the navigation.
                attachContentWrapper(topNavigationWrapper, containerWrapper);
                if (toolbar != null) toolbar.setVisibility(View.GONE);
            } break;
            case search: {
                ZPlatformUIProto.ZPSegment segment = searchSegment;
                if (segment == null) return;
                // Same adapter pattern as above, routing search view data through
                // viewModel.bindSearch.
                final class SearchBinder extends Lambda implements Function1 {
                    public SearchBinder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        ArrayList arrayList = (ArrayList) obj;
                        return viewModel.bindSearch(arrayList);
                    }
                }
                // Search shares topNavigationWrapper with the top navigation segment.
                SegmentScreenKt.addSearchSegment(
                    topNavigationWrapper,
                    segment,
                    new SearchBinder(),
                    getZPlatformComponentListener()
                );
                // Once search is rendered, its text field takes focus with the cursor at position
                // 0 and the keyboard shown; with no EditText found this step is skipped.
                EditText editText = SegmentScreenKt.findEditText(topNavigationWrapper);
                if (editText != null) {
                    editText.requestFocus();
                    editText.setSelection(0);
                    ZPlatformUtilKt.focusAndShowKeyboard(editText);
                }
            } break;
            case bottomNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = bottomNavigationSegment;
                if (segment == null) return;
                // Routes the bottom navigation's view data through viewModel.bindBottomNavigation.
                final class BottomNavigationBinder extends Lambda implements Function1 {
                    public BottomNavigationBinder() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        ArrayList arrayList = (ArrayList) obj;
                        return viewModel.bindBottomNavigation(arrayList);
                    }
                }
                SegmentScreenKt.addBottomNavigationSegment(
                    bottomNavigationWrapper,
                    segment,
                    new BottomNavigationBinder(),
                    getZPlatformComponentListener()
                );
            } break;
            case collapsingHeader: {
                // headerSegment and data are final so the local binder class can capture them.
                final ZPlatformUIProto.ZPSegment headerSegment = collapsingHeaderSegment;
                if (headerSegment == null) return;
                final ZPlatformContentPatternData data = new ZPlatformContentPatternData(
                    headerSegment.getSegmentType().name(),
                    null,
                    null,
                    null);
                FrameLayout header = headerWrapper;
                if (header != null) {
                    // Each call to invoke collects fresh view data from the header segment and
                    // binds it through bindItems with the same pattern data.
                    final class CollapsingHeaderBinder extends Lambda implements Function1 {
                        public CollapsingHeaderBinder() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            return viewModel.bindItems(data, ItemViewFactory.collectSegmentViewData(headerSegment, getPlatformProviders(), null));
                        }
                    }
                    SegmentScreenKt.addHeaderSegment(
                        header,
                        headerSegment,
                        new CollapsingHeaderBinder(),
                        getZPlatformComponentListener()
                    );
                }
                // App bar expansion is restored from savedState after the header has been
                // rendered into it.
                View view = getView();
                if (view != null) {
                    AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                    if (appBarLayout != null) {
                        ScreenStateRestorer.restoreCollapseState(appBarLayout, savedState);
                    }
                }
                // The native toolbar is used only when the top navigation is native; else the wrapper is
                ZPlatformUIProto.ZPSegment topSegment = topNavigationSegment;
                // Example: with no top segment, isNative is false, so the content is attached
                // under topNavigationWrapper even when a toolbar exists.
                ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration;
                boolean isNative = topSegment != null && (configuration = topSegment.getConfiguration()) != null
                        && configuration.getIsNative();
                ViewGroup topBar = toolbar;
                if (topBar == null || !isNative) topBar = topNavigationWrapper;
                attachContentWrapper(topBar, containerWrapper);
            } break;
            case floatingHeader: {
                final ZPlatformUIProto.ZPSegment headerSegment = floatingHeaderSegment;
                if (headerSegment == null) return;
                final ZPlatformContentPatternData data = new ZPlatformContentPatternData(
                    headerSegment.getSegmentType().name(),
                    null,
                    null,
                    null);
                FrameLayout floating = floatingWrapper;
                if (floating != null) {
                    // Same binding as the collapsing header, but the views go into floatingWrapper
                    // and no app bar or container work follows.
                    final class FloatingHeaderBinder extends Lambda implements Function1 {
                        public FloatingHeaderBinder() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            return viewModel.bindItems(data, ItemViewFactory.collectSegmentViewData(headerSegment, getPlatformProviders(), null));
                        }
                    }
                    SegmentScreenKt.addHeaderSegment(
                        floating,
                        headerSegment,
                        new FloatingHeaderBinder(),
                        getZPlatformComponentListener()
                    );
                }
            } break;
            case listItem:
                // Only asks the view model to load. Rows reach the adapter solely through the
                // observers registered in setUpObservers.
                ListDataViewModel.loadList(viewModel, null, false, 3);
                break;
            case listHeader: {
                // The relays wrap the view model so the binder can reply with header data and UI
                // state.
                Boolean zPlatformListHeaderData = viewModel.getZPlatformListHeaderData(
                    new DataRelay(viewModel), new UiStateRelay(viewModel)
                );
                // The header row is added only when the binder did not take over the header data
                if (!zPlatformListHeaderData && adapter != null) {
                    adapter.addHeader(
                        new ZPlatformContentPatternData(
                            "zPlatformListHeader",
                            null,
                            null,
                            null)
                    );
                }
            } break;
            default: break;
        }
    }

    @Override
    public void focusView(String key) {
        View v = ItemViewFactory.findViewInGroups(
            key, new ViewGroup[]{topNavigationWrapper, bottomNavigationWrapper, adapter != null ? adapter.containerLayout : null, containerWrapper}
        );
        if (v != null) {
            ViewUtilsKt.focusAndSelectEnd(v);
        }
    }

    @Override
    public void setUpViewModel() {
        // Clears the last recorded action held by the base class.
        lastAction = null;
        ZPlatformUIProto.ZPSegment listItem = null;
        // Only the first listItem segment is used; later ones are ignored.
        for (ZPlatformUIProto.ZPSegment segment : getScreen().getSegmentsList()) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.listItem) {
                listItem = segment;
                break;
            }
        }
        if (listItem != null) {
            listItemSegment = listItem;
            ClassicViewsKt.applyItemStyleToView$default(
                listWrapper, getZPlatformComponentListener(), listItem.getStyle(), null, false, 12
            );
        }
        ZPlatformUIProto.ZPSegment container = containerSegment;
        if (container != null) {
            ViewGroup wrapper = containerWrapper;
            if (wrapper != null) SegmentScreenKt.applySegmentStyle(wrapper, container, getZPlatformComponentListener());
            ViewLayoutUtils.applySize(this.listWrapper, container.getSegmentSizeAttribute());
        }
        // Hands viewModelFactory to createViewModel lazily, as a Function0.
        final class ViewModelOwnerProvider extends Lambda implements Function0 {
            public ViewModelOwnerProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return viewModelFactory;
            }
        }
        // The view model is scoped to this fragment's view model store through the owner producer.
        viewModel = (ListDataViewModel) SdkUtils.createViewModel(
            JvmClassMappingKt.getKotlinClass(ListDataViewModel.class),
            new ViewModelStoreProducer(new FragmentOwnerProducer(this)),
            new ViewModelOwnerProvider()
        );
        // Keeps the base class pointing at the same view model instance.
        baseViewModel = viewModel;
        // Dropping the old adapter and list makes setUpObservers build a new adapter and makes
        // prepareRecyclerViewIfNotDone render again.
        adapter = null;
        recyclerView = null;
        ListDataViewModel listViewModel = viewModel;
        BinderRegistry binderFactory = getPlatformProviders().binderFactory;
        String host = getFragmentUid();
        ZPlatformUIProto.ZPScreen screen = getScreen();
        Bundle arguments = this.launchArguments;
        // The binder is shared per host and created only once
        if (listViewModel.listDataBridge == null) {
            Map binders = binderFactory.binders;
            // Binders are kept per fragment uid. A second setup with the same uid reuses the
            // stored binder instead of calling onCreateBinder again.
            Object binder = binders.get(host);
            if (binder == null) {
                binder = (ZPBaseBinder) binderFactory.onCreateBinder.invoke(screen, arguments);
                binders.put(host, binder);
            }
            ZPBaseBinder baseBinder = (ZPBaseBinder) binder;
            // A binder that is not a ZPlatformListDataBridge leaves the bridge null.
            listViewModel.listDataBridge = baseBinder instanceof ZPlatformListDataBridge ? (ZPlatformListDataBridge) baseBinder : null;
        }
        // Runs on every setup, even when the bridge was already present, and with null when the
        // binder has no list bridge.
        listViewModel.attachBridge(listViewModel.listDataBridge);
    }

    @Override
    public void setUpObservers() {
        super.setUpObservers();
        ZPlatformUIProto.ZPListStyle listStyle = listItemSegment.getStyle().getListStyle();
        int loadMoreOffset = viewModel.getLoadMoreOffset();
        LoadMoreAdapter.LoadMoreListener loadMoreListener = null;
        // The paging listener exists only for a positive offset. With offset 0 the adapter gets a
        // null listener.
        if (viewModel.getLoadMoreOffset() > 0) {
            loadMoreListener = new LoadMoreAdapter.LoadMoreListener(){
                @Override
                public void onLoadMore(int position, Object lastData) {
                    String str = viewModel.loadMoreKey;
                    // The key from the previous page is passed, and the true flags mark both
                    // emitters and the request as a load-more call.
                    viewModel.getZPlatformListData(new ListWithFlagEmitter(viewModel, true), new UiStateWithFlagEmitter(viewModel, true), str, true);
                }
            };
        }
        final ClassicScreen screen = getZPlatformComponentListener();

        // Function2 adapters follow: single rows go through bindListItem, section rows through
        // bindSectionItem, and grouped views through bindItems.
        final class ItemBinder extends Lambda implements Function2 {
            public ItemBinder() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj;
                ArrayList arrayList = (ArrayList) obj2;
                return viewModel.bindListItem(zPlatformContentPatternData, arrayList);
            }
        }

        final class SectionItemBinder extends Lambda implements Function2 {
            public SectionItemBinder() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj;
                ArrayList arrayList = (ArrayList) obj2;
                return viewModel.bindSectionItem(zPlatformContentPatternData, arrayList);
            }
        }

        final class ItemsBinder extends Lambda implements Function2 {
            public ItemsBinder() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj;
                ArrayList arrayList = (ArrayList) obj2;
                return viewModel.bindItems(zPlatformContentPatternData, arrayList);
            }
        }

        this.adapterData = new PatternContentAdapter.AdapterData(new ItemBinder(), new SectionItemBinder(), new ItemsBinder(), screen, loadMoreListener, loadMoreOffset, listStyle);
        PatternContentAdapter patternContentAdapter = new PatternContentAdapter(listHeaderSegment, listItemSegment, sectionHeaderSegment, this.adapterData);
        this.adapter = patternContentAdapter;
        // The view model supplies the diff logic the adapter uses when items change.
        patternContentAdapter.setDiffUtil(viewModel.getDiffUtil());

        // Handles a Pair of new items and an optional insert position.
        final class ListItemsObserver extends Lambda implements Function1 {
            public ListItemsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Pair pair = (Pair) obj;
                // Sizes the item view cache to 1 plus the current item count.
                updateItemCacheSize(1, adapter != null ? adapter.getItemCount() : 0);
                LoadMoreAdapter loadMoreAdapter = adapter;
                if (loadMoreAdapter != null) {
                    ArrayList items = loadMoreAdapter.items;
                    // If the adapter has no items yet, the list is cleared and rendered again, so
                    // the first batch always arrives on a freshly built RecyclerView.
                    if (items != null && items.isEmpty()) {
                        ScreenFragment.this.recyclerView = null;
                        prepareRecyclerViewIfNotDone(ScreenFragment.this);
                    }
                } else {
                    ScreenFragment.this.recyclerView = null;
                    prepareRecyclerViewIfNotDone(ScreenFragment.this);
                }
                // Example: Pair(items, 5) inserts the batch at index 5. A null position appends it
                // at the end.
                Integer num = (Integer) pair.getSecond();
                if (num != null) {
                    int intValue = num.intValue();
                    LoadMoreAdapter loadMoreAdapter2 = adapter;
                    if (loadMoreAdapter2 != null) {
                        loadMoreAdapter2.addItems((ArrayList) pair.getFirst(), intValue);
                        return Unit.INSTANCE;
                    }
                }
                PatternContentAdapter contentAdapter = adapter;
                if (contentAdapter != null) {
                    contentAdapter.addItems((ArrayList) pair.getFirst());
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.listItems, getViewLifecycleOwner(), new ListItemsObserver());

        // Handles a Pair of changed row data and an optional index.
        final class ListItemUpdateObserver extends Lambda implements Function1 {
            public ListItemUpdateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Pair pair = (Pair) obj;
                ZPlatformPatternData zPlatformItemPatternData = (ZPlatformContentPatternData) pair.getFirst();
                Integer integer = (Integer) pair.getSecond();
                // With an index the row is replaced directly. Without one, the adapter is searched
                // by unique id.
                if (integer != null) {
                    int intValue = integer.intValue();
                    LoadMoreAdapter loadMoreAdapter = adapter;
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.setItem(zPlatformItemPatternData, intValue);
                        return Unit.INSTANCE;
                    }
                }
                LoadMoreAdapter loadMoreAdapter2 = adapter;
                if (loadMoreAdapter2 != null) {
                    List items = loadMoreAdapter2.items;
                    if (items != null) {
                        // Linear scan by unique id. Example: ids [a, b, c] and an update for c
                        // give index 2. No match leaves the list unchanged.
                        int indexOf = 0;
                        boolean found = false;
                        for (Object item : items) {
                            if (Objects.equals(((ZPlatformContentPatternData) item).getUniqueId(), zPlatformItemPatternData.getUniqueId())) {
                                found = true;
                                break;
                            }
                            indexOf++;
                        }
                        if (found) {
                            LoadMoreAdapter loadMoreAdapter3 = adapter;
                            if (loadMoreAdapter3 != null) {
                                loadMoreAdapter3.setItem(zPlatformItemPatternData, indexOf);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.updatedItem, getViewLifecycleOwner(), new ListItemUpdateObserver());

        // Updates single views inside a visible row instead of rebinding the whole row. The row is
        // found by unique id, then each view is found by key inside its ViewHolder.
        final class ListItemViewObserver extends Lambda implements Function1 {
            public ListItemViewObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Pair pair = (Pair) obj;
                ZPlatformPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) pair.getFirst();
                Iterable iterable = (List) pair.getSecond();
                LoadMoreAdapter loadMoreAdapter = adapter;
                if (loadMoreAdapter != null) {
                    List items = loadMoreAdapter.items;
                    if (items != null) {
                        int indexOf = 0;
                        boolean found = false;
                        for (Object item : items) {
                            if (Objects.equals(((ZPlatformContentPatternData) item).getUniqueId(), zPlatformContentPatternData.getUniqueId())) {
                                found = true;
                                break;
                            }
                            indexOf++;
                        }
                        if (found) {
                            for (ZPlatformViewData zPlatformViewData : (Iterable<ZPlatformViewData>) iterable) {
                                RecyclerView list = ScreenFragment.this.recyclerView;
                                RecyclerView.ViewHolder holder;
                                View itemView;
                                View viewById;
                                Object tag;
                                // Rows off screen have no ViewHolder, and views without a
                                // UiLiveDataHolder tag are skipped silently.
                                if (list != null && (holder = list.findViewHolderForAdapterPosition(indexOf)) != null
                                        && (itemView = holder.itemView) != null
                                        && (viewById = ItemViewFactory.findViewByKey(itemView, zPlatformViewData.getKey())) != null) {
                                    tag = viewById.getTag();
                                } else {
                                    tag = null;
                                }
                                UiLiveDataHolder uiLiveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
                                if (uiLiveDataHolder != null) {
                                    // postValue pushes the new view data into the view's own live
                                    // holder.
                                    Function1 displayData = uiLiveDataHolder.postValue;
                                    if (displayData != null) {
                                        displayData.invoke(zPlatformViewData);
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.updatedItemViews, getViewLifecycleOwner(), new ListItemViewObserver());

        // Removes each emitted item from the adapter in list order.
        final class ItemRemovalObserver extends Lambda implements Function1 {
            public ItemRemovalObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Iterable iterable = (List) obj;
                for (ZPlatformContentPatternData data : (Iterable<ZPlatformContentPatternData>) iterable) {
                    PatternContentAdapter contentAdapter = adapter;
                    if (contentAdapter != null) {
                        contentAdapter.removeItem(data);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.removedItems, getViewLifecycleOwner(), new ItemRemovalObserver());

        final class ListClearObserver extends Lambda implements Function1 {
            public ListClearObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                ((Boolean) obj).booleanValue();
                PatternContentAdapter loadMoreAdapter = adapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.reset();
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.clearList, getViewLifecycleOwner(), new ListClearObserver());

        // Pair of a position and a smooth flag. True animates the scroll; false jumps straight to
        // the position. Nothing happens while recyclerView is null.
        final class ScrollObserver extends Lambda implements Function1 {
            public ScrollObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Pair pair = (Pair) obj;
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    RecyclerView list = recyclerView;
                    if (list != null) {
                        list.smoothScrollToPosition(((Number) pair.getFirst()).intValue());
                    }
                } else {
                    RecyclerView list2 = recyclerView;
                    if (list2 != null) {
                        list2.scrollToPosition(((Number) pair.getFirst()).intValue());
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.scrollPosition, getViewLifecycleOwner(), new ScrollObserver());

        // A reload emits a key. The screen's initial loader pattern is shown when present,
        // otherwise the progress indicator, and then the list loads again with that key.
        final class InitialLoaderObserver extends Lambda implements Function1 {
            public InitialLoaderObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String str = (String) obj;
                String initialLoaderPattern = getScreen().getConfiguration().getInitialLoaderPattern();
                if (initialLoaderPattern != null) {
                    showInitialLoader(initialLoaderPattern);
                } else {
                    setLoading(true);
                }
                ListDataViewModel.loadList(viewModel, str, false, 2);
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.reloadEvent, getViewLifecycleOwner(), new InitialLoaderObserver());

        // Pair of an expanded flag and an animate flag passed to AppBarLayout.setExpanded. Nothing
        // happens when the view has no app bar.
        final class ExpandObserver extends Lambda implements Function1 {
            public ExpandObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Pair pair = (Pair) obj;
                View view = getView();
                if (view != null) {
                    AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(((Boolean) pair.getFirst()).booleanValue(), ((Boolean) pair.getSecond()).booleanValue());
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.appBarExpansion, getViewLifecycleOwner(), new ExpandObserver());

        // When paging turns off, a shown loading footer is hidden first, then the adapter's
        // has-more flag is updated.
        final class LoadMoreFlagObserver extends Lambda implements Function1 {
            public LoadMoreFlagObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                LoadMoreAdapter loadMoreAdapter = adapter;
                if (loadMoreAdapter != null) {
                    if (!booleanValue && loadMoreAdapter.isLoadingShown()) {
                        loadMoreAdapter.setLoading(false);
                    }
                    loadMoreAdapter.setHasMore(booleanValue);
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.loadMoreEnabled, getViewLifecycleOwner(), new LoadMoreFlagObserver());

        // Success sets list header data. Failure is ignored here. SuccessWithLoadMore appends or
        // replaces rows. FailureWithLoadMore shows the error state. Every paging result ends the
        // loading indicator.
        final class ListResultObserver extends Lambda implements Function1 {
            public ListResultObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                SealedMarker sealedMarker = (SealedMarker) obj;
                if (sealedMarker instanceof Success) {
                    PatternContentAdapter patternContentAdapter = adapter;
                    if (patternContentAdapter != null) {
                        patternContentAdapter.addHeader(((Success) sealedMarker).data);
                    }
                } else if (!(sealedMarker instanceof Failure)) {
                    if (sealedMarker instanceof SuccessWithLoadMore) {
                        View view = getView();
                        if (view != null) {
                            AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                            if (appBarLayout != null) {
                                // The current app bar state is saved before
                                // prepareRecyclerViewIfNotDone restores from savedState, so
                                // rendering keeps the bar where it was.
                                ScreenStateRestorer.saveCollapseState(appBarLayout, savedState);
                            }
                        }
                        prepareRecyclerViewIfNotDone(ScreenFragment.this);
                        SuccessWithLoadMore successWithLoadMore = (SuccessWithLoadMore) sealedMarker;
                        if (successWithLoadMore.append) {
                            // Cache size is computed before the rows are added. Example: 20 new
                            // rows on an adapter holding 40 gives 60.
                            int size = successWithLoadMore.items.size();
                            LoadMoreAdapter loadMoreAdapter = adapter;
                            updateItemCacheSize(size, loadMoreAdapter != null ? loadMoreAdapter.getItemCount() : 0);
                            PatternContentAdapter patternContentAdapter2 = adapter;
                            if (patternContentAdapter2 != null) {
                                patternContentAdapter2.addItems(successWithLoadMore.items);
                            }
                        } else {
                            // Replace case: the cache size is just the new count, for example 20.
                            // onListRendered is called only after a full replace, never after an
                            // append.
                            updateItemCacheSize(successWithLoadMore.items.size(), 0);
                            LoadMoreAdapter loadMoreAdapter = adapter;
                            if (loadMoreAdapter != null) {
                                loadMoreAdapter.setItems(successWithLoadMore.items);
                            }
                            viewModel.onListRendered();
                        }
                        setLoading(false);
                    } else if (sealedMarker instanceof FailureWithLoadMore) {
                        // Shows the error through the base class with its default arguments; the
                        // extra numbers are passed as they stand.
                        BaseScreenFragment.updateUiState(ScreenFragment.this, ((FailureWithLoadMore) sealedMarker).error, false, null, 6, null);
                        setLoading(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        SdkUtils.observe(viewModel.listResult, getViewLifecycleOwner(), new ListResultObserver());
    }

    /**
     * Sets the RecyclerView's view cache to visibleCount plus itemCount. It does this only when
     * the view model asks for item caching and a list exists.
     */
    public final void updateItemCacheSize(int visibleCount, int itemCount) {
        if (viewModel.isItemCacheNeeded()) {
            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.setItemViewCacheSize(visibleCount + itemCount);
            }
        }
    }

    /**
     * Renders the list only when recyclerView is null and the adapter exists. It then resets the
     * adapter, restores its state and builds a new layout manager from savedState.
     */
    public static final void prepareRecyclerViewIfNotDone(ScreenFragment fragment) {
        // Builds a list only while recyclerView is null and the adapter exists. A new layout
        // manager is made from savedState each time, and this is the one saved later.
        if (fragment.recyclerView == null) {
            PatternContentAdapter patternContentAdapter = fragment.adapter;
            if (patternContentAdapter != null) {
                patternContentAdapter.reset();
                // Reset comes first so the paging flag restored from savedState applies to the
                // emptied adapter.
                ScreenStateRestorer.restoreLoadMore(patternContentAdapter, fragment.savedState);
                PatternContentAdapter.AdapterData adapterData = fragment.adapterData;
                Context context = fragment.requireContext();
                fragment.layoutManagerState = ScreenStateRestorer.createLayoutManager(adapterData, context, fragment.savedState);
                RecyclerViewRenderer.render(fragment.listWrapper, fragment.containerSegment, fragment.listItemSegment,
                        patternContentAdapter, fragment.layoutManagerState, new ListScrollSetupAction(fragment), fragment.getScreen());
            }
        }
        // onViewRendered and the app bar restore run on every call, including when no list was
        // built.
        fragment.onViewRendered();
        View view = fragment.getView();
        if (view != null) {
            AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
            if (appBarLayout != null) {
                ScreenStateRestorer.restoreCollapseState(appBarLayout, fragment.savedState);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ZPlatformUIProto.ZPSegment collapsingHeader = null;
        for (ZPlatformUIProto.ZPSegment segment : getScreen().getSegmentsList()) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader) {
                collapsingHeader = segment;
                break;
            }
        }
        collapsingHeaderSegment = collapsingHeader;
        ZPlatformUIProto.ZPSegment floatingHeader = null;
        for (ZPlatformUIProto.ZPSegment segment : getScreen().getSegmentsList()) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader) {
                floatingHeader = segment;
                break;
            }
        }
        floatingHeaderSegment = floatingHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = ScreenViewFactory.createScreenView(this, inflater, viewGroup, getScreen(), bundle);
        this.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.z_platform_progress);
        this.containerWrapper = (ViewGroup) view.findViewById(R.id.z_platform_container_wrapper);
        this.listWrapper = (FrameLayout) view.findViewById(R.id.z_platform_list_wrapper);
        this.floatingWrapper = (FrameLayout) view.findViewById(R.id.z_platform_floating_wrapper);
        this.topNavigationWrapper = (ViewGroup) view.findViewById(R.id.z_platform_top_navigation_wrapper);
        this.rootLayout = (ViewGroup) view;
        this.bottomNavigationWrapper = (FrameLayout) view.findViewById(R.id.z_platform_bottom_navigation_wrapper);
        this.stateContainer = (FrameLayout) view.findViewById(R.id.z_platform_error_wrapper);
        this.headerWrapper = (FrameLayout) view.findViewById(R.id.z_platform_header_wrapper);
        // Tells whether the toolbar is shown: not when the top navigation is native
        final class ToolbarNativeCheck extends Lambda implements Function0 {
            public ToolbarNativeCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                ZPlatformUIProto.ZPSegment segment = topNavigationSegment;
                boolean showToolbar = true;
                if (segment != null) {
                    ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration = segment.getConfiguration();
                    if (configuration != null && configuration.getIsNative()) {
                        showToolbar = false;
                    }
                }
                return showToolbar;
            }
        }
        this.toolbar = (Toolbar) ZPlatformUtilKt.setGoneIf((View) view.findViewById(R.id.z_platform_toolbar), new ToolbarNativeCheck());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The base view is torn down first, then the view cache is emptied.
        super.onDestroyView();
        _$_findViewCache.clear();
    }

    /**
     * Writes list, app bar and paging state into savedState before the base class saves. The old
     * list state is removed before the new one is put.
     */
    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        RecyclerView.LayoutManager layoutManager = this.layoutManagerState;
        if (layoutManager != null) {
            Bundle bundle = this.savedState;
            if (bundle != null) {
                // The old entry is removed first so the key never keeps a stale list position.
                bundle.remove("RECYCLER_VIEW_STATE");
                bundle.putParcelable("RECYCLER_VIEW_STATE", layoutManager.onSaveInstanceState());
            }
        }
        View view = getView();
        if (view != null) {
            AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
            if (appBarLayout != null) {
                // App bar expansion is stored so that restoreCollapseState can reapply it later.
                ScreenStateRestorer.saveCollapseState(appBarLayout, savedState);
            }
        }
        LoadMoreAdapter loadMoreAdapter = adapter;
        if (loadMoreAdapter != null) {
            Bundle bundle = this.savedState;
            if (bundle != null) {
                // The adapter's has-more flag is stored under its own key with the other list
                // state.
                bundle.putBoolean("Z_PLATFORM_LIST_LOAD_MORE", loadMoreAdapter.getHasMore());
            }
        }
        // The base class runs after all list keys have been written into savedState.
        super.onSaveInstanceState(outBundle);
    }

    @Override
    public void onDestroy() {
        recyclerView = null;
        adapter = null;
        super.onDestroy();
    }
}
