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
import retrofit2.http.Path as cg7
import retrofit2.http.GET as f04
import retrofit2.http.Body as he0
import retrofit2.http.PUT as nd7
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface AddressBookServiceV4 {
    @f04("address_book/meta_filter_data")
    suspend fun getAddressBookFilterData(): ym8<DataWrapper<AddressBookFilterData>>

    /**
     * The six string filters are required, while the two Boolean flags are nullable and can be
     * left unset.
     */
    @f04("address_book")
    suspend fun getListPersonalAddress(
        @nx7("page") page: Int,
        @nx7("search_text") searchText: String,
        @nx7("currency") currency: String,
        @nx7("vasp_id") vaspId: String,
        @nx7("status") status: String,
        @nx7("network") network: String,
        @nx7("appropriate_addresses_only") isShowAppropriateAddress: Boolean?,
        @nx7("for_refund_selection") isForRefundSelection: Boolean?,
    ): ym8<DataWrapper<List<AddressBookContact>>>

    @f04("crypto_currency_networks")
    suspend fun cryptoCurrencyNetworks(): ym8<DataWrapper<List<CryptoCurrencyNetwork>>>

    /**
     * cryptoId is nullable, so suggestions can be requested from the address alone.
     */
    @f04("crypto_currency_networks/suggest")
    suspend fun getSuggestCryptoCurrencyNetworks(
        @nx7("crypto_currency_id") cryptoId: Int?,
        @nx7("address") address: String,
    ): ym8<DataWrapper<List<CryptoCurrencyNetwork>>>

    @vc7("address_book")
    suspend fun createAddressBookContact(
        @he0 contact: CreateAddressBookRequest,
    ): ym8<DataWrapper<AddressBookContact>>

    @vc7("address_book/verify/{id}")
    suspend fun verifyAddressBook(@cg7("id") id: String): ym8<DataWrapper<AddressBookVerifyResponse>>

    /**
     * This path is shared with editAddressBook and with the delete call in AddressBookService.
     */
    @f04("address_book/{id}")
    suspend fun getAddressBookDetail(@cg7("id") id: String): ym8<DataWrapper<AddressBookContact>>

    /**
     * The id goes in the path and the changes in the body; the reply is only a message, not the
     * updated contact.
     */
    @nd7("address_book/{id}")
    suspend fun editAddressBook(
        @cg7("id") id: String,
        @he0 body: EditAddressBookRequest,
    ): ym8<DataWrapper<ApiMessage>>

    @f04("wallets/check_belongs_to_chk")
    suspend fun checkIsValvirioOrigin(@nx7("address") address: String): ym8<DataWrapper<ValvirioOriginResponse>>
}
