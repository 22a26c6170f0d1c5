package com.valvirio.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens links outside the app. */
object BrowserLauncher {
    /**
     * Opens [url] in the device's browser, or, given an app's package name, that app's store page;
     * nothing happens where no app can open it.
     */
    fun open(activity: Activity?, url: String) {
        val target = if (Uri.parse(url).scheme == null) STORE_PAGE + url else url
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        } catch (e: ActivityNotFoundException) {
            Logger.log("No app opens $target")
        }
    }

    /** Opens the app [packageName], or its store page where it is not installed. */
    fun openApp(activity: Activity?, packageName: String) {
        val launch = activity?.packageManager?.getLaunchIntentForPackage(packageName)
        if (launch != null) activity?.startActivity(launch) else open(activity, packageName)
    }

    fun openInBrowser(activity: Activity?, url: String) = open(activity, url)

    /** Opens the store page of the app [packageName]. */
    fun openStore(activity: Activity?, packageName: String) = open(activity, packageName)

    private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
}
