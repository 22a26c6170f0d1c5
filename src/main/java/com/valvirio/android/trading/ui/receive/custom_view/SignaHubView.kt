/*
 * Links a protocol-info text to a ProtocolClickListener. bindProtocolInfo attaches a click handler
 * that forwards the bound user and VASP codes. The listener is stored separately and looked up
 * when the click happens.
 */
package com.valvirio.android.trading.ui.receive.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.ProtocolInfo
import com.valvirio.android.SignaHubBinding
import com.valvirio.android.onClick

class SignaHubView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: SignaHubBinding = SignaHubBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var protocolInfo: ProtocolInfo? = null
    /**
     * Read at click time, so setItemClickListener may be called before or after bindProtocolInfo;
     * with no listener, clicks do nothing.
     */
    private var listener: ProtocolClickListener? = null

    fun bindProtocolInfo(protocolInfo: ProtocolInfo) {
        this.protocolInfo = protocolInfo
        binding.tvSygnaHubInfo.onClick {
            listener?.onProtocolInfoClicked(protocolInfo.userCode, protocolInfo.vaspCode)
        }
    }

    fun setItemClickListener(listener: ProtocolClickListener) {
        this.listener = listener
    }

    interface ProtocolClickListener {
        /**
         * Both codes are nullable and are passed through exactly as they appear in the
         * ProtocolInfo.
         */
        fun onProtocolInfoClicked(userCode: String?, vaspCode: String?)
    }
}
