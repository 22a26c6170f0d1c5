/*
 * Stand-in for koin-androidx-navigation's koinNavGraphViewModel, which no registry serves: the
 * view model shared by the destinations of one navigation graph. It lives in the graph's
 * back-stack entry and Koin builds it from this fragment's scope.
 */
package org.koin.androidx.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
inline fun <reified VM : ViewModel> Fragment.koinNavGraphViewModel(
    @IdRes navGraphId: Int,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    val entry = findNavController().getBackStackEntry(navGraphId)
    val factory = KoinViewModelFactory(VM::class, getKoinScope(), qualifier, parameters)
    ViewModelProvider(entry.viewModelStore, factory, entry.defaultViewModelCreationExtras)[VM::class.java]
}
