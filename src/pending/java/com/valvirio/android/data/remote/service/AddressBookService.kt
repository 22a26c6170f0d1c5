package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressBookInput
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AddressBookPage
import com.valvirio.android.AddressVerifyResult
import com.valvirio.android.DataWrapper
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's address book on the exchange. */
interface AddressBookService {

    /** One page of the addresses, of one coin when [currency] is given; [applicable]: only those a send may use. */
    @GET("address_book")
    suspend fun getAddressBook(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("currency") currency: String?,
        @Query("applicable") applicable: Boolean?,
    ): ApiResponse<DataWrapper<AddressBookPage>>

    @GET("address_book/{id}")
    suspend fun getAddress(@Path("id") id: Int): ApiResponse<DataWrapper<AddressBookModel>>

    @POST("address_book")
    suspend fun createAddress(@Body input: AddressBookInput): ApiResponse<DataWrapper<AddressBookModel>>

    @PUT("address_book/{id}")
    suspend fun editAddress(@Path("id") id: Int, @Body input: AddressBookInput): ApiResponse<DataWrapper<AddressBookModel>>

    @DELETE("address_book/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): ApiResponse<DataWrapper<AddressBookModel>>

    /** Whether a send to the address must first pass the satoshi test. */
    @POST("address_book/verify/{id}")
    suspend fun verifyAddress(@Path("id") id: Int): ApiResponse<DataWrapper<AddressVerifyResult>>
}
