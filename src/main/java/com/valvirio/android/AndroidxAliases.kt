package com.valvirio.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import kotlin.reflect.KClass
import androidx.fragment.app.createViewModelLazy as fragmentCreateViewModelLazy

// AndroidX (lifecycle, fragment, core, navigation, paging, startup) and Kotlin classes under the
// renamed names that the tree calls: each stands for, or forwards to, the real one.

typealias LambdaBase<R> = kotlin.jvm.internal.Lambda<R>
typealias vn2 = androidx.lifecycle.LifecycleCoroutineScope
typealias a66<T> = androidx.lifecycle.MediatorLiveData<T>
typealias ks4 = androidx.core.view.WindowInsetsCompat
@Suppress("DEPRECATION")
typealias or3 = androidx.fragment.app.FragmentStatePagerAdapter
typealias StartupInitializer<T> = androidx.startup.Initializer<T>
typealias DiffPagingAdapter<T, VH> = androidx.paging.PagingDataAdapter<T, VH>

/** Renamed androidx.core.os.BundleKt. */
object lh0 {
    @JvmStatic fun b(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

/** Renamed androidx.lifecycle.Transformations. */
object LiveDataTransformations {
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

/** Renamed androidx.navigation.fragment.NavHostFragment.findNavController. */
object NavControllerFinder {
    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}

/** Renamed androidx.navigation.navOptions. */
object NavOptionsFactory {
    fun build(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(optionsBuilder)
}

// androidx.fragment's Fragment.createViewModelLazy in its three-argument form (store, factory):
// the creation extras are the fragment's defaults.

fun <VM : ViewModel> Fragment.createViewModelLazy(viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                                  factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
    fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

fun <VM : ViewModel> Fragment.viewModelLazy(viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                            factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
    fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

@JvmName("fragmentViewModelLazyOf")
fun <VM : ViewModel> Fragment.fragmentViewModelLazy(viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                                    factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
    fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

fun <VM : ViewModel> fragmentViewModelLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                           factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
    fragment.fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

/** Renamed androidx.fragment.app.FragmentViewModelLazyKt. */
object FragmentViewModelLazy {
    fun <VM : ViewModel> createViewModelLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                             factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
        fragment.fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

    fun <VM : ViewModel> viewModelLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                       factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
        fragment.fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)
}

/** Renamed androidx.fragment.app.FragmentViewModelLazyKt. */
object ViewModelLazyFactory {
    fun <VM : ViewModel> createViewModelLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                                             factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
        fragment.fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)
}

/** Renamed androidx.fragment.app.FragmentViewModelLazyKt. */
object xw3 {
    @JvmStatic
    fun <VM : ViewModel> b(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
                           factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> =
        fragment.fragmentCreateViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)
}
typealias LifecycleObserverCompat = androidx.lifecycle.LifecycleObserver

/** Reads a lazy value (renamed Lazy.getValue). */
object BackStackEntryLazy {
    fun <T> get(lazy: Lazy<T>): T = lazy.value
}
