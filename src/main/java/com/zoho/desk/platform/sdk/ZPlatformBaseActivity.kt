/*
 * Base activity that hosts platform screens for one app id. onCreate initializes the SDK with a
 * screen data provider that wraps the subclass's getDataProvider, and gives the SDK a fragment
 * manager to place screens in. If inflatePlatformScreen runs before the SDK has initialized, the
 * screen id and arguments are stored in the activity intent and launched from the getUIData
 * success callback once UI data arrives. Back presses go through the top BaseScreenFragment and
 * its callbacks before falling back to the fragment back stack or finish. Activity results arrive
 * either through the launcher callback or through the onActivityResultSuccess and
 * onActivityResultFailure hooks.
 */
package com.zoho.desk.platform.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.desk.platform.binder.core.ZPBaseBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener
import com.zoho.desk.platform.sdk.provider.ZPScreenDataProvider
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment
import com.zoho.desk.platform.sdk.ui.util.findTopFragment
import com.zoho.desk.platform.sdk.ui.util.getAppFragments
import com.zoho.desk.platform.sdk.ui.viewmodel.PlatformViewModel
import com.zoho.desk.platform.sdk.util.ZPUIData

abstract class ZPlatformBaseActivity : AppCompatActivity(), ZPlatformOnActionListener {
    private var activityLauncher: ActivityResultHelper<Intent, ActivityResult>? = null

    // Set when a screen was requested before the SDK finished initializing.
    internal var needToCallLaunchScreen = false

    /**
     * Subclasses override this to use their own SDK instance and configuration; both lazy
     * properties below read it on first access, which happens in onCreate.
     */
    open val appId: String = "Z_PLATFORM_APP_ID_5e8a5e93-6c9b-4b99-a1ea-979d8fdd8831"

    val zPlatformSDK: ZPlatformSDK by lazy {
        ZPlatformSDK.getInstance(appId)
    }

    val zPlatformConfiguration: ZPlatformConfiguration by lazy {
        ZPlatformSDK.getConfiguration(appId)
    }

    private val viewModel: PlatformViewModel by viewModels()

    /**
     * When the top fragment's back callback is enabled, a back stack deeper than one entry, in
     * either its child manager or the activity's manager, is popped by the default handler.
     * Otherwise the fragment may consume the click, and if it does not, the activity finishes.
     */
    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findTopFragment()
        if (fragment != null) {
            if (fragment.backPressCallback.isEnabled) {
                if (fragment.childFragmentManager.backStackEntryCount > 1 || supportFragmentManager.backStackEntryCount > 1) {
                    super.onBackPressed()
                } else if (!fragment.consumeBackClick()) {
                    finish()
                }
                return
            } else {
                val appFragments = supportFragmentManager.getAppFragments()
                // When no app fragment has an enabled callback, the fragment handles the back
                // press itself and the pop or finish happens in its completion lambda. The return
                // right after it prevents a second pop.
                if (!(appFragments.isNotEmpty() && appFragments.any { it.backPressCallback.isEnabled })) {
                    fragment.dispatchBackPress { resultKey, bundle ->
                        if (resultKey != null && bundle != null) {
                            fragment.setFragmentResult(resultKey, bundle)
                        }
                        if (supportFragmentManager.backStackEntryCount <= 1) {
                            finish()
                        } else {
                            super.onBackPressed()
                        }
                    }
                    return
                }
            }
        }
        // Reached when there is no top fragment, or when some app fragment still has its callback
        // enabled. A single remaining entry finishes the activity rather than popping to an empty
        // container.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialization runs only once per SDK instance, so a recreated activity reuses the
        // instance that already exists.
        if (!zPlatformSDK.hasInitialized()) {
            zPlatformSDK.initialize(screenDataProvider)
        }
        // A recreated activity has a new fragment manager, so it is handed over here. While
        // initialization is still in progress, the getUIData success path sets it instead.
        if (!zPlatformSDK.hasInitializing()) {
            zPlatformSDK.setFragmentManager(getFragmentManagerForZPlatformSDK())
        }
        // The launcher is registered with a null callback; startActivityForResult sets the
        // callback just before each launch.
        activityLauncher =
            ActivityResultHelper(this, ActivityResultContracts.StartActivityForResult(), null)
    }

    override fun onDestroy() {
        activityLauncher?.launcher?.unregister()
        super.onDestroy()
    }

    /**
     * Each call replaces the stored callback, so only the latest launch's callback is kept. Before
     * onCreate the launcher is null and the call does nothing.
     */
    fun startActivityForResult(intent: Intent, resultCallback: (ActivityResult) -> Unit) {
        activityLauncher?.let {
            it.callback = ActivityResultCallback(resultCallback)
            it.launcher.launch(intent)
        }
    }

    abstract fun getContainerViewId(): Int
    abstract fun getDataProvider(): ZPlatformDataProvider

    private val currentBaseFragment: BaseScreenFragment?
        get() = currentFragment as? BaseScreenFragment

    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(getContainerViewId())
    /**
     * The provider is built anew on each access and captures the current data provider and this
     * activity.
     */
    private val screenDataProvider: ZPScreenDataProvider
        get() {
            val provider = getDataProvider()
            val activity = this
            return object : ZPScreenDataProvider {
                override fun getScreenCode(): Int {
                    // The container view id serves as the screen code.
                    return activity.getContainerViewId()
                }

                override fun getFont(fontWeight: ZPlatformUIProtoConstants.ZPFontWeightType): Typeface? {
                    return provider.getFont(fontWeight)
                }

                override fun getThemeColorPalette(isDarkTheme: Boolean): ZPlatformThemeColorPalette? {
                    return provider.getThemeColorPalette(isDarkTheme)
                }

                override fun getUIData(
                    onSuccess: (ZPUIData) -> Unit,
                    onFail: (() -> Unit)
                ) = provider.getUIData({ uiData ->
                    onSuccess(uiData)
                    // Once UI data has loaded, the SDK receives the fragment manager. Any screen
                    // requested too early is then launched from the intent extras that
                    // inflatePlatformScreen saved.
                    zPlatformSDK.setFragmentManager(getFragmentManagerForZPlatformSDK())
                    if (needToCallLaunchScreen) {
                        inflatePlatformScreen(
                            intent.getStringExtra("Z_PLATFORM_SCREEN_R_UID"),
                            intent.getBundleExtra("Z_PLATFORM_ARGUMENTS")
                        )
                    }
                }, {
                    onFail()
                })


                override fun onCreateBinder(
                    screenRId: String,
                    screenType: ZPlatformUIProtoConstants.ZPScreenType,
                    module: String,
                    bundle: Bundle?
                ): ZPBaseBinder {
                    return provider.onCreateBinder(screenRId, screenType, module, bundle)
                }
            }
        }


    /**
     * Override this to host screens in a different fragment manager, such as a child fragment's.
     */
    open fun getFragmentManagerForZPlatformSDK(): FragmentManager {
        return supportFragmentManager
    }


    /**
     * Use this method to inflate a platform screen in the application.
     * @param screenId is the id of the screen to launch. Leave it null for inflating
     * the home screen.
     * @param args is the passing argument to target screen.
     */
    fun inflatePlatformScreen(screenId: String? = null, args: Bundle? = null) {
        // Before initialization, the id and arguments are kept in intent extras and the flag below
        // becomes true, so the getUIData success path launches the screen later. After
        // initialization the flag is reset to false.
        if (zPlatformSDK.hasInitialized()) {
            zPlatformSDK.launchScreen(screenId, args)
        } else {
            intent.putExtra("Z_PLATFORM_SCREEN_R_UID", screenId)
            intent.putExtra("Z_PLATFORM_ARGUMENTS", args)
        }
        needToCallLaunchScreen = !zPlatformSDK.hasInitialized()
    }

    open fun onActivityResultSuccess(resultCode: Int, data: Bundle?) {
    }

    open fun onActivityResultFailure(resultCode: Int) {}


    /**
     * Only RESULT_OK counts as success; canceled or custom codes go to onActivityResultFailure
     * with the raw result code. Results from the two-argument startActivityForResult go to its
     * callback instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            onActivityResultSuccess(requestCode, data?.extras)
        } else {
            onActivityResultFailure(resultCode)
        }
    }


    fun inflatePlatformWidget(
        screenId: String,
        segmentType: ZPlatformUIProtoConstants.ZPSegmentType,
        widgetId: String? = null,
        args: Bundle? = null
    ) {
        // The call does nothing when the SDK has no headless manager.
        zPlatformSDK.getHeadlessManager()?.prepareHeadless(screenId, segmentType, widgetId, args)
    }

    fun setResult(resultKey: String?, resultValue: Bundle?) {
        // The call does nothing when the SDK has no screen manager.
        zPlatformSDK.getScreenManager()?.setResult(resultKey, resultValue)
    }

}
