/*
 * Dialog fragment that routes a deep link whose data and extras arrive as string arguments.
 * setupViewModel first checks the data for two wallet paths, each of which navigates through
 * screenEventViewModel and then closes the dialog. Any other link goes to the DeeplinkHandler
 * without user info. When user info later arrives, it is saved in AppConfig and the link is
 * handled again with permission.
 */
package com.valvirio.android.feature.deeplink

import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.DeepLinkViewModel
import com.valvirio.android.DeeplinkHandler
import com.valvirio.android.fragmentCreationExtras
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.koinViewModelFactory
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment

class DeepLinkStationFragment : BaseBindingDialogFragment<ViewDataBinding>(), DeeplinkHandler {

    // View model stored in this fragment, its factory resolved through the fragment's scope
    private val viewModel: DeepLinkViewModel by run {
        val ownerProducer = { this }
        val scope = this.fragmentCreationExtras()
        createViewModelLazy(
            DeepLinkViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { koinViewModelFactory(ownerProducer(), DeepLinkViewModel::class, null, null, null, scope) }
        )
    }

    /**
     * Both arguments are read once, on first access, and are null when the arguments or the key
     * are missing.
     */
    private val dataFromDeepLink: String? by lazy { arguments?.getString("DATA_FROM_DEEP_LINK") }
    private val extrasFromDeepLink: String? by lazy { arguments?.getString("EXTRAS_FROM_DEEP_LINK") }

    override val layoutResourceId get(): Int = R.layout.fragment_deep_link_station

    override fun onViewBindingCreated() { }

    internal object ParamPairParser : Function1<String, Pair<String, String>?> {
        override fun invoke(paramStr: String): Pair<String, String>? {
            // For example, "amount=5" gives ("amount", "5"), "flag" gives null, and "a=b=c" gives
            // ("a", "b") because parts after the second are ignored.
            val keyValue = paramStr.split("=")
            return if (keyValue.size < 2) null else Pair(keyValue[0], keyValue[1])
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)

        // The send check runs first, so a link that contains both wallet paths goes to the send
        // handler.
        if (dataFromDeepLink?.contains("wallet/verify_address/send") == true) {
            navigateToSendDeeplinkHandler()
            return
        }
        if (dataFromDeepLink?.contains("wallet/satoshi-test") == true) {
            handleSatoshiTestLink()
            return
        }
        // This branch does not return, so the user-info observer below is registered whether or
        // not the dialog was dismissed.
        if (!handleDeeplinkProcessWithoutUserInfo(dataFromDeepLink, extrasFromDeepLink)) {
            dismissAllowingStateLoss()
        }
        //auth
        viewModel.mUserInfoLiveData.observe(this) { userInfo ->
            AppConfig.saveUserInfo(userInfo)
            // Runs on every user-info update for as long as the fragment is the lifecycle owner.
            if (!handleDeepLinkWithPermission(dataFromDeepLink, extrasFromDeepLink, userInfo)) {
                dismiss()
            }
        }
    }

    override fun removeDeeplinkData() { }

    private fun handleSatoshiTestLink() {
        screenEventViewModel.openSatoshiTest(extrasFromDeepLink)
        dismissAllowingStateLoss()
    }

    private fun navigateToSendDeeplinkHandler() {
        // Extras such as "to=x&amount=1" become the bundle entries to="x" and amount="1". Pieces
        // without '=' are dropped, and null extras give an empty bundle.
        val paramPairs = extrasFromDeepLink
            ?.split("&")
            ?.asSequence()
            ?.mapNotNull { ParamPairParser.invoke(it) }
            ?.toList()
            ?.toTypedArray() ?: arrayOf()

        screenEventViewModel.navigateTo(
            R.id.sendDeeplinkHandlerFragment,
            bundleOf(*paramPairs)
        )

        dismissAllowingStateLoss()
    }

    /**
     * After the base class handles the error, the fragment also pops the back stack.
     */
    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        popBackStack()
    }
}
