/*
 * Lists, creates, pages through verified entries and renames deposit addresses for a currency. It
 * also reads currency detail, a predicted sending currency for an address-book id, and
 * announcements per currency and market type. Each call is one request whose retrofit2 Response
 * leaves status checks to the caller.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressListResponse
import com.valvirio.android.AddressResult
import com.valvirio.android.AnnouncementResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CreateAddressInput
import com.valvirio.android.CryptoCurrencyDetail
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SendReceiveService {

    @GET("addresses")
    suspend fun getAddresses(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<AddressListResponse>>

    /**
     * The currency goes in the query while the address fields go in the request body;
     * StableCoinService.newAddress posts to this same path with a different body type.
     */
    @POST("addresses")
    suspend fun createNewAddress(
        @Query("currency") currency: String,
        @Body addressInput: CreateAddressInput
    ): ApiResponse<DataWrapper<AddressResult>>

    /**
     * Retrofit percent-encodes the path value, so a code containing "/" still stays one path
     * segment.
     */
    @GET("crypto_currencies/{currency}")
    suspend fun getCryptoCurrencyInfo(
        @Path("currency") currency: String
    ): ApiResponse<DataWrapper<CryptoCurrencyDetail>>

    @GET("crypto_currencies/predict_sending")
    suspend fun getPredictCoin(
        @Query("address_book_id") addressBookId: String
    ): ApiResponse<DataWrapper<CryptoCurrencyDetail>>

    @GET("crypto_announcements")
    suspend fun getAnnouncement(
        @Query("currency") currency: String,
        @Query("market_type") marketType: String,
    ): ApiResponse<DataWrapper<AnnouncementResponse>>

    @GET("addresses/satoshi_verified_addresses")
    suspend fun getPrivateAddress(
        @Query("currency") currency: String,
        @Query("page") page: Int
    ): ApiResponse<DataWrapper<List<AddressResult>>>

    /**
     * A null id makes Retrofit throw IllegalArgumentException before sending; the new label is
     * sent in the query string of the PUT, not in a body.
     */
    @PUT("addresses/{id}/rename")
    suspend fun editAddressLabel(
        @Path("id") id: Int?,
        @Query("label") label: String,
    ): ApiResponse<DataWrapper<AddressResult>>
}
