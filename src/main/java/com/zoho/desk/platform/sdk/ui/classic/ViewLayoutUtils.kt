@file:JvmName("ViewLayoutUtils")

package com.zoho.desk.platform.sdk.ui.classic

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPPadding
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSegment.ZPSegmentAnimation
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSize
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSize.ZPSizeValueType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute.ZPZStackPosition
import com.zoho.desk.platform.sdk.provider.ScreenManager
import com.zoho.desk.platform.sdk.ui.classic.customviews.TextWidthBalancingLayout
import com.zoho.desk.platform.sdk.ui.util.dpToPx
import com.zoho.desk.platform.sdk.ui.util.dpToPxInt
import com.zoho.desk.platform.sdk.ui.util.zeroFloatToNull
import java.util.Locale

/**
 * Computes the width or height derived from a [percent] of the device's real display size,
 * adjusted by a relative [offset].
 *
 * The operation performed is:
 *
 * `(screenDimension * percent / 100f) - offset * ((100 - percent) / 100f)`
 *
 * Where:
 * - [useHeight] = true → uses display height, otherwise uses display width.
 * - [activity] is required to access the display metrics. On Android 11+ (SDK 30+), Activity.getDisplay() is used.
 * - [DisplayMetrics] provides the real screen size, including system decorations.
 *
 * ### How the offset logic works
 * The second part (`offset * ((100 - percent) / 100f)`) adjusts the final dimension proportionally.
 * This effectively reduces the result by a fraction of the offset depending on how far the percent
 * is from 100.
 *
 * --- Examples (using screenDimension = 1000) ---
 * 1) percentOfScreen(100, false, 50) = 1000
 * 2) percentOfScreen(75,  false, 50) = 737.5
 * 3) percentOfScreen(50,  false, 50) = 475
 *
 * In short:
 * - Higher percent → larger width/height (closer to full screen).
 * - Lower percent → smaller width/height.
 * - The offset reduces the result in proportion to how far the percent is from 100.
 */
internal fun percentOfScreen(percent: Float, useHeight: Boolean, offset: Int, activity: Activity?): Float {
    val displayMetrics = DisplayMetrics()

    // Retrieve real screen dimensions (physical pixels, no inset adjustments)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity?.display?.getRealMetrics(displayMetrics)
    } else {
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
    }

    // Select height or width based on [useHeight]
    val screenDimension = if (useHeight) displayMetrics.heightPixels else displayMetrics.widthPixels

    // Compute width/height = percent portion of screen minus adjusted offset
    return (screenDimension * percent / 100f) -
            (100 - percent) / 100f * offset
}

/**
 * Builds layout params for the parent [group] from [ZPSizeAttribute],
 * applying the minimum sizes and the resolved padding to [view].
 */
internal fun createLayoutParamsWithPadding(
    view: View,
    itemSizeAttribute: ZPSizeAttribute,
    group: ViewGroup? = null
): ViewGroup.MarginLayoutParams {
    // This also applies the minimum height, so callers get both minimums from one call.
    applyMinWidth(view, itemSizeAttribute)

    // Convert padding proto into actual insets (if defined)
    val resolvedInsets: UiPadding? = itemSizeAttribute.padding?.let { toInsets(it, view.context) }
    // Insets are resolved before sizing because static sizes grow by the padding. They must also
    // match what applyPadding sets next.
    val size = computeLayoutSize(view.context, itemSizeAttribute, resolvedInsets)

    applyPadding(view, resolvedInsets)

    return layoutParamsForGroup(itemSizeAttribute, group, size)
}

internal fun applyMinWidth(view: View, attribute: ZPSizeAttribute) {
    // Apply minimum width if explicitly defined
    attribute.minWidth.takeIf { it.valueType == ZPSizeValueType.staticValue }
        ?.let { view.minimumWidth = dpToPxInt(it.value, view.context) }
    applyMinHeight(view, attribute)
}

internal fun applyMinHeight(view: View, itemSizeAttribute: ZPSizeAttribute) {
    // Only touched when a value is resolved, so an unset minHeight keeps the view's current
    // minimum.
    resolveMinHeight(view.context, itemSizeAttribute)?.let { view.minimumHeight = it }
}

internal fun createMarginLayoutParams(
    view: View,
    itemSizeAttribute: ZPSizeAttribute,
    group: ViewGroup?,
): ViewGroup.MarginLayoutParams {
    applyMinWidth(view, itemSizeAttribute)

    // Calculate padding using proto padding values
    val resolvedInsets: UiPadding? = itemSizeAttribute.padding?.let { toInsets(it, view.context) }
    // The static size here includes the padding, but this function never sets that padding on the
    // view.
    val size = computeLayoutSize(view.context, itemSizeAttribute, resolvedInsets)

    return when (group) {
        is CoordinatorLayout -> {
            // Handle CoordinatorLayout specially, apply position as gravity
            CoordinatorLayout.LayoutParams(size.first, size.second).apply {
                // CoordinatorLayout needs its own params type, and position is applied as gravity.
                gravity = itemSizeAttribute.position.toGravity()
            }
        }

        is FrameLayout -> {
            // Handle FrameLayout specifically, apply position as gravity
            FrameLayout.LayoutParams(size.first, size.second).apply {
                gravity = itemSizeAttribute.position.toGravity()
            }
        }

        else -> {
            // Default: use helper function to build params for the other parents
            layoutParamsForGroup(itemSizeAttribute, group, size)
        }
    }
}

internal fun applyMargins(view: View, itemSizeAttribute: ZPSizeAttribute){
    // Calculate padding using proto padding values
    val resolvedInsets: UiPadding? = itemSizeAttribute.padding?.let { toInsets(it, view.context) }
    resolvedInsets?.let {
        // The view must already hold MarginLayoutParams. A null or other params type throws here.
        // Reassigning the params makes the view lay out again.
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(it.start, it.top, it.end, it.bottom)
            // The relative margins are set after setMargins so start and end follow the layout
            // direction in RTL.
            marginStart = it.start
            marginEnd = it.end
        }
    }
}

internal fun createLinearLayoutParams(
    view: View,
    itemSizeAttribute: ZPSizeAttribute
): LinearLayout.LayoutParams {
    // Null padding means static sizes here exclude padding. No gravity is set on these params.
    val size = computeLayoutSize(view.context, itemSizeAttribute, null)
    applyMinWidth(view, itemSizeAttribute)
    return LinearLayout.LayoutParams(
        size.first,
        size.second,
        size.third ?: 0f
    )
}

internal fun View.applyLocaleDirection(locale: Locale) {
    // The mapped text direction keeps text and layout direction consistent for the locale. Unknown
    // values default to LTR.
    val layoutDir = TextUtils.getLayoutDirectionFromLocale(locale)
    val textDir = when (layoutDir) {
        View.LAYOUT_DIRECTION_RTL -> View.TEXT_DIRECTION_RTL
        View.LAYOUT_DIRECTION_LTR -> View.TEXT_DIRECTION_LTR
        View.LAYOUT_DIRECTION_INHERIT -> View.TEXT_DIRECTION_INHERIT
        View.LAYOUT_DIRECTION_LOCALE -> View.TEXT_DIRECTION_LOCALE
        else -> View.TEXT_DIRECTION_LTR
    }
    layoutDirection = layoutDir
    textDirection = textDir
}

internal fun layoutParamsForGroup(
    itemSizeAttribute: ZPSizeAttribute,
    group: ViewGroup?,
    size: Triple<Int, Int, Float?>
): ViewGroup.MarginLayoutParams = when (group) {
    is ConstraintLayout -> {
        // ConstraintLayout → provide special LayoutParams
        ConstraintLayout.LayoutParams(size.first, size.second)
    }

    is Toolbar -> {
        // Toolbar → must use Toolbar.LayoutParams() to support title/menu positioning
        Toolbar.LayoutParams(size.first, size.second).apply {
            gravity = itemSizeAttribute.position.toGravity()
        }
    }

    is FrameLayout -> {
        // FrameLayout → only gravity matters, but still prefer MarginLayoutParams
        FrameLayout.LayoutParams(size.first, size.second).apply {
            gravity = itemSizeAttribute.position.toGravity()
        }
    }

    else -> {
        // Default: LinearLayout params → respect weight + gravity
        LinearLayout.LayoutParams(size.first, size.second, size.third ?: 0f).apply {
            gravity = itemSizeAttribute.position.toGravity()
        }
    }
}


internal fun ZPZStackPosition.toGravity(): Int {
    return when (this) {
        // START and END are relative, so left and right positions flip under RTL.
        ZPZStackPosition.topLeft -> Gravity.TOP or Gravity.START
        ZPZStackPosition.topCenter -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ZPZStackPosition.topRight -> Gravity.TOP or Gravity.END
        ZPZStackPosition.leftCenter -> Gravity.CENTER_VERTICAL or Gravity.START
        ZPZStackPosition.center -> Gravity.CENTER
        ZPZStackPosition.rightCenter -> Gravity.CENTER_VERTICAL or Gravity.END
        ZPZStackPosition.bottomLeft -> Gravity.BOTTOM or Gravity.START
        ZPZStackPosition.bottomCenter -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ZPZStackPosition.bottomRight -> Gravity.BOTTOM or Gravity.END
        else -> Gravity.TOP or Gravity.START
    }
}

internal fun applyItemPadding(view: View, itemSizeAttribute: ZPSizeAttribute) {
    val resolvedInsets: UiPadding? = itemSizeAttribute.padding?.let { toInsets(it, view.context) }
    applyPadding(view , resolvedInsets)
}

// Apply fully resolved padding to a view in pixels.
internal fun applyPadding(view: View, resolvedInsets: UiPadding?) {
    resolvedInsets?.let {
        // Relative padding, so start and end swap under RTL. Null insets leave the current padding
        // as is.
        view.setPaddingRelative(it.start, it.top, it.end, it.bottom)
    }
}

internal fun ViewGroup.applySize(itemSizeAttribute: ZPSizeAttribute) {
    val width = itemSizeAttribute.width?.let {
        when (it.valueType) {
            ZPSizeValueType.stretchToParent ->
                ViewGroup.LayoutParams.MATCH_PARENT

            ZPSizeValueType.staticValue ->
                dpToPxInt(it.value, context)

            ZPSizeValueType.wrapContent ->
                ViewGroup.LayoutParams.WRAP_CONTENT

            else ->
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    // The existing params are changed in place, and a null layoutParams throws. The static width
    // here does not include padding.
    layoutParams.apply {
        this.width = width
    }
    applyHeight(this, itemSizeAttribute)
    applyMinWidth(this, itemSizeAttribute)
}

/**
 * Filters studio animations by animation types, resolving both inline animations
 * that're directly defined in the segment and those referenced via animation patterns.
 */
internal fun ZPSegmentAnimation.filterAnimations(
    appDataProvider: ScreenManager,
    vararg animations: ZPAnimationType
): List<ZPAnimation> {

    // 1. Resolve animations from animationPatterns (reference-based)
    val resolvedAnimations = animationPatternsList
        .mapNotNull { patternId ->
            appDataProvider.dataSource.animationPatterns
                ?.get(patternId)
                ?.animation
                ?.takeIf { it.animationType in animations }
        }.toMutableList()

    // 2. Merge with directly defined animations (inline definitions)
    resolvedAnimations += animationsList
        .filter { animation ->
            animation.animationType in animations
        }

    return resolvedAnimations
}

// Depth-first search of the item and its descendants for the first ZPItem with `itemType`
internal fun findItemByType(item: ZPItem, itemType: ZPItemType): ZPItem? {
    // Pre-order search, so the item itself is checked before its children. The first match in
    // child order wins.
    if (item.getItemType() == itemType) {
        return item
    }
    item.getItemsList().forEach { child ->
        val result = findItemByType(child, itemType)
        if (result != null && result.getItemType() === itemType) {
            return result
        }
    }
    // Null when neither the item nor any descendant has the type.
    return null
}

/**
 * Converts a ZPPadding proto into UiPadding in pixels.
 */
internal fun toInsets(
    padding: ZPPadding,
    context: Context,
): UiPadding {

    // A set "all" value overrides every individual side.
    val allDp: Float? = if (padding.hasAll()) padding.all.value else null

    return if (allDp != null) {
        val px = dpToPxInt(allDp, context)
        val top = dpToPxInt(allDp, context)
        val bottom = dpToPxInt(allDp, context)
        val start = dpToPxInt(allDp, context)

        UiPadding(px, top, px, bottom)
    } else {

        // left maps to start and right maps to end, so padding mirrors in RTL. A missing side is
        // 0.
        val start = padding.takeIf { it.hasLeft() }?.left?.value?.let { dpToPxInt(it, context) } ?: 0
        val end = padding.takeIf { it.hasRight() }?.right?.value?.let { dpToPxInt(it, context) } ?: 0
        val top = padding.takeIf { it.hasTop() }?.top?.value?.let { dpToPxInt(it, context) } ?: 0
        val bottom = padding.takeIf { it.hasBottom() }?.bottom?.value?.let { dpToPxInt(it, context) } ?: 0

        UiPadding(start, top, end, bottom)
    }
}

/**
 * Resolves the minimum height (in px) based on the minHeight value type.
 *
 * - StretchToParent → MATCH_PARENT
 * - WrapContent     → WRAP_CONTENT
 * - StaticValue     → convert to px
 */
internal fun resolveMinHeight(
    context: Context,
    attribute: ZPSizeAttribute?
): Int? {
    val minHeight = attribute?.minHeight
    // A null attribute, unset minHeight or unknown type gives null, so callers leave the view's
    // minimum untouched.
    return when (minHeight?.valueType) {
        ZPSizeValueType.stretchToParent -> ViewGroup.LayoutParams.MATCH_PARENT
        ZPSizeValueType.wrapContent -> ViewGroup.LayoutParams.WRAP_CONTENT
        ZPSizeValueType.staticValue -> minHeight.value.dpToPx(context).toInt()
        else -> null
    }
}

/**
 * Computes the positional range (startPx, endPx).
 *
 * Rules:
 *  - stretchToParent → window-relative percent conversion
 *  - staticValue      → dpToPx
 *  - wrapContent      → number is already a percentage → screen width
 */
internal fun getPositionRange(
    view: View,
    activity: Activity?,
    screenWidth: Int,
    start: ZPSize,
    end: ZPSize
): Pair<Float, Float> {
    var startPx = 0f
    var endPx = 0f

    when (start.valueType) {
        ZPSizeValueType.stretchToParent -> {
            val screenPosition = IntArray(2)
            view.getLocationInWindow(screenPosition)
            // The offset passed here is screenWidth itself. With a 1000px display, screenWidth
            // 1000 and value 75 this gives 750 - 250 = 500, and subtracting the view's x in the
            // window makes the result relative to the view's own left edge.
            val spaceNeeded = percentOfScreen(start.value, false, screenWidth, activity)
            startPx = spaceNeeded - screenPosition[0]
        }

        ZPSizeValueType.staticValue -> {
            // staticValue needs the activity for conversion. A null activity leaves startPx at 0,
            // and unknown value types also leave 0.
            activity?.let { startPx = start.value.dpToPx(it) }
        }

        ZPSizeValueType.wrapContent -> {
            // The value is read as a percentage of screenWidth. For example, 25 with a screenWidth
            // of 1080 gives 270.
            startPx = (start.value / 100f) * screenWidth
        }

        else -> {}
    }

    when (end.valueType) {
        ZPSizeValueType.stretchToParent -> {
            val screenPosition = IntArray(2)
            view.getLocationInWindow(screenPosition)
            // Same conversion as the start side. The end position is also measured from the view's
            // left edge in the window, not from the right edge of the screen.
            val widthToSubtract = percentOfScreen(end.value, false, screenWidth, activity)
            endPx = widthToSubtract - screenPosition[0]
        }

        ZPSizeValueType.staticValue -> {
            activity?.let { endPx = end.value.dpToPx(it) }
        }

        ZPSizeValueType.wrapContent -> {
            // end.value is *already* a percentage → reuse same logic as start
            endPx = (end.value / 100f) * screenWidth
        }

        else -> {}
    }

    return startPx to endPx
}

/**
 * Computes the final layout dimensions for a view, respecting padding and size rules.
 *
 * <p>
 * Handles the size types ({@code staticValue}, {@code stretchToParent}, {@code wrapContent}).
 * Static sizes include the view's padding. A non-zero stretchToParent value yields a size of 0
 * with that value as weight; the height's weight takes precedence over the width's.
 * </p>
 *
 * @param context The context for unit conversions.
 * @param attribute The size configuration for the view.
 * @param uiPadding The resolved padding values for the view, in pixels. Padding is added to the static size values.
 * @return A [Triple] containing the calculated final width, height, and optional weight.
 * @see UiPadding
 */
internal fun computeLayoutSize(context: Context, attribute: ZPSizeAttribute, uiPadding: UiPadding?): Triple<Int, Int, Float?> {
    val w: Pair<Int, Float?> = attribute.width?.let { width ->
        when (width.valueType) {
            ZPSizeValueType.stretchToParent -> {
                // A non-zero stretch value becomes a weight with a size of 0, so a LinearLayout
                // parent splits free space by weight. When zeroFloatToNull yields null, the size
                // is MATCH_PARENT with no weight.
                width.value.zeroFloatToNull()?.let { Pair(0, it) }
                    ?: Pair(ViewGroup.LayoutParams.MATCH_PARENT, null)
            }

            ZPSizeValueType.staticValue -> {
                val baseSize = dpToPxInt(width.value, context)
                val paddingSize = uiPadding.horizontalInsets()
                // Padding is added so the content area keeps the declared size. If 100dp converts
                // to 200px and start and end are 8px each, the width is 216.
                Pair(baseSize + paddingSize, null)
            }

            ZPSizeValueType.wrapContent -> {
                Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
            }
            else -> Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
        }
    } ?: Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
    val h: Pair<Int, Float?> = attribute.height?.let { height ->
        when (height.valueType) {
            ZPSizeValueType.stretchToParent -> {
                height.value.zeroFloatToNull()?.let { Pair(0, it) }
                    ?: Pair(ViewGroup.LayoutParams.MATCH_PARENT, null)
            }

            ZPSizeValueType.staticValue -> {
                val baseSize = dpToPxInt(height.value, context)
                val paddingSize = (uiPadding?.top ?: 0) + (uiPadding?.bottom ?: 0)
                Pair(baseSize + paddingSize, null)
            }

            ZPSizeValueType.wrapContent -> {
                Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
            }
            else -> Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
        }
    } ?: Pair(ViewGroup.LayoutParams.WRAP_CONTENT, null)
    // The height's weight wins over the width's. A weight from the width is used only when the
    // height gives none.
    return Triple(w.first, h.first, h.second ?: w.second)
}

/**
 * Passes a maximum width, including horizontal padding, to [setMaxWidth].
 *
 * @param view The [View] whose context is used for unit conversion.
 * @param itemSizeAttribute The [ZPSizeAttribute] containing the width and maxWidth values.
 */
internal fun applyMaxWidth(
    view: View,
    itemSizeAttribute: ZPSizeAttribute,
    setMaxWidth: (Int) -> Unit
) {

    val padding = itemSizeAttribute.padding?.let { toInsets(it, view.context) }

    /*
     * Apply maximum width constraint when:
     * 1. Width value type is WrapContent
     * 2. Width value is greater than 0
     *
     * The constraint includes horizontal padding.
     */
    itemSizeAttribute.width
        ?.takeIf {
            // A wrapContent width with a positive value is treated as a cap rather than a fixed
            // size.
            it.valueType == ZPSizeValueType.wrapContent && it.value > 0
        }
        ?.let {
            // Convert base width from dp to px and add horizontal padding
            val baseWidth = dpToPxInt(it.value, view.context)
            val widthWithPadding = baseWidth + padding.horizontalInsets()
            // Both this call and the maxWidth call below can fire. The maxWidth one runs last.
            setMaxWidth.invoke(widthWithPadding)
        }

    /**
     * Apply maximum width constraint for StaticValue when:
     * 1. Explicit maxWidth is defined
     * 2. MaxWidth value is positive
     *
     * Rationale:
     * - For static maxWidth, include horizontal padding into the constraint
     * - Zero/negative maxWidth is ignored
     */
    itemSizeAttribute.maxWidth
        ?.takeIf {
            // Apply only for positive static maxWidth
            it.valueType == ZPSizeValueType.staticValue && it.value > 0
        }
        ?.let {

            // Convert maxWidth from dp to px and add horizontal padding
            val baseMaxWidth = dpToPxInt(it.value, view.context)
            // For example, a 150dp maxWidth that converts to 300px, with 12px start and end
            // padding, passes 324.
            val maxWidthWithPadding = baseMaxWidth + padding.horizontalInsets()
            setMaxWidth.invoke(maxWidthWithPadding)
        }
}

internal fun UiPadding?.horizontalInsets(): Int =
    (this?.start ?: 0) + (this?.end ?: 0)

// Maps each child's hugging priority ("High", "Medium", "Low") to a level; other values disable it.
internal fun TextWidthBalancingLayout.applyHuggingPriorities(zpItem: ZPItem) {
    // The index passed is the child's position in itemsList, so it must match the order in which
    // children are added to the layout.
    zpItem.itemsList.forEachIndexed { index, item ->
        when (item.itemSizeAttribute.huggingPriority) {
            "High" -> setWeight(index, true, 3)
            "Medium" -> setWeight(index, true, 2)
            "Low" -> setWeight(index, true, 1)
            else -> setWeight(index, false, 0)
        }
    }
}

internal fun applyHeight(
    view: View,
    itemSizeAttribute: ZPSizeAttribute
): ViewGroup.LayoutParams {
    val height = itemSizeAttribute.height?.let {
        when (it.valueType) {
            ZPSizeValueType.stretchToParent ->
                ViewGroup.LayoutParams.MATCH_PARENT

            ZPSizeValueType.staticValue ->
                dpToPxInt(it.value, view.context)

            ZPSizeValueType.wrapContent ->
                ViewGroup.LayoutParams.WRAP_CONTENT

            else ->
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
    } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    // Mutates and returns the view's current params. A view without params throws.
    return view.layoutParams.apply {
        this.height = height
    }
}

 fun resolveWidth(
    attribute: ZPSizeAttribute,
    context: Context
): Int {

    // Padding is never added here. Any type other than stretch or static wraps.
    return when (attribute.width.valueType) {

        ZPSizeValueType.stretchToParent ->
            ViewGroup.LayoutParams.MATCH_PARENT

        ZPSizeValueType.staticValue ->
            dpToPxInt(attribute.width.value, context)

        else ->
            ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

internal fun applyDetentHeight(view: View, screenPresentation: ZPDetentState): ViewGroup.LayoutParams {
    val layoutParams = view.layoutParams
    // Every expandable detent fills the parent. Any other state wraps its content.
    layoutParams.height = when (screenPresentation) {
        ZPDetentState.autoExpandable, ZPDetentState.halfExpandable, ZPDetentState.full -> ViewGroup.LayoutParams.MATCH_PARENT
        else -> ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return layoutParams
}

fun applyConstraints(
    layout: ConstraintLayout,
    viewId: Int,
    position: ZPZStackPosition?
) {
    val cs = ConstraintSet()
    // The set starts from the layout's current constraints, so other views keep theirs. connect
    // only replaces the anchors it names.
    cs.clone(layout)

    position?.let {
        when (position) {
            ZPZStackPosition.topLeft -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }

            ZPZStackPosition.topCenter -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // Constraining both horizontal sides centers the view, since the default bias is
                // 0.5.
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            ZPZStackPosition.topRight -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            ZPZStackPosition.leftCenter -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }

            ZPZStackPosition.center -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            ZPZStackPosition.rightCenter -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            ZPZStackPosition.bottomLeft -> {
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }

            ZPZStackPosition.bottomCenter -> {
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            ZPZStackPosition.bottomRight -> {
                cs.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                cs.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            // Unset or unknown positions pin to the top start, the same as topLeft.
            ZPZStackPosition.none, ZPZStackPosition.UNRECOGNIZED -> {
                cs.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }

            else -> {}
        }
    }

    // Runs even when position is null, which reapplies the cloned constraints unchanged.
    cs.applyTo(layout)
}

/** A FAB takes a static width as its custom size; any other width keeps the FAB's own size. */
internal fun applyFabSize(fab: com.google.android.material.floatingactionbutton.FloatingActionButton, attribute: ZPSizeAttribute) {
    attribute.width?.takeIf { it.valueType == ZPSizeValueType.staticValue }
        ?.let { fab.customSize = dpToPxInt(it.value, fab.context) }
}
