package com.valvirio.android

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirio.android.data.remote.service.AddressBookService
import com.valvirio.android.data.remote.service.AddressBookServiceV4
import com.valvirio.android.mvvm.view.adapter.base.StickyHeaderAdapter
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// The small views and dialogs the address book's screens share.

/** The window insets a screen gets with the keyboard's height. */
typealias ViewInsets = WindowInsetsCompat

/** Any binding, as a plain item layout is inflated. */
typealias BaseBinding = ViewDataBinding

/** Inflates a layout into its binding. */
object BindingInflater {
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
}

/** Takes each result of type [T] a later screen hands back under [key], once. */
fun <T> NavController.observeResult(key: String, owner: LifecycleOwner, onResult: (T) -> Unit) =
    FragmentResultRegistrar.observeResult(this, key, owner, onResult)

fun <T> NavController.collectResult(key: String, owner: LifecycleOwner, onResult: (T) -> Unit) = observeResult(key, owner, onResult)

fun NavController.listen(key: String, owner: LifecycleOwner, onResult: (Any?) -> Unit) =
    FragmentResultRegistrar.listen(this, owner, key, onResult)

/** Reports a change of the box's state at most once per tap burst (300 ms). */
fun CompoundButton.setOnCheckedDebounceChangeListener(onChanged: (Boolean) -> Unit) {
    var last = 0L
    setOnCheckedChangeListener { _, checked ->
        val now = System.currentTimeMillis()
        if (now - last >= 300) {
            last = now
            onChanged(checked)
        }
    }
}

/** The text on the clipboard, or null. */
fun Activity.getClipboardText(): String? =
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip?.takeIf { it.itemCount > 0 }
        ?.getItemAt(0)?.coerceToText(this)?.toString()

/** This text with [symbol] in bold. */
fun String.highlightSymbol(symbol: String?): CharSequence {
    val start = symbol?.takeIf { it.isNotEmpty() }?.let { indexOf(it) } ?: -1
    if (start < 0) return this
    return SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), start, start + symbol!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** The address book's warnings and notices: a [ConfirmDialog] with a title, a message and its buttons. */
object DialogOption {
    /** Two buttons: [positive] and [negative]. */
    fun build(title: String, message: String, positive: String, negative: String, config: ConfirmDialog.() -> Unit) =
        ConfirmDialog.build {
            setTitle(title)
            setMessage(message)
            setPositiveText(positive)
            setNegativeText(negative)
            config()
        }

    /** One [button], which closes the dialog. */
    fun create(title: String, message: String, button: String, config: ConfirmDialog.() -> Unit) =
        ConfirmDialog.build {
            setTitle(title)
            setMessage(message)
            setPositiveText(button)
            setShowNegativeButton(false)
            config()
        }
}

typealias PermissionDialog = ConfirmDialog

/** Runtime permissions. */
object PermissionHelper {
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Whether the answer to request [expectedCode] granted everything. */
    fun handleRequestResult(requestCode: Int, grantResults: IntArray, expectedCode: Int): Boolean =
        requestCode == expectedCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}

/** A tip shown over a screen next to [anchor], until it is tapped. */
object TooltipView {
    enum class ArrowPosition { LEFT, TOP }
    enum class DismissedBy { TAP_INSIDE, TAP_ANYWHERE }
    enum class TooltipDirection { UP, DOWN }
}

object TooltipPrefs {
    /** Shows [message] below [anchor] in [root] (at [x], [y] on the screen where given); [onDismissed] runs once it is tapped away. */
    fun showTooltipIfNeeded(
        context: Context,
        root: ViewGroup,
        anchor: View,
        message: String,
        arrow: TooltipView.ArrowPosition,
        dismissedBy: TooltipView.DismissedBy,
        x: Int = -1,
        y: Int = -1,
        direction: TooltipView.TooltipDirection = TooltipView.TooltipDirection.DOWN,
        onDismissed: () -> Unit,
    ) {
        val tip = TextView(context).apply {
            text = message
            setPadding(24, 16, 24, 16)
            setBackgroundColor(0xFF263238.toInt())
            setTextColor(0xFFFFFFFF.toInt())
        }
        val dismiss = {
            root.removeView(tip)
            onDismissed()
        }
        tip.setOnClickListener { dismiss() }
        root.addView(tip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tip.x = (if (x >= 0) x else anchor.x.toInt()).toFloat()
        tip.y = (if (y >= 0) y else (anchor.y + anchor.height).toInt()).toFloat()
    }
}

/** A bottom sheet whose layout [layoutResourceId] goes into [binding]. */
abstract class BaseBindingBottomSheetDialog<B : ViewDataBinding> : BottomSheetDialogFragment(), BindingScreen {
    abstract val layoutResourceId: Int
    lateinit var binding: B
    open val enableFullScreen: Boolean = false
    open val needSetBackgroundTransparent: Boolean = false

    abstract fun setupViewModel()
    abstract fun onViewBindingCreated()

    /** The sheet's height when it fills the screen, less this. */
    open fun onGetPeckHeightFullScreen(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBindingCreated()
        setupViewModel()
    }

    override fun popBackStack(): Boolean {
        dismiss()
        return true
    }
}

/** The 2FA code a save asks for; [setDismissAction] gets the code typed. */
class AddressBookInput2faDialog : BaseBindingBottomSheetDialog<DialogAddressBookInput2faBinding>() {
    override val layoutResourceId: Int = com.valvirio.trading.R.layout.dialog_address_book_input_2fa
    private var locked = false
    private var onCode: (String) -> Unit = {}

    fun setLocked(locked: Boolean) { this.locked = locked }
    fun setDismissAction(action: (String) -> Unit) { onCode = action }

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.btnConfirm.isEnabled = !locked
        binding.btnConfirm.onClick {
            val code = binding.edtCode.text?.toString().orEmpty()
            if (code.isNotEmpty()) {
                dismissAllowingStateLoss()
                onCode(code)
            }
        }
    }

    companion object {
        fun create(config: AddressBookInput2faDialog.() -> Unit) = AddressBookInput2faDialog().apply(config)
    }
}

/** The coins an address may be added for; [onSelect] gets the chosen one. */
class CurrencySelectDialog : BottomSheetDialogFragment() {
    private var currencies: List<CryptoCurrency> = emptyList()
    private var selected: CryptoCurrency? = null
    private var onSelect: (CryptoCurrency) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(inflater.context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    TextView(parent.context).apply { setPadding(48, 36, 48, 36) }
                ) {}

                override fun getItemCount() = currencies.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val coin = currencies[position]
                    (holder.itemView as TextView).apply {
                        text = getString(com.valvirio.R.string.plus_with_space, coin.symbol, coin.name).highlightSymbol(coin.symbol)
                        isSelected = coin.symbol == selected?.symbol
                        setOnClickListener {
                            dismissAllowingStateLoss()
                            onSelect(coin)
                        }
                    }
                }
            }
        }

    companion object {
        fun newInstance(currencies: List<CryptoCurrency>?, selected: CryptoCurrency?, onSelect: (CryptoCurrency) -> Unit) =
            CurrencySelectDialog().apply {
                this.currencies = currencies.orEmpty()
                this.selected = selected
                this.onSelect = onSelect
            }
    }
}

/**
 * The address book's list: a row per address (its name, coin and network, address and travel-rule
 * state) and a loading row while the next page comes.
 */
class AddressBookAdapter(
    private val isSendMode: Boolean,
    private val onItemClick: (AddressBookModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter {
    private val items = mutableListOf<AddressBookModel>()
    private var loading = false

    fun isLoading(): Boolean = loading

    fun addPage(page: AddressBookPage) {
        items += page.items
        // A full page says more may follow.
        loading = false
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        loading = true
        notifyDataSetChanged()
    }

    fun onLoadError() {
        loading = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // The list has no section headers.
    override fun isHeader(childInContactPosition: Int): Boolean = false
    override fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
    override fun updateHeader(headerViewHolder: RecyclerView.ViewHolder, childInContactPosition: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAddressBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = DataBindingUtil.getBinding<ItemAddressBookBinding>(holder.itemView) ?: return
        binding.tvLabel.text = item.recipientName
        binding.tvCurrency.text = listOfNotNull(item.currencyCode, item.networkName).joinToString(" · ")
        binding.tvAddress.text = item.address
        binding.tvStatus.text = item.status
        // In a send, only the addresses a send may use respond fully; the others still open their warning.
        binding.root.alpha = if (isSendMode && !item.isSameExchange() && !item.isVerified() && !item.isPrivateWallet() && !item.isOtherExchange()) 0.5f else 1f
        binding.root.onClick { onItemClick(item) }
    }
}

/** An address of the address book: delete it, or verify it. */
class AddressBookDetailDialog : BaseBindingBottomSheetDialog<DialogAddressBookDetailBinding>() {
    override val layoutResourceId: Int = com.valvirio.trading.R.layout.dialog_address_book_detail
    private val repository: AddressBookRepository by inject()
    private var addressId = 0
    private var onDeleted: AddressBookDetailDialog.() -> Unit = {}
    private var onVerified: AddressBookDetailDialog.() -> Unit = {}
    private var onNeedSatoshiTest: AddressBookDetailDialog.() -> Unit = {}

    fun setAddressId(id: Int) { addressId = id }
    fun setOnDeleted(action: AddressBookDetailDialog.() -> Unit) { onDeleted = action }
    fun setOnVerified(action: AddressBookDetailDialog.() -> Unit) { onVerified = action }
    /** What verify does for an address that must pass the satoshi test first. */
    fun setOnNeedSatoshiTest(action: AddressBookDetailDialog.() -> Unit) { onNeedSatoshiTest = action }

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        lifecycleScopeLaunch {
            val entry = repository.getAddress(addressId).data() ?: return@lifecycleScopeLaunch
            binding.tvLabel.text = entry.recipientName
            binding.tvAddress.text = entry.address
            binding.tvNetwork.text = listOfNotNull(entry.currencyCode, entry.networkName).joinToString(" · ")
            binding.tvStatus.text = entry.status
            binding.btnVerify.visibility = if (entry.isVerified()) View.GONE else View.VISIBLE
        }
        binding.btnDelete.onClick {
            lifecycleScopeLaunch {
                val result = repository.deleteAddress(addressId)
                if (result.code == 200) onDeleted() else onError(result.code, result.message.orEmpty())
            }
        }
        binding.btnVerify.onClick {
            lifecycleScopeLaunch {
                val result = repository.verifyAddress(addressId)
                if (result.code != 200) onError(result.code, result.message.orEmpty())
                else if (result.data()?.needSatoshiTest == true) onNeedSatoshiTest()
                else onVerified()
            }
        }
    }

    private fun lifecycleScopeLaunch(block: suspend () -> Unit) = viewLifecycleOwner.lifecycleScope.launch { block() }

    companion object {
        fun build(config: AddressBookDetailDialog.() -> Unit) = AddressBookDetailDialog().apply(config)
    }
}

/** The address book's service, repository and view model. */
val addressBookModule = module {
    single { get<Retrofit>(named("v3")).create(AddressBookService::class.java) }
    single { get<Retrofit>(named("v4")).create(AddressBookServiceV4::class.java) }
    single { AddressBookRepository(androidContext(), get(), get()) }
    viewModel { AddressBookViewModel(get()) }
    viewModel { ParentAddressBookFilterViewModel(get()) }
}
