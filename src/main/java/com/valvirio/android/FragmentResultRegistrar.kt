package com.valvirio.android

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

/** Results that later screens hand back to a screen through the navigation back stack. */
object FragmentResultRegistrar {

    /** Takes each result of type [T] a later screen sets under [requestKey], once. */
    @Suppress("UNCHECKED_CAST")
    fun <T> observeResult(navController: NavController, requestKey: String, lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit) =
        listen(navController, lifecycleOwner, requestKey) { (it as? T)?.let(onResult) }

    /** Takes each result a later screen sets under [requestKey] for the current screen, once. */
    fun listen(navController: NavController, lifecycleOwner: LifecycleOwner, requestKey: String, onResult: (Any?) -> Unit) {
        val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
        handle.getLiveData<Any?>(requestKey).observe(lifecycleOwner) {
            if (handle.contains(requestKey)) {
                handle.remove<Any?>(requestKey)
                onResult(it)
            }
        }
    }

    fun listen(controller: NavController, key: String, owner: LifecycleOwner, onResult: (Any?) -> Unit) =
        listen(controller, owner, key, onResult)
}
