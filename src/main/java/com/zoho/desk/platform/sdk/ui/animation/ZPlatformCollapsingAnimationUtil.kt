/*
 * Drives views from the collapse offset of an AppBarLayout. setupCollapsingAnimation turns a list
 * of ZPAnimation entries into fading and translating one view as the bar scrolls, using
 * translation ranges that are resolved on global layout. bindCollapsingBehaviour fills a
 * ZPlatformCollapsingBehaviour with colors, text metrics, window positions and paddings read from
 * a collapsed view and an expanded view, then installs it on the content view. Offset changes then
 * reach the behaviour through onCollapsingOffsetChanged. Both setup functions return a lambda that
 * removes the offset listener they added, and the second one also cancels its two layout
 * observers.
 */
@file:JvmName("ZPlatformCollapsingAnimationUtil")

package com.zoho.desk.platform.sdk.ui.animation

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation
import com.zoho.desk.platform.sdk.provider.ScreenManager
import com.zoho.desk.platform.sdk.ui.classic.getPositionRange
import com.zoho.desk.platform.sdk.ui.util.GlobalLayoutObserver
import com.zoho.desk.platform.sdk.ui.util.anyMatch
import com.zoho.desk.platform.sdk.ui.util.findAppBarLayout
import com.zoho.desk.platform.sdk.ui.util.runOnMainCoroutineScope
import com.zoho.desk.platform.sdk.util.applyLocale
import com.zoho.desk.platform.sdk.view.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Returns the listener it registers so that the caller can remove exactly that instance later, as
 * the cleanup in bindCollapsingBehaviour does.
 */
fun AppBarLayout.attachOffsetListener(
    viewBehaviour: ZPlatformCollapsingBehaviour,
    expandedView: View
): OnOffsetChangedListener {
    val listener = OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onCollapsingOffsetChanged(viewBehaviour, expandedView, appBarLayout, verticalOffset)
    }
    addOnOffsetChangedListener(listener)
    return listener
}


/**
 * Fade is applied only inside the translate branch, so a list without a translate entry attaches
 * nothing and gets the no-op cleanup at the end.
 */
fun View.setupCollapsingAnimation(
    animationList: List<ZPAnimation>,
    activity: Activity?, group: ViewGroup?, appDataProvider: ScreenManager
): () -> Unit {
    val view = this
    // Set by the layout listener and checked there to decide when that listener may unregister
    // itself.
    var isMeasured = false
    val isFadeInAnimationId =
        animationList.anyMatch { it.animationType == ZPAnimation.ZPAnimationType.fadeIn }
    val isFadeOutAnimationId =
        animationList.anyMatch { it.animationType == ZPAnimation.ZPAnimationType.fadeOut }
    var translationStartX = 0f
    var translationEndX = 0f
    var translationStartY = 0f
    var translationEndY = 0f

    val translationAnimation =
        animationList.firstOrNull { it.animationType == ZPAnimation.ZPAnimationType.translate }

    applyLocale(appDataProvider = appDataProvider, group)

    if (translationAnimation != null) {
        val treeObserver = view.viewTreeObserver
        // Measures with UNSPECIFIED specs so measuredWidth and measuredHeight have values before
        // the first layout pass.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Stays registered until a pass reports a nonzero measured width and height, so the ranges
        // are recomputed on every layout until the view has a real size.
        treeObserver.addOnGlobalLayoutListener(
            object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val viewWidth = view.measuredWidth
                    val startX = translationAnimation.configuration.translationValue.startX
                    val endX = translationAnimation.configuration.translationValue.endX
                    val startXValue = getPositionRange(view, activity,
                        viewWidth, startX, endX)
                    translationStartX = startXValue.first.toFloat()
                    translationEndX = startXValue.second.toFloat()

                    val viewHeight = view.measuredHeight
                    val startY = translationAnimation.configuration.translationValue.startY
                    val endY = translationAnimation.configuration.translationValue.endY
                    val startYValue = getPositionRange(
                        view, activity, viewHeight,
                        startY, endY)
                    translationStartY = startYValue.first.toFloat()
                    translationEndY = startYValue.second.toFloat()
                    isMeasured = view.measuredWidth != 0 && view.measuredHeight != 0
                    // The observer was captured at setup, and removal on it is only attempted
                    // while it is still alive.
                    if (isMeasured && treeObserver.isAlive) {
                        treeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })

        // Remembers the original clickability so that fading back in restores it only for views
        // that started out clickable.
        val clickable = view.isClickable

        // offset is the collapse fraction, 1 - (range + verticalOffset) / range; with range 200,
        // verticalOffset 0 gives 0, -50 gives 0.25 and -200 gives 1. A zero range keeps it at 0.
        val onOffsetChangedListener =
            OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                val offset = if (appBarLayout.totalScrollRange == 0) 0f else 1 - (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange

                // Percent endpoints of the fade: fadeIn makes the start 0, fadeOut makes the end
                // 0, and neither leaves both at 100, which later skips the alpha update.
                val defaultFrom = if (isFadeInAnimationId) 0 else 100
                val defaultTo = if (isFadeOutAnimationId) 0 else 100

                val fadeChangeValue = (defaultFrom - defaultTo) / 100f

                // Fade-in only (0, 100): 100 - 100 * offset, giving 75 at offset 0.25. Fade-out
                // only (100, 0): offset * 1 * 1 + 0, giving 0.25. Both set: factor 0, so 0.
                // Neither: 100.
                val alphaValue = (offset * (defaultTo.takeIf { it == 100 } ?: 1)) * fadeChangeValue + defaultTo

                runOnMainCoroutineScope {
                    if (defaultFrom != 100 || defaultTo != 100) {
                        // Fade-in only gives 75 / 100 * 1 = 0.75. Fade-out only gives 0.25 / 100 *
                        // 100 = 0.25, so alpha equals the collapse fraction.
                        view.alpha = (alphaValue / 100f) * ((100f).takeIf { defaultTo == 0 } ?: 1f)
                    }

                    // Linear interpolation between the resolved start and end; a range of 0 to 0
                    // leaves any existing translation untouched.
                    if (translationStartX != 0f || translationEndX != 0f) {
                        view.translationX = translationStartX + (translationEndX - translationStartX) * offset
                    }

                    // For example, 12.345 becomes 1234.5, then 1234, then 12.34.
                    if (translationStartY != 0f || translationEndY != 0f) {
                        // Truncated to two decimal places
                        view.translationY = ((translationStartY + (translationEndY - translationStartY) * offset) * 100).toInt() / 100f
                    }
                }

                // These clickability changes run directly in the listener, outside the coroutine
                // block, using the alphaValue just computed.
                if (alphaValue == 0f && view.isClickable) {
                    view.isClickable = false
                }

                if (alphaValue > 0f && clickable && !view.isClickable) {
                    view.isClickable = true
                }
            }
        // The app bar is looked up by id inside group; with a null group or no match, no listener
        // is attached and the cleanup does nothing.
        val appBarView = group?.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)

        appBarView?.addOnOffsetChangedListener(onOffsetChangedListener)

        return {
            appBarView?.removeOnOffsetChangedListener(onOffsetChangedListener)
        }
    }

    return {}
}

/**
 * Reads the collapsed and expanded state from the two views into behaviour fields under the names
 * shown here, then lets global layout keep positions and sizes current.
 */
fun bindCollapsingBehaviour(
    group: ViewGroup,
    behaviour: ZPlatformCollapsingBehaviour,
    collapsedView: View,
    expandedView: View,
    contentView: View,
    appDataProvider: ScreenManager
): () -> Unit {
    val appBar = group.findAppBarLayout()
    var cancelOffsetListener: OnOffsetChangedListener? = null
    appBar?.let {
        cancelOffsetListener = it.attachOffsetListener(behaviour, expandedView)
    }
    // Measures the collapsed view up front; its measuredHeight is read later as marginEnd.
    collapsedView.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    // The background color comes from a ColorDrawable background first, then from
    // collapsedBackground, and falls back to 0.
    behaviour.minHeight =
        (collapsedView.background as? ColorDrawable)?.color ?: behaviour.collapsedBackground?.color
                ?: 0
    if (collapsedView is TextView) {
        behaviour.restX = collapsedView.currentTextColor
        behaviour.expandedGravity = collapsedView.maxLines
        behaviour.startScale = collapsedView.textSize
    }

    behaviour.maxHeight =
        (expandedView.background as? ColorDrawable)?.color ?: behaviour.expandedBackground?.color
                ?: 0
    if (expandedView is TextView) {
        behaviour.restY = expandedView.currentTextColor
        behaviour.collapsedGravity = expandedView.maxLines
        behaviour.endScale = expandedView.textSize
    }

    // Runs on layout of the collapsed view. Both offsets are taken from the window location of
    // group, and expandedPosition is filled in place before applyExpandedPosition.
    val cancelCollapsedView = GlobalLayoutObserver.instance.observeGlobalLayout(collapsedView.viewTreeObserver) {
        val currentPos = IntArray(2)
        group.getLocationInWindow(currentPos)
        behaviour.offsetX = currentPos[0].toFloat()

        val currentPos1 = IntArray(2)
        group.getLocationInWindow(currentPos1)
        behaviour.offsetY = currentPos1[1].toFloat()

        collapsedView.getLocationInWindow(behaviour.expandedPosition)
        behaviour.marginEnd = collapsedView.measuredHeight
        behaviour.marginStart = collapsedView.width

        behaviour.expandedInsets.start = collapsedView.paddingStart
        behaviour.expandedInsets.top = collapsedView.paddingTop
        behaviour.expandedInsets.end = collapsedView.paddingEnd
        behaviour.expandedInsets.bottom = collapsedView.paddingBottom
        behaviour.applyExpandedPosition()
    }

    // Mirror of the collapsed observer, filling collapsedPosition and collapsedInsets. A TextView
    // supplies its laid-out width and height, while any other view supplies its layoutParams
    // values, which may be MATCH_PARENT or WRAP_CONTENT constants.
    val cancelExpandedView = GlobalLayoutObserver.instance.observeGlobalLayout(expandedView.viewTreeObserver) {
        expandedView.getLocationInWindow(behaviour.collapsedPosition)
        if (expandedView is TextView) {
            behaviour.marginTop = expandedView.width
            behaviour.marginBottom = expandedView.height
        } else {
            behaviour.marginBottom = expandedView.layoutParams.height
            behaviour.marginTop = expandedView.layoutParams.width
        }
        behaviour.collapsedInsets.start = expandedView.paddingStart
        behaviour.collapsedInsets.top = expandedView.paddingTop
        behaviour.collapsedInsets.end = expandedView.paddingEnd
        behaviour.collapsedInsets.bottom = expandedView.paddingBottom
        behaviour.applyCollapsedPosition()
    }
    (contentView.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        // An existing behavior on the content view is kept; this one is installed only if none is
        // set.
        if (it.behavior == null) {
            it.behavior = behaviour
        }
    }
    group.findAppBarLayout()?.let { layout ->
        val treeObserver = layout.viewTreeObserver
        treeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the bar can scroll, then records its top once. Since bottom equals
                // top plus height, the gap test is true exactly when top is nonzero.
                if (layout.totalScrollRange > 0) {
                    val hasOutsideGap = layout.height - layout.bottom != 0

                    if (hasOutsideGap) {
                        behaviour.offsetPending = true
                    }
                    behaviour.yOffset = layout.top
                    treeObserver.takeIf { view -> view.isAlive }
                        ?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    // Applied after all observers are registered, across the three bound views.
    applyLocale(appDataProvider = appDataProvider, expandedView, collapsedView, contentView)
    // The app bar is looked up again here. Its one-shot global layout listener is not part of this
    // cleanup.
    return {
        group.findAppBarLayout()?.removeOnOffsetChangedListener(cancelOffsetListener)
        cancelCollapsedView()
        cancelExpandedView()
    }

}

/**
 * Reads totalScrollRange at call time and passes it with the raw offset to a coroutine on the
 * behaviour's scope, on the main dispatcher.
 */
private fun onCollapsingOffsetChanged(
    behaviour: ZPlatformCollapsingBehaviour,
    expandedView: View,
    layout: AppBarLayout,
    offset: Int
) {
    val range = layout.totalScrollRange
    behaviour.scope.launch(Dispatchers.Main) { CollapsingAnimationContinuation(range, offset, behaviour, null).invoke(this, null) }

    // Hides the expanded view on every offset change, assigning visibility only when it differs.
    if (expandedView.visibility != View.INVISIBLE) {
        expandedView.visibility = View.INVISIBLE
    }
}
