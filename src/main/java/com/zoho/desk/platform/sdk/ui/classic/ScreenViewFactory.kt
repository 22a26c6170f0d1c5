/*
 * Builds the root view hierarchy for a screen from its proto description. It inflates a fixed
 * constraint layout and then picks one of two body layouts: a coordinator with a collapsing app
 * bar when any segment is a collapsing or floating header, otherwise a plain frame. In both cases
 * the body is constrained between the top and bottom navigation wrappers. The function then
 * optionally nests everything inside a drawer. Other code finds the pieces later through the fixed
 * resource ids set here, so those ids form the contract for everything placed into the screen.
 */
@file:JvmName("ScreenViewFactory")

package com.zoho.desk.platform.sdk.ui.classic

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.ui.util.anyMatch
import com.zoho.desk.platform.sdk.view.R

/**
 * Builds the screen's root view. Returns a DrawerLayout wrapping the container when the screen
 * has a drawer, otherwise the inflated ConstraintLayout itself.
 */
fun Fragment.createScreenView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    screen: ZPlatformUIProto.ZPScreen,
    savedInstanceState: Bundle?
): View {

    // Inflated with attachToRoot false, so the caller decides where the returned view is attached;
    // the cast fails if the layout's root is not a ConstraintLayout.
    val inflatedView = inflater.inflate(R.layout.layout_z_platform, container, false)
    val platformView = inflatedView as ConstraintLayout
    val platformContainer: ViewGroup = platformView
    // The view id comes from the screen's rUid hash, so two screens with the same rUid share an
    // id.
    platformContainer.id = screen.rUid.hashCode()

    val constraintSet = ConstraintSet()

    val segmentList = screen.segmentsList
    // True if at least one segment is a collapsing or floating header; this single flag selects
    // the body layout below.
    val hasZPHeader = segmentList.anyMatch { it.segmentType ==  ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader || it.segmentType ==  ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader}

    if (hasZPHeader) {
        // The header branch adds its own frame with this same error-wrapper id inside the
        // coordinator, so the inflated one is removed first to avoid two views sharing the id.
        platformContainer.removeView(platformContainer.findViewById<FrameLayout>(R.id.z_platform_error_wrapper))
    }

    if(hasZPHeader){

        // Width -1 is MATCH_PARENT and height 0 is match-constraints, so the height comes only
        // from the top and bottom connections made next.
        val containerView = CoordinatorLayout(platformContainer.context).apply {
            id = R.id.z_platform_container_wrapper
            layoutParams = ConstraintLayout.LayoutParams(-1, 0)
        }
        // Index 0 puts the wrapper first in drawing order, beneath the inflated siblings.
        platformContainer.addView(containerView, 0)

        ConstraintSet().apply {
            clone(platformView)
            // Sides 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM, the same connections
            // the else branch makes with named constants.
            connect(R.id.z_platform_container_wrapper, 3, R.id.z_platform_top_navigation_wrapper, 4)
            connect(R.id.z_platform_container_wrapper, 4, R.id.z_platform_bottom_navigation_wrapper, 3)
            applyTo(platformView)
        }

        val appBarLayout = AppBarLayout(platformContainer.context).apply appBar@{
            id = R.id.z_platform_appbar_layout
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // An empty state set matches every view state, so this zero-duration animator pins
            // elevation to 0 and the app bar never shows a shadow, whatever state it is in.
            val animator = StateListAnimator().apply {
                addState(
                    IntArray(0),
                    ObjectAnimator.ofFloat(this@appBar, "elevation", 0f)
                        .setDuration(0)
                )
            }

            elevation = 0f
            stateListAnimator = animator
        }
        containerView.addView(appBarLayout)

        val collapsingToolbarLayout = CollapsingToolbarLayout(platformContainer.context).apply {
            id = R.id.z_platform_collapsing_toolbar
            layoutParams = AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The header scrolls away with the content, stops at its minimum height, and snaps
                // to fully expanded or fully collapsed when a scroll ends.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
            // Zero scrim duration and trigger height, a transparent background and no title leave
            // the header frame below as the only visible content of the collapsing area.
            scrimAnimationDuration = 0
            scrimVisibleHeightTrigger = 0
            setBackgroundColor(0)
            ViewCompat.setElevation(this, 0f)
            isTitleEnabled = false
        }
        appBarLayout.addView(collapsingToolbarLayout)

        val headerContainerFrame = FrameLayout(platformContainer.context).apply {
            id = R.id.z_platform_header_wrapper
            layoutParams = CollapsingToolbarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        collapsingToolbarLayout.addView(headerContainerFrame)

        val linearLayout = LinearLayout(platformContainer.context).apply {

            val layout = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // ScrollingViewBehavior places this column below the AppBarLayout and lets content
            // scrolling drive the app bar's collapse.
            layout.behavior = AppBarLayout.ScrollingViewBehavior()

            layoutParams = layout
            orientation = LinearLayout.VERTICAL
        }
        containerView.addView(linearLayout)

        // Full-size overlay kept GONE until shown; bottom gravity anchors it in the coordinator.
        val errorFrame = FrameLayout(platformContainer.context).apply {
            id = R.id.z_platform_error_wrapper
            val errorLayout = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            errorLayout.gravity = Gravity.BOTTOM
            layoutParams = errorLayout
            visibility = View.GONE
            // Being clickable and focusable, the overlay consumes touches and focus while visible,
            // so the views under it do not receive them.
            isFocusable = true
            isClickable = true
        }
        containerView.addView(errorFrame)

        val headerFrame = FrameLayout(platformContainer.context).apply {
            id = R.id.z_platform_floating_wrapper
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        linearLayout.addView(headerFrame)

        val bodyFrame = FrameLayout(platformContainer.context).apply {
            // Only the list screen type gets the list-wrapper id here; every other type, grid
            // included, gets the content-wrapper id.
            id = if (screen.screenType == ZPlatformUIProtoConstants.ZPScreenType.list) R.id.z_platform_list_wrapper else R.id.z_platform_content_wrapper
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        linearLayout.addView(bodyFrame)

        // Restores expanded or collapsed state without animation; when the nested bundle exists
        // but lacks the flag, the app bar opens expanded.
        savedInstanceState?.getBundle("Z_PLATFORM_VIEW_STATE")?.let { state ->
            appBarLayout.setExpanded(state.getBoolean("Z_PLATFORM_COLLAPSE_STATE", true), false)
        }

    } else {

        // Same match-constraints height as the coordinator in the header branch, stretching
        // between the two navigation wrappers.
        val containerWrapper = FrameLayout(platformContainer.context).apply {
            id = R.id.z_platform_container_wrapper
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            )
        }
        // Inserted at index 1 instead of 0, so its drawing order among the inflated children
        // differs from the header branch.
        platformContainer.addView(containerWrapper, 1)

        constraintSet.clone(platformView)

        constraintSet.connect(R.id.z_platform_container_wrapper, ConstraintSet.TOP, R.id.z_platform_top_navigation_wrapper, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.z_platform_container_wrapper, ConstraintSet.BOTTOM, R.id.z_platform_bottom_navigation_wrapper, ConstraintSet.TOP)

        constraintSet.applyTo(platformView)

        // Only list and grid screens get an inner list wrapper; other screen types leave this
        // container empty for other code to fill.
        if (screen.screenType == ZPlatformUIProtoConstants.ZPScreenType.list || screen.screenType == ZPlatformUIProtoConstants.ZPScreenType.grid) {
            val frameLayout = FrameLayout(platformContainer.context).apply {
                id = R.id.z_platform_list_wrapper
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            containerWrapper.addView(frameLayout)
        }

    }

    var drawerLayout: DrawerLayout? = null
    // A drawer is only built when it has a destination
    screen.configuration.drawer.takeIf { it.destinationId.isNotEmpty() }?.let {
        // When built, the drawer takes the constraint layout as its own child and becomes the
        // returned root.
        drawerLayout = DrawerLayout(platformContainer.context).apply dl@{
            id = R.id.z_platform_drawer_layout
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isClickable = true
            isFocusable = true

            NavigationView(platformContainer.context).apply drawerContentView@{
                // A right alignment in the configuration opens the drawer from the end edge; any
                // other value uses the start edge.
                layoutParams = DrawerLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (screen.configuration.gravity == ZPlatformUIProto.ZPAlignment.right) Gravity.END else Gravity.START
                )

                // Order matters: DrawerLayout treats its first child without gravity as the main
                // content and the gravity-bearing NavigationView as the sliding panel drawn over
                // it.
                this@dl.addView(platformContainer)
                this@dl.addView(this@drawerContentView)

                // Empty, full-size frame inside the navigation panel with a fixed id, where the
                // drawer's content can later be placed.
                FrameLayout(platformContainer.context).apply {
                    id = R.id.z_platform_navigation_view_wrapper
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    this@drawerContentView.addView(this)
                }
            }
        }
    }

    // The drawer if one was built, otherwise the constraint layout itself.
    return drawerLayout ?: platformContainer
}
