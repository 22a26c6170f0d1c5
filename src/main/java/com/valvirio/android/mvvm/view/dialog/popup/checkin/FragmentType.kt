/*
 * Marks pager item kinds; setupPager tags the award page SECOND.
 */
package com.valvirio.android.mvvm.view.dialog.popup.checkin

enum class FragmentType {
    FIRST, SECOND
}
