/*
 * Retrofit endpoints that close or lock the account. Each posts the password as a form field and
 * returns an ApiMessage inside DataWrapper.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.DataWrapper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.Response

interface AccountManagementService {
    @FormUrlEncoded
    @POST("users/close_account")
    suspend fun closeAccount(
        @Field("password")
        password: String,
    ): Response<DataWrapper<ApiMessage>>

    @FormUrlEncoded
    @POST("users/lock_account")
    suspend fun lockAccount(
        @Field("password")
        password: String,
    ): Response<DataWrapper<ApiMessage>>
}
