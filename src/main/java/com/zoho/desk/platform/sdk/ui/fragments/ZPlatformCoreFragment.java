/*
 * Base fragment for platform screens. It reads its app id, screen uid and flags lazily from
 * arguments and resolves the screen layout through the app's ScreenManager. It also coordinates
 * back navigation across nested fragment managers and drawers. onAttach registers a
 * BackPressedCallback with the activity, and onResume enables it for drawer screens and subscribes
 * to back stack changes. A detected pop then refreshes the exposed fragment or leaves the screen.
 * backClicked re-dispatches back to the activity on the main coroutine scope.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.OnBackPressedCallback;
import kotlin.collections.CollectionsKt;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import androidx.drawerlayout.widget.DrawerLayout;
import kotlin.jvm.internal.Reflection;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelLazy;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.ScreenLayout;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.ui.viewmodel.PlatformViewModel;
import com.zoho.desk.platform.sdk.util.BinderRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ZPlatformCoreFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {

    /**
     * Child back stack size seen at the last change; compared in onBackStackChanged to detect
     * pops, and updated only for drawer screens.
     */
    public int childBackStackCount;
    /**
     * Parent back stack size seen at the last change; updated only while this fragment is the
     * first platform fragment of its parent manager.
     */
    public int lastBackStackCount;
    public boolean isAttachedToHost;

    /**
     * Emptied in onDestroyView, so no cached view is held once the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Without a Z_PLATFORM_FRAGMENT_UID argument a random UUID is made, fixed for this instance
     * once read; it is the key whose binders are removed in onDestroy.
     */
    public final Lazy fragmentUid = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String str;
            Bundle arguments = ZPlatformCoreFragment.this.getArguments();
            if (arguments == null || (str = arguments.getString("Z_PLATFORM_FRAGMENT_UID")) == null) {
                str = UUID.randomUUID().toString();
            }
            return str;
        }
    });

    /**
     * Throws when Z_PLATFORM_APP_ID is absent, so every lookup that goes through the SDK instance
     * fails the same way.
     */
    public final Lazy appId = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Bundle arguments = ZPlatformCoreFragment.this.getArguments();
            String string = arguments != null ? arguments.getString("Z_PLATFORM_APP_ID") : null;
            if (string != null) {
                return string;
            }
            throw rethrow(new Exception("ZPlatformLayoutData should be cached via ZPlatformUIManager"));
        }
    });

    public final Lazy appDataProvider = LazyKt.lazy(new Function0<ScreenManager>() {
        @Override
        public final ScreenManager invoke() {
            return ZPlatformSDK.Companion.getInstance(ZPlatformCoreFragment.this.getAppId()).getAppDataProvider();
        }
    });

    /**
     * The screen is found by Z_PLATFORM_SCREEN_UID in the app's ScreenManager; a missing uid or an
     * unknown screen throws, so getLayoutData must not be called before the screen is registered.
     */
    public final Lazy layoutData = LazyKt.lazy(new Function0<ScreenLayout>() {
        @Override
        public final ScreenLayout invoke() {
            String string;
            Bundle arguments = ZPlatformCoreFragment.this.getArguments();
            ZPlatformUIProto.ZPScreen screen = (arguments == null || (string = arguments.getString("Z_PLATFORM_SCREEN_UID")) == null) ? null : ZPlatformCoreFragment.this.getPlatformProviders().findScreenByUid(string);
            ScreenLayout screenLayout = screen != null ? new ScreenLayout(screen) : null;
            if (screenLayout != null) {
                return screenLayout;
            }
            throw rethrow(new Exception("ZPlatformLayoutData should be cached via ZPlatformUIManager"));
        }
    });

    /**
     * Missing arguments mean false.
     */
    public final Lazy drawerNavigationFlag = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            Bundle arguments = ZPlatformCoreFragment.this.getArguments();
            return Boolean.valueOf(arguments != null ? arguments.getBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN") : false);
        }
    });

    public final Lazy childFragmentFlag = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            Bundle arguments = ZPlatformCoreFragment.this.getArguments();
            return Boolean.valueOf(ZPlatformUtilKt.booleanOrFalse(arguments != null ? Boolean.valueOf(arguments.getBoolean("Z_PLATFORM_IS_CHILD_FRAGMENT")) : null));
        }
    });

    /**
     * Store and factory both come from the activity, so the same PlatformViewModel instance is
     * shared by the activity and every fragment that takes it from that store.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlatformViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    /**
     * Registered in onAttach with this fragment as lifecycle owner; switched off before each
     * forwarded press and on again in onResume for drawer screens.
     */
    public final OnBackPressedCallback backPressCallback = new BackPressedCallback(this);

    /**
     * Null until onViewCreated runs; unregistered in onDestroy if set.
     */
    public ActivityResultHelper<Intent, ActivityResult> resultLauncher;

    /**
     * Read from the back-stack owner found by findBackStackOwner; when null, consumeBackClick
     * returns false and notifyBackFromChild opens nothing.
     */
    public DrawerLayout navigationHandler;

    // Throws the given exception without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final ScreenManager getPlatformProviders() {
        return (ScreenManager) this.appDataProvider.getValue();
    }

    public final String getAppId() {
        return (String) this.appId.getValue();
    }

    public final String getFragmentUid() {
        return (String) this.fragmentUid.getValue();
    }

    public final ScreenLayout getLayoutData() {
        return (ScreenLayout) this.layoutData.getValue();
    }

    public final boolean isChildFragment() {
        return ((Boolean) this.childFragmentFlag.getValue()).booleanValue();
    }

    public final boolean isDrawerNavigationScreen() {
        return ((Boolean) this.drawerNavigationFlag.getValue()).booleanValue();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Implementations receive a callback taking a result key and bundle; BackPressedCallback
     * passes a BackStackPopCallback, which posts the result and pops the host's child stack.
     */
    public abstract void dispatchBackPress(Function2<? super String, ? super Bundle, Unit> resultCallback);

    /**
     * Called from onBackStackChanged when a pop exposes this fragment again.
     */
    public abstract void refreshContent();

    /**
     * Calls the activity's onBackPressed on the main coroutine scope; callers disable
     * backPressCallback first so the press reaches the next handler, and a true flag turns it back
     * on after that call returns.
     */
    public void backClicked(final boolean reenableBackCallback) {
        final class BackClickedAction extends SuspendLambda implements Function2<Object, Object, Object> {
            BackClickedAction(Continuation continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Builds a fresh instance bound to the given continuation and runs its body at
                // once with Unit.
                return new BackClickedAction((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ZPlatformCoreFragment.this.requireActivity().onBackPressed();
                if (reenableBackCallback) {
                    ZPlatformCoreFragment.this.backPressCallback.setEnabled(true);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation) new BackClickedAction(continuation);
            }
        }
        ZPlatformUtilKt.runOnMainCoroutineScope(new BackClickedAction(null));
    }

    // Uses false for the flag when bit 0 of the mask is set.
    public static void backClicked$default(ZPlatformCoreFragment fragment, boolean reenableBackCallback, int mask, Object marker) {
        // For example backClicked$default(f, true, 1, null) calls backClicked(false), while a mask
        // of 0 passes true through.
        fragment.backClicked((mask & 1) != 0 ? false : reenableBackCallback);
    }

    /**
     * Returns true only after closing an open drawer on the nearest owner that has one; the
     * gravity comes from this fragment's layout. No owner, no drawer layout or a closed drawer
     * gives false, and the press continues.
     */
    public final boolean consumeBackClick() {
        DrawerLayout navigationHandler;
        ZPlatformCoreFragment owner = findBackStackOwner();
        if (owner == null || (navigationHandler = owner.navigationHandler) == null || !navigationHandler.isDrawerOpen(getLayoutData().drawerGravity)) {
            return false;
        }
        DrawerLayout ownerNavigationHandler = owner.navigationHandler;
        if (ownerNavigationHandler != null) {
            ownerNavigationHandler.closeDrawer(getLayoutData().drawerGravity);
        }
        return true;
    }

    /**
     * Walks up parent fragments until one whose layout has a drawer. For example, child C inside
     * drawer screen D returns D, and D returns itself. The search ends with null at the top or at
     * a parent that is not a platform fragment.
     */
    public final ZPlatformCoreFragment findBackStackOwner() {
        ZPlatformCoreFragment owner;
        if (getLayoutData().hasDrawer) {
            return this;
        }
        Fragment parentFragment = getParentFragment();
        ZPlatformCoreFragment parentPlatformFragment = parentFragment instanceof ZPlatformCoreFragment ? (ZPlatformCoreFragment) parentFragment : null;
        if (parentPlatformFragment == null || (owner = parentPlatformFragment.findBackStackOwner()) == null) {
            return null;
        }
        return owner;
    }

    /**
     * Opens the owner's drawer at the owner's own gravity; returns true whenever an owner exists,
     * even if its drawer layout is null.
     */
    public final boolean notifyBackFromChild() {
        ZPlatformCoreFragment owner = findBackStackOwner();
        if (owner == null) {
            return false;
        }
        DrawerLayout navigationHandler = owner.navigationHandler;
        if (navigationHandler != null) {
            navigationHandler.openDrawer(owner.getLayoutData().drawerGravity);
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With this fragment as lifecycle owner, the dispatcher drops the callback when the
        // fragment is destroyed, so no manual removal is needed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
    }

    /**
     * These progress hooks only defer to the interface defaults; all back stack handling is in
     * onBackStackChanged.
     */
    @Override
    public void onBackStackChangeCancelled() {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCancelled();
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean pop) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, pop);
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEventCompat) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeProgressed(backEventCompat);
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean pop) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, pop);
    }

    /**
     * Drawer screens also register for their child manager in onResume, so this runs for changes
     * on either manager and each half compares its own stored count.
     */
    @Override
    public void onBackStackChanged() {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Iterable<Fragment> fragments = parentFragmentManager.getFragments();
        ArrayList platformFragments = new ArrayList();
        for (Object obj : fragments) {
            if (obj instanceof ZPlatformCoreFragment) {
                platformFragments.add(obj);
            }
        }
        // Only the first platform fragment of the parent manager tracks the parent stack, so one
        // change is acted on once.
        if (Intrinsics.areEqual(CollectionsKt.firstOrNull(platformFragments), this)) {
            int previousCount = this.lastBackStackCount;
            int backStackCount = parentFragmentManager.getBackStackEntryCount();
            // A pop is a drop in count that still leaves at least one entry: 3 to 2 acts, while 2
            // to 3 (a push) or 1 to 0 does nothing.
            if (1 <= backStackCount && backStackCount < previousCount && parentFragmentManager.getFragments().size() > 0) {
                ZPlatformCoreFragment current = ZPlatformUtilKt.findTopFragment(parentFragmentManager);
                if (current != null) {
                    // An exposed drawer screen with an empty child stack gets back forwarded to
                    // the activity, with its callback off and not turned on again; any other
                    // exposed fragment refreshes.
                    if (current.getLayoutData().hasDrawer && current.getChildFragmentManager().getBackStackEntryCount() == 0) {
                        current.backPressCallback.setEnabled(false);
                        backClicked$default(current, false, 1, null);
                    } else {
                        current.refreshContent();
                    }
                }
            }
            // Recorded after every change, push or pop, so the next call compares against the
            // current size.
            this.lastBackStackCount = parentFragmentManager.getBackStackEntryCount();
        }
        if (getLayoutData().hasDrawer) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            int previousChildCount = this.childBackStackCount;
            int childCount = childFragmentManager.getBackStackEntryCount();
            // Same pop rule applied to this drawer screen's child stack: the child left on top
            // refreshes its content.
            if (1 <= childCount && childCount < previousChildCount && childFragmentManager.getFragments().size() > 0) {
                ZPlatformCoreFragment currentChild = ZPlatformUtilKt.findTopFragment(childFragmentManager);
                if (currentChild != null) {
                    currentChild.refreshContent();
                }
            }
            this.childBackStackCount = childFragmentManager.getBackStackEntryCount();
        }
    }

    @Override
    public void onDestroy() {
        // Listener and launcher are released before super.onDestroy, and the binders stored under
        // this fragment's uid are dropped from the registry.
        getParentFragmentManager().removeOnBackStackChangedListener(this);
        ActivityResultHelper<Intent, ActivityResult> activityResultHelper = this.resultLauncher;
        if (activityResultHelper != null) {
            activityResultHelper.launcher.unregister();
        }
        // getPlatformProviders resolves the app id, so this throws for a fragment created without
        // Z_PLATFORM_APP_ID.
        BinderRegistry binderRegistry = getPlatformProviders().binderFactory;
        String host = getFragmentUid();
        binderRegistry.binders.remove(host);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager parentFragmentManager = getParentFragmentManager();
        ZPlatformCoreFragment current = ZPlatformUtilKt.findTopFragment(parentFragmentManager);
        // A resumed fragment that is not the top one of its parent manager clears focus from its
        // view.
        if (current != null && !Intrinsics.areEqual(this, current)) {
            requireView().clearFocus();
        }
        // Drawer-navigation screens never register on the parent manager here.
        if (!isDrawerNavigationScreen()) {
            Fragment firstPlatformFragment = null;
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof ZPlatformCoreFragment) {
                    firstPlatformFragment = fragment;
                    break;
                }
            }
            // Only the first platform fragment of the parent manager listens to its back stack.
            if (firstPlatformFragment != null && Intrinsics.areEqual(firstPlatformFragment, this)) {
                // Removing before adding means repeated resumes leave a single registration rather
                // than one per resume.
                getParentFragmentManager().removeOnBackStackChangedListener(this);
                getParentFragmentManager().addOnBackStackChangedListener(this);
            }
        }
        // Drawer screens also listen to their child stack and re-enable the back callback, which
        // is switched off before each forwarded press.
        if (getLayoutData().hasDrawer) {
            getChildFragmentManager().removeOnBackStackChangedListener(this);
            getChildFragmentManager().addOnBackStackChangedListener(this);
            if (!this.backPressCallback.isEnabled()) {
                this.backPressCallback.setEnabled(true);
            }
        }
    }

    /**
     * A null key or bundle is ignored; otherwise the result is delivered through the fragment
     * result API to listeners of that key.
     */
    public final void setFragmentResult(String str, Bundle bundle) {
        if (str == null || bundle == null) {
            return;
        }
        FragmentKt.setFragmentResult(this, str, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        StartActivityForResult startActivityContract = new StartActivityForResult();
        // A new helper is made each time the view is created, registered with this fragment as
        // owner.
        this.resultLauncher = new ActivityResultHelper<>(this, startActivityContract, null);
        ThemePalettes themePalettes = getPlatformProviders().uiLoader;
        Context context = requireContext();
        // The theme type comes from the app's SDK configuration, so this also fails when the app
        // id argument is missing.
        themePalettes.applyTheme(context, ZPlatformSDK.Companion.getConfiguration(getAppId()).getThemeType());
    }
}
