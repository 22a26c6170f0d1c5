/*
 * Three repositories built on BaseRepository, each passing every method's arguments to a single
 * call on an injected remote service inside the inherited executeAPI. DepositRepository spreads
 * its calls over three services, while XfersRepository and BankAccountRepository each use one.
 * None of them keeps state besides its services, so their calls can be made in any order. The view
 * models in WalletFlowViewModels call them from coroutines, since every method suspends.
 */
package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.FiatDepositService
import com.valvirio.android.data.remote.service.MatchMoveDepositService
import com.valvirio.android.data.remote.service.PaynowService
import com.valvirio.android.data.remote.service.WithdrawToBankService
import com.valvirio.android.data.remote.service.XfersService

/** Deposits of fiat: the methods, PayNow's and the bank transfers' accounts, and the exchange's banks. */
class DepositRepository(
    context: Context,
    private val paynowService: PaynowService,
    private val matchMoveService: MatchMoveDepositService,
    private val fiatDepositService: FiatDepositService,
) : BaseRepository(context) {

    suspend fun getAvailableDepositMethods(currency: String) = executeAPI { paynowService.getAvailableDepositMethods(currency) }

    /**
     * Callers with no chosen bank account pass an empty string here, as
     * DepositMethodViewModel.loadDetails does with orEmpty.
     */
    suspend fun getPaynowDetails(currency: String, userBankAccountId: String) =
        executeAPI { paynowService.getDepositBankAccount(currency, userBankAccountId) }

    /**
     * MatchMoveRequestDepositViewModel.loadDeposit likewise turns a null account id into an empty
     * string before calling.
     */
    suspend fun getMatchMoveDeposit(currency: String, userBankAccountId: String) =
        executeAPI { matchMoveService.matchMoveDepositInfo(currency, userBankAccountId) }

    /**
     * This one call backs MatchMoveRequestDepositViewModel's notices and both of
     * RequestDepositToBankViewModel's loads.
     */
    suspend fun getDepositInfo(fiatCurrency: String, country: String) =
        executeAPI { fiatDepositService.getDepositInfo(fiatCurrency, country) }
}

/** The user's Xfers account: connecting it by phone, its bank accounts and where to transfer to. */
class XfersRepository(context: Context, private val service: XfersService) : BaseRepository(context) {

    suspend fun getConnectStatus() = executeAPI { service.getXfersConnectStatus() }

    suspend fun connectPhoneNumber(request: XfersConnectPhoneNumberRequest) = executeAPI { service.connectXfersPhoneNumber(request) }

    suspend fun verifyOtp(request: OtpVerificationRequest) = executeAPI { service.connectXfersOTP(request) }

    suspend fun getBankAccounts(currency: String) = executeAPI { service.getUserBankAccountList(currency) }

    suspend fun getSupportedBanks(currency: String) = executeAPI { service.getSupportedBankList(currency) }

    suspend fun getTransferInfo(currency: String) = executeAPI { service.getDepositTransferInfo(currency) }

    suspend fun addBankAccount(request: XfersBankAccountRequest) = executeAPI { service.addNewXfersBankAccount(request) }

    /**
     * A request without an id is sent with -1 as the first argument instead of failing here; the
     * request itself, with its null id, goes along unchanged.
     */
    suspend fun editBankAccount(request: XfersBankAccountRequest) = executeAPI { service.editXfersBankAccount(request.id ?: -1, request) }

    /**
     * Xfers accounts are deleted by an Int id, whereas BankAccountRepository.deleteBankAccount
     * takes a String id; both also pass the currency.
     */
    suspend fun deleteBankAccount(id: Int, currency: String) = executeAPI { service.deleteXfersBankAccount(id, currency) }
}

/** The bank accounts the user withdraws fiat to. */
class BankAccountRepository(context: Context, private val service: WithdrawToBankService) : BaseRepository(context) {

    suspend fun getBankAccounts() = executeAPI { service.fiatBankAccounts() }

    suspend fun deleteBankAccount(id: String, currency: String) = executeAPI { service.deleteBankAccount(id, currency) }

    suspend fun addBankAccount(request: BankAccountRequest) = executeAPI { service.createNewBankAccount(request) }

    suspend fun getBankNames(countryCode: String) = executeAPI { service.getBankNameList(countryCode) }
}
