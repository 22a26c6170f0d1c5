/*
 * Hosts a platform screen. The constructor registers lazy values in a chain: the app id from the
 * arguments feeds the SDK's screen manager, which together with the arguments forms the screen
 * data, next to a fragment-scoped view model and a component context. onCreateView builds a root
 * holding three stacked full-size wrappers for content, UI state and a load overlay. onViewCreated
 * applies the theme, collects eight view-model flows in the view lifecycle, creates the binder
 * once, attaches arguments and handlers, optionally shows the load state, and initializes the view
 * model last. Configuration changes and saved state reach the view model as system actions.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import kotlinx.coroutines.flow.FlowKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Reflection;
import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPCoreBinder;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.ZPRendering;
import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.binder.core.ZPUIStateType;
import com.zoho.desk.platform.binder.core.ZPView;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.ScreenArguments;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ViewModelInitializer;
import com.zoho.desk.platform.sdk.view.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;

public final class ZPlatformFragment extends Fragment {
    public PatternListAdapter listAdapter;
    public ViewGroup containerWrapper;
    public FrameLayout uiStateWrapper;
    public FrameLayout loadWrapper;
    /**
     * Cleared in onDestroyView, so cached views are dropped along with the view hierarchy they
     * belong to.
     */
    public Map<Integer, View> viewCache;
    /**
     * Each lazy below is computed on first read and then reused. The view model survives view
     * recreation because its store belongs to the fragment, not to the view.
     */
    public final Lazy viewModelLazy;
    public final Lazy appIdLazy;
    public final Lazy providerLazy;
    public final Lazy headlessDataLazy;
    public final Lazy componentDataLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context;
        // container is null when the fragment has no parent view, so the inflater's context is
        // used instead.
        if (container == null || (context = container.getContext()) == null) {
            context = inflater.getContext();
        }
        ConstraintLayout layout = new ConstraintLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A clickable, focusable root consumes the touches that reach it, so taps on its empty
        // areas do not fall through to views behind the fragment.
        layout.setClickable(true);
        layout.setFocusable(true);
        View containerView = new FrameLayout(layout.getContext());
        containerView.setId(R.id.z_platform_container_wrapper);
        // Height 0 means match-constraint in ConstraintLayout; together with the top and bottom
        // connections below, each wrapper stretches to the parent's full height.
        containerView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        layout.addView(containerView);
        View uiStateView = new FrameLayout(layout.getContext());
        uiStateView.setId(R.id.z_platform_ui_state_wrapper);
        // The UI-state and load wrappers start hidden. Later-added children draw above earlier
        // ones, so when the load wrapper is shown it covers the other two.
        uiStateView.setVisibility(View.GONE);
        uiStateView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        layout.addView(uiStateView);
        View loadView = new FrameLayout(layout.getContext());
        loadView.setId(R.id.z_platform_load_wrapper);
        loadView.setVisibility(View.GONE);
        loadView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        layout.addView(loadView);
        // Cloning the layout carries over the wrappers' current params, and only the vertical
        // constraints are then added to them.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(R.id.z_platform_container_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.z_platform_ui_state_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.z_platform_load_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.z_platform_container_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.z_platform_ui_state_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.z_platform_load_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
        constraintSet.applyTo(layout);
        // The wrapper fields are assigned only here, so getContainerWrapper and the load collector
        // throw if they are used before this method has run.
        View foundContainer = layout.findViewById(R.id.z_platform_container_wrapper);
        Intrinsics.checkNotNullExpressionValue(foundContainer, "view.findViewById(R.id.z\u2026atform_container_wrapper)");
        containerWrapper = (ViewGroup) foundContainer;
        View foundUiState = layout.findViewById(R.id.z_platform_ui_state_wrapper);
        Intrinsics.checkNotNullExpressionValue(foundUiState, "view.findViewById(R.id.z\u2026latform_ui_state_wrapper)");
        uiStateWrapper = (FrameLayout) foundUiState;
        View foundLoad = layout.findViewById(R.id.z_platform_load_wrapper);
        Intrinsics.checkNotNullExpressionValue(foundLoad, "view.findViewById(R.id.z_platform_load_wrapper)");
        loadWrapper = (FrameLayout) foundLoad;
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; the next onCreateView starts with an
        // empty cache.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reading providerLazy resolves the app id first, so a missing app id argument throws
        // here.
        ThemePalettes themePalettes = ((ScreenManager) providerLazy.getValue()).uiLoader;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        themePalettes.applyTheme(context,
                ZPlatformSDK.Companion.getConfiguration((String) appIdLazy.getValue()).getThemeType());
        // The restore bundle, which is null on a first creation, is handed to the view model
        // before any collector or initialization runs.
        getViewModel().savedInstanceState = savedInstanceState;
        SharedFlow loadFlow = getViewModel().loadFlow;
        // Every flow below is collected in the fragment's view lifecycle scope.
        FlowKt.launchIn(FlowKt.onEach(loadFlow, new SetCollectorsCollector(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        // All eight subscriptions are launched before the binder is created and before initialize
        // runs at the end of this method.
        FlowKt.launchIn(FlowKt.onEach(getViewModel().refreshFlow, new SetCollectorsSegments(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().segmentRefreshFlow, new SetCollectorsSegmentType(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().listFlow, new SetCollectorsListUpdate(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().webViewFlow, new SetCollectorsWebViewAction(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().toastFlow, new SetCollectorsToast(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().uiStateFlow, new SetCollectorsUiState(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        FlowKt.launchIn(FlowKt.onEach(getViewModel().resultFlow, new SetCollectorsFragmentResult(this, null)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        PlatformViewModel viewModel = getViewModel();
        ScreenArguments headlessUIData = getHeadlessUIData();
        Intrinsics.checkNotNullParameter(headlessUIData, "headlessUIData");
        ZPlatformUIProto.ZPScreen screen = headlessUIData.screen;
        // The binder is created only once per view model
        if (screen != null && viewModel.getBinder() == null) {
            ScreenManager appDataProvider = headlessUIData.appDataProvider;
            String rUid = screen.getRUid();
            Intrinsics.checkNotNullExpressionValue(rUid, "screen.rUid");
            ZPlatformUIProtoConstants.ZPScreenType screenType = screen.getScreenType();
            Intrinsics.checkNotNullExpressionValue(screenType, "screen.screenType");
            String module = screen.getModule();
            Intrinsics.checkNotNullExpressionValue(module, "screen.module");
            Bundle bundle = headlessUIData.arguments;
            Intrinsics.checkNotNullParameter(rUid, "screenRId");
            Intrinsics.checkNotNullParameter(screenType, "screenType");
            Intrinsics.checkNotNullParameter(module, "module");
            // The screen manager's data provider creates one binder from the screen id, type,
            // module and arguments. The view model then receives it under each interface, and any
            // role the binder does not implement is set to null.
            ZPBaseBinder binder = appDataProvider.dataProvider.onCreateBinder(rUid, screenType, module, bundle);
            viewModel.setBinder(binder instanceof ZPCoreBinder ? (ZPCoreBinder) binder : null);
            viewModel.rendering = binder instanceof ZPRendering ? (ZPRendering) binder : null;
            viewModel.setScreen(binder instanceof ZPScreen ? (ZPScreen) binder : null);
            viewModel.setView(binder instanceof ZPView ? (ZPView) binder : null);
            viewModel.setListView(binder instanceof ZPListView ? (ZPListView) binder : null);
            viewModel.setWebView(binder instanceof ZPWebView ? (ZPWebView) binder : null);
        }
        // These calls run on every view creation, even when the binder was reused, so arguments
        // and handlers are attached to the view model again each time.
        viewModel.setArguments(headlessUIData.arguments);
        viewModel.onScreenHandler(viewModel.screenHandler);
        viewModel.onViewHandler(viewModel.viewHandler);
        viewModel.onListViewHandler(viewModel.listViewHandler);
        viewModel.onWebViewHandler(viewModel.webViewHandler);
        // A non-null title shows the load UI state and sets isLoaded, which the load collector
        // reads to hide the load wrapper on the next load-flow value.
        String title = (String) getHeadlessUIData().title.getValue();
        if (title != null) {
            UiStateBinder.bindUiState(this, new ZPUIState.Show(ZPUIStateType.LOAD), title);
            getHeadlessUIData().isLoaded = true;
        }
        PlatformViewModel initializingViewModel = getViewModel();
        // Initialization comes last, once the flows, binder, arguments and handlers are in place.
        initializingViewModel.initialize(new ViewModelInitializer(initializingViewModel));
    }

    /**
     * Nothing here reads the arguments or the view; every value is deferred into a lazy, so
     * arguments set after construction are seen as long as the lazies are first read later.
     */
    public ZPlatformFragment() {
        viewCache = new LinkedHashMap<>();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // FragmentProvider(this) makes the fragment itself the store owner, and a null factory
        // producer leaves the default factory in use; the creation extras come from the fragment's
        // defaults.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PlatformViewModel.class), new ViewModelStoreProvider(ownerProducer),
                this::getDefaultViewModelCreationExtras, null);
        final class AppIdInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                try {
                    // Missing arguments and a missing Z_PLATFORM_APP_ID both end in the same
                    // exception, which sneakyThrow rethrows unwrapped.
                    BaseBundle arguments = ZPlatformFragment.this.getArguments();
                    if (arguments != null) {
                        String appId = arguments.getString("Z_PLATFORM_APP_ID");
                        if (appId != null) {
                            return appId;
                        }
                    }
                    throw new Exception("App Id should be cached via ZPlatformSDK");
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            public AppIdInitializer() {
                super(0);
            }

            // Rethrows a checked exception without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The default Kotlin lazy synchronizes its first computation. If the initializer throws,
        // the value stays uncomputed, so the next read tries again.
        appIdLazy = LazyKt.lazy(new AppIdInitializer());
        final class AppDataProviderInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return ZPlatformSDK.Companion.getInstance((String) ZPlatformFragment.this.appIdLazy.getValue())
                        .getAppDataProvider();
            }

            public AppDataProviderInitializer() {
                super(0);
            }
        }
        providerLazy = LazyKt.lazy(new AppDataProviderInitializer());
        final class HeadlessUIDataInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The fragment arguments are read at first access, not when the fragment is
                // constructed.
                ScreenManager provider = (ScreenManager) ZPlatformFragment.this.providerLazy.getValue();
                Bundle arguments = ZPlatformFragment.this.getArguments();
                return new ScreenArguments(provider, arguments);
            }

            public HeadlessUIDataInitializer() {
                super(0);
            }
        }
        headlessDataLazy = LazyKt.lazy(new HeadlessUIDataInitializer());
        final class ComponentDataInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ScreenManager appDataProvider = ZPlatformFragment.this.getHeadlessUIData().appDataProvider;
                // This uses the fragment's own lifecycle scope, not the view's, so work launched
                // through this context can continue across view recreation until the fragment is
                // destroyed.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(ZPlatformFragment.this);
                // Each callback wraps the same fragment-scoped view model.
                ViewDataGetter getViewData = new ViewDataGetter(ZPlatformFragment.this.getViewModel());
                PerformHandler proceedDoPerform = new PerformHandler(ZPlatformFragment.this.getViewModel());
                ViewCallbackFn onEmpty = new ViewCallbackFn(ZPlatformFragment.this.getViewModel());
                ActionHandler onError = new ActionHandler(ZPlatformFragment.this.getViewModel());
                // Mask 3872 (0xF20) nulls bundle, fragmentManager, lifecycle, onAction and
                // onSystemEvent, which are already null here. screen is passed as null and has no
                // mask bit.
                return new ScreenComponentContext(appDataProvider, null, lifecycleScope, getViewData,
                        proceedDoPerform, null, onEmpty, onError, null, null, null, null, 3872);
            }

            public ComponentDataInitializer() {
                super(0);
            }
        }
        // Built once, so every component reading getComponentData shares one context and one set
        // of callbacks.
        componentDataLazy = LazyKt.lazy(new ComponentDataInitializer());
    }

    public final ViewGroup getContainerWrapper() {
        ViewGroup wrapper = containerWrapper;
        if (wrapper != null) {
            return wrapper;
        }
        // Throws when onCreateView has not yet assigned the wrapper; the null return after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("containerWrapper");
        return null;
    }

    public final ScreenArguments getHeadlessUIData() {
        // The first read builds the screen arguments and, through the chain, the app id and the
        // provider.
        return (ScreenArguments) headlessDataLazy.getValue();
    }

    public final PlatformViewModel getViewModel() {
        // Returns the same view model for as long as the fragment's store holds it, so calls after
        // the first are cheap.
        return (PlatformViewModel) viewModelLazy.getValue();
    }

    public final ScreenComponentContext getComponentData() {
        return (ScreenComponentContext) componentDataLazy.getValue();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The view model receives the new configuration wrapped as a system action.
        getViewModel().onSystemAction(new ZPSystemActionNotifier.ConfigurationChanged(newConfig));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The outgoing bundle is handed to the view model after super has written the fragment's
        // own state into it.
        getViewModel().onSystemAction(new ZPSystemActionNotifier.SaveInstanceState(outState));
    }
}
