package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressBookContact
import com.valvirio.android.DataWrapper
import com.valvirio.android.ResendEmailRequest
import com.valvirio.android.bo1
import com.valvirio.android.cg7
import com.valvirio.android.f04
import com.valvirio.android.he0
import com.valvirio.android.nx7
import com.valvirio.android.vc7
import com.valvirio.android.ym8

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
