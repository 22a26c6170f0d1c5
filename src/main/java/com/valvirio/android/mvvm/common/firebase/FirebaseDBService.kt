/*
 * Retrofit endpoints for the updater document, fetched from a full URL, and for push token
 * registration.
 */
package com.valvirio.android.mvvm.common.firebase

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.TokenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface FirebaseDBService {
    @GET
    suspend fun getUpdater(@Url url: String): FBUpdater

    @POST("mobile/firebase/register_token")
    suspend fun registerFirebaseToken(@Body firebaseToken: TokenRequest): ApiResponse<DataWrapper<ApiMessage>>
}
