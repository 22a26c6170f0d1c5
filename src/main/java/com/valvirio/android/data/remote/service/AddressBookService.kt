/*
 * Address-book calls that delete a contact, check an address and resend a contact's email. The
 * contact id is placed in the path.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressBookContact
import com.valvirio.android.DataWrapper
import com.valvirio.android.ResendEmailRequest
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response

interface AddressBookService {
    @DELETE("address_book/{id}")
    suspend fun deleteAddressContact(@Path("id") contactId: String): Response<DataWrapper<AddressBookContact>>

    /**
     * All three values are non-null and always sent as query parameters. The body is typed Any?,
     * so callers act on the status and wrapper rather than on data.
     */
    @GET("addresses/exist")
    suspend fun validateAddress(
        @Query("address") address: String,
        @Query("currency") currency: String,
        @Query("recipient_fullname") recipientFullName: String,
    ): Response<DataWrapper<Any?>>

    /**
     * The id fills the path segment, while the request object is serialized as the JSON body by
     * the configured converter.
     */
    @POST("address_book/resend_email/{id}")
    suspend fun resendEmail(
        @Path("id") id: String,
        @Body request: ResendEmailRequest,
    ): Response<DataWrapper<Any?>>
}
