package com.valvirio.android

/** The banners cached in `banner`, per page of the app that shows them. */
interface RateDao {
    fun replace(displayedPage: String, banners: List<BannerItem>)
    fun getBanners(displayedPage: String): List<BannerItem>
}
