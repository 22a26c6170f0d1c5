package com.valvirio.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** The user's balances valued in a fiat, with the fiat wallets they hold (`wallet/available_fiat_wallets`). */
class GetWalletBalancesWithFiatUseCase(
    postExecutionThread: PostExecutionThread,
    private val walletRepository: WalletRepository,
) : UseCase<String, WalletBalances, WalletBalances>(postExecutionThread) {
    override suspend fun execute(parameters: String): ApiResult<WalletBalances> = walletRepository.getWalletBalances(parameters)

    override fun onSuccess(response: WalletBalances?): WalletBalances? = response

    /** The balances valued in [fiat], as the trade screens follow them; a reply without data is an error. */
    fun getBalances(fiat: String): Flow<Resource<WalletBalances>> = invoke(fiat).map {
        when (it) {
            is Resource.Success -> it.data?.let { data -> Resource.Success(data) } ?: Resource.Error(ErrorResponse(200, "Empty reply"))
            is Resource.Error -> it
            is Resource.Exception -> it
            Resource.Loading -> Resource.Loading
        }
    }
}

/** The coins with their spot prices in a fiat (`price/price_by_fiat`). */
class GetCryptoListUseCase(
    private val postExecutionThread: PostExecutionThread,
    private val walletRepository: WalletRepository,
) {
    fun execute(fiat: String): Flow<Resource<List<SpotPrice>>> = flow {
        val result = walletRepository.getSpotPrices(fiat)
        emit(
            if (result.statusCode() == 200) Resource.Success(result.data().orEmpty())
            else Resource.Error(ErrorResponse(result.statusCode(), result.errorMessage(), -1, result.errorType(), result.errorDetail()))
        )
    }.flowOn(postExecutionThread.io)
}
