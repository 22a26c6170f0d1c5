package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType

/**
 * Requests a refresh of the segment [segmentType] on [viewModel]'s screen.
 */
internal suspend fun emitSegmentRender(
    viewModel: ZPlatformScreenViewModel,
    segmentType: ZPScreenSegmentType,
) {
    // Only the segment type is sent, so collectors decide what refreshing that segment means.
    viewModel.segmentRefreshRequests.emit(segmentType)
}

/** The coroutine that Java callers launch for [emitSegmentRender]. */
internal class ScreenSegmentRenderEmitter(
    private val viewModel: ZPlatformScreenViewModel,
    private val segmentType: ZPScreenSegmentType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitSegmentRender(viewModel, segmentType)
}
