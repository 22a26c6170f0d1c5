/*
 * Runs the action after every layout change of the view; the listener is never removed here.
 */
@file:JvmName("HeaderItemDecorationKt")

package com.valvirio.android.mvvm.view.adapter.base

import android.view.View

fun View.doOnEachNextLayout(action: (view: View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        action(view)
    }
}
