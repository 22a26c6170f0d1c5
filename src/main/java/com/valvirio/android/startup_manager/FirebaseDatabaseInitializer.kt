/*
 * Startup initializer that initializes Firebase once the Timber and shared-preference initializers
 * have run, and returns the default app as its result.
 */
package com.valvirio.android.startup_manager

import android.content.Context
import com.google.firebase.FirebaseApp
import androidx.startup.Initializer

class FirebaseDatabaseInitializer : Initializer<FirebaseApp> {
    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> {
        return listOf(
            TimberInitializer::class.java,
            SharedPrefInitializer::class.java,
        )
    }

    override fun create(context: Context): FirebaseApp {
        FirebaseApp.initializeApp(context)
        // Reads back the default app that the preceding initializeApp call configured.
        return FirebaseApp.getInstance()
    }
}
