package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.ComponentEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched each time a view starts collecting [viewData]: sends the item's current conditional
 * value again, so the newly attached view applies its conditional style.
 */
class ConditionalValueUpdater(
    private val viewData: ZPViewData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewData.mNotifierType.emit(ComponentEvent.ConditionalValueChanged(viewData.conditionalValue))
}
