/*
 * Address-book calls for filter metadata, paged listing, network lookup, create, verify, detail
 * and edit, plus an address-origin check. Most return DataWrapper around a model inside a Retrofit
 * Response.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressBookContact
import com.valvirio.android.AddressBookFilterData
import com.valvirio.android.AddressBookVerifyResponse
import com.valvirio.android.ApiMessage
import com.valvirio.android.ValvirioOriginResponse
import com.valvirio.android.CreateAddressBookRequest
import com.valvirio.android.CryptoCurrencyNetwork
import com.valvirio.android.DataWrapper
import com.valvirio.android.EditAddressBookRequest
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response

interface AddressBookServiceV4 {
    @GET("address_book/meta_filter_data")
    suspend fun getAddressBookFilterData(): Response<DataWrapper<AddressBookFilterData>>

    /**
     * Every String filter is always sent, so an empty searchText yields "search_text=" in the URL.
     * Retrofit drops the two nullable Boolean parameters entirely when they are null, which leaves
     * the server to apply its own default for them.
     */
    @GET("address_book")
    suspend fun getListPersonalAddress(
        @Query("page") page: Int,
        @Query("search_text") searchText: String,
        @Query("currency") currency: String,
        @Query("vasp_id") vaspId: String,
        @Query("status") status: String,
        @Query("network") network: String,
        @Query("appropriate_addresses_only") isShowAppropriateAddress: Boolean?,
        @Query("for_refund_selection") isForRefundSelection: Boolean?,
    ): Response<DataWrapper<List<AddressBookContact>>>

    @GET("crypto_currency_networks")
    suspend fun cryptoCurrencyNetworks(): Response<DataWrapper<List<CryptoCurrencyNetwork>>>

    /**
     * Retrofit omits crypto_currency_id when cryptoId is null, so the suggestion rests on the
     * address alone. The address itself is always sent.
     */
    @GET("crypto_currency_networks/suggest")
    suspend fun getSuggestCryptoCurrencyNetworks(
        @Query("crypto_currency_id") cryptoId: Int?,
        @Query("address") address: String,
    ): Response<DataWrapper<List<CryptoCurrencyNetwork>>>

    @POST("address_book")
    suspend fun createAddressBookContact(
        @Body contact: CreateAddressBookRequest,
    ): Response<DataWrapper<AddressBookContact>>

    /**
     * This posts no body; the contact id in the path is the whole input.
     */
    @POST("address_book/verify/{id}")
    suspend fun verifyAddressBook(@Path("id") id: String): Response<DataWrapper<AddressBookVerifyResponse>>

    @GET("address_book/{id}")
    suspend fun getAddressBookDetail(@Path("id") id: String): Response<DataWrapper<AddressBookContact>>

    /**
     * Unlike create and detail, an edit returns only an ApiMessage, so callers needing the updated
     * contact must fetch it again.
     */
    @PUT("address_book/{id}")
    suspend fun editAddressBook(
        @Path("id") id: String,
        @Body body: EditAddressBookRequest,
    ): Response<DataWrapper<ApiMessage>>

    /**
     * The address goes as a query parameter, and the answer comes back as a
     * ValvirioOriginResponse.
     */
    @GET("wallets/check_belongs_to_chk")
    suspend fun checkIsValvirioOrigin(@Query("address") address: String): Response<DataWrapper<ValvirioOriginResponse>>
}
