/*
 * Binds the top-level details screen, which itself shows no header and immediately reports
 * success. On first display with arguments, initialize forwards the whole bundle to the screen
 * named by "asapScreenKey". It then locks or unlocks the side drawer from DeskCommonUtil.
 * resumeFromBackStack sets the resumedFromBackStack flag, which stops that forwarding when the
 * screen is initialized again. It also sends a resumeFromBackStack result under three request
 * keys. onResultData relays only the tickets widget refresh result onward.
 */
package com.zoho.desk.asap.common.databinders;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZDPortalAsapDetailsBinder extends ZDPortalDetailsBinder {
    public boolean resumedFromBackStack;

    public ZDPortalAsapDetailsBinder(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }


    @Override
    public void getZPlatformHeaderData(Function1 onHeaderSuccess, Function1 onFail) {
        Intrinsics.checkNotNullParameter(onHeaderSuccess, "onHeaderSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
    }


    @Override
    public void initialize(Bundle bundle, Function0 onSuccess, Function1 onFail, ZPlatformOnDetailUIHandler detailUIHandler, ZPlatformOnNavigationHandler navigationHandler) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        Intrinsics.checkNotNullParameter(detailUIHandler, "detailUIHandler");
        Intrinsics.checkNotNullParameter(navigationHandler, "navigationHandler");
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler);
        // Success is signalled right after the base initialization, before any onward navigation.
        onSuccess.invoke();
        ZPlatformOnUIHandler uiHandler2 = getUiHandler();
        Bundle savedInstanceState = uiHandler2 != null ? uiHandler2.getSavedInstanceState() : null;
        // Forwarding needs both a fresh screen (no saved UI state) and an argument bundle; a null
        // bundle leaves the user on this screen.
        if (savedInstanceState == null && bundle != null) {
            if (!resumedFromBackStack) {
                String string = bundle.getString("asapScreenKey");
                if (string != null) {
                    // The full bundle is passed along, so a key such as "ticketDetailScreen"
                    // arrives together with its ticketId and ticketNumber.
                    navigationHandler.startNavigation(ZPlatformNavigationData.Companion.invoke().setNavigationKey(string).passOn().passData(bundle).build());
                    resumedFromBackStack = false;
                }
            }
            Unit unit = Unit.INSTANCE;
        }


        ZPlatformOnUIHandler uiHandler = getUiHandler();
        if (uiHandler != null) {
            // With the side menu disabled, the drawer is kept closed and cannot be swiped open.
            uiHandler.setDrawerLockMode(getDeskCommonUtil().isSideMenuEnabled() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onResultData(String requestKey, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        super.onResultData(requestKey, bundle);
        // Only this key with a non-null bundle is relayed through the navigation handler; other
        // results reach only the base class.
        if (Intrinsics.areEqual(requestKey, "ticketsWidgetRefresh") && bundle != null) {
            ZPlatformOnNavigationHandler navHandler = getNavHandler();
            if (navHandler != null) {
                navHandler.setResult(requestKey, bundle);
            }
        }
    }

    @Override
    public void resumeFromBackStack() {
        // The flag is set before the base call, so it is already true if initialize runs again
        // after returning.
        resumedFromBackStack = true;
        super.resumeFromBackStack();
        ZPlatformOnNavigationHandler navHandler = getNavHandler();
        if (navHandler != null) {
            Bundle bundle = new Bundle();
            // Each of the three request keys gets its own bundle with the same true flag, and the
            // navigation handler is looked up again before each result.
            bundle.putBoolean("resumeFromBackStack", true);
            Unit unit = Unit.INSTANCE;
            navHandler.setResult("resumeFromBackStackLayout", bundle);
        }

         navHandler = this.getNavHandler();
        if (navHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("resumeFromBackStack", true);
            Unit unit = Unit.INSTANCE;
            navHandler.setResult("resumeFromBackStackDepartment", bundle);
        }

         navHandler = this.getNavHandler();
        if (navHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("resumeFromBackStack", true);
            Unit unit = Unit.INSTANCE;
            navHandler.setResult("regKeySubCategories", bundle);
        }

    }
}
