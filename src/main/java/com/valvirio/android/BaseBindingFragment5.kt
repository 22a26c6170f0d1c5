package com.valvirio.android

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.valvirio.android.account.ui.kyc.base.KYCType
import org.koin.core.context.GlobalContext

/** The user's verification state (`user_verification/status`), as the KYC screens follow it. */
class KycViewModel(private val walletRepository: WalletRepository) : BaseViewModel2() {
    val currentUserState = LiveData2<CurrentUserState>()

    /** The state after each request of [getKycStatus]. */
    fun getPollingKyc(): LiveData<CurrentUserState> = currentUserState

    /** Asks for the state; general and income verification come in the same reply. */
    fun requestKycStatus(type: KYCType) {
        executeAPI { walletRepository.getKycStatus() }
            .onSuccess { _, data -> data?.let { currentUserState.value = it } }
            .execute()
    }

    fun getKycStatus(type: KYCType) = requestKycStatus(type)
}

/** Base of the KYC screens (general verification, source of funds): they share [kycViewModel]. */
abstract class BaseBindingFragment5<B : ViewDataBinding> : BaseBindingFragment<B>() {
    val kycViewModel: KycViewModel by viewModels {
        viewModelFactory { initializer { KycViewModel(GlobalContext.get().get()) } }
    }

    fun getViewModel(): KycViewModel = kycViewModel
}
