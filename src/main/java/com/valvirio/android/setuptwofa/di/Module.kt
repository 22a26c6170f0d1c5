/*
 * Registers SetupTwoFAViewModel with Koin, taking its auth repository from whatever Koin binds for
 * that type.
 */
package com.valvirio.android.setuptwofa.di

import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val twofaModule = module {
    viewModel {
        SetupTwoFAViewModel(authRepository = get())
    }
}
