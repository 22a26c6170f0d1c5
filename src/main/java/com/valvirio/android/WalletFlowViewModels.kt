/*
 * View models for the fiat wallet's flows: deposit methods and accounts, the Xfers connection and
 * its bank accounts, withdrawal to a bank with its code confirmation, notifications, and a saved
 * PayNow image. Most extend BaseApiViewModel, and their loading methods start a repository call
 * through executeAPI, chain onSuccess, onError, hasShowLoading or withoutError, then call execute
 * and publish the outcome in LiveData or ObservableField values that screens watch. The three
 * withdrawal view models share no state of their own; the screens hand them values such as
 * bankAccount and withdrawState. NotificationViewModel keeps a page number and one collecting job,
 * so emitter signals reload only after load has run.
 */
package com.valvirio.android

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirio.android.data.remote.service.NotificationService
import com.valvirio.android.feature.notification.model.NotificationType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.valvirio.android.repository.repo.FiatWithdrawalRepository
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.math.BigDecimal

/** Live data that a screen follows with [observeData]. */
class DataLiveData<T> : SingleEventLiveData<T>() {
    /**
     * Wraps observe so a screen passes a plain lambda that takes T; what gets delivered, and how
     * often, is up to SingleEventLiveData.
     */
    fun observeData(owner: LifecycleOwner, onData: (T) -> Unit) = observe(owner) { onData(it) }
}

/** The deposit methods of a fiat, and PayNow's account. */
class DepositMethodViewModel(private val repository: DepositRepository) : BaseApiViewModel() {
    /**
     * Set to an empty list when the response has no data, so observers always receive a list on
     * success.
     */
    val methods = SingleEventLiveData<List<PaymentMethod>>()
    private val details = SingleEventLiveData<PaynowDetails>()

    fun paynowDetails(): LiveData<PaynowDetails> = details

    fun load(fiat: String) {
        executeAPI { repository.getAvailableDepositMethods(fiat) }
            .onSuccess { _, data -> methods.value = data.orEmpty() }
            .hasShowLoading()
            .execute()
    }

    /**
     * A null account id is sent as an empty string. Only non-null data is posted, so a reply
     * without data leaves observers with nothing new.
     */
    fun loadDetails(fiatCurrency: String, userBankAccountId: String?) {
        executeAPI { repository.getPaynowDetails(fiatCurrency, userBankAccountId.orEmpty()) }
            .onSuccess { _, data -> data?.let { details.value = it } }
            .hasShowLoading()
            .execute()
    }
}

/** The PayNow template image, saved once the storage permission is settled. */
class PermissionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Held weakly so the view model does not keep the drawn view alive once its screen is gone; a
     * cleared reference makes updatePermission do nothing.
     */
    private var template: WeakReference<View>? = null
    private val result = SingleEventLiveData<Resource<File>>()

    fun saveResult(): LiveData<Resource<File>> = result

    fun setTemplate(view: View) {
        template = WeakReference(view)
    }

    /** Saves the template's picture when [granted]; tells why not otherwise. */
    fun updatePermission(granted: Boolean) {
        // With no template there is no result at all, not even the denial, so a screen that never
        // called setTemplate gets no answer.
        val view = template?.get() ?: return
        if (!granted) {
            result.value = Resource.Exception(SecurityException("Storage permission denied"))
            return
        }
        result.value = try {
            val app = getApplication<Application>()
            // Prefers the app's external Pictures folder; getExternalFilesDir returns null when
            // that storage is unavailable, and internal filesDir is used then.
            val folder = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: app.filesDir
            // Before layout the width and height can be 0, so the measured size is used;
            // coerceAtLeast(1) then keeps createBitmap from throwing on a zero size, giving a 1×1
            // picture for a view never measured.
            val width = view.width.takeIf { it > 0 } ?: view.measuredWidth
            val height = view.height.takeIf { it > 0 } ?: view.measuredHeight
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Free space is compared with the uncompressed ARGB_8888 size of 4 bytes a pixel, e.g.
            // 1080×1920 needs 8,294,400 bytes.
            if (folder.usableSpace < bitmap.byteCount) throw InsufficientStorageException()
            // Each save gets a new name from the current millisecond, so earlier pictures are kept
            // rather than overwritten.
            val file = File(folder, "paynow_${System.currentTimeMillis()}.png")
            // use closes the stream even when compress throws; PNG is lossless, so the quality of
            // 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Resource.Success(file)
        } catch (e: Exception) {
            Resource.Exception(e)
        }
    }
}

/** The storage has no room for the picture. */
class InsufficientStorageException : Exception("Not enough storage")

/** A bank transfer's account to deposit to (MatchMove), and the notes that go with it. */
class MatchMoveRequestDepositViewModel(private val repository: DepositRepository) : BaseApiViewModel() {
    val transferInfoWarning = ObservableField<String>()
    val noCryptoNote = ObservableField<String>()
    val identityNote = ObservableField<String>()
    private val deposit = DataLiveData<MatchMoveDepositInfo>()
    private val notes = DataLiveData<List<String>>()

    /**
     * Returns the DataLiveData itself rather than a LiveData view, so screens can call observeData
     * on it.
     */
    fun depositData() = deposit
    fun notices() = notes

    fun loadDeposit(fiat: String, userBankAccountId: String?) {
        executeAPI { repository.getMatchMoveDeposit(fiat, userBankAccountId.orEmpty()) }
            .onSuccess { _, data -> data?.let { deposit.value = it } }
            .hasShowLoading()
            .execute()
    }

    fun loadDepositNotices(fiat: String) {
        // The country is the code of AppContainer's latest wallet data, or SG when there is none.
        // Notes load without a loading indicator, and a missing response or note list posts an
        // empty list.
        executeAPI { repository.getDepositInfo(fiat, AppContainer.get().latestWalletData?.code ?: "SG") }
            .onSuccess { _, data -> notes.value = data?.notes.orEmpty() }
            .execute()
    }
}

/** The exchange's bank accounts to transfer to, with the user's deposit code. */
class RequestDepositToBankViewModel(private val repository: DepositRepository) : BaseApiViewModel() {
    /**
     * Both fields hold the same getDepositInfo result: requestDepositToBank shows loading and
     * fills this one, while fetchReferenceCode loads quietly into fiatDepositInfo.
     */
    val depositToBankResponse = SingleEventLiveData<FiatDepositInfo>()
    val fiatDepositInfo = SingleEventLiveData<FiatDepositInfo>()

    fun requestDepositToBank(fiatCurrency: String, country: String) {
        executeAPI { repository.getDepositInfo(fiatCurrency, country) }
            .onSuccess { _, data -> data?.let { depositToBankResponse.value = it } }
            .hasShowLoading()
            .execute()
    }

    fun fetchReferenceCode(currency: String, country: String) {
        executeAPI { repository.getDepositInfo(currency, country) }
            .onSuccess { _, data -> data?.let { fiatDepositInfo.value = it } }
            .execute()
    }

    /** The code the user quotes in a transfer's reference. */
    fun toReferenceCode(info: FiatDepositInfo): String = info.depositCode.orEmpty()
}

/** The user's Xfers account: its connection, bank accounts and the banks it supports. */
class BankViewModel(private val repository: XfersRepository) : BaseApiViewModel() {
    private var connectionId = ""
    val xfersConnectStatus = SingleEventLiveData<XfersConnectStatus>()
    val transferInfo = SingleEventLiveData<DepositTransferInfo>()
    val bankAccountList = SingleEventLiveData<ArrayList<BankAccount4>>()
    val bankAccountsUpdated = SingleEventLiveData<List<BankItem>>()
    val apiMessage = SingleEventLiveData<ApiMessage>()
    val smsSentEvent = SingleEventLiveData<ApiMessage>()
    val connectedEvent = SingleEventLiveData<ApiMessage>()
    val otpFailedEvent = SingleEventLiveData<String>()
    val otpErrorEvent = SingleEventLiveData<String>()
    private val added = SingleEventLiveData<ApiMessage>()
    private val updated = SingleEventLiveData<ApiMessage>()
    private val banks = SingleEventLiveData<ArrayList<BankItem>>()

    fun addSuccessEvent(): LiveData<ApiMessage> = added
    fun updateSuccessEvent(): LiveData<ApiMessage> = updated
    fun bankList(): LiveData<ArrayList<BankItem>> = banks

    fun setConnectionId(id: String) {
        connectionId = id
    }

    /** The connection's status; once connected, where to transfer to. */
    fun loadConnectionStatus() {
        // A null status posts nothing. Transfer info is then fetched only for SGD, and only when
        // the status reports isConnected as true.
        executeAPI { repository.getConnectStatus() }
            .onSuccess { _, status ->
                status?.let { xfersConnectStatus.value = it }
                if (status?.isConnected == true) loadTransferInfo("SGD")
            }.execute()
    }

    private fun loadTransferInfo(currency: String) {
        executeAPI { repository.getTransferInfo(currency) }
            .onSuccess { _, info -> info?.let { transferInfo.value = it } }
            .execute()
    }

    /** Loads the accounts the first time, with the times each was used. */
    fun fetchBankAccounts(currency: String) {
        // Unlike refreshBankAccounts, which posts the raw list to bankAccountList, this maps each
        // account to a BankItem for bankAccountsUpdated; a null list becomes an empty one in both.
        executeAPI { repository.getBankAccounts(currency) }
            .onSuccess { _, list ->
                bankAccountsUpdated.value = list.orEmpty().map {
                    BankItem(bankName = it.bankName, accountNumber = it.accountNumber, quantity = it.quantity)
                }
            }.execute()
    }

    fun refreshBankAccounts(currency: String) {
        executeAPI { repository.getBankAccounts(currency) }
            .onSuccess { _, list -> bankAccountList.value = list ?: arrayListOf() }
            .execute()
    }

    /**
     * A null reply is replaced by an empty ApiMessage so observers still learn the call succeeded;
     * the phone, OTP, add and update calls below do the same.
     */
    fun removeBankAccount(id: Int, currency: String) {
        executeAPI { repository.deleteBankAccount(id, currency) }
            .onSuccess { _, message -> apiMessage.value = message ?: ApiMessage() }
            .hasShowLoading()
            .execute()
    }

    fun connectPhoneNumber(request: XfersConnectPhoneNumberRequest) {
        // A failure's message goes to otpErrorEvent, as an empty string when the error has none;
        // verifyOtp reports failures through otpFailedEvent the same way.
        executeAPI { repository.connectPhoneNumber(request) }
            .onSuccess { _, message -> smsSentEvent.value = message ?: ApiMessage() }
            .onError { otpErrorEvent.value = it.message.orEmpty() }
            .execute()
    }

    fun verifyOtp(request: OtpVerificationRequest) {
        executeAPI { repository.verifyOtp(request) }
            .onSuccess { _, message -> connectedEvent.value = message ?: ApiMessage() }
            .onError { otpFailedEvent.value = it.message.orEmpty() }
            .execute()
    }

    fun addAccount(request: XfersBankAccountRequest) {
        executeAPI { repository.addBankAccount(request) }
            .onSuccess { _, message -> added.value = message ?: ApiMessage() }
            .hasShowLoading()
            .execute()
    }

    /**
     * The repository sends -1 as the id when request.id is null.
     */
    fun updateAccount(request: XfersBankAccountRequest) {
        executeAPI { repository.editBankAccount(request) }
            .onSuccess { _, message -> updated.value = message ?: ApiMessage() }
            .hasShowLoading()
            .execute()
    }

    fun fetchBanks(currentCurrency: String) {
        executeAPI { repository.getSupportedBanks(currentCurrency) }
            .onSuccess { _, list -> banks.value = list ?: arrayListOf() }
            .execute()
    }
}

/** A list's search text and whether nothing matches it. */
class EmptyGeneralViewModel : ViewModel() {
    /**
     * Starts false, so a list counts as non-empty until a screen says otherwise; the query starts
     * with no value.
     */
    private val empty = MutableLiveData(false)
    private val query = MutableLiveData<String?>()
    /** The number of filters applied, shown on a filter button ("" for none). */
    val filterNumber = MutableLiveData<String>()

    /** [isEmptyList] as a property, as the news feed sets it. */
    @get:JvmName("emptyListLiveData")
    val isEmptyList: MutableLiveData<Boolean> get() = empty

    /**
     * Returns the same LiveData as the isEmptyList property. The JvmName on that property's getter
     * is needed because otherwise both would compile to isEmptyList() on the JVM.
     */
    fun isEmptyList(): MutableLiveData<Boolean> = empty
    fun searchQuery(): MutableLiveData<String?> = query
}

/** The bank accounts the user can withdraw to. */
class BankAccountViewModel(private val repository: BankAccountRepository) : BaseApiViewModel() {
    val bankAccounts = SingleEventLiveData<List<BankAccountItem>>()
    val bankAccountRemoved = SingleEventLiveData<BankAccountRemovedEvent>()

    init {
        // Accounts load as soon as the view model is created, so the screen needs no call of its
        // own for the first list.
        refresh()
    }

    fun refresh() {
        executeAPI { repository.getBankAccounts() }
            .onSuccess { _, list -> bankAccounts.value = list.orEmpty().map { BankAccountItem(it) } }
            .hasShowLoading()
            .execute()
    }

    fun deleteBankAccount(id: String, currency: String) {
        // An empty reply posts a default BankAccountRemovedEvent; the account list is not reloaded
        // here.
        executeAPI { repository.deleteBankAccount(id, currency) }
            .onSuccess { _, event -> bankAccountRemoved.value = event ?: BankAccountRemovedEvent() }
            .hasShowLoading()
            .execute()
    }
}

/** The amount of a withdrawal to [bankAccount]: the balance it may take, and its draft (fee, amount received). */
class WithdrawBankInputViewModel(
    private val walletRepository: WalletRepository,
    private val withdrawalRepository: FiatWithdrawalRepository,
) : BaseApiViewModel() {
    val bankAccount = MutableLiveData<BankAccount?>()
    /**
     * Must be set before loadBalance or submitAmount runs, since both read it; it defaults to SGD.
     */
    var currency = "SGD"
    /**
     * Only loadBalance sets it. It stays zero until a load succeeds, and also when no fiat wallet
     * matches currency.
     */
    var balance: BigDecimal = BigDecimal.ZERO
        private set
    val amount = MutableLiveData<BigDecimal>()
    val minimumAmount = MutableLiveData(BigDecimal.ZERO)
    val transactionFee = MutableLiveData<BigDecimal>()
    val estimateValue = MutableLiveData<BigDecimal>()
    val balanceText = SingleEventLiveData<String?>()
    /** The minimum, with its currency. */
    val balanceLabel = SingleEventLiveData<String>()
    val minimumLabelText = ObservableField<String>()
    val balanceLabelText = ObservableField<String>()
    val navigateToConfirmEvent = SingleEventLiveData<String>()
    val showErrorEvent = SingleEventLiveData<String>()
    /**
     * Becomes true after a failed balance load and goes back to false on the next success.
     */
    val loadFailed = MutableLiveData(false)

    val currentAmount: BigDecimal? get() = amount.value

    /** The cash of the fiat wallet, which is what may be withdrawn. */
    fun loadBalance() {
        executeAPI { walletRepository.getWalletBalances(currency) }
            .onSuccess { _, balances ->
                val wallet = balances?.fiatWallets?.firstOrNull { it.currency == currency }
                balance = wallet?.balance ?: BigDecimal.ZERO
                minimumAmount.value = wallet?.minimumWithdrawal ?: BigDecimal.ZERO
                loadFailed.value = false
                // toPlainString keeps the amount free of exponent notation (1E+3 becomes 1000)
                // before formatting at fiatScale(currency) digits, and the currency code is added
                // after a space.
                balanceText.value = "${PriceFormatter.formatAmount(balance.toPlainString(), currency, fiatScale(currency))} $currency"
                // Holds the minimum withdrawal rather than the balance, e.g. a minimum of 10 in
                // SGD gives "10 SGD".
                balanceLabel.value = "${minimumAmount.value?.toPlainString()} $currency"
            }
            .onError { loadFailed.value = true }
            .execute()
    }

    fun restoreAmount(value: BigDecimal?) {
        // A null value leaves the current amount unchanged.
        value?.let { amount.value = it }
    }

    /** Drafts the withdrawal of [value]; its fee and what arrives come back for the confirm dialog. */
    fun submitAmount(value: BigDecimal?) {
        // Without a chosen bank account nothing is drafted and no event follows.
        val account = bankAccount.value ?: return
        // A null amount is drafted as zero.
        executeAPI { withdrawalRepository.validateWithdrawFiat(FiatWithdrawalDraftRequest(value ?: BigDecimal.ZERO, currency, account.id)) }
            .onSuccess { _, draft ->
                transactionFee.value = draft?.fee ?: BigDecimal.ZERO
                estimateValue.value = draft?.amountReceived ?: BigDecimal.ZERO
                // The drafted amount replaces what the user entered; if the draft returns none,
                // the entered value is kept.
                amount.value = draft?.amount ?: value
                // Carries the bank name and account number joined by a space and trimmed, so a
                // missing part leaves no stray space, e.g. "Bank 123".
                navigateToConfirmEvent.value = "${account.bankName.orEmpty()} ${account.accountNumber.orEmpty()}".trim()
            }
            .onError { showErrorEvent.value = it.message.orEmpty() }
            .hasShowLoading()
            .execute()
    }
}

/** The codes that confirm a withdrawal: the one the exchange e-mails for its request, and the authenticator's. */
class WithdrawConfirmViewModel(
    private val withdrawalRepository: FiatWithdrawalRepository,
    /** A coin send's calls (the trading module's; there when a send reaches this screen). */
    private val sendCoinRepository: com.valvirio.android.repository.repo.SendCoinRepository? = null,
) : BaseApiViewModel() {
    /**
     * The type of this value picks the path in requestCode and confirmWithdraw:
     * WithdrawProcessingState uses sendCoinRepository, WithdrawConfirmArgs the fiat calls, and any
     * other value does nothing.
     */
    val withdrawState = MutableLiveData<WithdrawState>()
    /** The e-mailed code. */
    val code = MutableLiveData<String>()
    /** The authenticator's code. */
    val twoFactorCode = MutableLiveData<String>()
    val otpRequested = SingleEventLiveData<Boolean>()
    val transactionId = SingleEventLiveData<String?>()
    val cancelledMessage = SingleEventLiveData<String>()

    /**
     * True when the authenticator code is null or blank.
     */
    fun isAmountInvalid(): Boolean = twoFactorCode.value.isNullOrBlank()

    fun isCodeInvalid(): Boolean = code.value.isNullOrBlank()

    /** Has the exchange e-mail a code for the request, drafting the request first where it has none. */
    fun requestCode() {
        (withdrawState.value as? WithdrawProcessingState)?.let { send ->
            val repository = sendCoinRepository ?: return
            // A null requestId is sent as an empty string. Without a sendCoinRepository, the
            // coin-send path returns with no call and no event.
            executeAPI { repository.generateOTP(send.requestId.orEmpty()) }
                .onSuccess { _, _ -> otpRequested.value = true }
                .hasShowLoading()
                .execute()
            // Returning here keeps a coin send from going on into the fiat path below.
            return
        }
        val args = withdrawState.value as? WithdrawConfirmArgs ?: return
        val requestId = args.requestId
        // An existing requestId is reused, so asking for the code again does not draft a second
        // withdrawal.
        if (requestId != null) return sendCode(requestId)
        executeAPI {
            // The draft exists only to obtain a requestId from the amount, currency and account in
            // the arguments.
            withdrawalRepository.validateWithdrawFiat(FiatWithdrawalDraftRequest(args.amountToSend, args.currency, args.bankAccount.id))
        }.onSuccess { _, draft ->
            draft?.requestId?.let {
                // Stored on the same args instance that withdrawState holds, so a later
                // requestCode or confirmWithdraw reuses it; a draft without a requestId posts no
                // event.
                args.requestId = it
                sendCode(it)
            }
        }.hasShowLoading().execute()
    }

    private fun sendCode(requestId: String) {
        executeAPI { withdrawalRepository.generateOTP(requestId) }
            .onSuccess { _, _ -> otpRequested.value = true }
            .hasShowLoading()
            .execute()
    }

    fun confirmWithdraw() {
        (withdrawState.value as? WithdrawProcessingState)?.let { send ->
            val repository = sendCoinRepository ?: return
            executeAPI {
                // Codes the user has not entered are sent as empty strings.
                repository.sendCoin(SendCoinInput(send.requestId, code.value.orEmpty(), twoFactorCode.value.orEmpty()))
            }.onSuccess { _, result -> transactionId.value = result?.transactionId }
                .onError {
                    // A cancelled withdrawal is recognised by its errorType and reported through
                    // cancelledMessage; every other error goes to the inherited errorResponse.
                    if (it.errorType == "withdrawal_cancelled") cancelledMessage.value = it.message.orEmpty()
                    else errorResponse.value = it
                }
                .hasShowLoading()
                .execute()
            // Returning here keeps a coin send out of the fiat confirmation below.
            return
        }
        val args = withdrawState.value as? WithdrawConfirmArgs ?: return
        executeAPI {
            // Sends the requestId stored by requestCode, or the one the arguments arrived with.
            withdrawalRepository.withdrawFiat(FiatWithdrawRequest(args.requestId, code.value.orEmpty(), twoFactorCode.value.orEmpty()))
        }.onSuccess { _, result -> transactionId.value = result?.transactionId }
            .onError {
                // Errors are split the same way as on the coin-send path.
                if (it.errorType == "withdrawal_cancelled") cancelledMessage.value = it.message.orEmpty()
                else errorResponse.value = it
            }
            .hasShowLoading()
            .execute()
    }
}

/** A withdrawal the exchange is processing. */
class WithdrawResultViewModel : BaseApiViewModel() {
    val withdrawState = MutableLiveData<WithdrawState>()
    val sendCoinModel = MutableLiveData<WithdrawProcessingState?>()
    val errorState = MutableLiveData<Pair<Boolean, String>>()
    val loading = MutableLiveData<Boolean>()

    fun isSendCoin(): Boolean = withdrawState.value is WithdrawProcessingState

    /** The latest state of the coin being sent. */
    fun refreshStatus() {
        // Makes no call: it copies withdrawState when that is a coin send, and sets null for any
        // other state.
        sendCoinModel.value = withdrawState.value as? WithdrawProcessingState
    }

    /**
     * Retry does exactly what refreshStatus does.
     */
    fun retry() = refreshStatus()
}

/** Whether the user gets notifications, and how many they haven't read. */
class NotificationViewModel(private val context: Context, private val repository: NotificationRepository) : BaseApiViewModel() {
    private val state = SingleEventLiveData<Pair<Boolean, NotificationPage?>?>()

    fun notificationState(): LiveData<Pair<Boolean, NotificationPage?>?> = state

    /** Whether the device lets the app notify; while it does, the count of unread notifications. */
    fun fetchNotificationSettings() {
        // The setting is read from the device each time, not from the server.
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The setting is posted at once with no page, so the screen can react before the count
        // arrives. When notifications are off, this is the only value posted.
        state.value = enabled to null
        if (!enabled) return
        // A failure posts nothing more, so the state stays as (true, null).
        executeAPI { repository.getUnreadNotifications() }
            .onSuccess { _, page -> state.value = true to page }
            .withoutError()
            .execute()
    }

    // The notifications centre (NotificationTabFragment and its pages).
    val loading = MutableLiveData<Boolean>()
    val notifications = MutableLiveData<NotificationListState>()
    /** (success, whether it was mark-all-read rather than delete-all). */
    val deleteOrReadResult = MutableLiveData<Pair<Boolean, Boolean>>()
    val errorResult = MutableLiveData<Pair<Int, String?>>()
    val errorVisibility = MutableLiveData<Pair<Boolean, String>>()
    /** Each value emitted reloads the notifications. */
    val emitter = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()
    /**
     * The page that fetchNotifications requests; resetPaging sets it back to 1.
     */
    private var page = 1
    private var loadJob: kotlinx.coroutines.Job? = null

    fun resetPaging() { page = 1 }

    /** Loads the notifications now and again on each [emitter] signal. */
    fun load() {
        // Cancelling the earlier job stops its collector, so repeated load calls still leave one
        // collector and one reload per signal.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            fetchNotifications()
            // Collecting a SharedFlow never completes, so the job lasts until it is cancelled or
            // viewModelScope ends. With the default replay of 0, signals emitted before collection
            // starts are lost.
            emitter.collect { fetchNotifications() }
        }
    }

    private fun fetchNotifications() {
        executeAPI { repository.getNotifications(page) }
            .onSuccess { _, result ->
                val items = result?.notifications.orEmpty()
                // One tab per entry of NotificationTab.TYPES. The ALL tab shows the server's
                // unreadCount, while each other tab counts unread items of its type on this page
                // only; e.g. 3 unread of a type among 20 loaded items shows 3, even if more are
                // unread on later pages.
                val tabs = NotificationTab.TYPES.map { type ->
                    val count = if (type == NotificationType.ALL) result?.unreadCount ?: 0
                    else items.count { !it.isRead && NotificationType.findByValue(it.type) == type }
                    NotificationTab(context.getString(NotificationTab.title(type)), count, type)
                }
                // A successful load clears any error the screen was showing.
                errorVisibility.value = false to ""
                notifications.value = NotificationListState(tabs, items)
            }
            .onError { error ->
                errorResult.value = error.code to error.message
                // errorResult keeps the raw code and message, and this pair shows the message, as
                // an empty string when there is none.
                errorVisibility.value = true to error.message.orEmpty()
            }
            .execute()
    }

    fun markAllAsRead() = changeAll(true) { repository.markAllNotification() }

    fun deleteAll() = changeAll(false) { repository.deleteAllNotification() }

    /**
     * The second value tells which action finished, e.g. (false, true) means marking all as read
     * failed; the list is not reloaded here.
     */
    private fun changeAll(isMarkedAsRead: Boolean, api: suspend () -> ApiResult<NotificationActionResult>) {
        executeAPI(api)
            .onSuccess { _, _ -> deleteOrReadResult.value = true to isMarkedAsRead }
            .onError { error ->
                deleteOrReadResult.value = false to isMarkedAsRead
                errorResult.value = error.code to error.message
            }
            .execute()
    }

    /** Marks [item] read, then reloads. */
    fun markSeen(item: NotificationItemModel) {
        // An item that is already read makes no call.
        if (item.isRead) return
        // On success, emit runs in a new coroutine because it suspends. The reload it triggers
        // happens only while the collector started by load is running.
        executeAPI { repository.markSeenNotification(listOf(item.id)) }
            .onSuccess { _, _ -> viewModelScope.launch { emitter.emit(true) } }
            .execute()
    }
}

/** The user's notifications. */
class NotificationRepository(context: Context, private val service: NotificationService) : BaseRepository(context) {
    /**
     * Asks for page 1 with one item per page, with the fourth argument set to "unread".
     */
    suspend fun getUnreadNotifications() = executeAPI { service.getNotifications(1, 1, null, "unread") }

    /**
     * The page size is NotificationTab.PER_PAGE, and both filter arguments are null.
     */
    suspend fun getNotifications(page: Int) = executeAPI { service.getNotifications(page, NotificationTab.PER_PAGE, null, null) }

    /**
     * markSeen passes a single id, wrapped here in a NotificationRequest.
     */
    suspend fun markSeenNotification(ids: List<Int>) = executeAPI { service.markSeenNotification(NotificationRequest(ids)) }

    suspend fun markAllNotification() = executeAPI { service.markAllNotification() }

    suspend fun deleteAllNotification() = executeAPI { service.deleteAllNotification() }
}
