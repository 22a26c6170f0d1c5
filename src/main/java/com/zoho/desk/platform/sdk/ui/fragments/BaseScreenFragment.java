/*
 * Base fragment for screens built from a UI proto description. onCreate picks the screen's
 * segments by type. onViewCreated wires the nearest action listener and the renderer listeners,
 * restores or creates the state bundle, and lets the subclass create the view model.
 * setUpObservers then turns the view model's LiveData and Rx streams into segment renders, state
 * screens, loaders, permission requests, toasts, fragment results and navigation. setUpViewModel
 * must run before setUpObservers because every observer guard reads baseViewModel.
 * Collapsing-header animations are built once content is laid out, and their teardown is chained
 * into cleanupAction, which runs on view destruction, detach and restart.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.valvirio.android.bs;
import kotlin.Triple;
import kotlinx.coroutines.Dispatchers;
import io.reactivex.disposables.CompositeDisposable;
import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.NavigationHandler;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.ui.animation.CollapsingAnimationContinuation;
import com.zoho.desk.platform.sdk.ui.animation.TagActionInvoker;
import com.zoho.desk.platform.sdk.ui.animation.ZPlatformCollapsingAnimationUtil;
import com.zoho.desk.platform.sdk.ui.animation.ZPlatformCollapsingBehaviour;
import com.zoho.desk.platform.sdk.ui.classic.ChainedAction;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.EmptyAction;
import com.zoho.desk.platform.sdk.ui.classic.IsTopNavCollapseAnimation;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.NavAnimationListener;
import com.zoho.desk.platform.sdk.ui.classic.PairedAction;
import com.zoho.desk.platform.sdk.ui.classic.SequenceAction;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PatternMapView;
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateForwarder;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateResetCallback;
import com.zoho.desk.platform.sdk.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.ZPlatformViewModelFactory;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Subclasses supply the view model, segment rendering and focus handling. Almost every path checks
 * baseViewModel for null and skips view-model work when it is absent, so a subclass that never
 * assigns it still renders but never launches, binds data or receives results.
 */
public abstract class BaseScreenFragment extends ZPlatformCoreFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned by the subclass in setUpViewModel, which onViewCreated calls after arguments are
     * copied and before any observer is registered.
     */
    public BaseViewModel baseViewModel;
    public final ZPlatformViewModelFactory viewModelFactory = new ZPlatformViewModelFactory();
    /**
     * Set just before the view model performs an action, and only when no outer listener handled
     * that action. Reset to null on each onViewCreated.
     */
    public ZPlatformUIProto.ZPAction lastAction;
    /**
     * List component bridges on this screen. deliverResultToListeners hands fragment results to
     * each bridge in list order before the view model. collectPassedData merges their bundles in
     * the same order, so later bridges overwrite earlier keys.
     */
    public final ArrayList<ZPlatformListDataBridge> listDataBridges = new ArrayList<>();
    /**
     * Created in onCreate. Rx subscriptions from setUpObservers attach here. onDestroyView clears
     * it, which drops the subscriptions but keeps it usable for the next view; onDestroy disposes
     * it for good.
     */
    public CompositeDisposable disposable;
    /**
     * Kept across view re-creation. The first onViewCreated fills it from savedInstanceState,
     * unless arguments turn restoring off, or with a fresh bundle. It always ends with a
     * Z_PLATFORM_VIEW_STATE sub-bundle, and onSaveInstanceState copies it into outState.
     */
    public Bundle savedState;
    /**
     * Read from the Z_PLATFORM_IS_ANIMATED argument in onViewCreated. When false, transitions are
     * instant and the launch request is made immediately.
     */
    public boolean isAnimated;
    /**
     * Final and only added to: the Z_PLATFORM_ARGUMENTS bundle is merged in on each onViewCreated.
     * The result goes to onLaunchRequested and to the drawer's first navigation.
     */
    public final Bundle launchArguments = new Bundle();
    /**
     * Teardown chain. It starts as a no-op, and each setupCollapsingAnimations call puts its own
     * cleanup in front of the previous chain. It runs on onDestroyView, on onDetach and after a
     * restart, so the steps it holds may run more than once.
     */
    public Function0<Unit> cleanupAction = () -> Unit.INSTANCE;
    /**
     * Emptied by clearViewCache on every onDestroyView, so cached views do not outlive the
     * hierarchy they came from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each segment field holds the first segment of that type found in onCreate, or null when the
     * screen has none. renderSegment and setupCollapsingAnimations rely on them.
     */
    public ZPlatformUIProto.ZPSegment containerSegment;
    public ZPlatformUIProto.ZPSegment topNavigationSegment;
    public ZPlatformUIProto.ZPSegment sectionHeaderSegment;
    public ZPlatformUIProto.ZPSegment searchSegment;
    public ZPlatformUIProto.ZPSegment listHeaderSegment;
    public ZPlatformUIProto.ZPSegment collapsingHeaderSegment;
    public ZPlatformUIProto.ZPSegment bottomNavigationSegment;
    /**
     * Built in onViewCreated. zPlatformComponentListener is a copy of this base listener with the
     * action handlers, item factory, bridge registrar and other callbacks replaced; the rendering
     * calls in this class pass the copy.
     */
    public ClassicScreen baseComponentListener;
    public ClassicScreen zPlatformComponentListener;
    /**
     * When set, it receives the fragment's start, resume, pause, stop, low-memory and destroy
     * callbacks forwarded from the matching overrides below.
     */
    public PatternMapView mapView;
    public ContentLoadingProgressBar progressBar;
    /**
     * Looked up in onViewCreated. It hosts the initial loader pattern and is emptied whenever
     * loading ends.
     */
    public ViewGroup progressLayout;
    /**
     * Hosts the noData, dataError and networkError screens. Its tag holds the (state type,
     * pattern) pair last drawn, which lets renderState rebind in place instead of rebuilding.
     */
    public FrameLayout stateContainer;
    public ViewGroup rootLayout;
    public ViewGroup containerWrapper;
    public ViewGroup contentWrapper;
    public ViewGroup primaryContainer;
    public ViewGroup secondaryContainer;

    /**
     * Keys under which the result listener from registerResultKey republishes every result it
     * receives.
     */
    public final ArrayList<String> requestKeys = new ArrayList<>();
    /**
     * Offered every action first in dispatchPlatformAction. It is set from the parent fragment or
     * the activity in onViewCreated and set to null in onDestroy.
     */
    public ZPlatformOnActionListener platformActionListener;
    /**
     * Utility bridge given to the renderer. The screen-specific calls forward to baseViewModel and
     * return null or false, or do nothing, when it is missing; the binding and lifecycle calls
     * fall back to the interface's default implementations.
     */
    public final ZPlatformUtilityBridge utilityBridge = new ZPlatformUtilityBridge() {
        @Nullable
        @Override
        public ArrayList<ZPlatformPageContentPatternData> getZPlatformViewPagerData(@NonNull String recordId, @NonNull String fieldName) {
            ArrayList<ZPlatformPageContentPatternData> viewPagerData = baseViewModel != null ? baseViewModel.getZPlatformViewPagerData(recordId, fieldName) : null;
            // A non-null pager result means content is ready to show, so the loader is hidden
            // before the data is returned.
            if (viewPagerData != null) {
                setLoading(false);
            }
            return viewPagerData;
        }

        @Nullable
        @Override
        public ArrayList<ZPlatformViewData> bindNestedListItem(@NonNull ZPlatformContentPatternData data, @NonNull ArrayList<ZPlatformViewData> viewData) {
            return baseViewModel != null ? baseViewModel.bindNestedListItem(data, viewData) : null;
        }

        @Override
        public boolean isItemCacheNeeded() {
            return baseViewModel != null && baseViewModel.isItemCacheNeeded();
        }

        @Override
        public void downloadImage(@NonNull String photoUrl, @NonNull Function2 onCompletion) {
            if (baseViewModel != null) {
                baseViewModel.downloadImage(photoUrl, onCompletion);
            }
        }

        @Override
        public ArrayList<ZPlatformViewData> bindBottomNavigation(ArrayList<ZPlatformViewData> list) {
            return ZPlatformUtilityBridge.DefaultImpls.bindBottomNavigation(this, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindDataError(ZPlatformUIProtoConstants.ZPUIStateType type, ArrayList<ZPlatformViewData> list) {
            return ZPlatformUtilityBridge.DefaultImpls.bindDataError(this, type, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindItems(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> list) {
            return ZPlatformUtilityBridge.DefaultImpls.bindItems(this, data, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindSearch(ArrayList<ZPlatformViewData> list) {
            return ZPlatformUtilityBridge.DefaultImpls.bindSearch(this, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindTopNavigation(ArrayList<ZPlatformViewData> list) {
            return ZPlatformUtilityBridge.DefaultImpls.bindTopNavigation(this, list);
        }

        @Override
        public ArrayList<ZPlatformContentPatternData> getZPlatformSuggestionData(CharSequence sequence) {
            return ZPlatformUtilityBridge.DefaultImpls.getZPlatformSuggestionData(this, sequence);
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            ZPlatformUtilityBridge.DefaultImpls.onConfigurationChanged(this, configuration);
        }

        @Override
        public void onPause() {
            ZPlatformUtilityBridge.DefaultImpls.onPause(this);
        }

        @Override
        public void onResume() {
            ZPlatformUtilityBridge.DefaultImpls.onResume(this);
        }

        @Override
        public void onSaveInstanceState(Bundle bundle) {
            ZPlatformUtilityBridge.DefaultImpls.onSaveInstanceState(this, bundle);
        }

        @Override
        public void resumeFromBackStack() {
            ZPlatformUtilityBridge.DefaultImpls.resumeFromBackStack(this);
        }
    };

    /**
     * Input events from rendered elements, keyed by element id and action key, are forwarded to
     * the view model. Events that arrive while baseViewModel is null are dropped.
     */
    public final ZPlatformInputActionBridge inputActionBridge = new ZPlatformInputActionBridge() {

        @Override
        public void onTextChange(@NonNull String elementId, @NonNull String actionKey, String text) {
            if (baseViewModel != null) {
                baseViewModel.onTextChange(elementId, actionKey, text);
            }
        }

        @Override
        public void onFocusChange(@NonNull String elementId, @NonNull String actionKey, boolean hasFocus) {
            if (baseViewModel != null) {
                baseViewModel.onFocusChange(elementId, actionKey, hasFocus);
            }
        }

        @Override
        public void onPageSelected(@NonNull String elementId, @NonNull String actionKey, int position) {
            if (baseViewModel != null) {
                baseViewModel.onPageSelected(elementId, actionKey, position);
            }
        }

        @Override
        public void onTextSubmit(@NonNull String elementId, @NonNull String actionKey, String text) {
            if (baseViewModel != null) {
                baseViewModel.onTextSubmit(elementId, actionKey, text);
            }
        }

        @Override
        public void onCheckedChange(@NonNull String elementId, @NonNull String actionKey, boolean checked) {
            if (baseViewModel != null) {
                baseViewModel.onCheckedChange(elementId, actionKey, checked);
            }
        }

        @Override
        public void onWebContentLoaded(@NonNull String elementId, @NonNull String actionKey) {
            if (baseViewModel != null) {
                baseViewModel.onWebContentLoaded(elementId, actionKey);
            }
        }

        @Override
        public ArrayList<ZPlatformViewData> bindBottomNavigation(ArrayList<ZPlatformViewData> list) {
            return ZPlatformInputActionBridge.DefaultImpls.bindBottomNavigation(this, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindDataError(ZPlatformUIProtoConstants.ZPUIStateType type, ArrayList<ZPlatformViewData> list) {
            return ZPlatformInputActionBridge.DefaultImpls.bindDataError(this, type, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindItems(ZPlatformContentPatternData data, ArrayList<ZPlatformViewData> list) {
            return ZPlatformInputActionBridge.DefaultImpls.bindItems(this, data, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindSearch(ArrayList<ZPlatformViewData> list) {
            return ZPlatformInputActionBridge.DefaultImpls.bindSearch(this, list);
        }

        @Override
        public ArrayList<ZPlatformViewData> bindTopNavigation(ArrayList<ZPlatformViewData> list) {
            return ZPlatformInputActionBridge.DefaultImpls.bindTopNavigation(this, list);
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            ZPlatformInputActionBridge.DefaultImpls.onConfigurationChanged(this, configuration);
        }

        @Override
        public void onPause() {
            ZPlatformInputActionBridge.DefaultImpls.onPause(this);
        }

        @Override
        public void onResume() {
            ZPlatformInputActionBridge.DefaultImpls.onResume(this);
        }

        @Override
        public void onSaveInstanceState(Bundle bundle) {
            ZPlatformInputActionBridge.DefaultImpls.onSaveInstanceState(this, bundle);
        }

        @Override
        public void resumeFromBackStack() {
            ZPlatformInputActionBridge.DefaultImpls.resumeFromBackStack(this);
        }
    };

    /**
     * Whether the layout data has a drawer. The value is read once through the lazy and reused,
     * and it decides drawer navigation at start and child back-stack listener removal in
     * onDestroy.
     */
    public final boolean isMapViewEnabled() {
        return mapViewEnabledLazy.getValue();
    }

    public final ClassicScreen getZPlatformComponentListener() {
        return zPlatformComponentListener;
    }

    public final CompositeDisposable getDisposable() {
        return disposable;
    }

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires. The secondaryLiveData observer launches it; onDetach
     * unregisters it.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), BaseScreenFragment.this::onPermissionsResult);

    /**
     * Converts each permission's grant flag into a ZPlatformPermissionResult that also carries
     * whether a rationale should be shown. For example, a denied permission that can still be
     * asked for becomes (name, false, true). The whole list goes to the view model in one call.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        ArrayList<ZPlatformPermissionResult> result = new ArrayList<>(permissions.size());
        for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), entry.getKey());
            ZPlatformPermissionResult zPPermissionResult = new ZPlatformPermissionResult(entry.getKey(), entry.getValue(), shouldShowRationale);
            result.add(zPPermissionResult);
        }
        if (baseViewModel != null) {
            baseViewModel.onRequestPermissionsResult(result);
        }
    }

    /**
     * Read lazily from layout data on first use. onCreate already calls it through findSegment, so
     * layout data must be available by then.
     */
    public final ZPlatformUIProto.ZPScreen getScreen() {
        return screenLazy.getValue();
    }

    public final Lazy<ZPlatformUIProto.ZPScreen> screenLazy = LazyKt.lazy(() -> getLayoutData().screen);

    public final Lazy<Boolean> mapViewEnabledLazy = LazyKt.lazy(() -> getLayoutData().hasDrawer);

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Showing the loader also hides any state screen through hideStateContainer. Hiding it empties
     * progressLayout, so the next showInitialLoader starts from an empty layout.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (progressBar != null) {
                progressBar.show();
            }
            hideStateContainer();
        } else {
            if (progressBar != null) {
                progressBar.hide();
            }
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (progressLayout != null) {
                progressLayout.removeAllViews();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        disposable = new CompositeDisposable();

        containerSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.container);
        topNavigationSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        sectionHeaderSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.sectionHeader);
        searchSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.search);
        listHeaderSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.listHeader);
        bottomNavigationSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar);
        collapsingHeaderSegment = findSegment(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader);
    }

    // First segment of the screen with the given type, or null.
    private ZPlatformUIProto.ZPSegment findSegment(ZPlatformUIProtoConstants.ZPSegmentType segmentType) {
        for (ZPlatformUIProto.ZPSegment segment : getScreen().getSegmentsList()) {
            if (segment.getSegmentType() == segmentType) {
                return segment;
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (baseViewModel != null) {
            baseViewModel.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (!isAnimated) {
            animation = new AlphaAnimation(1.0F, 1.0F);
            animation.setDuration(0L);
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return animation;
    }

    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator;
        if (enter && isAnimated && nextAnim != 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), nextAnim);
            animator.start();
            animator.addListener(new NavAnimationListener(enter, this));
        } else {
            animator = null;
        }
        return animator;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (baseViewModel != null) {
            baseViewModel.onSaveInstanceState(outState);
        }
        if (savedState != null) {
            outState.putAll(savedState);
        }
        if (baseViewModel != null) {
            ArrayList<String> requestKeys = baseViewModel.requestKeys;
            if (requestKeys != null) {
                outState.putStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS", requestKeys);
            }
        }
        // The counters written here are what onViewCreated reads back through the view model's
        // savedStateBundle after a restore or restart.
        outState.remove("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY");
        outState.putInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY", lastBackStackCount);
        outState.putInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY", childBackStackCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Layout direction follows the locale configured for this app id, when one is set.
        Locale locale = ZPlatformSDK.Companion.getConfiguration(getAppId()).getLocale();
        if (locale != null) {
            ViewLayoutUtils.applyLocaleDirection(view, locale);
        }

        // Nearest handler wins: the parent fragment if it implements ZPlatformOnActionListener,
        // otherwise the activity. If neither does, platformActionListener keeps whatever value it
        // already had.
        ZPlatformOnActionListener parentListener = null;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ZPlatformOnActionListener) {
            parentListener = (ZPlatformOnActionListener) parentFragment;
        }

        if (parentListener == null) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof ZPlatformOnActionListener) {
                parentListener = (ZPlatformOnActionListener) activity;
            }
            if (parentListener != null) {
                this.platformActionListener = parentListener;
            }
        } else {
            this.platformActionListener = parentListener;
        }
        // Base renderer listener bundling this fragment's pattern and content handlers, both
        // bridges, the screen provider, item factory, bridge registrar and map view assigner.
        this.baseComponentListener = new ClassicScreen(getPlatformProviders(), new PatternActionHandler(BaseScreenFragment.this), new ContentPatternActionHandler(BaseScreenFragment.this), null,
                utilityBridge, inputActionBridge, new ScreenProvider(BaseScreenFragment.this), new com.zoho.desk.platform.sdk.ui.fragments.ItemViewFactory(BaseScreenFragment.this), new DataBridgeRegistrar(BaseScreenFragment.this), new MapViewAssigner(BaseScreenFragment.this),
                null, null, null, null, null, 31752);
        ScreenManager providers = getPlatformProviders();
        NavigationHandler navigator = getPlatformProviders().getNavigator();

        // Copy of the base listener used for all rendering in this class. The action handlers,
        // nested item factory, list bridge registrar, map setter, screen type getter, pair emitter
        // and a child builder that takes the navigator are replaced.
        this.zPlatformComponentListener = ClassicScreen.copy(baseComponentListener,
                providers,
                new ActionHandler(this),
                new ContentActionHandler(this),
                null,
                null, null, null,
                new NestedItemFactory(this),
                new ListDataBridgeRegistrar(BaseScreenFragment.this),
                new MapViewSetter(BaseScreenFragment.this),
                new ScreenTypeGetter(this),

                new PairEmitter(BaseScreenFragment.this),
                null,
                null,
                new ChildFragmentBuilder(navigator),

                12400);

        // Only the first view creation chooses savedState; later re-creations, such as the restart
        // observer's detach and attach, keep the existing bundle. Restoring is skipped only when
        // Z_PLATFORM_RESTORE_STATE is explicitly false, because a missing key counts as true.
        if (savedState == null) {
            if (getArguments() == null || getArguments().getBoolean("Z_PLATFORM_RESTORE_STATE", true)) {
                savedState = savedInstanceState;
            }
            if (savedState == null) {
                savedState = new Bundle();
                savedState.putBundle("Z_PLATFORM_VIEW_STATE", new Bundle());
            }
        }
        Bundle viewState = savedState != null ? savedState.getBundle("Z_PLATFORM_VIEW_STATE") : null;
        // Makes sure a restored bundle that lacks the view-state sub-bundle gets an empty one, so
        // later readers find it.
        if (viewState == null && savedState != null) {
            savedState.putBundle("Z_PLATFORM_VIEW_STATE", new Bundle());
        }

        // The restore flag is used once. Once it is removed, a fragment the system re-creates from
        // its arguments falls back to the default of true and restores state.
        if (getArguments() != null) {
            getArguments().remove("Z_PLATFORM_RESTORE_STATE");
        }

        if (getArguments() != null && getArguments().getBundle("Z_PLATFORM_ARGUMENTS") != null) {
            launchArguments.putAll(getArguments().getBundle("Z_PLATFORM_ARGUMENTS"));
        }

        clearLastAction();

        // The view model must exist before observers are registered, since every observer guard
        // reads baseViewModel.
        setUpViewModel();
        setUpObservers();

        if (baseViewModel != null) {
            // With no system-provided state, the bundle the restart observer parked in
            // pendingBundle is used instead. This carries back-stack counts and request keys
            // across a detach and attach.
            baseViewModel.savedStateBundle = savedInstanceState == null ? baseViewModel.pendingBundle : savedInstanceState;
        }
        // With no bundle, numberOrZero turns the null into 0. getInt also yields 0 for a missing
        // key, so both counters start at zero on a fresh screen.
        Integer backStackEntry = baseViewModel != null && baseViewModel.savedStateBundle != null ? Integer.valueOf(baseViewModel.savedStateBundle.getInt("Z_PLATFORM_CURRENT_BACKSTACK_ENTRY")) : null;
        lastBackStackCount = ZPlatformUtilKt.numberOrZero(backStackEntry).intValue();
        Integer childBackStackEntry = baseViewModel != null && baseViewModel.savedStateBundle != null ? Integer.valueOf(baseViewModel.savedStateBundle.getInt("Z_PLATFORM_CHILD_CURRENT_BACKSTACK_ENTRY")) : null;
        childBackStackCount = ZPlatformUtilKt.numberOrZero(childBackStackEntry).intValue();
        // Result-listener keys saved by onSaveInstanceState under
        // Z_PLATFORM_FRAGMENT_RESULT_LISTENERS are added back to the view model. The loop below
        // then listens for them again.
        if (savedInstanceState != null) {
            List<String> requestKeys = savedInstanceState.getStringArrayList("Z_PLATFORM_FRAGMENT_RESULT_LISTENERS");
            if (requestKeys != null) {
                for (String requestKey : requestKeys) {
                    if (baseViewModel != null) {
                        baseViewModel.addRequestKey(requestKey);
                    }
                }
            }
        }

        // The launch request is made now unless an animated screen is being created for the first
        // time. Drawer screens and re-creations launch at once. For example, isAnimated true, not
        // a drawer screen and no saved state means onLaunchRequested is not called here.
        isAnimated = getArguments() != null && getArguments().getBoolean("Z_PLATFORM_IS_ANIMATED", false);
        if (!isAnimated || isDrawerNavigationScreen() || (isAnimated && savedInstanceState != null)) {
            if (baseViewModel != null) {
                baseViewModel.onLaunchRequested(
                        launchArguments != null ? launchArguments : new Bundle(),
                        new UiStateResetCallback(baseViewModel),
                        new UiStateForwarder(baseViewModel));
            }
        }

        // Every key the view model holds gets a result listener again. Each registration also sets
        // a loading relay on the parent screens for that key.
        if (baseViewModel != null && baseViewModel.requestKeys != null) {
            for (String requestKey : baseViewModel.requestKeys) {
                registerResultKey(requestKey);
            }
        }
        // The top navigation bar is rendered right away, before any visibility stream emits.
        renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);

        // A drawer screen starting fresh opens the drawer's destination in the navigation view
        // wrapper through the child fragment manager. When a saved bundle exists, this navigation
        // is skipped.
        if (isMapViewEnabled() && (baseViewModel != null ? baseViewModel.savedStateBundle : null) == null) {
            NavigationHandler.navigateToScreen$default(getPlatformProviders().getNavigator(),
                    getScreen().getConfiguration().getDrawer().getDestinationId(),
                    launchArguments, getChildFragmentManager(),
                    Integer.valueOf(R.id.z_platform_navigation_view_wrapper), null, null, true, false, true, 176);
        }

        // progressLayout must be found before showInitialLoader, which does nothing while the
        // layout is null.
        progressLayout = (ViewGroup) view.findViewById(R.id.z_platform_progress_layout);
        String it = getScreen().getConfiguration().getInitialLoaderPattern();
        showInitialLoader(it.length() > 0 ? it : null);

    }

    public void setUpObservers() {

        // A child screen listens for the request key its host placed in its arguments, and hands
        // any result straight to its bridges and view model under that key.
        if (isChildFragment()) {
            Bundle it = getArguments();
            if (it != null) {
                String it2 = it.getString("Z_PLATFORM_CHILD_FRAGMENT_REQUEST_KEY");
                if (it2 != null) {
                    FragmentKt.setFragmentResultListener(this, it2, new ChildResultListener(it2, this));
                }
            }
        }

        if (baseViewModel != null && baseViewModel.uiStateLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.uiStateLiveData, getViewLifecycleOwner(), uiStateType -> {
                ZPlatformUIProtoConstants.ZPUIStateType it = (ZPlatformUIProtoConstants.ZPUIStateType) uiStateType;
                // The error-type states hide the spinner and show the matching state screen, and
                // load shows the configured initial loader. Any other state is ignored here.
                switch (it) {
                    case noData:
                    case dataError:
                    case networkError:
                        if (progressBar != null) {
                            progressBar.hide();
                        }
                        renderState(it, null, true);
                        break;

                    case load:
                        showInitialLoader(null);
                        break;

                    default:
                        break;
                }
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.topNavigationBarVisible != null) {
            // The emitted value is not read: any emission re-renders the whole segment. The same
            // holds for the visibility observers that follow.
            SdkUtils.observeNonNull(baseViewModel.topNavigationBarVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.searchVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.searchVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.search);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.bottomNavigationBarVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.bottomNavigationBarVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.listItemVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.listItemVisible, getViewLifecycleOwner(), it -> {
                // listItemVisible re-renders the listItem segment type, while listItems updates go
                // to the container segment.
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.listItem);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.listHeaderVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.listHeaderVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.listHeader);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.containerVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.containerVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.container);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.collapsingHeaderVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.collapsingHeaderVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.floatingHeaderVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.floatingHeaderVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.keyboardAccessoryViewVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.keyboardAccessoryViewVisible, getViewLifecycleOwner(), it -> {
                renderSegment(ZPlatformUIProtoConstants.ZPSegmentType.keyboardAccessoryView);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.extraVisible != null) {
            SdkUtils.observeNonNull(baseViewModel.extraVisible, getViewLifecycleOwner(), it -> {
                // The triple is (state type, visible, pattern), handed as-is to updateUiState.
                Triple state = (Triple) it;
                updateUiState((ZPlatformUIProtoConstants.ZPUIStateType) state.getFirst(), ((Boolean) state.getSecond()).booleanValue(), (String) state.getThird());
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.topNavigationBarItems != null) {
            // Item lists arrive on Rx streams and update a segment's existing views through
            // updateSegment instead of rebuilding it.
            SdkUtils.subscribeNonNull(baseViewModel.topNavigationBarItems, getDisposable(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.searchItems != null) {
            SdkUtils.subscribeNonNull(baseViewModel.searchItems, getDisposable(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.search, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.bottomNavigationBarItems != null) {
            SdkUtils.subscribeNonNull(baseViewModel.bottomNavigationBarItems, getDisposable(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.listItems != null) {
            SdkUtils.subscribeNonNull(baseViewModel.listItems, getDisposable(), it -> {
                // List items are applied to the container segment.
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.container, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.collapsingHeaderItems != null) {
            SdkUtils.subscribeNonNull(baseViewModel.collapsingHeaderItems, getDisposable(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.floatingHeaderItems != null) {
            SdkUtils.subscribeNonNull(baseViewModel.floatingHeaderItems, getDisposable(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.keyboardAccessoryViewItems != null) {
            // Unlike the other item streams, keyboard accessory items come through LiveData and
            // stop with the view lifecycle.
            SdkUtils.observeNonNull(baseViewModel.keyboardAccessoryViewItems, getViewLifecycleOwner(), it -> {
                updateSegment(ZPlatformUIProtoConstants.ZPSegmentType.keyboardAccessoryView, (List) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.restartFragmentLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.restartFragmentLiveData, getViewLifecycleOwner(), it -> {
                // Recreates this fragment's view by detaching and re-attaching it, keeping its state.
                FragmentManager parentFragmentManager = getParentFragmentManager();
                Bundle bundle = new Bundle();
                // The current state is captured as if the system were saving it and parked in
                // pendingBundle. onViewCreated uses it when savedInstanceState is null.
                onSaveInstanceState(bundle);
                if (baseViewModel != null) {
                    baseViewModel.pendingBundle = bundle;
                }
                // From API 24 the detach and attach are committed synchronously as two
                // transactions; on older releases a single transaction does both and is committed
                // asynchronously.
                if (Build.VERSION.SDK_INT >= 24) {
                    parentFragmentManager.beginTransaction().detach(this).commitNow();
                    parentFragmentManager.beginTransaction().attach(this).commitNow();
                } else {
                    parentFragmentManager.beginTransaction().detach(this).attach(this).commit();
                }
                // The cleanup chain runs after the re-attach commits.
                cleanupAction.invoke();
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.messageLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.messageLiveData, getViewLifecycleOwner(), it -> {
                Toast.makeText(requireContext(), (String) it, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.secondaryLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.secondaryLiveData, getViewLifecycleOwner(), it -> {
                // Asks the user for the given permissions; the answers come back through
                // onPermissionsResult.
                permissionLauncher.launch((String[]) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.tertiaryLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.tertiaryLiveData, getViewLifecycleOwner(), it -> {
                // Checks the current status without asking the user. For example, a granted
                // permission yields (name, true, rationale flag), and the whole list goes to
                // onCheckPermissionsResult.
                String[] permissions = (String[]) it;
                ArrayList<ZPlatformPermissionResult> results = new ArrayList<>(permissions.length);
                for (String permission : permissions) {
                    boolean granted = requireContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission);
                    results.add(new ZPlatformPermissionResult(permission, granted, shouldShowRationale));
                }
                if (baseViewModel != null) {
                    baseViewModel.onCheckPermissionsResult(results);
                }
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.textEvents != null) {
            SdkUtils.subscribeNonNull(baseViewModel.textEvents, getDisposable(), it -> {
                // Keys from textEvents go to the subclass's focusView.
                focusView((String) it);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.liveDataCallbacks != null) {
            SdkUtils.subscribeNonNull(baseViewModel.liveDataCallbacks, getDisposable(), it -> {
                // The view model hands over a LiveData and a callback. The LiveData is observed
                // with the view lifecycle owner, so the callback stops when the view is destroyed.
                Pair pair = (Pair) it;
                Observer observer = value -> ((Function1) pair.getSecond()).invoke(value);
                ((LiveData) pair.getFirst()).observe(getViewLifecycleOwner(), observer);
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.pendingResult != null) {
            SdkUtils.observeNonNull(baseViewModel.pendingResult, getViewLifecycleOwner(), it -> {
                // Numbers from pendingResult are applied as the drawer lock mode when a navigation
                // handler is present.
                int lockMode = ((Number) it).intValue();
                if (navigationHandler != null) {
                    navigationHandler.setDrawerLockMode(lockMode);
                }
                return Unit.INSTANCE;
            });
        }

        if (baseViewModel != null && baseViewModel.backPressedLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.backPressedLiveData, getViewLifecycleOwner(), new VisibilityRefresher(this));
        }

        if (baseViewModel != null && baseViewModel.navigationLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.navigationLiveData, getViewLifecycleOwner(), new NavigationDataHandler(this));
        }

        if (baseViewModel != null && baseViewModel.setResultEvents != null) {
            SdkUtils.subscribeNonNull(baseViewModel.setResultEvents, getDisposable(), new PairNavigator(this));
        }
        if (baseViewModel != null && baseViewModel.parentResultEvents != null) {
            SdkUtils.subscribeNonNull(baseViewModel.parentResultEvents, getDisposable(), new ParentPairNavigator(this));
        }

        // The parent fragment manager and the view lifecycle owner are captured now, while the
        // view exists, for the result-subscription observer.
        FragmentManager fm = getParentFragmentManager();
        LifecycleOwner owner = getViewLifecycleOwner();

        if (baseViewModel != null && baseViewModel.resultSubscriptions != null) {
            SdkUtils.subscribeNonNull(baseViewModel.resultSubscriptions, getDisposable(), new ParentResultObserver(this, fm, owner));
        }

        observeFragmentResult();
    }

    public void observeFragmentResult() {
        // Publishes the pair's bundle as a fragment result under the pair's key, then leaves the
        // screen through the core fragment's back handling.
        if (baseViewModel != null && baseViewModel.resultAndFinishLiveData != null) {
            SdkUtils.observeNonNull(baseViewModel.resultAndFinishLiveData, getViewLifecycleOwner(), it -> {
                Pair pair = (Pair) it;
                FragmentKt.setFragmentResult(this, (String) pair.getFirst(), (Bundle) pair.getSecond());
                ZPlatformCoreFragment.backClicked$default(this, false, 1, null);
                return Unit.INSTANCE;
            });
        }
    }

    public void performAction(@NonNull ZPlatformUIProto.ZPAction action, @Nullable ZPlatformPatternData data) {

        if (action.getDefinedAction() == ZPlatformUIProto.ZPAction.ZPDefinedAction.openDrawer && !notifyBackFromChild()) {
            Fragment f = getParentFragment();
            ZPlatformCoreFragment it = null;
            if (f instanceof BaseScreenFragment) {
                it = (BaseScreenFragment) f;
            }
            if (it != null) {
                it.notifyBackFromChild();
            }
        }

        dispatchPlatformAction(action.getActionKey(), data, () -> {
            lastAction = action;
            if (baseViewModel != null) {
                baseViewModel.doPerform(action.getActionKey(), data);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Same flow as the instance method, but the follow-up work is a PendingActionInvoker built
     * from the fragment, action and data.
     */
    public static final void performAction(BaseScreenFragment fragment, ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        if (action.getDefinedAction() == ZPlatformUIProto.ZPAction.ZPDefinedAction.openDrawer && !fragment.notifyBackFromChild()) {
            Fragment f = fragment.getParentFragment();
            ZPlatformCoreFragment it = null;
            if (f instanceof BaseScreenFragment) {
                it = (BaseScreenFragment) f;
            }
            if (it != null) {
                it.notifyBackFromChild();
            }
        }
        fragment.dispatchPlatformAction(action.getActionKey(), data, new PendingActionInvoker(fragment, action, data));
    }

    public final void dispatchPlatformAction(final String actionKey, final ZPlatformPatternData data, final Function0 postAction) {

        ZPlatformUtilKt.hideKeyboard(requireView(), true);

        if (platformActionListener != null) {
            boolean handled = platformActionListener.onZPlatformAction(getScreen().getRUid(), actionKey, data, () -> collectPassedData(BaseScreenFragment.this));
            if (handled) {
                registerResultKey("onPlatformActivityResult");
                return;
            }
        }

        postAction.invoke();
    }

    @Override
    public void dispatchBackPress(Function2<? super String, ? super Bundle, Unit> back) {
        Pair<String, Bundle> result = null;
        boolean isBlocked = false;
        Pair<Boolean, Pair<String, Bundle>> pair = baseViewModel != null ? baseViewModel.onBackPressed() : null;
        if (pair != null) {
            isBlocked = pair.getFirst();
            result = pair.getSecond();
        }
        if (!isBlocked) {
            String requestKey = result != null ? result.getFirst() : null;
            Bundle data = result != null ? result.getSecond() : null;
            back.invoke(requestKey, data);
        }
    }

    /**
     * Stores the key on the core fragment's view model and adds it to this screen's view model. It
     * then relays loading to parent screens and sets the one-shot listener below.
     */
    public final void registerResultKey(@NonNull String requestKey) {

        ((PlatformViewModel) viewModel.getValue()).requestKey = requestKey;
        if (baseViewModel != null) {
            baseViewModel.addRequestKey(requestKey);
        }
        propagateLoading(requestKey, true);
        // One-shot listener. A result is republished under every key in requestKeys, the listener
        // removes itself, and then the result is delivered to the list bridges and view model
        // (which may subscribe to the key again). Registering the same key again replaces the earlier listener.
        FragmentKt.setFragmentResultListener(this, requestKey, (s, bundle) -> {
            String resultKey = s;
            Bundle resultBundle = bundle;
            for (String key : requestKeys) {
                FragmentKt.setFragmentResult(BaseScreenFragment.this, key, resultBundle);
            }
            FragmentKt.clearFragmentResultListener(BaseScreenFragment.this, resultKey);
            deliverResultToListeners(BaseScreenFragment.this, resultKey, resultBundle);
            return Unit.INSTANCE;
        });
    }

    /**
     * Walks up while each screen is a child whose parent is a BaseScreenFragment, giving every
     * ancestor a relay listener for the key. A screen nested two deep reaches both its parent and
     * grandparent. Setting a listener replaces any earlier one for that key on the ancestor.
     */
    public final void propagateLoading(String requestKey, boolean isLoading) {
        if (isChildFragment()) {
            Fragment parentFragment = getParentFragment();
            BaseScreenFragment parent = parentFragment instanceof BaseScreenFragment ? (BaseScreenFragment) parentFragment : null;
            if (parent != null) {
                FragmentKt.setFragmentResultListener(parent, requestKey, new ParentResultRelay(parent, isLoading));
                parent.propagateLoading(requestKey, isLoading);
            }
        }
    }

    /**
     * Bridges receive the result first, in list order, and the view model last.
     */
    public static final void deliverResultToListeners(BaseScreenFragment fragment, String requestKey, Bundle result) {
        for (ZPlatformListDataBridge bridge : fragment.listDataBridges) {
            bridge.onResultData(requestKey, result);
        }
        if (fragment.baseViewModel != null) {
            fragment.baseViewModel.onResultData(requestKey, result);
        }
    }

    /**
     * Later bundles overwrite earlier keys. For example, a bridge passing id=1 and a view model
     * passing id=2 yields id=2. An all-empty result returns null rather than an empty bundle.
     */
    public static final Bundle collectPassedData(BaseScreenFragment fragment) {
        Bundle bundle = new Bundle();
        for (ZPlatformListDataBridge bridge : fragment.listDataBridges) {
            Bundle passed = bridge.passData();
            if (passed != null) {
                bundle.putAll(passed);
            }
        }
        Bundle passed = fragment.baseViewModel != null ? fragment.baseViewModel.passData() : null;
        if (passed != null) {
            bundle.putAll(passed);
        }
        return bundle.isEmpty() ? null : bundle;
    }

    public void clearLastAction() {
        lastAction = null;
    }

    @Override
    public void refreshContent() {
        if (baseViewModel != null && baseViewModel.baseBridge != null) {
            baseViewModel.baseBridge.resumeFromBackStack();
        }
    }

    // Builds the animations that move views between the collapsing header and the top navigation bar.
    public final void setupCollapsingAnimations(ViewGroup topNavigationBar, ViewGroup collapsingHeaderLayout) {
        // The earlier cleanup is kept so that the cleanup built here runs in addition to it, not
        // instead of it.
        Function0 previousCleanup = cleanupAction;
        Function0 cleanup = EmptyAction.INSTANCE;
        // Nothing is built unless the top bar has children and a pattern is found in the top
        // navigation segment. The cleanup then stays a no-op ahead of the previous one.
        View navBar = topNavigationBar.getChildCount() > 0 ? topNavigationBar : null;
        if (navBar != null) {
            if (topNavigationSegment != null && ItemViewFactory.findIncludedPatternByKey(topNavigationSegment, getPlatformProviders(), null) != null) {
                if (collapsingHeaderSegment != null) {
                    List<ZPlatformUIProto.ZPSegment.ZPSegmentAnimation> animations = collapsingHeaderSegment.getSegmentAnimationList();
                    boolean overlaysCleared = false;
                    if (animations != null) {
                        for (ZPlatformUIProto.ZPSegment.ZPSegmentAnimation animation : animations) {
                            // The nav bar view for an animation key is looked up by tag first,
                            // then by key.
                            View collapsedView = navBar.findViewWithTag(animation.getKey());
                            if (collapsedView == null) {
                                collapsedView = ItemViewFactory.findViewByKey(navBar, animation.getKey());
                            }
                            // Only collapse, fadeIn, fadeOut and translate animations of this
                            // segment animation are kept.
                            List<ZPlatformUIProto.ZPAnimation> animationList = ViewLayoutUtils.filterAnimations(animation,
                                    getPlatformProviders(), ZPlatformUIProto.ZPAnimation.ZPAnimationType.collapse,
                                    ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn,
                                    ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut,
                                    ZPlatformUIProto.ZPAnimation.ZPAnimationType.translate);
                            View expandedView = collapsingHeaderLayout != null
                                    ? ItemViewFactory.findViewByKey(collapsingHeaderLayout, animation.getKey()) : null;
                            // Only a collapse-type animation moves a view between the header and
                            // the nav bar; the other types animate the header view in place
                            // further below.
                            boolean isCollapse = ZPlatformUtilKt.anyMatch(animationList, IsTopNavCollapseAnimation.INSTANCE);
                            if (collapsedView != null) {
                                View collapsed = isCollapse ? collapsedView : null;
                                if (collapsed != null && expandedView != null) {
                                    // When the lookup finds the same view in both places, nothing
                                    // is moved.
                                    View expanded = !Objects.equals(expandedView, collapsed) ? expandedView : null;
                                    if (expanded != null) {
                                        Function0 function;
                                        // Two text views: a new overlay TextView copies the header
                                        // text's look and travels between the two positions, while
                                        // the nav bar text is kept invisible.
                                        if (collapsed instanceof TextView && expanded instanceof TextView) {
                                            ViewParent parent = collapsingHeaderLayout.getParent();
                                            ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                            if (container != null) {
                                                TextView expandedText = (TextView) expanded;
                                                TextView collapsedText = (TextView) collapsed;
                                                ScreenManager providers = getPlatformProviders();
                                                // Every overlay left by an earlier setup is removed
                                                // before this setup adds its first, so repeated
                                                // setups never stack copies and this one keeps all.
                                                for (int i = container.getChildCount() - 1; i >= 0 && !overlaysCleared; i--) {
                                                    if ("COLLAPSING_TEXT_VIEW_TAG".equals(container.getChildAt(i).getTag())) {
                                                        container.removeViewAt(i);
                                                    }
                                                }
                                                overlaysCleared = true;
                                                collapsedText.setVisibility(View.INVISIBLE);
                                                TextView animatingText = new TextView(container.getContext());
                                                CharSequence text = expandedText.getText();
                                                // Empty header text falls back to the nav bar text,
                                                // so the overlay always shows something when either
                                                // has text.
                                                if (text == null || text.length() == 0) {
                                                    text = collapsedText.getText();
                                                }
                                                animatingText.setText(text);
                                                animatingText.setGravity(expandedText.getGravity());
                                                animatingText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                                                animatingText.setLineSpacing(expandedText.getLineSpacingExtra(),
                                                        expandedText.getLineSpacingMultiplier());
                                                animatingText.setTypeface(expandedText.getTypeface());
                                                animatingText.setEllipsize(TextUtils.TruncateAt.END);
                                                animatingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandedText.getTextSize());
                                                animatingText.setTextColor(expandedText.getCurrentTextColor());
                                                animatingText.setTag("COLLAPSING_TEXT_VIEW_TAG");
                                                animatingText.setVisibility(View.INVISIBLE);
                                                container.addView(animatingText);
                                                ViewGroup.LayoutParams layoutParams = animatingText.getLayoutParams();
                                                // The overlay takes the header text's measured size
                                                // only when the container hands out
                                                // CoordinatorLayout params; otherwise the default
                                                // params stay.
                                                CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams
                                                        ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                                                if (coordinatorParams != null) {
                                                    coordinatorParams.height = expandedText.getMeasuredHeight();
                                                    coordinatorParams.width = expandedText.getMeasuredWidth();
                                                    coordinatorParams.gravity = Gravity.FILL;
                                                }
                                                ZPlatformCollapsingBehaviour behaviour = new ZPlatformCollapsingBehaviour(expandedText, collapsedText);
                                                behaviour.targetView = animatingText;
                                                behaviour.updateView();
                                                bs.d(behaviour.scope, Dispatchers.getMain(), null,
                                                        new CollapsingAnimationContinuation(1, 0, behaviour, null), 2, null);
                                                function = ZPlatformCollapsingAnimationUtil.bindCollapsingBehaviour(container,
                                                        behaviour, collapsedText, expandedText, animatingText, providers);
                                            } else {
                                                function = null;
                                            }
                                        } else {
                                            // Other view pairs: the header view itself is moved
                                            // into the header's parent, and a placeholder holds
                                            // its slot in the header.
                                            ViewParent parent = collapsingHeaderLayout.getParent();
                                            ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                                            if (container != null) {
                                                ScreenManager providers = getPlatformProviders();
                                                // A placeholder of the same size keeps the header layout while the view moves.
                                                View placeholder = new View(container.getContext());
                                                // measure(0, 0) asks for the natural size with no
                                                // limits. A width or height from the view's own
                                                // layout params that positiveIntOrNull accepts
                                                // replaces the measured value.
                                                expanded.measure(0, 0);
                                                int measuredHeight = expanded.getMeasuredHeight();
                                                int measuredWidth = expanded.getMeasuredWidth();
                                                ViewGroup.LayoutParams layoutParams = expanded.getLayoutParams();
                                                Integer width = ZPlatformUtilKt.positiveIntOrNull(Integer.valueOf(expanded.getLayoutParams().width));
                                                if (width != null) {
                                                    measuredWidth = width;
                                                }
                                                layoutParams.width = measuredWidth;
                                                Integer height = ZPlatformUtilKt.positiveIntOrNull(Integer.valueOf(expanded.getLayoutParams().height));
                                                if (height != null) {
                                                    measuredHeight = height;
                                                }
                                                layoutParams.height = measuredHeight;
                                                placeholder.setLayoutParams(layoutParams);
                                                // The placeholder takes the moved view's tag. A
                                                // UiLiveDataHolder tag's action is pointed at the
                                                // moved view, so updates still reach it.
                                                placeholder.setTag(expanded.getTag());
                                                Object tag = placeholder.getTag();
                                                UiLiveDataHolder holder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
                                                if (holder != null) {
                                                    holder.action = new TagActionInvoker(expanded);
                                                }
                                                ViewParent currentParent = expanded.getParent();
                                                ViewGroup currentGroup = currentParent instanceof ViewGroup ? (ViewGroup) currentParent : null;
                                                // The placeholder goes in at the moved view's former
                                                // index with the same relative padding, so sibling
                                                // layout inside the header stays the same.
                                                if (currentGroup != null) {
                                                    int indexOfChild = currentGroup.indexOfChild(expanded);
                                                    ViewParent expandedParent = expanded.getParent();
                                                    ViewGroup expandedGroup = expandedParent instanceof ViewGroup ? (ViewGroup) expandedParent : null;
                                                    if (expandedGroup != null) {
                                                        expandedGroup.removeView(expanded);
                                                    }
                                                    ViewParent placeholderParent = placeholder.getParent();
                                                    ViewGroup placeholderGroup = placeholderParent instanceof ViewGroup ? (ViewGroup) placeholderParent : null;
                                                    if (placeholderGroup != null) {
                                                        placeholderGroup.removeView(placeholder);
                                                    }
                                                    placeholder.setPaddingRelative(expanded.getPaddingStart(),
                                                            expanded.getPaddingTop(), expanded.getPaddingEnd(),
                                                            expanded.getPaddingBottom());
                                                    currentGroup.addView(placeholder, indexOfChild);
                                                }
                                                container.addView(expanded);
                                                ZPlatformCollapsingBehaviour behaviour = new ZPlatformCollapsingBehaviour(expanded, collapsed);
                                                behaviour.targetView = expanded;
                                                behaviour.updateView();
                                                // Image scale types of both ends are recorded so the
                                                // behaviour can use them; each is null when that end
                                                // is not a PlatformImageView.
                                                PlatformImageView collapsedImage = collapsed instanceof PlatformImageView ? (PlatformImageView) collapsed : null;
                                                ImageView collapsedImageView = collapsedImage != null ? collapsedImage.getImageView() : null;
                                                PlatformImageView expandedImage = expanded instanceof PlatformImageView ? (PlatformImageView) expanded : null;
                                                ImageView expandedImageView = expandedImage != null ? expandedImage.getImageView() : null;
                                                behaviour.collapsedScaleType = collapsedImageView != null ? collapsedImageView.getScaleType() : null;
                                                behaviour.expandedScaleType = expandedImageView != null ? expandedImageView.getScaleType() : null;
                                                collapsed.setVisibility(View.INVISIBLE);
                                                function = ZPlatformCollapsingAnimationUtil.bindCollapsingBehaviour(container,
                                                        behaviour, collapsed, placeholder, expanded, providers);
                                            } else {
                                                function = null;
                                            }
                                        }
                                        cleanup = new ChainedAction(cleanup, function);
                                    }
                                }
                            }
                            // Header views not paired with a nav bar view still get their own
                            // collapsing animations, driven relative to the header layout.
                            if (expandedView != null) {
                                if (Objects.equals(expandedView, collapsedView)) {
                                    expandedView = null;
                                }
                                if (expandedView != null) {
                                    Function0 function = ZPlatformCollapsingAnimationUtil.setupCollapsingAnimation(expandedView, animationList,
                                            getActivity(), collapsingHeaderLayout, getPlatformProviders());
                                    cleanup = new PairedAction(function, cleanup);
                                }
                            }
                        }
                    }
                }
                // The nav bar's own segment animations are also set up against the header layout,
                // so nav bar items can fade or move as the header collapses.
                if (topNavigationSegment != null) {
                    List<ZPlatformUIProto.ZPSegment.ZPSegmentAnimation> animations = topNavigationSegment.getSegmentAnimationList();
                    if (animations != null) {
                        for (ZPlatformUIProto.ZPSegment.ZPSegmentAnimation animation : animations) {
                            View animatedView = navBar.findViewWithTag(animation.getKey());
                            if (animatedView == null) {
                                animatedView = ItemViewFactory.findViewByKey(navBar, animation.getKey());
                            }
                            if (animatedView != null) {
                                Function0 function = ZPlatformCollapsingAnimationUtil.setupCollapsingAnimation(animatedView,
                                        ViewLayoutUtils.filterAnimations(animation, getPlatformProviders(),
                                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.collapse,
                                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn,
                                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut,
                                                ZPlatformUIProto.ZPAnimation.ZPAnimationType.translate),
                                        getActivity(), collapsingHeaderLayout, getPlatformProviders());
                                cleanup = new SequenceAction(function, cleanup);
                            }
                        }
                    }
                }
            }
        }
        // The new cleanup runs first, then the earlier chain. After two setups, the second setup's
        // cleanup runs, then the first's, then the original no-op.
        final Function0 animationCleanup = cleanup;
        cleanupAction = () -> {
            animationCleanup.invoke();
            previousCleanup.invoke();
            return Unit.INSTANCE;
        };
    }

    public final void showInitialLoader(String pattern) {
        // A null pattern means the screen's configured loader pattern. progressLayout and a
        // load-state segment containing the pattern are both needed; otherwise nothing changes.
        // The item is bound by the base bridge as a load state, and renders with null data when
        // there is no bridge.
        if (pattern == null) {
            pattern = getScreen().getConfiguration().getInitialLoaderPattern();
        }
        ViewGroup layout = progressLayout;
        if (pattern != null && layout != null) {
            ScreenManager providers = getPlatformProviders();
            ZPlatformUIProtoConstants.ZPUIStateType load = ZPlatformUIProtoConstants.ZPUIStateType.load;
            ZPlatformUIProto.ZPSegment segment = providers.getSegmentForState(load);
            if (segment != null) {
                ZPlatformUIProto.ZPItem item = ItemViewFactory.findIncludedPatternByKey(segment, getPlatformProviders(), pattern);
                if (item != null) {
                    layout.removeAllViews();
                    ZPlatformBaseDataBridge bridge;
                    ArrayList<ZPlatformViewData> viewData;
                    if (baseViewModel != null && (bridge = baseViewModel.baseBridge) != null) {
                        viewData = bridge.bindDataError(load, ItemViewFactory.collectItemViewData(item, getPlatformProviders()));
                    } else {
                        viewData = null;
                    }
                    layout.setVisibility(View.VISIBLE);
                    final ArrayList<ZPlatformViewData> loaderData = viewData;
                    ItemViewFactory.renderItem(item, layout, "", it -> loaderData, getZPlatformComponentListener());
                }
            }
        }
    }

    public final void renderState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, String pattern, boolean visible) {
        // stateContainer's tag remembers the (state, pattern) pair last drawn. The same pair only
        // rebinds the existing views; a different pair replaces the tag and rebuilds. For example,
        // dataError followed by networkError rebuilds, while dataError twice just rebinds.
        ZPlatformUIProto.ZPSegment segment = getPlatformProviders().getSegmentForState(uiStateType);
        if (segment != null) {
            FrameLayout container = stateContainer;
            if (container != null) {
                Object tag = container.getTag();
                Pair pair = tag instanceof Pair ? (Pair) tag : null;
                ZPlatformUIProtoConstants.ZPUIStateType currentType = pair != null
                        ? (ZPlatformUIProtoConstants.ZPUIStateType) pair.getFirst() : null;
                if (currentType == uiStateType && Objects.equals(pair.getSecond(), pattern)) {
                    ZPlatformUIProto.ZPItem item = ItemViewFactory.findIncludedPatternByKey(segment, getPlatformProviders(), pattern);
                    if (item != null) {
                        ArrayList<ZPlatformViewData> viewData = ItemViewFactory.collectItemViewData(item, getPlatformProviders());
                        if (viewData.isEmpty()) {
                            viewData = null;
                        }
                        if (viewData != null) {
                            ArrayList<ZPlatformViewData> boundData = baseViewModel != null ? baseViewModel.bindDataError(uiStateType, viewData) : null;
                            if (boundData != null) {
                                ItemViewFactory.updateViews(new ViewGroup[]{container}, boundData);
                            }
                        }
                    }
                } else {
                    container.setTag(new Pair<>(uiStateType, pattern));
                    SegmentScreenKt.addErrorScreenSegment(container, segment,
                            it -> baseViewModel != null ? baseViewModel.bindDataError(uiStateType, (ArrayList) it) : null,
                            getZPlatformComponentListener(), pattern);
                }
                // While a state screen is visible, the app bar is collapsed without animation;
                // when it is hidden, the app bar is expanded.
                View view = getView();
                if (view != null) {
                    AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.z_platform_appbar_layout);
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(!visible, false);
                    }
                }
                container.setVisibility(!visible ? View.GONE : View.VISIBLE);
            }
        }
    }

    public static void updateUiState(BaseScreenFragment fragment, ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean visible, String pattern, int mask, Object marker) {
        // Bit 2 of mask forces visible to true, and bit 4 drops the pattern. For example, mask 6
        // with (false, "p") calls updateUiState(type, true, null).
        fragment.updateUiState(uiStateType, (mask & 2) != 0 ? true : visible, (mask & 4) != 0 ? null : pattern);
    }

    public final void updateUiState(ZPlatformUIProtoConstants.ZPUIStateType uiStateType, boolean visible, String pattern) {
        // Error-type states go to renderState. load either shows the loader or hides and empties
        // it. UNRECOGNIZED resets both the loader and the state container, and clearing the tag
        // makes the next renderState rebuild.
        switch (uiStateType) {
            case noData:
            case dataError:
            case networkError:
                renderState(uiStateType, pattern, visible);
                break;
            case load:
                if (visible) {
                    showInitialLoader(pattern);
                    break;
                }
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
                if (progressLayout != null) {
                    progressLayout.removeAllViews();
                }
                break;
            case UNRECOGNIZED:
                if (progressLayout != null) {
                    progressLayout.removeAllViews();
                }
                if (stateContainer != null) {
                    stateContainer.setTag(null);
                    stateContainer.removeAllViews();
                    stateContainer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the keys emitted by the view model's textEvents stream.
     */
    public abstract void focusView(String key);

    /** An alert or an action sheet, shown over the screen that opened it. */
    public final boolean isPopupScreen() {
        ZPlatformUIProtoConstants.ZPScreenType type = getScreen().getScreenType();
        return type == ZPlatformUIProtoConstants.ZPScreenType.alert || type == ZPlatformUIProtoConstants.ZPScreenType.actionSheet;
    }

    /** A screen whose own child fragments are screens (a drawer screen). */
    public final boolean isContainerScreen() {
        return getLayoutData().hasDrawer;
    }

    /** The screen that holds this child screen, in whose child fragments its navigations open. */
    public final Fragment getHostFragment() {
        return isChildFragment() ? getParentFragment() : null;
    }

    /**
     * Puts the container right below the given top bar (the native toolbar or the top navigation wrapper), when
     * both stand in the screen's ConstraintLayout.
     */
    public final void attachContentWrapper(View topBar, View container) {
        if (topBar == null || container == null || !(container.getParent() instanceof ConstraintLayout)
                || topBar.getParent() != container.getParent()) {
            return;
        }
        ConstraintLayout parent = (ConstraintLayout) container.getParent();
        // Cloning keeps the parent's other constraints; only the container's top is reconnected,
        // to the bar's bottom.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        constraintSet.connect(container.getId(), ConstraintSet.TOP, topBar.getId(), ConstraintSet.BOTTOM);
        constraintSet.applyTo(parent);
    }

    /**
     * Called once the screen's content is in place: the collapsing header's animations are built from the views
     * now laid out. The header layout handed on is the app bar holding the header, so that the moving copies go
     * into its CoordinatorLayout and follow the app bar's offset.
     */
    public void onViewRendered() {
        View view = getView();
        // Nothing happens when the screen has no collapsing header segment or the view has no top
        // navigation wrapper.
        if (view != null && collapsingHeaderSegment != null) {
            ViewGroup topBar = view.findViewById(R.id.z_platform_top_navigation_wrapper);
            ViewGroup header = view.findViewById(R.id.z_platform_appbar_layout);
            if (topBar != null) {
                setupCollapsingAnimations(topBar, header);
            }
        }
    }

    /**
     * Must assign baseViewModel. It is called from onViewCreated after arguments are copied and
     * before observers are registered.
     */
    public abstract void setUpViewModel();

    /**
     * Called from onViewCreated for the top navigation bar and from every visibility observer.
     */
    public abstract void renderSegment(@NonNull ZPlatformUIProtoConstants.ZPSegmentType segmentType);

    /**
     * Receives item lists from the view model's item streams.
     */
    public abstract void updateSegment(@NonNull ZPlatformUIProtoConstants.ZPSegmentType segmentType, @Nullable List<? extends ZPlatformViewData> cachednViewData);

    public BaseScreenFragment() {
        super();
    }

    @Override
    public void onDestroy() {
        getDisposable().dispose();
        this.platformActionListener = null;
        getParentFragmentManager().removeOnBackStackChangedListener(this);
        if (isMapViewEnabled()) {
            getChildFragmentManager().removeOnBackStackChangedListener(this);
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Animation cleanup runs before the view is torn down, while the views it touches still
        // exist. The disposable is cleared rather than disposed, so the next view can subscribe
        // again.
        cleanupAction.invoke();
        super.onDestroyView();
        getDisposable().clear();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        // The cleanup chain runs once more, and the permission launcher is unregistered so no
        // result arrives after detach.
        super.onDetach();
        cleanupAction.invoke();
        permissionLauncher.unregister();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (baseViewModel != null) {
            baseViewModel.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        if (baseViewModel != null) {
            baseViewModel.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public final void hideStateContainer() {
        // The app bar is expanded only when no state container is showing. The state container is
        // then hidden in every case.
        if (stateContainer == null || stateContainer.getVisibility() != View.VISIBLE) {
            AppBarLayout appBarLayout;
            View view = getView();
            if (view != null && (appBarLayout = view.findViewById(R.id.z_platform_appbar_layout)) != null) {
                appBarLayout.setExpanded(true, false);
            }
        }
        if (stateContainer != null) {
            stateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Delivers under the key it was built with rather than the key the fragment manager passes.
     * For the listener set in setUpObservers, the two are the same.
     */
    private static class ChildResultListener implements Function2<String, Bundle, Unit> {
        private final String requestKey;
        private final BaseScreenFragment fragment;

        ChildResultListener(String requestKey, BaseScreenFragment fragment) {
            this.requestKey = requestKey;
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(String resultKey, Bundle result) {
            deliverResultToListeners(fragment, requestKey, result);
            return Unit.INSTANCE;
        }
    }
}
