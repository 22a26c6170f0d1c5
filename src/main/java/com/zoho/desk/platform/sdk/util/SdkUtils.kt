/*
 * Provides shared helpers for tagged debug logging, for applying the app's locale direction to
 * views, for observing either a LiveData or an Rx Observable until a lifecycle owner ends, and for
 * building view models. The view-model helpers chain together. FragmentOwnerProducer yields a
 * fragment as the store owner, and ViewModelStoreProducer reads that owner's store on demand.
 * createViewModel takes such a store producer together with a factory producer.
 */
@file:JvmName("SdkUtils")

package com.zoho.desk.platform.sdk.util

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.provider.ScreenManager
import com.zoho.desk.platform.sdk.ui.classic.applyLocaleDirection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass

fun logMessage(appId: String?, message: String) {
    // The tag includes the app id, so a null id gives the tag "ZPlatform-null".
    Log.d("ZPlatform-$appId", message)
}

/** Lays the views out in the direction of the locale configured for the app, if one is set. */
fun applyLocale(appDataProvider: ScreenManager, vararg views: View?) {
    // When no locale is configured, the views are left as they are. Null entries in views are
    // skipped.
    ZPlatformSDK.getConfiguration(appDataProvider.appId).locale?.let { locale ->
        views.forEach { it?.applyLocaleDirection(locale) }
    }
}

/** The first value of the map that matches, or null. */
fun <K, V> LinkedHashMap<K, V>.findFirstMatch(predicate: (V) -> Boolean): V? = values.firstOrNull(predicate)

/** Observes a LiveData, or a subject until the owner is destroyed. */
fun <T> observe(source: Any, owner: LifecycleOwner, onChanged: (T?) -> Unit) {
    // A source that is neither a LiveData nor an Observable is ignored without any error.
    @Suppress("UNCHECKED_CAST")
    when (source) {
        is LiveData<*> -> (source as LiveData<T>).observe(owner) { onChanged(it) }
        is Observable<*> -> {
            val disposable = (source as Observable<T & Any>).subscribe { onChanged(it) }
            // The lifecycle removes a LiveData observer by itself, but it does not end an Rx
            // subscription, so the subscription is disposed here when the owner reaches onDestroy.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = disposable.dispose()
            })
        }
    }
}

fun <T> observeNonNull(source: Any, owner: LifecycleOwner, onChanged: (T) -> Unit) {
    // Null values are dropped, so onChanged only ever sees non-null values.
    observe<T>(source, owner) { it?.let(onChanged) }
}

fun <T : Any> subscribeNonNull(subject: Observable<T>, disposable: CompositeDisposable, onNext: (T) -> Unit) {
    // The composite holds the subscription, which ends when the composite is disposed or cleared.
    disposable.add(subject.subscribe { onNext(it) })
}

/**
 * Reading value returns the view model of this class already in the store, or creates one with the
 * factory.
 */
fun <VM : ViewModel> createViewModel(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory
): VM = ViewModelLazy(viewModelClass, storeProducer, factoryProducer).value

/** Hands a fragment on as the owner of the view model store. */
class FragmentOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The store is looked up again on each call rather than kept.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
