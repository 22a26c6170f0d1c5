package com.valvirio.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The user's balances valued in a fiat, with the fiat wallets they hold (`wallet/available_fiat_wallets`). */
class GetWalletBalancesWithFiatUseCase(
    postExecutionThread: PostExecutionThread,
    private val walletRepository: WalletRepository,
) : UseCase<String, WalletBalances, WalletBalances>(postExecutionThread) {
    override suspend fun execute(parameters: String): ApiResult<WalletBalances> = walletRepository.getWalletBalances(parameters)

    override fun onSuccess(response: WalletBalances?): WalletBalances? = response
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
