package com.zoho.desk.platform.sdk.v2.ui.viewmodel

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
