/*
 * Passes each web view action from flowData.sharedEvents to onValueChanged while the view is
 * attached. An attach starts one collection in the lifecycle scope unless one is already running,
 * and a detach cancels it, so a later attach starts afresh.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.zoho.desk.platform.sdk.data.ZPWebViewData
import com.zoho.desk.platform.sdk.util.WebViewAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ZPlatformFlowListener(
    private val flowData: ZPWebViewData,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onValueChanged: (WebViewAction) -> Unit
) : View.OnAttachStateChangeListener {


    /**
     * Holds the live collection; a cancelled Job left here counts as none.
     */
    private var jobRef: Job? = null

    override fun onViewAttachedToWindow(v: View) {
        // A collection already running (started before the view was attached) is kept, not doubled.
        if (jobRef?.isActive == true) return
        jobRef = flowData.sharedEvents.onEach {
            onValueChanged(it)
        }.launchIn(lifecycleScope)
    }

    override fun onViewDetachedFromWindow(v: View) {
        jobRef?.cancel()
    }
}
