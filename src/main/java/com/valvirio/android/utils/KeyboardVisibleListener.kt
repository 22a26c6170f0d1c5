/*
 * Reports soft keyboard show and hide changes to a callback by watching global layouts of the
 * activity's content view. The object registers itself as a lifecycle observer when constructed,
 * attaches its layout listener on resume and detaches it on pause, so changes are reported only
 * while resumed. Each layout pass recomputes visibility from the window's visible frame and passes
 * it on only when it differs from the last known state.
 */
package com.valvirio.android.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver

/**
 * Notifies keyboard visibility!
 */
class KeyboardVisibleListener(private val activity: AppCompatActivity, lifecycle: Lifecycle?, private val callback: (isVisible: Boolean) -> Unit) :
    LifecycleObserver {

    /**
     * A single instance is kept so that the listener removed on pause is the same object that was
     * added on resume.
     */
    private val globalLayoutListener = GlobalLayoutListener()

    init {

        // A supplied lifecycle takes precedence; otherwise the activity's own lifecycle drives
        // attach and detach.
        if (lifecycle != null) {
            lifecycle.addObserver(this)
        } else {
            activity.lifecycle.addObserver(this)
        }
    }

    fun isKeyboardVisible(): Boolean {
        val heightDiffThreshold = 0.15

        val r = Rect()

        // r will be populated with the coordinates of your view that area still visible.
        val rootView = getWindowRootView(activity)
        rootView.getWindowVisibleDisplayFrame(r)

        // Compare the bottom of your view to the bottom of the rootView
        val contentRoot = getContentRoot(activity)

        val rootLocation = IntArray(2)
        contentRoot.getLocationOnScreen(rootLocation)

        val rootViewHeight = rootView.rootView.height
        // This is the height hidden below the visible frame, less the content root's top offset.
        // For example, a root height of 2000, a visible frame height of 1100 and a content top at
        // 80 give 820.
        val keyboardHeight = rootViewHeight - r.height() - rootLocation[1]

        // In that example 820 exceeds 15% of 2000 (300), so the keyboard counts as visible; a gap
        // of 300 or less counts as hidden.
        return keyboardHeight > rootViewHeight * heightDiffThreshold
    }

    fun getWindowRootView(activity: Activity): View =
        getContentRoot(activity).rootView

    fun getContentRoot(activity: Activity): ViewGroup =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!)

    fun getContentView(): View = activity.findViewById<View>(android.R.id.content)!!

    fun addLayoutListener() {
        getContentView().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun removeLayoutListener() {
        getContentView().viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        removeLayoutListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        addLayoutListener()
    }

    private inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Seeded with the state at construction, so only a later change is reported, never the
         * starting state.
         */
        private var wasKeyboardVisible = isKeyboardVisible()

        override fun onGlobalLayout() {
            val isKeyboardVisible = isKeyboardVisible()
            // Only transitions reach the callback; repeated layouts with an unchanged state are
            // ignored.
            if (isKeyboardVisible != wasKeyboardVisible) {
                callback.invoke(isKeyboardVisible)
                wasKeyboardVisible = isKeyboardVisible
            }
        }

    }
}
