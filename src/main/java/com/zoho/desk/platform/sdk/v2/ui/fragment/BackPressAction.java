/*
 * Runs a back navigation for a ScreenFragment. When the fragment's parent is a
 * ZPlatformCoreFragment, the parent's back-press callback is switched off first, so the back
 * dispatcher skips that callback from then on. The fragment's own backClicked runs after that.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import androidx.activity.OnBackPressedCallback;
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressAction extends Lambda implements Function0 {
    /**
     * The fragment whose back click is performed; its parent is looked up on every call, not
     * stored.
     */
    public final ScreenFragment fragment;

    public BackPressAction(ScreenFragment screenFragment) {
        super(0);
        this.fragment = screenFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OnBackPressedCallback backPressedCallback;
        ZPlatformCoreFragment zPlatformCoreFragment;
        // A missing parent, or a parent of another type, leaves the callback null, so only the
        // back click itself runs.
        Fragment parentFragment = this.fragment.getParentFragment();
        if (parentFragment instanceof ZPlatformCoreFragment) {
            zPlatformCoreFragment = (ZPlatformCoreFragment) parentFragment;
        } else {
            zPlatformCoreFragment = null;
        }
        if (zPlatformCoreFragment != null) {
            backPressedCallback = zPlatformCoreFragment.backPressCallback;
        } else {
            backPressedCallback = null;
        }
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(false);
        }
        // Called on this fragment whether or not a parent callback was found; the Unit result only
        // satisfies Function0.
        ZPlatformCoreFragment.backClicked$default(this.fragment, false, 1, null);
        return Unit.INSTANCE;
    }
}
