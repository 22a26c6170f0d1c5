package com.valvirio.android

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.valvirio.R
import com.valvirio.android.mvvm.viewmodel.others.ModulePage

/** How a logout goes: for every session or this one, and whether the server was told already. */
data class LogoutState(
    val disconnectAllSession: Boolean,
    val isAlreadyLoggedOut: Boolean,
    val clearSession: Boolean,
)

/** A screen's analytics event that has no event class of its own, posted on the [EventBus]. */
data class ScreenTrackEvent(val name: String, val value: String? = null)

/** What happened to the user's session, for the host to follow up. */
enum class SessionEvent { LOGIN_SUCCESS, SESSION_STARTED, SIGN_UP_STARTED, MOBILE_DOMAIN_FETCHED }

/**
 * The activity's event hub, shared by every screen of the activity (`activityViewModels()`): the
 * screens post what the host must do (navigate, go back, show a message or the loading dialog,
 * log out …) and the host, which observes these events, does it.
 */
class ScreenEventViewModel(application: Application) : AndroidViewModel(application) {
    data class Navigation(val destinationId: Int, val args: Bundle?)
    data class Message(val text: String, val isError: Boolean)

    val navigationEvent = SingleEventLiveData<Navigation>()
    val backEvent = SingleEventLiveData<Unit>()
    val messageEvent = SingleEventLiveData<Message>()
    val loadingEvent = SingleEventLiveData<Boolean>()
    val logoutEvent = SingleEventLiveData<LogoutState>()
    val refreshEvent = SingleEventLiveData<Unit>()
    val bottomNavIndexEvent = SingleEventLiveData<Int>()
    val modulePageEvent = SingleEventLiveData<ModulePage>()
    val internalSupportEvent = SingleEventLiveData<Unit>()
    val bottomNavItemEvent = SingleEventLiveData<String>()
    val walletHistoryEvent = SingleEventLiveData<Unit>()
    val sessionEvent = SingleEventLiveData<SessionEvent>()
    val kycFlowEvent = SingleEventLiveData<Unit>()
    val satoshiTestEvent = SingleEventLiveData<String?>()
    /** A wallet transaction's id, for the history screen to open. */
    val walletTransactionEvent = SingleEventLiveData<String>()
    val firstLoginDialogEvent = SingleEventLiveData<Boolean>()
    val kycReminderEvent = SingleEventLiveData<Boolean>()
    val accountUpdateEvent = SingleEventLiveData<Boolean>()
    val screenActive = SingleEventLiveData<Boolean>()
    private val keyboardShowing = SingleEventLiveData<Boolean>()
    private val backStack = SingleEventLiveData<List<String>>()

    fun navigateTo(destinationId: Int, args: Bundle? = null) {
        navigationEvent.value = Navigation(destinationId, args)
    }

    /** What a screen hands back to the screen (or Flutter page) that opened the flow. */
    val resultEvent = SingleEventLiveData<Bundle>()

    fun returnResult(result: Bundle) {
        resultEvent.value = result
    }

    fun navigateBack() {
        backEvent.value = Unit
    }

    fun showMessage(message: String, title: String = "") {
        messageEvent.value = Message(if (title.isEmpty()) message else "$title\n$message", false)
    }

    fun showErrorMessage(message: String) {
        messageEvent.value = Message(message, true)
    }

    /** Whether the screen's one-off guide is still to be handled (false: it was shown). */
    private var consumed = true

    fun setConsumed(consumed: Boolean) {
        this.consumed = consumed
    }

    fun showLoading(isLoading: Boolean) {
        loadingEvent.value = isLoading
    }

    /** Leaves the flow for the tab [bottomNavMenuId] of the main screen. */
    fun backToBottomNav(bottomNavMenuId: String) {
        bottomNavItemEvent.value = bottomNavMenuId
    }

    fun backToWallet() = backToBottomNav("ITEM_WALLET")

    /** The user finished the screen's task: back to the wallet. */
    fun emitScreenEvent() = backToWallet()

    /** The satoshi test's ways out: back to the wallet (a failed load, or a test left to run). */
    fun trySwitchBottomNav() = backToWallet()
    fun finishFlow() = backToWallet()

    /** Goes back a screen when [revert]; a screen that leaves with false keeps the navigation as it is. */
    fun revertNav(revert: Boolean) {
        if (revert) navigateBack()
    }

    /** The address book (and the screens showing addresses) load again: a verification changed one. */
    fun refreshAddress() = refresh()
    fun notifyScreenChanged() = refresh()

    /** Ends the loading a screen left showing. */
    fun reset() = showLoading(false)
    fun onNavigate() = reset()
    fun onSetupViewModel() = reset()

    fun navigateToWalletHistory() {
        walletHistoryEvent.value = Unit
    }

    /** Copies [content] and, when [showMessage], tells the user that [labelValue] was copied. */
    fun copyToClipboard(labelValue: String, content: String, showMessage: Boolean = true) {
        val app = getApplication<Application>()
        app.copyText(labelValue, content)
        if (showMessage) showMessage(app.getString(R.string.general_text_copied, labelValue))
    }

    /** Opens the system's share sheet for [text]. */
    fun shareText(title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        getApplication<Application>().startActivity(
            Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun trackEvent(name: String, value: String? = null) {
        EventBus.post(ScreenTrackEvent(name, value))
    }

    fun onLoginSuccess() {
        sessionEvent.value = SessionEvent.LOGIN_SUCCESS
    }

    fun onSessionStarted() {
        sessionEvent.value = SessionEvent.SESSION_STARTED
    }

    fun onSignUpStarted() {
        sessionEvent.value = SessionEvent.SIGN_UP_STARTED
    }

    fun onMobileDomainFetched() {
        sessionEvent.value = SessionEvent.MOBILE_DOMAIN_FETCHED
    }

    fun startKycFlow() {
        kycFlowEvent.value = Unit
    }

    /** Opens the satoshi test with the deep link's extras. */
    /** Hands each wallet transaction id sent to [walletTransactionEvent] to [onWalletTransaction], once. */
    fun observe(owner: androidx.lifecycle.LifecycleOwner, onWalletTransaction: (String) -> Unit) =
        walletTransactionEvent.observeEvent(owner, onWalletTransaction)

    fun openSatoshiTest(extras: String?) {
        satoshiTestEvent.value = extras
    }

    fun showFirstLoginDialog(show: Boolean) {
        firstLoginDialogEvent.value = show
    }

    fun showKycReminder(show: Boolean) {
        kycReminderEvent.value = show
    }

    /** Tells the screens whether to drop their scroll views (the account tab, once the support site is known). */
    val scrollViewEvent = SingleEventLiveData<Boolean>()

    fun sendEvent(removeScrollView: Boolean) {
        scrollViewEvent.value = removeScrollView
    }

    /** The copy button of an address: copies [content] and tells that [label] was copied. */
    fun sendEvent(label: String, content: String) = copyToClipboard(label, content)

    /** Sends each of [params] as an analytics event. */
    fun logEvent(params: android.os.Bundle) = params.keySet().forEach { EventBus.post(ScreenTrackEvent(it, params.get(it)?.toString())) }

    /** Tells that the account changed ([shouldUpdate]) and whether a request still runs. */
    fun update(shouldUpdate: Boolean, isLoading: Boolean) {
        accountUpdateEvent.value = shouldUpdate
        showLoading(isLoading)
    }

    /** Whether the user can use the screens: false while the app lock or a blocking dialog is up. */
    fun setScreenActive(isActive: Boolean) {
        screenActive.value = isActive
    }

    fun logout(disconnectAllSession: Boolean) {
        logoutEvent.value = LogoutState(disconnectAllSession, isAlreadyLoggedOut = false, clearSession = true)
    }

    /** Opens the chat with the exchange's support. */
    fun openInternalSupport() {
        internalSupportEvent.value = Unit
    }

    fun refresh() {
        refreshEvent.value = Unit
    }

    /** Whether the soft keyboard shows, as the host last saw it. */
    fun keyboardShowingEvent(): LiveData<Boolean> = keyboardShowing

    fun setKeyboardShowing(isShowing: Boolean) {
        keyboardShowing.value = isShowing
    }

    /** The labels of the destinations on the back stack, oldest first, as the host last saw them. */
    fun backStackLabels(): LiveData<List<String>> = backStack

    fun setBackStackLabels(labels: List<String>) {
        backStack.value = labels
    }
}
