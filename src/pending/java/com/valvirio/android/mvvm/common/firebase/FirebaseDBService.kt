package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.TokenRequest
import com.valvirio.android.Body
import com.valvirio.android.GET
import com.valvirio.android.POST
import com.valvirio.android.Url

interface FirebaseDBService {
    /**
     * No path is given here, so the caller passes the full address in url.
     */
    @GET
    suspend fun getUpdater(@Url url: String): FBUpdater

    @POST("mobile/firebase/register_token")
    suspend fun registerFirebaseToken(@Body firebaseToken: TokenRequest): ApiResponse<DataWrapper<ApiMessage>>
}
