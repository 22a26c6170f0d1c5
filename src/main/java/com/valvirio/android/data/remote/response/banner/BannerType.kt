/*
 * Banner layout kinds that Gson reads from their snake_case JSON names.
 */
package com.valvirio.android.data.remote.response.banner

import com.google.gson.annotations.SerializedName

enum class BannerType {
    @SerializedName("carousel_banner")
    CAROUSEL_BANNER,
    @SerializedName("single_banner")
    SINGLE_BANNER
}
