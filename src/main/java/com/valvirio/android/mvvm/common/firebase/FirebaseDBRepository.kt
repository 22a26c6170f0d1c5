package com.valvirio.android.mvvm.common.firebase

import android.content.Context
import com.valvirio.android.ApiResult
import com.valvirio.android.BaseRepository
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.TokenRequest
import com.valvirio.android.mvvm.EnvironmentType

class FirebaseDBRepository(val context: Context, private val service: FirebaseDBService) : BaseRepository(context) {

    /**
     * Staging reads the staging file and every other environment reads the production one (or the
     * same node of the server that `valvirio.database.url` names: EnvironmentConfig.databaseUrl). Any
     * exception yields null data with httpCode 500. Success is reported as 200 because the service
     * returns the body itself.
     */
    suspend fun getUpdater(): ApiResult<FBUpdater> {
        return try {
            ApiResult(
                service.getUpdater(EnvironmentConfig.databaseUrl(if (EnvironmentConfig.currentEnvironment() == EnvironmentType.STAGING) {
                    "https://staging-db.example/updater.json"
                } else {
                    "https://production-db.example/updater.json"
                })),
                httpCode = 200
            )
        } catch (e: Exception) {
            ApiResult(null, "", httpCode = 500)
        }
    }

    suspend fun registerFirebaseToken(firebaseToken: String) =
        executeAPI {
            service.registerFirebaseToken(TokenRequest(firebaseToken))
        }

}
