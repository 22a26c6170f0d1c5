/*
 * Handles the activity's back press for one platform fragment, chosen by where that fragment sits
 * in its managers. If another fragment is on top of the parent manager, the press is handed back
 * to the activity. Otherwise an open drawer is closed first. Next, the top child fragment is asked
 * through dispatchBackPress, with a BackStackPopCallback that finishes the pop later. Only when
 * none of these applies does the callback switch itself off and forward the press so the screen is
 * left.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import androidx.fragment.app.FragmentManager;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import kotlin.Unit;

public final class BackPressedCallback extends OnBackPressedCallback {

    public final ZPlatformCoreFragment fragment;

    public BackPressedCallback(ZPlatformCoreFragment fragment) {
        // Starts disabled; ZPlatformCoreFragment.onResume turns it on for screens whose layout has
        // a drawer.
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
        ZPlatformCoreFragment current = ZPlatformUtilKt.findTopFragment(parentFragmentManager);
        // When findTopFragment returns null the press is taken and nothing else happens.
        if (current != null) {
            BackPressedCallback backPressedCallback = this;
            ZPlatformCoreFragment owner = this.fragment;
            // Disabling before backClicked lets the activity's onBackPressed reach the next
            // handler instead of coming back here; passing true switches it on again afterwards.
            if (!Intrinsics.areEqual(current, owner)) {
                backPressedCallback.setEnabled(false);
                owner.backClicked(true);
                return;
            }
            if (owner.consumeBackClick()) {
                return;
            }
            if (owner.getChildFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager childFragmentManager = owner.getChildFragmentManager();
                ZPlatformCoreFragment currentChild = ZPlatformUtilKt.findTopFragment(childFragmentManager);
                Unit unit = null;
                if (currentChild != null) {
                    currentChild.dispatchBackPress(new BackStackPopCallback(currentChild, owner, backPressedCallback));
                    unit = Unit.INSTANCE;
                }
                // A non-null unit means a child took the press and BackStackPopCallback will pop
                // later; with no child the stack is popped here directly.
                if (unit != null) {
                    return;
                }
                owner.getChildFragmentManager().popBackStack();
                // After a direct pop, a count of exactly 1 means only the root child is left, so
                // control falls through to leave the screen; e.g. 3 to 2 returns, 2 to 1 leaves.
                if (owner.getChildFragmentManager().getBackStackEntryCount() != 1) {
                    return;
                }
            }
            backPressedCallback.setEnabled(false);
            ZPlatformCoreFragment.backClicked$default(owner, false, 1, null);
        }
    }
}
