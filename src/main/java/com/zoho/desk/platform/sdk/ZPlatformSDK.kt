/*
 * Keeps one SDK object per app id in a companion map, created on first lookup, next to a separate
 * per-id configuration map. Initialization asks the data provider for UI data and passes it a
 * success callback. That callback parses the bytes or stream into a protobuf app model, wraps it
 * in a ScreenManager and records the outcome in InitStatus. Most calls go through
 * getAppDataProvider, so they throw until that success callback has run. Screens open either
 * inside the current fragment manager or in ZPlatformMainActivity, and clear drops the instance,
 * its binders and Glide's caches.
 */
package com.zoho.desk.platform.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.zoho.desk.platform.proto.ZPlatformProtoUtil
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.navigation.NavigationHandler
import com.zoho.desk.platform.sdk.provider.NamedScreenFilter
import com.zoho.desk.platform.sdk.provider.ScreenManager
import com.zoho.desk.platform.sdk.provider.ZPScreenDataProvider
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment
import com.zoho.desk.platform.sdk.util.ZPUIData
import com.zoho.desk.platform.sdk.util.findFirstMatch
import com.zoho.desk.platform.sdk.util.logMessage
import com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment
import com.zoho.desk.platform.sdk.v2.ui.util.SegmentUtilsKt.letBoth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

public class ZPlatformSDK private constructor(private val appId: String) {

    public companion object {

        public const val DEFAULT_SESSION_ID = "Z_PLATFORM_APP_ID_5e8a5e93-6c9b-4b99-a1ea-979d8fdd8831"

        /**
         * Keyed by appId; getInstance stores a new object on the first lookup, so later calls with
         * the same id return that object until clear removes it.
         */
        private val instances = HashMap<String, ZPlatformSDK>()
        private val configurations = HashMap<String, ZPlatformConfiguration>()

        /**
         * Same lazy pattern as getInstance, but clear never touches this map, so a configuration
         * outlives its SDK instance.
         */
        public fun getConfiguration(appId: String = DEFAULT_SESSION_ID): ZPlatformConfiguration {
            return configurations[appId] ?: run {
                val config = ZPlatformConfiguration()
                configurations[appId] = config
                config
            }
        }

        public fun getInstance(appId: String = DEFAULT_SESSION_ID): ZPlatformSDK {
            return instances[appId] ?: run {
                val zPlatformSDK = ZPlatformSDK(appId)
                instances[appId] = zPlatformSDK
                zPlatformSDK
            }
        }

    }

    private var appDataProvider: ScreenManager? = null
    private var screenManager: ZPScreenManager? = null
    private var headlessManager: ZPHeadlessManager? = null
    var dataProvider: ZPlatformDataProvider? = null

    /**
     * Set to IN_PROGRESS in createAppDataProvider, then to SUCCESS or FAILED by the provider's
     * callbacks; hasInitialized and hasInitializing only read it.
     */
    private var initializeStatus = InitStatus.NONE

    enum class InitStatus {
        NONE,
        SUCCESS,
        IN_PROGRESS,
        FAILED
    }

    /**
     * Throws until the success callback has assigned the provider, and again after clear sets it
     * back to null.
     */
    fun getAppDataProvider(): ScreenManager {
        return appDataProvider ?: throw Exception("UI Initialization Failed")
    }

    /**
     * With no stored headless manager, the screen manager serves instead, since it is returned
     * here as a ZPHeadlessManager.
     */
    public fun getHeadlessManager(): ZPHeadlessManager {
        return headlessManager ?: getScreenManager()
    }

    /**
     * With no stored screenManager, each call builds a new ScreenManagerImpl around the current
     * provider, and it throws if initialization has not succeeded.
     */
    public fun getScreenManager(): ZPScreenManager {
        return screenManager ?: ScreenManagerImpl(getAppDataProvider())
    }

    public fun initialize(dataProvider: ZPlatformDataProvider) {
        createAppDataProvider(dataProvider)
    }

    internal fun hasInitialized(): Boolean {
        return initializeStatus == InitStatus.SUCCESS
    }

    internal fun hasInitializing(): Boolean {
        return initializeStatus == InitStatus.IN_PROGRESS
    }

    internal fun setFragmentManager(fragmentManager: FragmentManager) {
        getAppDataProvider().fragmentManager = fragmentManager
    }

    /**
     * Navigates within the fragment manager given through setFragmentManager; if the screens map
     * is null, nothing is shown.
     */
    fun launchScreen(screenId: String? = null, arguments: Bundle? = null) {
        logMessage(appId, "launchScreen")
        getAppDataProvider().getNavigator().let { navigateControl ->
            // Falls back to the first known screen when no screen matches the given id
            val screen = navigateControl.appDataProvider.dataSource.screens?.let { screens ->
                screens.findFirstMatch(NamedScreenFilter(screenId))
            } ?: navigateControl.appDataProvider.dataSource.screens?.values?.iterator()?.next()

            // The trailing booleans are positional flags of NavigationHandler.showScreen, so their
            // order must match its parameters.
            screen?.let {
                navigateControl.showScreen(
                    screen,
                    navigateControl.appDataProvider.activeFragmentManager,
                    navigateControl.appDataProvider.screenCodeOrNull,
                    arguments, false,
                    it.rUid,
                    false, true, false, false
                )
            }
        }
    }

    internal fun initialize(dataProvider: ZPScreenDataProvider) {
        logMessage(appId, "initialize")
        createAppDataProvider(dataProvider)
    }

    /**
     * Status becomes IN_PROGRESS before getUIData is called, so hasInitializing reports true while
     * the provider loads.
     */
    private fun createAppDataProvider(dataProvider: ZPlatformDataProvider?) {
        this.dataProvider = dataProvider
        initializeStatus = InitStatus.IN_PROGRESS
        dataProvider?.getUIData({ uiData ->
            val app = when (uiData) {
                is ZPUIData.ByteArray -> ZPlatformProtoUtil.parseProtoBufInputStream(uiData.data)
                is ZPUIData.InputStream -> ZPlatformProtoUtil.parseProtoBufInputStream(uiData.data)
            }

            // The provider is assigned before the status becomes SUCCESS, so code that sees
            // SUCCESS on the same thread finds getAppDataProvider non-null.
            appDataProvider = ScreenManager(appId, app, dataProvider)
            initializeStatus = InitStatus.SUCCESS
        }, {
            initializeStatus = InitStatus.FAILED
            // Thrown inside the failure callback, so the exception surfaces wherever the data
            // provider invokes that callback, not necessarily from initialize.
            throw Exception("UI Initialization Failed")
        })
    }


    inner class ScreenManagerImpl(private val appDataProvider: ScreenManager) :
        ZPScreenManager {

        val navigator = NavigationHandler(appId)

        override fun launchScreen(
            context: Context,
            screenId: String?,
            arguments: Bundle?
        ) {
            // The caller's extras are copied first, so the screen id and app id keys put
            // afterwards overwrite any same-named entries in arguments.
            val intent = Intent(context, ZPlatformMainActivity::class.java)
            arguments?.let { intent.putExtras(it) }
            intent.putExtra("Z_PLATFORM_SCREEN_R_UID", screenId)
            intent.putExtra("Z_PLATFORM_APP_ID", navigator.appId)
            context.startActivity(intent)
        }

        /**
         * Returns an unattached fragment; unlike launchScreen, the caller's arguments stay nested
         * under their own key rather than being flattened.
         */
        override fun prepareHeadless(
            screenId: String,
            segmentType: ZPlatformUIProtoConstants.ZPSegmentType,
            itemKey: String?,
            arguments: Bundle?
        ): ZPlatformFragment {
            val fragment = ZPlatformFragment()
            val bundle = Bundle()
            bundle.putString("Z_PLATFORM_APP_ID", appId)
            bundle.putString("Z_PLATFORM_SCREEN_R_UID", screenId)
            bundle.putString("Z_PLATFORM_SCREEN_SEGMENT_TYPE", segmentType.name)
            bundle.putString("Z_PLATFORM_ITEM_KEY", itemKey)
            bundle.putBundle("Z_PLATFORM_ARGUMENTS", arguments)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Delivered only when both the active fragment manager and the screen code are non-null
         * and the fragment in that container is a ZPlatformCoreFragment; otherwise the result is
         * dropped.
         */
        override fun setResult(key: String?, value: Bundle?) {
            letBoth(
                appDataProvider.activeFragmentManager,
                appDataProvider.screenCodeOrNull
            ) { fragmentManager: FragmentManager, screenCode: Int ->
                (fragmentManager.findFragmentById(screenCode) as? ZPlatformCoreFragment)
                    ?.setFragmentResult(key, value)
            }
        }

    }

    /**
     * Binders are cleared before appDataProvider is nulled, because the reference to them is lost
     * afterwards; removing the map entry makes the next getInstance build a fresh object.
     */
    public fun clear(context: Context) {
        screenManager = null
        headlessManager = null
        appDataProvider?.binderFactory?.binders?.clear()
        appDataProvider = null
        instances.remove(appId)
        clearGlideCache(context)
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it, hence the IO launch
     * in a new scope not tied to any lifecycle.
     */
    public fun clearGlideCache(context: Context) {
        Glide.get(context).clearMemory()
        CoroutineScope(Dispatchers.IO).launch {
            Glide.get(context).clearDiskCache()
        }
    }

}
