package com.valvirio.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvirio.R
import com.valvirio.android.data.version.UpdateVersionState
import com.valvirio.android.mvvm.common.firebase.FirebaseRepository

/**
 * Compares the app's version with the updater node (`/updater/android`) and tells the state:
 * FORCE_UPDATE when a newer version is mandatory (shown as a dialog that leads to the store),
 * UPDATE when a newer version exists, REMIND_UPDATE when the app is older than the version to
 * remind of, else NEWEST.
 */
class UpdateVersionHelper(private val activity: Activity) {
    private val state = MutableLiveData<UpdateVersionState>()
    private var stopped = false
    private var dialog: AlertDialog? = null

    val updateState: LiveData<UpdateVersionState> get() = state

    fun updateState(): LiveData<UpdateVersionState> = state

    fun getVersionState(): LiveData<UpdateVersionState> = state

    fun checkUpdate(showForceUpdate: Boolean) {
        stopped = false
        val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty()
        FirebaseRepository.getVersionState { version ->
            if (stopped) return@getVersionState
            val newState = stateOf(current, version)
            state.value = newState
            if (showForceUpdate && newState == UpdateVersionState.FORCE_UPDATE) showForceUpdate()
        }
    }

    /** Stops reporting the state of a running check and closes the update dialog. */
    fun stopUpdate() {
        stopped = true
        dialog?.dismiss()
    }

    private fun showForceUpdate() {
        if (dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.update_title)
            .setMessage(R.string.update_force_message)
            .setCancelable(false)
            .setPositiveButton(R.string.update_button) { _, _ -> openStore(activity) }
            .show()
    }

    companion object {
        fun stateOf(current: String, version: VersionState): UpdateVersionState = when {
            isNewer(version.newestVersion, current) && version.explicitlyMandatoryUpdate == true -> UpdateVersionState.FORCE_UPDATE
            isNewer(version.newestVersion, current) -> UpdateVersionState.UPDATE
            isNewer(version.remindedVersion, current) -> UpdateVersionState.REMIND_UPDATE
            else -> UpdateVersionState.NEWEST
        }

        /** Whether version (e.g. "4.7.0") is above current, compared number by number. */
        private fun isNewer(version: String?, current: String): Boolean {
            val a = version?.split('.')?.map { it.trim().toIntOrNull() ?: 0 } ?: return false
            val b = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrElse(i) { 0 }
                val y = b.getOrElse(i) { 0 }
                if (x != y) return x > y
            }
            return false
        }

        /** Opens the app's page in the store (or on the web where no store app is there). */
        fun openStore(activity: Activity?) {
            activity ?: return
            val id = activity.packageName
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
            }
        }

        fun showUpdate(activity: Activity?) = openStore(activity)

        fun openUpdatePage(activity: Activity?) = openStore(activity)
    }
}
