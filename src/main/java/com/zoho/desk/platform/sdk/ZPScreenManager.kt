/*
 * Adds screen launching to headless management; fragment name and bundle default to null.
 */
package com.zoho.desk.platform.sdk

import android.content.Context
import android.os.Bundle

interface ZPScreenManager : ZPHeadlessManager {
    fun launchScreen(context: Context, fragName : String ?= null, bundle: Bundle? = null)
}
