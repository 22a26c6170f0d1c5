package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressBookContact
import com.valvirio.android.DataWrapper
import com.valvirio.android.ResendEmailRequest
import retrofit2.http.DELETE as bo1
import retrofit2.http.Path as cg7
import retrofit2.http.GET as f04
import retrofit2.http.Body as he0
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface AddressBookService {
    /**
     * Same path as getAddressBookDetail and editAddressBook in AddressBookServiceV4; only the
     * annotation tells the operations apart.
     */
    @bo1("address_book/{id}")
    suspend fun deleteAddressContact(@cg7("id") contactId: String): ym8<DataWrapper<AddressBookContact>>

    /**
     * All three values are non-null strings, so callers pass an empty string when a value is
     * missing.
     */
    @f04("addresses/exist")
    suspend fun validateAddress(
        @nx7("address") address: String,
        @nx7("currency") currency: String,
        @nx7("recipient_fullname") recipientFullName: String,
    ): ym8<DataWrapper<Any?>>

    /**
     * The response body is typed Any?, so nothing in it is modelled.
     */
    @vc7("address_book/resend_email/{id}")
    suspend fun resendEmail(
        @cg7("id") id: String,
        @he0 request: ResendEmailRequest,
    ): ym8<DataWrapper<Any?>>
}
