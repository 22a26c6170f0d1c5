package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valvirio.android.data.remote.service.StableCoinService
import com.valvirio.android.data.remote.service.WithdrawalService
import com.valvirio.android.repository.repo.SendReceiveRepository
import java.io.Serializable
import java.math.BigDecimal

// The stable-coin (USD) deposit and withdrawal screens (SCGeneralFragment, SCDepositFragment and
// the deposit warning sheet): the coins they list, the calls behind them and the helpers they share.

/**
 * A stable coin the user can deposit (`fiat_deposits/deposit_stable_coin_info`) or withdraw
 * (`stable_coin_withdrawal/info`): its code, name, icon, the user's deposit address where there is
 * one, and the least amount taken.
 */
data class DepositInfo(
    val currency: String = "",
    val name: String = "",
    @SerializedName("icon_url") val iconUrl: String? = null,
    val address: String? = null,
    @SerializedName("minimum_amount") val minimumAmount: BigDecimal = BigDecimal.ZERO,
) : Serializable {
    val currencyCode: String get() = currency
    val currencyName: String get() = name
    /** The least amount taken, as the deposit screen names it. */
    val amount: BigDecimal get() = minimumAmount
}

typealias DepositStableCoinInfo = DepositInfo

/** Reply of `stable_coin_withdrawal/info`: the coins the user can withdraw. */
data class StableCoinWithdrawInfo(val items: ArrayList<DepositInfo> = ArrayList())

/** Body of a stable coin's new deposit address (`addresses`). */
data class StableCoinAddressInput(val label: String)

/** The address a stable coin's deposit goes to (`crypto_address` of `addresses`). */
data class CryptoAddress(
    val address: String = "",
    @SerializedName("crypto_name") val cryptoName: String = "",
)

/** The send and receive calls, as the stable-coin screens' view model names them. */
typealias ValvirioRepository = SendReceiveRepository

/** The stable coins' deposit, address and withdrawal calls. */
class StableCoinRepository(
    context: Context,
    private val service: StableCoinService,
    private val withdrawalService: WithdrawalService,
) : BaseRepository(context) {
    suspend fun getDepositInfo(fiat: String) = executeAPI { service.getListDepositStableCoin(fiat) }
    suspend fun newAddress(currency: String, input: StableCoinAddressInput) = executeAPI { service.newAddress(currency, input) }
    suspend fun getWithdrawInfo(fiat: String) = executeAPI { withdrawalService.getListWithdrawStableCoin(fiat) }
}

/** The stable coins the user can deposit, and a new deposit address of one. */
class DepositAddressViewModel(private val repository: StableCoinRepository) : BaseApiViewModel() {
    val depositInfoList = SingleEventLiveData<ArrayList<DepositInfo>>()
    val addressResult = SingleEventLiveData<AddressResult>()

    fun loadDeposit(fiat: String) {
        executeAPI { repository.getDepositInfo(fiat) }
            .onSuccess { _, list -> depositInfoList.value = ArrayList(list.orEmpty()) }
            .hasShowLoading()
            .execute()
    }

    /** Asks for a deposit address of [currency], labelled [label]. */
    fun requestAddress(label: String, currency: String) {
        executeAPI { repository.newAddress(currency, StableCoinAddressInput(label)) }
            .onSuccess { _, result -> result?.let { addressResult.value = it } }
            .hasShowLoading()
            .execute()
    }
}

/** The stable coins the user can withdraw. */
class WithdrawalViewModel(private val repository: StableCoinRepository) : BaseApiViewModel() {
    val stableCoinWithdrawInfo = SingleEventLiveData<StableCoinWithdrawInfo>()

    fun loadWithdrawal(fiat: String) {
        executeAPI { repository.getWithdrawInfo(fiat) }
            .onSuccess { _, info -> info?.let { stableCoinWithdrawInfo.value = it } }
            .hasShowLoading()
            .execute()
    }
}

/** The rows of the stable-coin list: each coin's icon and name, and on a deposit list its least amount. */
class DepositWithdrawAdapter(
    private val items: List<DepositInfo>,
    private val context: Context,
    private val scType: String,
) : RecyclerView.Adapter<DepositWithdrawAdapter.Holder>() {
    private var onItemClick: ((Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(com.valvirio.R.id.ivIcon)
        val name: TextView = view.requireViewById(com.valvirio.R.id.tvName)
        val minimum: TextView = view.requireViewById(com.valvirio.R.id.tvMinimum)
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(com.valvirio.R.layout.item_deposit_withdraw, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.loadImage(item.iconUrl)
        holder.name.text = item.name
        holder.minimum.visibility = if (scType.equals("USD_DEPOSIT", true)) View.VISIBLE else View.GONE
        holder.minimum.text = listOf(
            context.getString(com.valvirio.R.string.stablecoin_minimum_amount_to_deposit), " ",
            PriceFormatter.formatAmount(item.minimumAmount.toPlainString()), " ", item.name,
        ).formatDescription()
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }
}

/** The parts of a description, joined as they are. */
fun List<String>.formatDescription(): String = joinToString("")

/** Shows [text] underlined, as a link that the view's click opens. */
fun TextView.formatLink(text: String) {
    this.text = SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
}

/** This text as a QR code in [color] ("#rrggbb" or "#aarrggbb") on white; throws a WriterException when it can't be encoded. */
fun String.generateQrCode(color: String): Bitmap {
    val size = 512
    val matrix = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, size, size)
    val ink = runCatching { Color.parseColor(color) }.getOrDefault(Color.BLACK)
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) ink else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/** Called by the stable-coin screens as they are created: loads the trading module's definitions. */
fun initAnalytics() = AnalyticsInit.initialize()

/** Puts [text] on the clipboard. */
fun copyToClipboard(context: Context, text: String) = DecimalUtils.copyToClipboard(context, text)

/** Adds [announcement] to [parent] (at [index], else last); a tap opens its link, told to [listener] first. */
fun showAnnouncement(announcement: Announcement, activity: Activity, parent: ViewGroup, index: Int?, listener: UrlLinkHandler.UrlClickListener?) =
    announcement.showAnnouncement(activity, parent, index, listener)

/** Joins the parts of a text. */
object CategoryFormatter {
    fun concatenate(parts: List<String>): String = parts.formatDescription()
}
