package com.valvirio.android

import android.app.Activity
import android.content.Intent
import com.braze.Braze
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The session, currency, date, push and support pieces under the names the Flutter home screen
// (NewBottomNavigationMainFlutter) reaches them by.

/** The signed-in user and the biometric unlock. */
object AuthManager {
    fun currentUser(): UserInfo? = AppConfig.currentUserInfo()

    fun setBiometricEnabled(enabled: Boolean) = CheckoutKeys.setAuthEnabled(enabled)
}

/** The key the sign-in handed out; the exchange is only asked while there is one. */
object TokenStore {
    fun getAccessToken(): String? = ApiSecretProvider.apiKey
}

object CurrencyManagerProvider {
    fun getCurrencyManager(): CoinRepository = CoinRepository.getInstance()
}

object DateHelper {
    fun currentDate(pattern: String): String = DateFormatter.format(pattern)
}

/**
 * Hands the FCM token the app received (`firebase_token`) to Braze, which sends its pushes there,
 * and names the signed-in user to Braze ([BrazeAuthentication]).
 */
object PushTokenManager {
    fun register() {
        AppPreferences.get<String>("firebase_token")?.let {
            Braze.getInstance(EnvironmentConfig.context).registeredPushToken = it
        }
        com.valvirio.android.feature.braze.BrazeAuthentication.identify(EnvironmentConfig.context)
    }
}

/** The exchange's help desk (Zoho Desk): a new ticket, or the knowledge base. */
object SupportCenter {
    private const val DESK_ACTIVITY = "com.zoho.desk.asap.common.activities.ZDPBaseActivity"

    fun openSubmitTicket(activity: Activity) = open(activity, "submitTicket")

    fun openKnowledgeBase(activity: Activity) = open(activity, "Solutions")

    private fun open(activity: Activity, module: String) {
        activity.startActivity(Intent().setClassName(activity, DESK_ACTIVITY).putExtra("onLangChanged", module))
    }
}

/** The kinds of voucher, by the `type` the exchange gives them. */
enum class PromotionType(val value: String) {
    REDUCE_FEE("reduce_fee"),
    PROMOTION("promotion"),
}

/** Analytics: the user asked for a fiat withdrawal to a bank account. */
data class WithdrawRequestEvent(
    val fiat: String,
    val percentage: Float,
    val withdrawAmount: BigDecimal,
    val transactionFee: BigDecimal,
    val amountReceived: BigDecimal,
    val bankAccount: String?,
    val method: String,
)

fun trackEvent(event: WithdrawRequestEvent) = EventBus.post(event)

fun currencyDecimals(currency: String): Int = PriceFormatter.decimalsOf(currency)

/** The amount with [decimals] places, followed by its currency, as "1,234.50 SGD". */
fun formatAmount(amount: BigDecimal, currency: String, decimals: Int): String =
    "${PriceFormatter.format(amount.toPlainString(), decimals)} $currency".trim()

/** The number the text holds, or zero where it holds none. */
fun String?.toSafeBigDecimal(): BigDecimal = this?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

fun CoroutineScope.runAfterDelay(delayMillis: Long, block: () -> Unit): Job = launch {
    delay(delayMillis)
    block()
}
