package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

// What the receive details screen (ReceiveAddressDetailsFragment) and its edit-label dialog read:
// one address with its QR code, tag and networks, the coin's notes and notices, and its Sygna Hub codes.

/** One receiving address as the details screen shows it. */
@Parcelize
data class ReceiveAddressDetails(
    val id: Int,
    val name: String,
    val address: String,
    val currency: String,
    val networkName: String = "",
    val destinationTag: String = "",
    val destinationTagLabel: String = "",
    val supportedNetworks: List<String> = emptyList(),
    /** What the QR code holds: the address. */
    val qrCodeUrl: String = address,
    val title: String = "",
) : Parcelable

typealias AddressDetails = ReceiveAddressDetails

/** [this] address of [currency] as the details screen shows it. */
fun AddressResult.toDetails(currency: String, networks: List<String>): ReceiveAddressDetails {
    val value = address ?: cryptoAddress?.address.orEmpty()
    return ReceiveAddressDetails(
        id = id, name = label.orEmpty(), address = value, currency = currency, networkName = network.orEmpty(),
        destinationTag = tag.orEmpty(), destinationTagLabel = if (tag.isNullOrEmpty()) "" else "Tag",
        supportedNetworks = networks, title = network ?: currency,
    )
}

/** The user's Sygna Hub codes for deposits that come through the Sygna Hub. */
data class ProtocolInfo(val userCode: String? = null, val vaspCode: String? = null) {
    fun shouldShow(): Boolean = !userCode.isNullOrEmpty() && !vaspCode.isNullOrEmpty()
}

/**
 * The details of the receive_graph's coin (`coin` of the graph's arguments): its addresses
 * ([rxSingleList]), notices ([rxEnables]), sending rules ([generalNoteRow]) and Sygna Hub codes
 * ([rxProtocols]); a renamed address replaces its old form.
 */
class ReceiveAddressDetailsViewModel(
    state: SavedStateHandle,
    private val repository: CryptoRepository,
) : BaseApiViewModel() {
    private val coin: String = state.get<String>("coin").orEmpty()
    val rxSingleList = SingleEventLiveData<List<ReceiveAddressDetails>>()
    val rxEnables = SingleEventLiveData<List<Announcement>>()
    val generalNoteRow = SingleEventLiveData<CryptoCurrencyInfo>()
    val rxProtocols = SingleEventLiveData<ProtocolInfo>()

    init {
        executeAPI { repository.getAddresses(coin) }
            .onSuccess { _, data ->
                val networks = data?.protocolsInfo?.protocols.orEmpty()
                rxProtocols.value = ProtocolInfo(data?.protocolsInfo?.userCode, data?.protocolsInfo?.vaspCode)
                rxSingleList.value = data?.addresses.orEmpty().map { it.toDetails(coin, networks) }
            }
            .execute()
        executeAPI { repository.getCryptoCurrencyInfo(coin) }
            .onSuccess { _, info -> info?.let { generalNoteRow.value = it } }
            .execute()
        executeAPI { repository.getAnnouncement(coin, "receive") }
            .onSuccess { _, data -> rxEnables.value = data?.announcements.orEmpty() }
            .execute()
        viewModelScope.launch {
            repository.renamedAddress.filterNotNull().collect { renamed ->
                rxSingleList.value = rxSingleList.value?.map { if (it.id == renamed.id) renamed else it }
            }
        }
    }
}

/** Checks what the user types as an address's label. */
object AddressValidator {
    sealed class Result {
        object Valid : Result()
        class Invalid(private val messageRes: Int) : Result() {
            fun message(): (Context) -> String = { it.getString(messageRes) }
        }
    }

    /** A label may not be blank. */
    fun validateLabel(label: CharSequence?): Result =
        if (label.isNullOrBlank()) Result.Invalid(com.valvirio.R.string.receive_text_label_required) else Result.Valid
}

/** Hands on the links that a notice's text holds. */
object UrlLinkHandler {
    interface UrlClickListener {
        fun onUrlClick(url: String)
    }
}

/** Adds [this] notice's title and text to [parent]; a tap on it opens its link, told to [listener] first. */
fun Announcement.showAnnouncement(activity: Activity, parent: ViewGroup, index: Int?, listener: UrlLinkHandler.UrlClickListener?) {
    val text = TextView(activity).apply {
        text = Html.fromHtml(listOfNotNull(title?.let { "<b>$it</b>" }, content).joinToString("<br/>"), Html.FROM_HTML_MODE_COMPACT)
        movementMethod = LinkMovementMethod.getInstance()
        setPadding(0, 8, 0, 8)
        link?.takeIf { it.isNotBlank() }?.let { url ->
            setOnClickListener {
                listener?.onUrlClick(url)
                ContextUtils.openUrl(activity, url)
            }
        }
    }
    if (index == null) parent.addView(text) else parent.addView(text, index)
}

/** A host that opens web pages in the app. */
interface NavigationHelper {
    fun navigateToBaseWebViewFragment(title: String, url: String?)
}

/** Copies [value] under [label]. */
fun copyValue(context: Context, label: String, value: String) = context.copyText(label, value)

/** Shows [url]'s picture, here the QR code of the address it holds. */
fun ImageView.bindImage(url: String) = showQrCode(url, "#000000")

/** [this] with its first letter capitalised. */
fun String.normalize(): String = replaceFirstChar { it.uppercase() }

/**
 * A screen with its binding only: it sets up its views in [onViewBindingCreated] and follows its
 * view models in [observeViewModel]; it copies values and saves pictures of views for the user.
 */
abstract class BaseFragmentVB<B : ViewDataBinding> : BaseBindingFragment<B>(), UrlLinkHandler.UrlClickListener {
    abstract fun observeViewModel()

    override fun setupViewModel() = observeViewModel()

    /** A notice's link was tapped; it opens on its own. */
    override fun onUrlClick(url: String) {}

    fun copyText2Clipboard(label: String, text: String) {
        requireContext().copyText(label, text)
        ClipboardHelper.copy(requireContext(), binding.root, label)
    }

    /** Saves a picture of [view] among the user's pictures and tells where. */
    fun saveViewAsImage(view: View) {
        val saver = ViewModelProvider(this)[PermissionViewModel::class.java]
        saver.saveResult().removeObservers(viewLifecycleOwner)
        val previous = saver.saveResult().value
        saver.saveResult().observe(viewLifecycleOwner) { result ->
            if (result === previous) return@observe
            when (result) {
                is Resource.Success -> ClipboardHelper.showSuccess(requireContext(), binding.root, getString(com.valvirio.R.string.receive_text_qr_saved))
                is Resource.Exception -> ClipboardHelper.showError(requireContext(), binding.root, result.exception.message.orEmpty())
                else -> Unit
            }
        }
        saver.setTemplate(view)
        saver.updatePermission(true)
    }
}
