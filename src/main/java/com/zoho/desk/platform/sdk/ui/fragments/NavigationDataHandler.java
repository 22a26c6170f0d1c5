/*
 * Carries out a navigation request for the owning screen fragment in a fixed order: an optional
 * pop back to a named screen, optional finishing of this screen, result-key registration, then
 * either giving the navigation key to an outside action listener or performing a pending or
 * pass-on action through the NavigationHandler. The fragment's lastAction is shared state here: it
 * supplies the action to perform and is cleared on both return paths.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.navigation.NavigationHandler;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.view.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationDataHandler extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public NavigationDataHandler(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ZPlatformNavigationData navigationData = (ZPlatformNavigationData) obj;
        Intrinsics.checkNotNullParameter(navigationData, "builder");
        String popUpTo = navigationData.getPopUpTo();
        if (popUpTo != null) {
            BaseScreenFragment baseScreenFragment = this.fragment;
            NavigationHandler navigationHandler = baseScreenFragment.getPlatformProviders().getNavigator();
            FragmentManager parentFragmentManager = baseScreenFragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            // DismissHandler is passed as the callback, so when the navigator calls it the
            // fragment's pending action is cleared and its back handling runs.
            navigationHandler.popToScreen(parentFragmentManager, popUpTo, new DismissHandler(baseScreenFragment));
        }
        if (navigationData.isFinish()) {
            BaseScreenFragment coreFragment = this.fragment;
            // How finishing works depends on the screen type. Popups and the drawer's menu close
            // themselves (back closes the drawer), child screens go through the parent manager,
            // and other screens go through the root manager, if one exists.
            if (coreFragment.isPopupScreen() || coreFragment.isDrawerNavigationScreen()) {
                // Mask 1 makes the defaults helper use the first parameter's declared default
                // instead of the false passed.
                ZPlatformCoreFragment.backClicked$default(this.fragment, false, 1, null);
            } else if (this.fragment.isChildFragment()) {
                FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                // When this fragment is the top one in its parent manager, popping the back stack
                // removes it; otherwise another fragment sits above it, so it is removed by its
                // own transaction and the top entry stays.
                if (Intrinsics.areEqual(ZPlatformUtilKt.findTopFragment(parentFragmentManager), this.fragment)) {
                    this.fragment.getParentFragmentManager().popBackStack();
                } else {
                    this.fragment.getParentFragmentManager().beginTransaction().remove(this.fragment).commit();
                }
            } else {
                FragmentManager rootFragmentManager = this.fragment.getPlatformProviders().getNavigator().appDataProvider.getActiveFragmentManager();
                // With no active root manager, finishing does nothing.
                if (rootFragmentManager != null) {
                    rootFragmentManager.popBackStack();
                }
            }
        }
        String requestKey = navigationData.getRequestKey();
        if (requestKey != null) {
            BaseScreenFragment baseScreenFragment = this.fragment;
            // Registered before the listener check, so the key is kept even when the listener
            // takes the navigation.
            baseScreenFragment.registerResultKey(requestKey);
        }
        BaseScreenFragment currentFragment = this.fragment;
        ZPlatformOnActionListener onActionListener = currentFragment.platformActionListener;
        if (onActionListener != null) {
            String rUid = currentFragment.getScreen().getRUid();
            Intrinsics.checkNotNullExpressionValue(rUid, "zpScreen.rUid");
            String navigationKey = navigationData.getNavigationKey();
            // A null navigation key is sent as an empty string; when the listener returns true,
            // the pending action is dropped and no action is performed.
            if (onActionListener.onZPlatformAction(rUid, navigationKey == null ? "" : navigationKey, new ActionSupplier(this.fragment))) {
                this.fragment.lastAction = null;
                return Unit.INSTANCE;
            }
        }
        // Pass-on requests use the screen's configured pass-on action; others replay the action
        // pending on the fragment, and null means nothing is performed.
        ZPlatformUIProto.ZPAction action = navigationData.isPassOn() ? this.fragment.getScreen().getPassOnAction() : this.fragment.lastAction;
        if (action != null) {
            BaseScreenFragment screenFragment = this.fragment;
            Fragment hostFragment = screenFragment.getHostFragment();
            // Fragment manager that the action navigates in
            FragmentManager manager = screenFragment.isContainerScreen() ? screenFragment.getChildFragmentManager()
                    : screenFragment.isPopupScreen() ? screenFragment.getParentFragmentManager()
                    : hostFragment != null ? hostFragment.getChildFragmentManager() : null;
            NavigationHandler navigationHandler = screenFragment.getPlatformProviders().getNavigator();
            ActionSupplier actionCallback = new ActionSupplier(screenFragment);
            ActivityResultHelper<Intent, ActivityResult> activityResultLauncher = screenFragment.resultLauncher;
            // Results of the action are delivered to this fragment's result listeners.
            Function2<String, Bundle, Unit> actionResultCallback = (key, result) -> {
                BaseScreenFragment.deliverResultToListeners(screenFragment, key, result);
                return Unit.INSTANCE;
            };
            Context context = screenFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Integer containerId = R.id.z_platform_container_wrapper;
            containerId.intValue();
            navigationHandler.performAction(action, actionCallback, activityResultLauncher, actionResultCallback, navigationData, context,
                    !screenFragment.isContainerScreen() && !screenFragment.isPopupScreen() && hostFragment == null ? null : containerId,
                    manager);
        }
        // Cleared even when there was no action, so a later request cannot replay an old one.
        this.fragment.lastAction = null;
        return Unit.INSTANCE;
    }
}
