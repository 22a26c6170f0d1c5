package com.valvirio.android

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.valvirio.android.account.ui.kyc.base.KYCType
import com.valvirio.android.data.remote.service.KYCService
import okhttp3.MultipartBody
import org.koin.core.context.GlobalContext

/** The user's verification state (`user_verification/status`), as the KYC screens follow it. */
class KycViewModel(
    private val walletRepository: WalletRepository,
    private val kycService: KYCService,
) : BaseApiViewModel() {
    val currentUserState = SingleEventLiveData<CurrentUserState>()

    /** The state after each request of [getKycStatus]. */
    fun getPollingKyc(): LiveData<CurrentUserState> = currentUserState

    /** Asks for the state; general and income verification come in the same reply. */
    fun requestKycStatus(type: KYCType) {
        executeAPI { walletRepository.getKycStatus() }
            .onSuccess { _, data -> data?.let { currentUserState.value = it } }
            .execute()
    }

    fun getKycStatus(type: KYCType) = requestKycStatus(type)

    /** Sends the proof of income [file]; once it is taken, the state that follows (income submitted). */
    fun submitProofOfIncome(file: MultipartBody.Part) {
        executeAPI { walletRepository.executeAPI { kycService.submitNewPOI(file) } }
            .onSuccess { _, _ -> requestKycStatus(KYCType.INCOME) }
            .execute()
    }
}

/** Base of the KYC screens (general verification, source of funds): they share [kycViewModel]. */
abstract class BaseKycFragment<B : ViewDataBinding> : BaseBindingFragment<B>() {
    val kycViewModel: KycViewModel by viewModels {
        viewModelFactory { initializer { KycViewModel(GlobalContext.get().get(), GlobalContext.get().get()) } }
    }

    fun getViewModel(): KycViewModel = kycViewModel
}
