/*
 * Stores the bottom-sheet UI and navigation handlers and a request key when the platform calls
 * initialize, and passes events on to the shared DeskCommonUtil instance.
 */
package com.zoho.desk.asap.common.databinders

import android.os.Bundle
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

abstract class BottomSheetDataBinder : ZPlatformBottomSheetDataBridge {

    /**
     * Both handlers stay null until initialize runs.
     */
    var uiHandler: ZPlatformOnBottomSheetUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null

    var deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()
    /**
     * Keeps its earlier value when the bundle is null or has no "reqKey" string.
     */
    var reqKey: String = ""

    /**
     * This base version does not call onSuccess or onFail.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        this.uiHandler = bottomSheetUIHandler
        this.navHandler = navigationHandler
        bundle?.getString("reqKey")?.let {
            reqKey = it
        }
    }

    fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen,
        eventSource: ZDPEvents.EventSource? = null,
        customJson: String? = null
    ) {
        // An omitted source or custom JSON is passed on as null.
        deskCommonUtil.checkAndTriggerEvent(eventName, eventScreen, eventSource, customJson)
    }
}
