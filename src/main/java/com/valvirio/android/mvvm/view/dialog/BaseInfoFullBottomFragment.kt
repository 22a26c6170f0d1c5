/*
 * Uses the text info dialog, with enableFullScreen fixed to true.
 */
package com.valvirio.android.mvvm.view.dialog

class BaseInfoFullBottomFragment : BaseInfoBottomFragment() {
    override val enableFullScreen: Boolean
        get() = true
}
