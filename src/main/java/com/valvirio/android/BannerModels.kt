package com.valvirio.android

import com.google.gson.annotations.SerializedName

/** A banner of a page of the app: its image and where a tap leads. */
data class BannerItem(
    @SerializedName("action_url") val actionUrl: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("displayed_page") val displayedPage: String = "",
    val name: String = "",
)

/** Reply of `banners`. */
data class BannerResponse(
    val banners: List<BannerItem> = emptyList(),
)
