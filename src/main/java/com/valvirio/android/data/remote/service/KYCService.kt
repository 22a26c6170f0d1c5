/*
 * Retrofit endpoints for identity verification. They cover uploading proof-of-identity and
 * proof-of-address files, submitting either one from MyInfo data, and starting and submitting the
 * Ixrerex flow. They also read the verification status and country list, send and fetch
 * questionnaires, and verify a phone number. getAuthoriseURL and both getPersonData calls take a
 * state query, and the person-data calls add a code query.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.AuthoriseUrl
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.Country
import com.valvirio.android.CurrentUserState
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.Multipart
import com.valvirio.android.MyInfoStatus
import retrofit2.http.PUT
import com.valvirio.android.PoaPersonData
import com.valvirio.android.PoiPersonData
import retrofit2.http.POST
import retrofit2.http.Part
import com.valvirio.android.QuestionnaireList
import com.valvirio.android.QuestionnaireResult
import com.valvirio.android.QuestionnaireSubmitResult
import retrofit2.http.Query
import com.valvirio.android.SdkAccessToken
import com.valvirio.android.VerifyPhoneInput
import okhttp3.MultipartBody

interface KYCService {

    @PUT("user_verification/submit_poi")
    @Multipart
    suspend fun submitNewPOI(
        @Part file: MultipartBody.Part
    ): ApiResponse<DataWrapper<ApiMessage>>

    @PUT("user_verification/submit_poa")
    @Multipart
    suspend fun submitNewPOA(
        @Part file: MultipartBody.Part
    ): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * These MyInfo and Ixrerex PUTs declare no body, so Retrofit sends an empty request body.
     */
    @PUT("user_verification/submit_poi_by_myinfo")
    suspend fun submitNewPOIFromMyInfo(): ApiResponse<DataWrapper<ApiMessage>>

    @PUT("user_verification/approve_poa")
    suspend fun submitNewPOAFromMyInfo(): ApiResponse<DataWrapper<ApiMessage>>

    @PUT("ixrerex/submit")
    suspend fun submitIxrerex(): ApiResponse<DataWrapper<ApiMessage>>

    @GET("user_verification/status")
    suspend fun getSubmitStatusKYC(): ApiResponse<DataWrapper<CurrentUserState>>

    @GET("user_verification/list_of_countries")
    suspend fun getListOfCountries(): ApiResponse<DataWrapper<List<Country>>>

    /**
     * Returns the access token the Ixrerex SDK needs; submitIxrerex takes no body.
     */
    @GET("ixrerex/initiate")
    suspend fun getSDKAccessToken(): ApiResponse<DataWrapper<SdkAccessToken>>

    @GET("myinfo/get_current_my_info")
    suspend fun getCurrentMyInfoStatus(): ApiResponse<DataWrapper<MyInfoStatus>>

    @GET("myinfo/get_authorise_url")
    suspend fun getAuthoriseURL(@Query("state") state: String): ApiResponse<DataWrapper<AuthoriseUrl>>

    /**
     * getPersonDataPOI and getPersonDataPOA hit the same POST path with the same queries. The
     * method chosen only decides whether the body is decoded as PoiPersonData or PoaPersonData.
     */
    @POST("myinfo/get_person_data")
    suspend fun getPersonDataPOI(
        @Query("code") code: String, @Query("state") state: String
    ): ApiResponse<DataWrapper<PoiPersonData>>

    @POST("myinfo/get_person_data")
    suspend fun getPersonDataPOA(
        @Query("code") code: String, @Query("state") state: String
    ): ApiResponse<DataWrapper<PoaPersonData>>

    @PUT("user_verification/approve_id")
    suspend fun submitIDFromMyInfo(): ApiResponse<DataWrapper<ApiMessage>>

    @POST("questionnaires")
    suspend fun sendResultQuestionnaire(@Body result: QuestionnaireResult):
            ApiResponse<DataWrapper<QuestionnaireSubmitResult>>

    /**
     * previous is nullable, and Retrofit leaves a null query out of the URL. Passing null
     * therefore sends no previous parameter at all, unlike false.
     */
    @GET("questionnaires")
    suspend fun getListQuestionnaire(@Query("previous") previous: Boolean?):
            ApiResponse<DataWrapper<QuestionnaireList>>

    @POST("user_verification/verify_phone")
    suspend fun verifyPhone(@Body verifyPhoneInput: VerifyPhoneInput):
            ApiResponse<DataWrapper<ApiMessage>>
}
