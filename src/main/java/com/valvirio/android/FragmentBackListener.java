/*
 * Four static methods with empty bodies, so none reads its listener, fragment, back event or flag,
 * and none touches the FragmentManager. Because nothing is dereferenced, null arguments are
 * harmless and calls may come in any order.
 */
package com.valvirio.android;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * No-op default callbacks for {@link FragmentManager} back stack listeners.
 */
public abstract class FragmentBackListener {

    public static void onBackStarted(FragmentManager.OnBackStackChangedListener onBackStartedListener) {
    }

    public static void onFragmentBackStarted(FragmentManager.OnBackStackChangedListener onFragmentBackStartedListener, Fragment fragment, boolean isLastFragmentNthPV) {}

    public static void onBackProgressed(FragmentManager.OnBackStackChangedListener onBackProgressedListener, BackEventCompat backEvent) {}

    public static void onFragmentBackProgressed(FragmentManager.OnBackStackChangedListener onFragmentBackProgressedListener, Fragment fragment, boolean isLastFragmentNthPV) {}
}
