/*
 * Builds a screen's whole view tree in code and ties it to a ZPlatformScreenViewModel. The
 * constructor only sets up two lazies. onCreateView creates the containers and stores them in
 * public fields, which stay null until it runs. onViewCreated then picks the action listener,
 * gives the view model its binder and arguments the first time, shows the initial loader, starts
 * the flow observers and initializes the view model. Actions go out through onPerformAction, back
 * presses through BackPressAction and refreshes through the view model's bridge.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.binder.core.ZPCoreBinder;
import com.zoho.desk.platform.binder.core.ZPListView;
import com.zoho.desk.platform.binder.core.ZPRendering;
import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.binder.core.ZPUIStateType;
import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.provider.ScreenLayout;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.NavigationDataConsumer;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ZPlatformScreenViewModel;
import com.zoho.desk.platform.sdk.view.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

/**
 * The v2 fragment of a screen whose binder is a ZPScreen (NavigationHandler creates it). It
 * lays out the app bar (top navigation, collapsing and floating headers), the screen's container
 * and bottom navigation, the UI-state and load overlays, and collects the view model's flows
 * with the handlers of this package (ObserversSetup).
 */
public final class ScreenFragment extends ZPlatformCoreFragment {
    /**
     * The view fields up to loadWrapper are assigned in onCreateView and are null before it runs.
     */
    public AppBarLayout appBarLayout;
    public ViewGroup topNavigationContainer;
    public ViewGroup collapsingHeaderContainer;
    public ViewGroup floatingHeaderContainer;
    public ViewGroup screenContainer;
    public ViewGroup bottomNavigationContainer;
    public FrameLayout uiStateWrapper;
    public FrameLayout loadWrapper;
    public RecyclerView.Adapter<?> listViewAdapter;
    /**
     * Set in onViewCreated; it stays null when neither the parent fragment nor the activity
     * implements ZPlatformOnActionListener.
     */
    public ZPlatformOnActionListener actionListener;
    public final Lazy viewModelLazy;
    public final Lazy componentUtilLazy;

    public ScreenFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The view model comes from the store that ViewModelStoreProvider supplies. Because the
        // factory producer is null, androidx falls back to the fragment's default factory and
        // default creation extras.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ZPlatformScreenViewModel.class), new ViewModelStoreProvider(ownerProducer),
                this::getDefaultViewModelCreationExtras, null);
        // Built on the first getComponentUtil call, so getLayoutData, getArguments and the child
        // fragment manager are read then, not when the fragment is constructed.
        componentUtilLazy = LazyKt.lazy(() -> new ScreenComponentContext(getPlatformProviders(),
                getLayoutData().zpScreen, LifecycleOwnerKt.getLifecycleScope(this), null, null, getArguments(),
                null, null, getChildFragmentManager(), getLifecycle(), new ActionPerformer(this), null, 2264));
    }

    /**
     * The first call creates or fetches the view model; later calls return the same instance.
     */
    public final ZPlatformScreenViewModel getViewModel() {
        return (ZPlatformScreenViewModel) viewModelLazy.getValue();
    }

    public final ScreenComponentContext getComponentUtil() {
        return (ScreenComponentContext) componentUtilLazy.getValue();
    }

    /**
     * Returns the same object as getLayoutData.
     */
    public final ScreenLayout getScreenUIDataProvider() {
        return getLayoutData();
    }

    /** Hands the action to the binder; the navigation it asks for comes back as a data event. */
    public static void onPerformAction(ScreenFragment fragment, ActionBinding actionBinding) {
        ZPlatformScreenViewModel viewModel = fragment.getViewModel();
        // The handler is stored on the binding before doPerform, so the binding carries the same
        // handler the view model is given.
        actionBinding.handler = new ZPActionHandler(actionBinding.notifierType, new NavigationDataConsumer(viewModel, actionBinding));
        viewModel.doPerform(actionBinding.handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // A clickable, focusable root consumes touches that land on empty parts of the screen, so
        // they do not fall through to views beneath the fragment.
        root.setClickable(true);
        root.setFocusable(true);
        LinearLayout column = new LinearLayout(root.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        appBarLayout = new AppBarLayout(root.getContext());
        topNavigationContainer = new FrameLayout(root.getContext());
        collapsingHeaderContainer = new FrameLayout(root.getContext());
        floatingHeaderContainer = new FrameLayout(root.getContext());
        // AppBarLayout stacks its children vertically in the order they are added: top navigation,
        // then collapsing header, then floating header.
        appBarLayout.addView(topNavigationContainer);
        appBarLayout.addView(collapsingHeaderContainer);
        appBarLayout.addView(floatingHeaderContainer);
        column.addView(appBarLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        screenContainer = new FrameLayout(root.getContext());
        screenContainer.setId(R.id.z_platform_container_wrapper);
        // Zero height with weight 1 gives the screen container all the height the app bar and
        // bottom navigation leave. In a 600 px column with a 150 px app bar and a 50 px bottom
        // bar, it gets 400 px.
        column.addView(screenContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomNavigationContainer = new FrameLayout(root.getContext());
        column.addView(bottomNavigationContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The overlays share the whole area and start hidden; the load overlay draws on top.
        uiStateWrapper = new FrameLayout(root.getContext());
        uiStateWrapper.setId(R.id.z_platform_ui_state_wrapper);
        uiStateWrapper.setVisibility(View.GONE);
        root.addView(uiStateWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadWrapper = new FrameLayout(root.getContext());
        loadWrapper.setId(R.id.z_platform_load_wrapper);
        loadWrapper.setVisibility(View.GONE);
        root.addView(loadWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent fragment is preferred as action listener, then the activity.
        Fragment parentFragment = getParentFragment();
        FragmentActivity activity = requireActivity();
        // getParentFragment returns null for a fragment hosted directly by the activity; null
        // fails instanceof, so the activity is checked next.
        if (parentFragment instanceof ZPlatformOnActionListener) {
            actionListener = (ZPlatformOnActionListener) parentFragment;
        } else if (activity instanceof ZPlatformOnActionListener) {
            actionListener = (ZPlatformOnActionListener) activity;
        }
        ZPlatformScreenViewModel viewModel = getViewModel();
        // Passed on every view creation, before the binder check, so the view model gets the
        // current saved state even when it already holds a binder.
        viewModel.setSavedInstanceState(savedInstanceState);
        // The binder is created by NavigationHandler and kept under this fragment's uid; it is
        // handed to the view model once.
        if (viewModel.getBinder() == null) {
            Bundle arguments = getArguments();
            // Only the nested bundle under Z_PLATFORM_ARGUMENTS reaches the view model. Without
            // fragment arguments, or without that key, it gets null.
            viewModel.setArguments(arguments != null ? arguments.getBundle("Z_PLATFORM_ARGUMENTS") : null);
            // The binder map is keyed by this fragment's uid. If nothing is stored under the uid,
            // every setter below receives null.
            Object binder = getPlatformProviders().binderFactory.binders.get(getFragmentUid());
            // One binder object can fill several roles. Each instanceof test sets its role or
            // null, so a binder that is a ZPScreen and a ZPListView but not a ZPRendering leaves
            // rendering null.
            viewModel.setBinder(binder instanceof ZPCoreBinder ? (ZPCoreBinder) binder : null);
            viewModel.setScreen(binder instanceof ZPScreen ? (ZPScreen) binder : null);
            viewModel.setListView(binder instanceof ZPListView ? (ZPListView) binder : null);
            viewModel.setRendering(binder instanceof ZPRendering ? (ZPRendering) binder : null);
        }
        // The screen's initial loader shows until the first load result or LOAD state.
        String loaderPattern = getLayoutData().initialLoaderPattern;
        if (loaderPattern != null) {
            getLayoutData().loading = true;
            UiStateBinder.bindUiState(this, new ZPUIState.Show(ZPUIStateType.LOAD), loaderPattern);
        }
        // Tied to the view's lifecycle, not the fragment's. The block starts once the view is
        // started, pauses while it is below STARTED and is cancelled when the view is destroyed,
        // so each new view gets its own observers.
        LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(new ObserversSetup(this, null));
        // Runs at once, before the observers block, which launchWhenStarted holds back until the
        // view reaches STARTED.
        viewModel.initialize(viewModel.getBridge());
    }

    @Override
    public void dispatchBackPress(Function2<? super String, ? super Bundle, Unit> resultCallback) {
        // resultCallback is not used; BackPressAction alone handles the back press.
        new BackPressAction(this).invoke();
    }

    @Override
    public void refreshContent() {
        // Refreshing only calls success on the view model's bridge.
        getViewModel().getBridge().success();
    }
}
