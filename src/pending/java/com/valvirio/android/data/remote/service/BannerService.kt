package com.valvirio.android.data.remote.service

import com.valvirio.android.BannerResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.f04
import com.valvirio.android.nx7
import com.valvirio.android.ym8

interface BannerService {
    /**
     * The parameter names differ from the keys: page is sent as displayed_page and type as
     * platform.
     */
    @f04("banners")
    suspend fun getBanners(
        @nx7("displayed_page") page: String,
        @nx7("platform") type: String,
    ): ym8<DataWrapper<BannerResponse>>
}
