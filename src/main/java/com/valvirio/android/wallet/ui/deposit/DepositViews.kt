package com.valvirio.android.wallet.ui.deposit

import android.view.View

/** Whether the view shows (else it is gone). */
internal var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
