package com.valvirio.android

import com.valvirio.android.data.remote.service.BannerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches the banners of a page of the app and keeps them in the local cache, which the screens
 * read; the cached ones are emitted first, then the fetched ones when the fetch succeeds.
 */
class FetchBannersUseCase(
    private val service: BannerService,
    private val rateDao: RateDao,
    private val postExecutionThread: PostExecutionThread,
) {
    operator fun invoke(displayedPage: String): Flow<List<BannerItem>> = flow {
        emit(rateDao.getBanners(displayedPage))
        val response = service.getBanners(displayedPage, "android")
        val banners = response.body()?.data?.banners
        if (response.isSuccessful && banners != null) {
            rateDao.replace(displayedPage, banners.map { it.copy(displayedPage = displayedPage) })
            emit(rateDao.getBanners(displayedPage))
        }
    }.flowOn(postExecutionThread.io)
}
