/*
 * Gives the tree's many entry points to just two Koin operations. Each view-model factory
 * function, at top level or in an object, ends in koinFactory, which builds a KoinViewModelFactory
 * from the class, qualifier, parameters and scope. Each scope function calls koin-android's
 * getKoinScope on a component through the import alias. The functions keep no state, but
 * koinFactory reads Koin's global context when no scope is given, so Koin must already be started
 * by then.
 */
@file:OptIn(KoinInternalApi::class)

package com.valvirio.android

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope as koinScopeOfComponent
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// Koin under the renamed names that the tree calls. The six-argument view-model factory
// (owner, class, qualifier, parameters, state, scope) of older koin-android is what koin-android
// 3.5 builds as KoinViewModelFactory; the owner's store and the saved state come to it through
// the view-model lazy and its creation extras. A missing scope is Koin's root scope; the
// parameters are a ParametersDefinition, typed loosely as the callers hold them.

private fun <T : ViewModel> koinFactory(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> Any?)?,
                                        scope: Scope?): ViewModelProvider.Factory =
    KoinViewModelFactory(clazz, scope ?: GlobalContext.get().scopeRegistry.rootScope, qualifier,
        parameters?.let { produce -> { produce() as ParametersHolder } })

/** Renamed koin-android getViewModelFactory. */
object h94 {
    // JvmStatic lets Java code call h94.a(...) directly instead of going through INSTANCE.
    @JvmStatic
    fun <T : ViewModel> a(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                          parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
        koinFactory(clazz, qualifier, parameters, scope)
}

/**
 * The parameters lambda is wrapped, not run: Koin calls it only when it builds the view model, and
 * its result is cast to ParametersHolder then. A lambda that returns another type therefore fails
 * with ClassCastException at creation, not here. A null lambda means the view model gets no
 * parameters.
 */
fun <T : ViewModel> viewModelFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                     parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

/**
 * The JvmName keeps this extension apart from the top-level viewModelFactory above. Both would
 * compile to a static method of KoinAliasesKt that takes the owner first and the same five other
 * parameters, and the two would clash.
 */
@JvmName("viewModelFactoryOfOwner")
fun <T : ViewModel> ViewModelStoreOwner.viewModelFactory(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> Any?)?,
                                                         state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> resolveViewModelFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                            parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> koinViewModelFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                         parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> getViewModelFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                        parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> createViewModelFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                           parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> viewModelFactoryOf(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                       parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

fun <T : ViewModel> resolve(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                            parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
    koinFactory(clazz, qualifier, parameters, scope)

/** Renamed koin-android getKoinScope. */
object qh {
    // Koin's getKoinScope gives the component's own scope when it is a scope component, and
    // otherwise the root scope.
    @JvmStatic fun a(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()
}

/** Renamed koin-android getKoinScope. */
object ScopeProvider {
    fun scopeOf(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()
}

/**
 * Calls Koin's function through the alias koinScopeOfComponent. Writing getKoinScope() here would
 * resolve to this same extension and recurse without end.
 */
fun ComponentCallbacks.getKoinScope(): Scope = koinScopeOfComponent()

fun ComponentCallbacks.koinScope(): Scope = koinScopeOfComponent()

fun ComponentCallbacks.koinScopeOf(): Scope = koinScopeOfComponent()

/**
 * Needs its own JVM name for the same reason as viewModelFactoryOfOwner. The koinScopeOf extension
 * above and this function would both become a static koinScopeOf(ComponentCallbacks), and the same
 * holds for fragmentScope and fragmentCreationExtras.
 */
@JvmName("koinScopeOfForComponent")
fun koinScopeOf(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()

fun ComponentCallbacks.fragmentScope(): Scope = koinScopeOfComponent()

@JvmName("fragmentScopeForComponent")
fun fragmentScope(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()

fun defaultScopeOf(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()

fun ComponentCallbacks.getScope(): Scope = koinScopeOfComponent()

fun ComponentCallbacks.fragmentCreationExtras(): Scope = koinScopeOfComponent()

@JvmName("fragmentCreationExtrasForComponent")
fun fragmentCreationExtras(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()

/** Renamed koin-android getKoinScope of a component. */
object FragmentExtensions {
    fun getKoinScope(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()
    fun creationExtras(component: ComponentCallbacks): Scope = component.koinScopeOfComponent()
}

/** Renamed koin-android view-model factory. */
object ViewModelResolver {
    /**
     * Inside this object, resolve means the member below, not the top-level resolve, because a
     * member wins in overload resolution. Both give the same factory.
     */
    fun <T : ViewModel> factoryOf(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                  parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
        resolve(owner, clazz, qualifier, parameters, state, scope)

    fun <T : ViewModel> createFactory(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                      parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
        resolve(owner, clazz, qualifier, parameters, state, scope)

    fun <T : ViewModel> resolve(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                parameters: (() -> Any?)?, state: (() -> android.os.Bundle)?, scope: Scope?) =
        koinFactory(clazz, qualifier, parameters, scope)
}
