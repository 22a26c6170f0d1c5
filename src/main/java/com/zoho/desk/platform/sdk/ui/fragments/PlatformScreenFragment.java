/*
 * Builds and drives one platform screen inside a fragment. onCreate picks the first collapsing and
 * floating header segments out of the screen proto. onCreateView inflates the screen view and
 * keeps references to its wrapper views, and setUpViewModel obtains a DetailViewModel and attaches
 * the binder. setUpObservers then reacts to that view model's streams (dialog state, app bar
 * expansion, view offsets, scrolling, header item updates and result data), rendering the
 * container on Success and showing an error state on Failure. renderSegment and updateSegment send
 * each segment type to its wrapper, and choose between the native toolbar and the custom top
 * navigation wrapper from the top segment's isNative flag; both must run after setUpViewModel,
 * since they read detailViewModel and throw while it is unset.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.BackEventCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import androidx.drawerlayout.widget.DrawerLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.Triple;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ScreenViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.ui.classic.screens.DetailAdapterData;
import com.zoho.desk.platform.sdk.ui.classic.screens.ScreenStateRestorer;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.classic.screens.ZPlatformDetailKt;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailViewModel;
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer;
import com.zoho.desk.platform.sdk.util.Failure;
import com.zoho.desk.platform.sdk.util.SealedMarker;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.util.Success;
import com.zoho.desk.platform.sdk.util.ViewModelStoreProducer;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Screen fragment that lays out header, navigation and container segments from the screen proto
 * and renders the container from DetailViewModel results. detailViewModel is the typed view model, and
 * the same object is also stored in the base viewModel field.
 */
public final class PlatformScreenFragment extends com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment {

    /**
     * Views keyed by integer, kept in insertion order; clearViewCache and onDestroyView both empty
     * it, so cached views are not held past the fragment's view.
     */
    public Map<Integer, View> detailViewCache = new LinkedHashMap();
    /**
     * topNavigationWrapper is set in onCreateView, and its reads throw an
     * UninitializedPropertyAccessException when it is null. overlayContainer is set only through
     * the DetailAdapterData callback and may stay null; header item updates then fall back to
     * contentWrapper.
     */
    public ViewGroup topNavigationWrapper, overlayContainer;
    /**
     * Looked up in onCreateView and may be null when the layout lacks it; renderSegment then skips
     * adding the floating header, and updateSegment passes the null on to applyViewDataCallbacks.
     */
    public FrameLayout floatingHeaderWrapper;
    /**
     * Same lookup rule as the floating wrapper: it may be null, and the collapsing header is then
     * not added.
     */
    public FrameLayout collapsingHeaderWrapper;
    /**
     * Must be set before focusView, renderSegment(bottomNavigationBar) or
     * updateSegment(bottomNavigationBar) run; each of these throws when it is null.
     */
    public FrameLayout bottomNavigationWrapper;
    /**
     * Holds whatever setGoneIf returns for the toolbar view. It serves as the attach anchor and
     * receives toolbar actions only when the top navigation segment is native.
     */
    public Toolbar toolbar;
    /**
     * Set in setUpViewModel. Every callback below reads it through this field, not through a
     * captured copy, and throws an UninitializedPropertyAccessException if it is still null.
     */
    public DetailViewModel detailViewModel;
    /**
     * Created in setUpObservers before the resultDataEvents observer is registered, and passed to
     * renderContainer on each Success.
     */
    public DetailAdapterData detailAdapterData;
    /**
     * True when a collapsing or floating header exists; it decides which view becomes
     * contentWrapper and is also passed to renderContainer.
     */
    public boolean hasHeaderSegment;
    /**
     * First segment of type floatingHeader in the screen's segment list, or null; any later
     * segment of the same type is ignored.
     */
    public ZPlatformUIProto.ZPSegment floatingHeaderSegment;

    /**
     * The four back stack callbacks in this class only forward to the base class and add no
     * behaviour.
     */
    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        super.onBackStackChangeCommitted(fragment, pop);
    }

    /**
     * The public no-argument constructor lets the fragment manager recreate this fragment on its
     * own.
     */
    public PlatformScreenFragment() {
        super();
    }

    @Override
    public void onBackStackChangeCancelled() {
        super.onBackStackChangeCancelled();
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
        super.onBackStackChangeProgressed(backEvent);
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        super.onBackStackChangeStarted(fragment, pop);
    }

    /**
     * Saves the app bar's collapse state into the base-class savedState before the base class
     * writes outState; that state is read back after container results arrive and after the
     * collapsing header is rendered. Nothing is saved when there is no view or no AppBarLayout in
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        View view = getView();
        if (view != null) {
            AppBarLayout abl = ZPlatformUtilKt.findAppBarLayout(view);
            if (abl != null) ScreenStateRestorer.saveCollapseState(abl, savedState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Only the detail view cache is cleared here; wrapper references and the overlay stay as they
     * are.
     */
    @Override
    public void clearViewCache() {
        detailViewCache.clear();
    }

    /**
     * Looks up the view with this key among the top navigation, bottom navigation, overlay and
     * content wrappers, then focuses it with the selection placed at the end. Both navigation
     * wrappers must be set or this throws, while null overlay or content entries are handed to
     * findViewInParents unchanged. A key with no match does nothing.
     */
    @Override
    public void focusView(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ViewGroup[] viewGroupArray = new ViewGroup[4];
        ViewGroup v = topNavigationWrapper;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
            v = null;
        }
        viewGroupArray[0] = v;
        FrameLayout bottom = bottomNavigationWrapper;
        if (bottom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationWrapper");
        }
        viewGroupArray[1] = bottom;
        viewGroupArray[2] = overlayContainer;
        viewGroupArray[3] = contentWrapper;
        View view2 = ItemViewFactory.findViewInParents(key, viewGroupArray);
        if (view2 != null) ViewUtilsKt.focusAndSelectEnd(view2);
    }

    /**
     * Runs before onCreateView, which depends on hasHeaderSegment being ready. For segments
     * [topNavigationBar, floatingHeader, container], collapsingHeaderSegment ends up null,
     * floatingHeaderSegment holds the second segment, and hasHeaderSegment is true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ZPlatformUIProto.ZPSegment> segments = getScreen().getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(segments, "zpScreen.segmentsList");
        ZPlatformUIProto.ZPSegment collapsing = null;
        for (ZPlatformUIProto.ZPSegment segment : segments) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader) {
                collapsing = segment;
                break;
            }
        }
        collapsingHeaderSegment = collapsing;
        // The list is read a second time so the floating header is found on its own, whatever the
        // result of the first search.
        List<ZPlatformUIProto.ZPSegment> segments2 = getScreen().getSegmentsList();
        Intrinsics.checkNotNullExpressionValue(segments2, "zpScreen.segmentsList");
        ZPlatformUIProto.ZPSegment floating = null;
        for (ZPlatformUIProto.ZPSegment segment : segments2) {
            if (segment.getSegmentType() == ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader) {
                floating = segment;
                break;
            }
        }
        floatingHeaderSegment = floating;
        hasHeaderSegment = this.collapsingHeaderSegment != null
                || this.floatingHeaderSegment != null;
    }

    /**
     * Builds the screen view through ScreenViewFactory and stores its wrappers by id. The top and
     * bottom navigation lookups are checked and throw if the layout lacks them, while the other
     * lookups may yield null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewCreateScreenView = ScreenViewFactory.createScreenView(this, inflater, container, getScreen(), savedInstanceState);
        this.progressBar = (ContentLoadingProgressBar) viewCreateScreenView.findViewById(R.id.z_platform_progress);
        this.containerWrapper = (ViewGroup) viewCreateScreenView.findViewById(R.id.z_platform_container_wrapper);
        // With a header segment the content goes into the inner content wrapper. Without one,
        // contentWrapper and containerWrapper refer to the same view.
        int contentWrapperId = hasHeaderSegment
                ? R.id.z_platform_content_wrapper : R.id.z_platform_container_wrapper;
        this.contentWrapper = (ViewGroup) viewCreateScreenView.findViewById(contentWrapperId);
        View topNavigationWrapper = viewCreateScreenView.findViewById(R.id.z_platform_top_navigation_wrapper);
        Intrinsics.checkNotNullExpressionValue(topNavigationWrapper, "view.findViewById(R.id.z…m_top_navigation_wrapper)");
        this.topNavigationWrapper = (ViewGroup) topNavigationWrapper;
        View bottomNavigationWrapper = viewCreateScreenView.findViewById(R.id.z_platform_bottom_navigation_wrapper);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationWrapper, "view.findViewById(R.id.z…ottom_navigation_wrapper)");
        this.bottomNavigationWrapper = (FrameLayout) bottomNavigationWrapper;
        this.stateContainer = (FrameLayout) viewCreateScreenView.findViewById(R.id.z_platform_error_wrapper);
        this.collapsingHeaderWrapper = (FrameLayout) viewCreateScreenView.findViewById(R.id.z_platform_header_wrapper);
        this.floatingHeaderWrapper = (FrameLayout) viewCreateScreenView.findViewById(R.id.z_platform_floating_wrapper);
        // The drawer layout becomes the base class's navigation handler; it is cast without a
        // check and may be null when the layout has no drawer.
        this.navigationHandler = (DrawerLayout) viewCreateScreenView.findViewById(R.id.z_platform_drawer_layout);
        View toolbarView = viewCreateScreenView.findViewById(R.id.z_platform_toolbar);
        // The toolbar is only kept when the top navigation segment is native
        this.toolbar = (Toolbar) ZPlatformUtilKt.setGoneIf(toolbarView, new Function0() {
            @Override
            public Object invoke() {
                return obj();
            }

            // Returns true, meaning hide, when there is no top navigation segment, no
            // configuration, or isNative is false; the toolbar stays visible only for a native top
            // segment.
            public final Boolean obj() {
                ZPlatformUIProto.ZPSegment segment = topNavigationSegment;
                boolean gone = true;
                if (segment != null) {
                    ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration = segment.getConfiguration();
                    if (configuration != null && configuration.getIsNative()) {
                        gone = false;
                    }
                }
                return gone;
            }
        });
        return viewCreateScreenView;
    }

    /**
     * The base class runs first; after that the cached views and the overlay reference are
     * dropped, while the fragment itself may outlive its view, for example on the back stack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detailViewCache.clear();
        overlayContainer = null;
    }

    /**
     * The overlay reference comes from DetailAdapterData's callback. It is released with the
     * view and again here.
     */
    @Override
    public void onDestroy() {
        overlayContainer = null;
        super.onDestroy();
    }

    /**
     * Clears lastAction, then styles contentWrapper from the container segment when both are
     * present. After that it gets the DetailViewModel through SdkUtils.createViewModel, using this
     * fragment as view model store owner and viewModelFactory supplied on demand, and stores it in
     * both view model fields.
     */
    @Override
    public void setUpViewModel() {
        lastAction = null;
        ZPlatformUIProto.ZPSegment segment = containerSegment;
        if (segment != null) {
            ViewGroup cw = contentWrapper;
            if (cw != null) {
                SegmentScreenKt.applySegmentStyle(cw, segment, getZPlatformComponentListener());
            }
        }
        // The owner producer wraps this fragment, so the view model is scoped to the fragment and
        // not to its activity.
        final FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        DetailViewModel viewModelReview = (DetailViewModel) SdkUtils.createViewModel(
                Reflection.getOrCreateKotlinClass(DetailViewModel.class),
                new ViewModelStoreProducer(ownerProducer),
                new Function0() {
                    @Override
                    public Object invoke() {
                        return viewModelFactory;
                    }
                });
        detailViewModel = viewModelReview;
        if (viewModelReview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModelReview = null;
        }
        baseViewModel = viewModelReview;
        DetailViewModel viewModel = detailViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }
        // The binder is attached only after the view model sits in both fields, using the platform
        // binder factory, this fragment's uid, the screen proto and the launch arguments.
        viewModel.attachBinder(getPlatformProviders().binderFactory,
                getFragmentUid(), getScreen(), launchArguments);
    }

    /**
     * Must run after setUpViewModel, because every observer reads detailViewModel. All observers
     * are bound to the view lifecycle owner, not the fragment, so each new view gets its own
     * registrations.
     */
    @Override
    public void setUpObservers() {
        super.setUpObservers();
        // Copy of the screen data that uses this fragment's child fragment manager and lifecycle
        ClassicScreen detailParams = ClassicScreen.copy(getZPlatformComponentListener(), null, null, null, null, null,
                null, null, null, null, null, null, null, getChildFragmentManager(), getLifecycle(), null, 20479);

        // The first callback binds container items through the view model. The second stores the
        // view group the adapter data hands back as overlayContainer, which focusView, header item
        // updates and container updates then search.
        detailAdapterData = new DetailAdapterData(new Function2() {
            @Override
            public Object invoke(Object p1, Object p2) {
                ZPlatformContentPatternData data = (ZPlatformContentPatternData) p1;
                ArrayList itemList = (ArrayList) p2;
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(itemList, "itemList");
                BaseViewModel baseViewModel = detailViewModel;
                if (baseViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    baseViewModel = null;
                }
                return baseViewModel.bindItems(data, itemList);
            }
        }, new Function1() {
            @Override
            public Object invoke(Object obj) {
                return obj((ViewGroup) obj);
            }

            public final Unit obj(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "it");
                overlayContainer = viewGroup;
                return Unit.INSTANCE;
            }
        }, detailParams);
        DetailViewModel detailViewModel = this.detailViewModel;
        if (detailViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            detailViewModel = null;
        }
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Any non-null dialog state restarts loading. A non-empty initial loader pattern shows
        // that loader; otherwise the plain loading state is used. Header data is then fetched
        // again, and the state string itself is never inspected.
        SdkUtils.observeNonNull(detailViewModel.dialogState, lifecycleOwner,
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return onDialogState((String) obj);
                    }

                    public final Unit onDialogState(String state) {
                        Intrinsics.checkNotNullParameter(state, "it");
                        Unit u = null;
                        String loaderPattern = getScreen().getConfiguration().getInitialLoaderPattern();
                        if (loaderPattern != null && !loaderPattern.isEmpty()) {
                            showInitialLoader(loaderPattern);
                            u = Unit.INSTANCE;
                        }
                        // u stays null only when no loader pattern was shown, and exactly then the
                        // generic loading state is switched on.
                        if (u == null) {
                            setLoading(true);
                        }
                        DetailViewModel viewModel = PlatformScreenFragment.this.detailViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            viewModel = null;
                        }

                        viewModel.fetchHeaderData();
                        return Unit.INSTANCE;
                    }
                });

        // The pair is (expanded, animate) as taken by AppBarLayout.setExpanded; nothing happens
        // without a view or without an AppBarLayout in it.
        SdkUtils.observeNonNull(detailViewModel.flagPairEvents, getViewLifecycleOwner(),
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return obj((Pair) obj);
                    }

                    public final Unit obj(Pair pair) {
                        Intrinsics.checkNotNullParameter(pair, "it");
                        View view = getView();
                        if (view != null) {
                            AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                            if (appBarLayout != null)
                                appBarLayout.setExpanded(((Boolean) pair.getFirst()).booleanValue(),
                                        ((Boolean) pair.getSecond()).booleanValue());
                        }
                        return Unit.INSTANCE;
                    }
                });

        // The triple is (segment type, view data, callback). Only container requests are answered:
        // the view tagged with the data's key is found in contentWrapper, and its y position in
        // the window is given to the callback. A view at window position (0, 420) yields 420, and
        // a missing wrapper or view yields 0. Other segment types get no reply.
        SdkUtils.observeNonNull(detailViewModel.viewOffsetSubject, getViewLifecycleOwner(),
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return obj((Triple) obj);
                    }

                    public final Unit obj(Triple n) {
                        Intrinsics.checkNotNullParameter(n, "it");
                        Object objV0 = n.getFirst();
                        switch ((ZPlatformUIProtoConstants.ZPSegmentType) objV0) {
                            case container: {
                                Function1 callback = (Function1) n.getThird();
                                ViewGroup[] wrappers = new ViewGroup[]{contentWrapper};
                                ZPlatformViewData data = (ZPlatformViewData) n.getSecond();
                                Intrinsics.checkNotNullParameter(wrappers, "wrapper");
                                ViewGroup tWrapper = wrappers[0];
                                int yOffset = 0;
                                if (tWrapper != null) {
                                    String key = null;
                                    if (data != null)
                                        key = data.getKey();
                                    // A null view data or null key becomes an empty string, so
                                    // findTaggedView always gets a non-null key.
                                    if (key == null) key = "";
                                    View view = ItemViewFactory.findTaggedView(tWrapper, key);
                                    if (view != null) {
                                        int[] location = new int[2];
                                        view.getLocationInWindow(location);
                                        yOffset = location[1];
                                    }
                                }
                                callback.invoke(yOffset);
                                break;
                            }
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                });

        // The pair is ((x, y, animate), key). The view found under the key in contentWrapper must
        // be a KeyboardScrollView; it scrolls to (x, y), smoothly when animate is true. A triple
        // of (0, 300, true) calls smoothScrollTo(0, 300), and a missing view is ignored.
        SdkUtils.observeNonNull(detailViewModel.scrollSubject, getViewLifecycleOwner(),
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return obj((Pair) obj);
                    }

                    public final Unit obj(Pair pair) {
                        Intrinsics.checkNotNullParameter(pair, "it");
                        View view = ItemViewFactory.findViewInParents((String) pair.getSecond(), contentWrapper);
                        Triple scroll = (Triple) pair.getFirst();
                        boolean animate = (Boolean) scroll.getThird();
                        KeyboardScrollView abl = (KeyboardScrollView) view;
                        if (animate) {
                            if (abl != null) abl.smoothScrollTo(
                                    ((Number) scroll.getFirst()).intValue(), ((Number) scroll.getSecond()).intValue());
                        } else {
                            if (abl != null) abl.scrollTo(
                                    ((Number) scroll.getFirst()).intValue(), ((Number) scroll.getSecond()).intValue());
                        }
                        return Unit.INSTANCE;
                    }
                });

        // For each view data, the tagged view is looked up in the overlay if one is set, otherwise
        // in contentWrapper. When that view's tag is a UiLiveDataHolder with a postValue function,
        // the data is posted to it; items with no matching view, holder or function are skipped
        // without error.
        SdkUtils.observeNonNull(detailViewModel.headerItemsSubject, getViewLifecycleOwner(),
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return obj((ArrayList<ZPlatformViewData>) obj);
                    }

                    public final Unit obj(ArrayList<ZPlatformViewData> arrayList) {
                        Intrinsics.checkNotNullParameter(arrayList, "it");
                        PlatformScreenFragment platformScreenFragment = PlatformScreenFragment.this;
                        for (ZPlatformViewData zPlatformViewData : arrayList) {
                            // The overlay is read again for each item instead of once before the
                            // loop.
                            ViewGroup h = platformScreenFragment.overlayContainer;
                            if (h == null) {
                                h = platformScreenFragment.contentWrapper;
                            }
                            Object tag = null;
                            if (h != null) {
                                View vIter = ItemViewFactory.findTaggedView(h, zPlatformViewData.getKey());
                                if (vIter != null) {
                                    tag = vIter.getTag();
                                }
                            }
                            UiLiveDataHolder liveData = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
                            if (liveData != null) {
                                Function1 function1 = liveData.postValue;
                                if (function1 != null) function1.invoke(zPlatformViewData);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });

        // Success renders the container and attaches it under the top anchor, then finishes
        // loading and restores the app bar's collapse state. Failure only shows its error state
        // and stops loading. Any other marker is ignored.
        SdkUtils.observeNonNull(detailViewModel.resultDataEvents, getViewLifecycleOwner(),
                new Function1() {
                    @Override
                    public Object invoke(Object obj) {
                        return obj((SealedMarker) obj);
                    }

                    public final Unit obj(SealedMarker sealedMarker) {
                        Intrinsics.checkNotNullParameter(sealedMarker, "it");
                        if (sealedMarker instanceof Success) {
                            ZPlatformUIProto.ZPSegment segment = containerSegment;
                            if (segment != null) {
                                ViewGroup cw = contentWrapper;
                                if (cw != null) {
                                    // detailAdapterData is always set by now, because it is
                                    // created earlier in setUpObservers, before this observer is
                                    // registered.
                                    DetailAdapterData adapterData = detailAdapterData;
                                    if (adapterData == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("detailAdapterData");
                                        adapterData = null;
                                    }
                                    ZPlatformDetailKt.renderContainer(cw, segment,
                                            ((Success) sealedMarker).data,
                                            adapterData, hasHeaderSegment);
                                }
                                // Attach below the native toolbar if there is one, else below the top navigation
                                ViewGroup wrapper = null;
                                ViewGroup toolbarGroup = toolbar;
                                if (toolbarGroup != null) {
                                    boolean isNative = false;
                                    ZPlatformUIProto.ZPSegment topSegment = topNavigationSegment;
                                    if (topSegment != null) {
                                        ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration = topSegment.getConfiguration();
                                        if (configuration != null) {
                                            isNative = configuration.getIsNative();
                                        }
                                    }
                                    if (isNative) {
                                        wrapper = toolbarGroup;
                                    }
                                }
                                // With no native toolbar, the top navigation wrapper is the
                                // anchor; it must be set or this throws.
                                if (wrapper == null) {
                                    wrapper = topNavigationWrapper;
                                    if (wrapper == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                                        wrapper = null;
                                    }
                                }
                                // Attaching runs whenever a container segment exists, even when
                                // contentWrapper was null and nothing was rendered.
                                attachContentWrapper(wrapper, containerWrapper);
                            }
                            // These steps run on every Success, with or without a container
                            // segment. The loader is therefore cleared each time, and the saved
                            // collapse state is applied only after the content has been laid in.
                            onViewRendered();
                            setLoading(false);
                            View view = getView();
                            if (view != null) {
                                AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                                if (appBarLayout != null)
                                    ScreenStateRestorer.restoreCollapseState(appBarLayout, savedState);
                            }
                            return Unit.INSTANCE;
                        }
                        if (sealedMarker instanceof Failure) {
                            // The error is shown through the base class's updateUiState; nothing
                            // is rendered and the loader is cleared.
                            BaseScreenFragment.updateUiState(PlatformScreenFragment.this,
                                    ((Failure) sealedMarker).errorState, false, null, 6, null);
                            setLoading(false);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Renders one segment type into its wrapper. A native top segment inflates the toolbar and
     * hides the custom wrapper. A non-native one shows the wrapper and fills it with items bound
     * by the view model. In both cases containerWrapper is then attached under
     * topNavigationWrapper. The container case only starts fetchHeaderData, with results arriving
     * through resultDataEvents, and types without a segment do nothing.
     */
    @Override
    public void renderSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        ViewGroup topHeaderWrapper = null;
        switch ((ZPlatformUIProtoConstants.ZPSegmentType) segmentType) {
            case topNavigationBar: {
                ZPlatformUIProto.ZPSegment topNavSegment = topNavigationSegment;
                if (topNavSegment != null) {
                    if (topNavSegment.getConfiguration().getIsNative()) {
                        SegmentScreenKt.inflateToolbar(this,
                                toolbar, "topNavigation", contentWrapper);
                        View wrapper = topNavigationWrapper;
                        if (wrapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                            wrapper = null;
                        }
                        wrapper.setVisibility(View.GONE);
                        topHeaderWrapper = topNavigationWrapper;
                        if (topHeaderWrapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                            topHeaderWrapper = null;
                        }
                    } else {
                        View wrapper = topNavigationWrapper;
                        if (wrapper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                            wrapper = null;
                        }
                        wrapper.setVisibility(View.VISIBLE);
                        ViewGroup wrapper1 = topNavigationWrapper;
                        if (wrapper1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                            wrapper1 = null;
                        }
                        SegmentScreenKt.addTopNavigationSegment(wrapper1,
                                topNavSegment, new Function1() {
                                    @Override
                                    public Object invoke(Object obj) {
                                        return obj((ArrayList<ZPlatformViewData>) obj);
                                    }

                                    public final Object obj(ArrayList<ZPlatformViewData> arrayList) {
                                        Intrinsics.checkNotNullParameter(arrayList, "it");
                                        BaseViewModel baseViewModel = detailViewModel;
                                        if (baseViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            baseViewModel = null;
                                        }
                                        return baseViewModel.bindTopNavigation(arrayList);
                                    }
                                }, getZPlatformComponentListener());
                        ViewGroup wrapper2 = topNavigationWrapper;
                        if (wrapper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                            wrapper2 = null;
                        }
                        topHeaderWrapper = wrapper2;
                    }
                    // Both branches set topHeaderWrapper to topNavigationWrapper, so even in the
                    // native case the container is attached under the hidden wrapper here.
                    attachContentWrapper(topHeaderWrapper, containerWrapper);
                }
                return;
            }
            case container: {
                DetailViewModel viewModel = detailViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel = null;
                }
                // Fetching is all this does; the container itself is drawn when the Success result
                // is observed.
                viewModel.fetchHeaderData();
                return;
            }
            case bottomNavigationBar: {
                ZPlatformUIProto.ZPSegment segment = bottomNavigationSegment;
                if (segment != null) {
                    FrameLayout bottomNavigationWrapper = this.bottomNavigationWrapper;
                    if (bottomNavigationWrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationWrapper");
                        bottomNavigationWrapper = null;
                    }
                    // Bottom navigation items are bound through the view model's
                    // bindBottomNavigation each time the segment asks for them.
                    SegmentScreenKt.addBottomNavigationSegment(bottomNavigationWrapper, segment, new Function1() {
                        @Override
                        public Object invoke(Object obj) {
                            return obj((ArrayList<ZPlatformViewData>) obj);
                        }

                        public final Object obj(ArrayList<ZPlatformViewData> arrayList) {
                            Intrinsics.checkNotNullParameter(arrayList, "it");
                            BaseViewModel baseViewModel = detailViewModel;
                            if (baseViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                baseViewModel = null;
                            }
                            return baseViewModel.bindBottomNavigation(arrayList);
                        }
                    }, getZPlatformComponentListener());
                }
                return;
            }
            // The pattern data carries the segment type's enum name, for example
            // "collapsingHeader". Each time the callback runs, the item data is gathered again
            // from the segment and bound with this pattern.
            case collapsingHeader: {
                final ZPlatformUIProto.ZPSegment segment = collapsingHeaderSegment;
                if (segment != null) {
                    final ZPlatformContentPatternData pattern = new ZPlatformContentPatternData(
                            segment.getSegmentType().name(), null, null, null);
                    FrameLayout collapsingHeaderWrapper = this.collapsingHeaderWrapper;
                    if (collapsingHeaderWrapper != null) {
                        SegmentScreenKt.addSegmentByType(collapsingHeaderWrapper,
                                segment, new Function1() {
                                    @Override
                                    public Object invoke(Object obj) {
                                        return obj((ArrayList<ZPlatformViewData>) obj);
                                    }

                                    public final Object obj(ArrayList<ZPlatformViewData> arrayList) {
                                        Intrinsics.checkNotNullParameter(arrayList, "it");
                                        BaseViewModel baseViewModel = detailViewModel;
                                        if (baseViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            baseViewModel = null;
                                        }
                                        return baseViewModel.bindItems(pattern,
                                                ItemViewFactory.collectSegmentViewData(
                                                        segment, getPlatformProviders(), null, 2));
                                    }
                                }, getZPlatformComponentListener());
                    }
                    // The collapse state is restored here right after the header is added, and
                    // again after container results, so it applies whichever of the two finishes
                    // last.
                    View view = getView();
                    if (view != null) {
                        AppBarLayout appBarLayout = ZPlatformUtilKt.findAppBarLayout(view);
                        if (appBarLayout != null)
                            ScreenStateRestorer.restoreCollapseState(appBarLayout, savedState);
                    }
                }
                return;
            }
            // Works like the collapsing header but uses the floating wrapper and does not restore
            // the collapse state.
            case floatingHeader: {
                final ZPlatformUIProto.ZPSegment segment = floatingHeaderSegment;
                if (segment != null) {
                    final ZPlatformContentPatternData pattern = new ZPlatformContentPatternData(
                            segment.getSegmentType().name(), null, null, null);
                    FrameLayout floatingHeaderWrapper = this.floatingHeaderWrapper;
                    if (floatingHeaderWrapper != null) {
                        SegmentScreenKt.addSegmentByType(floatingHeaderWrapper,
                                segment, new Function1() {
                                    @Override
                                    public Object invoke(Object obj) {
                                        return obj((ArrayList<ZPlatformViewData>) obj);
                                    }

                                    public final Object obj(ArrayList<ZPlatformViewData> arrayList) {
                                        Intrinsics.checkNotNullParameter(arrayList, "it");
                                        BaseViewModel baseViewModel = detailViewModel;
                                        if (baseViewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            baseViewModel = null;
                                        }
                                        return baseViewModel.bindItems(pattern,
                                                ItemViewFactory.collectSegmentViewData(
                                                        segment, getPlatformProviders(), null, 2));
                                    }
                                }, getZPlatformComponentListener());
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Pushes new view data onto the views of a segment that is already rendered, using
     * applyViewDataCallbacks. Container updates search both the overlay and contentWrapper. Native
     * top navigation updates go to the toolbar through dispatchToolbarActions instead of the
     * wrapper. Bottom and non-native top updates throw if their wrapper was never set, while
     * header wrappers may be null.
     */
    @Override
    public void updateSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType, List<? extends ZPlatformViewData> viewDataList) {
        Intrinsics.checkNotNullParameter(segmentType, "segmentType");
        Intrinsics.checkNotNullParameter(viewDataList, "viewDataList");
        switch ((ZPlatformUIProtoConstants.ZPSegmentType) segmentType) {
            case container:
                // The overlay comes first in the array and may be null when no overlay was handed
                // back.
                ItemViewFactory.applyViewDataCallbacks(
                        new ViewGroup[]{overlayContainer, contentWrapper}, viewDataList);
                return;
            case bottomNavigationBar: {
                FrameLayout layout = bottomNavigationWrapper;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationWrapper");
                    layout = null;
                }
                ItemViewFactory.applyViewDataCallbacks(new ViewGroup[]{layout}, viewDataList);
                return;
            }
            case collapsingHeader:
                ItemViewFactory.applyViewDataCallbacks(
                        new ViewGroup[]{collapsingHeaderWrapper}, viewDataList);
                return;
            case floatingHeader:
                ItemViewFactory.applyViewDataCallbacks(
                        new ViewGroup[]{floatingHeaderWrapper}, viewDataList);
                return;
            case topNavigationBar: {
                ZPlatformUIProto.ZPSegment topNavSegment = topNavigationSegment;
                // A missing top segment counts as non-native, so its updates go to the custom
                // wrapper.
                boolean isNative = topNavSegment != null
                        && topNavSegment.getConfiguration().getIsNative();
                if (isNative) {
                    SegmentScreenKt.dispatchToolbarActions(this, toolbar, viewDataList);
                    return;
                }
                ViewGroup wrapper = topNavigationWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("topNavigationWrapper");
                    wrapper = null;
                }
                ItemViewFactory.applyViewDataCallbacks(new ViewGroup[]{wrapper}, viewDataList);
                return;
            }
            default:
                return;
        }
    }
}
