/*
 * Collects card details for payment, checks them and asks the Checkout SDK to turn the card into a
 * token. The card, CVV, expiry and name fields write into the shared DataStore singleton through
 * listeners and text watchers. Pressing pay runs validateForm, which also stores the parsed expiry
 * month and year, and then builds a CardTokenisationRequest from DataStore. The SDK's token, error
 * and network results go back through tokenListener to the registered CardDetailsListener. A host
 * should call initDataStore or initData first, so that the key and environment the pay button
 * reads are set in the store.
 */
package com.valvirio.android.mvvm.view.dialog.checkout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.android.volley.VolleyError
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Input.DefaultInput
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Store.DataStore
import com.checkout.android_sdk.Utils.CardUtils
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.SupportedCard
import com.valvirio.android.hideKeyboard
import com.valvirio.android.isEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Inflates card_detail_chk into itself in init, so every view field below is bound there and is
 * non-null after construction.
 */
class InputCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val payButton: Button
    private val nameLayout: TextInputLayout
    private val cardInput: CardNumberInputNew
    private val cvvInput: CvvInputNew
    private val expiryLayout: TextInputLayout
    private val expiryEdit: EditText
    private val nameEdit: EditText
    private val tooltip: View
    private val cardLayout: TextInputLayout
    private val cvvLayout: TextInputLayout
    private var detailsListener: CardDetailsListener? = null
    private var apiClient: CheckoutAPIClient? = null
    /**
     * Passes each SDK callback on to detailsListener unchanged, and drops it when no listener is
     * set.
     */
    private val tokenListener: CheckoutAPIClient.OnTokenGenerated = object : CheckoutAPIClient.OnTokenGenerated {

        override fun onTokenGenerated(token: CardTokenisationResponse) {
            if (detailsListener != null) detailsListener!!.onTokeGenerated(token)
        }

        override fun onError(error: CardTokenisationFail) {
            if (detailsListener != null) detailsListener!!.onError(error)
        }

        override fun onNetworkError(error: VolleyError) {
            if (detailsListener != null) detailsListener!!.onNetworkError(error)
        }
    }
    /**
     * Keeps the error shown on cardLayout in step with DataStore.isValidCardNumber, which
     * validateForm reads later.
     */
    private val cardNumberListener: CardNumberInputNew.CardListener = object :
        CardNumberInputNew.CardListener {
        override fun onCardError(errorMessage: String) {
            cardLayout.error = errorMessage
            dataStore.isValidCardNumber = false
        }

        override fun onClearCardError() {
            cardLayout.error = null
            cardLayout.isErrorEnabled = false
        }

        override fun onCardInputFinish(cardNumber: String) {
            dataStore.isValidCardNumber = true
        }
    }
    /**
     * Stores the CVV and marks it valid only when its length equals DataStore.cvvLength, e.g. 3
     * digits against a cvvLength of 3.
     */
    private val cvvListener: DefaultInput.Listener = object : DefaultInput.Listener {
        override fun onInputFinish(cvv: String) {
            dataStore.setCardCvv(cvv)
            dataStore.isValidCardCvv = cvv.length == dataStore.cvvLength
        }

        override fun clearInputError() {
            cvvLayout.error = null
            cvvLayout.isErrorEnabled = false
        }
    }

    /**
     * Shows the CVV help sheet fully expanded with a peek height of 0 and dragging turned off, so
     * only the got-it button closes it.
     */
    private fun showCvvIntro(clickedView: View?) {
        val cvvBottomSheetDialog = BottomSheetDialog(context)
        cvvBottomSheetDialog.behavior.isDraggable = false
        cvvBottomSheetDialog.setContentView(R.layout.layout_cvv_intro)
        val design_bottom_sheet =
            cvvBottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Makes the sheet's container transparent so the layout's own background shows through.
        if (design_bottom_sheet is FrameLayout) {
            design_bottom_sheet.setBackgroundResource(android.R.color.transparent)
            val bottomSheetBehavior =
                BottomSheetBehavior.from(design_bottom_sheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = 0
        }
        val btnGotIt =
            cvvBottomSheetDialog.findViewById<Button>(R.id.btn_got_it)
        btnGotIt?.setOnClickListener { v ->
            dismissDialog(cvvBottomSheetDialog, v)
        }
        cvvBottomSheetDialog.show()
    }

    private fun dismissDialog(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Looks up the singleton on every access, so all InputCardView instances read and write the
     * same card state.
     */
    private val dataStore: DataStore
        private get() = DataStore.getInstance()

    /**
     * Keeps at most four digits and puts a slash after the month. For example "122" gives "12/2",
     * "1225" gives "12/25" and "12256" gives "12/25". Input of up to two characters, such as "1",
     * comes back without a slash.
     */
    fun formatExpiry(inputString: String): String {
        var returnString = inputString
        returnString = returnString.trim { it <= ' ' }
        returnString = returnString.replace("/", "")
        val len = returnString.length
        if (len in 3..4) {
            val sb = StringBuilder(returnString)
            sb.insert(2, "/")
            returnString = sb.toString()
        } else if (len > 4) {
            val sb = StringBuilder(returnString)
            sb.insert(2, "/")
            returnString = sb.substring(0, 5)
        }
        return returnString
    }

    /**
     * Runs every check even after one fails, so each invalid field shows its error at the same
     * time.
     */
    fun validateForm(): Boolean {
        cardInput.validate()
        var valid = dataStore.isValidCardNumber
        // The supported-card check runs only on a number that is already valid, and it sets its
        // own error on cardLayout.
        if (dataStore.isValidCardNumber && !isCardSupported()) valid = false
        if (isEmpty(nameEdit)) {
            nameLayout.error = errorRequiredMsg
            valid = false
        }
        // Reading isExpiryValid also writes cardMonth and cardYear into DataStore, and
        // buildTokenRequest depends on those values.
        if (!isExpiryValid) {
            if (isEmpty(expiryEdit)) {
                expiryLayout.error = errorRequiredMsg
            } else expiryLayout.error = errorDateMsg
            valid = false
        }
        // Works out CVV validity from the field's current text instead of relying on the last
        // listener call. Null text counts as invalid.
        dataStore.isValidCardCvv = cvvInput.text?.let { it.length == dataStore.cvvLength } == true
        if (!dataStore.isValidCardCvv) {
            if (isEmpty(cvvInput)) {
                cvvLayout.error = errorRequiredMsg
            } else {
                cvvLayout.error = errorCvvMsg
            }
            valid = false
        }
        return valid
    }

    fun getCardNumber(): String {
        return dataStore.cardNumber
    }

    /**
     * The JvmName annotation keeps this getter from clashing on the JVM with the explicit
     * getCardNumber function.
     */
    val cardNumber: String
        @JvmName("cardNumber") get() = getCardNumber()

    fun clearCardInput() {
        cardInput.clear()
        dataStore.cleanState()
    }

    /**
     * Expects the "MM/YY" form that formatExpiry produces. For example "12/25" stores month "12"
     * and year "2025", then asks CardUtils whether that date is valid.
     */
    val isExpiryValid: Boolean
        get() {
            val date = expiryEdit.text?.toString() ?: return false
            if (date.length != 5) return false
            val dateArr = date.split("/").toTypedArray()
            if (dateArr.isEmpty()) return false
            dataStore.cardMonth = dateArr[0]
            dataStore.cardYear = "20" + dateArr[1]
            return CardUtils.isValidDate(dataStore.cardMonth, dataStore.cardYear)
        }

    fun setDetailsCompletedListener(listener: CardDetailsListener?) {
        detailsListener = listener
    }

    /**
     * Clears both DataStore and the card field before the caller fills the store, so no state is
     * left over from an earlier form.
     */
    fun initDataStore(initDataStore: (DataStore) -> Unit) {
        dataStore.cleanState()
        cardInput.clear()
        initDataStore(dataStore)
    }

    fun initData(setup: DataStore.() -> Unit) = initDataStore { it.setup() }

    /**
     * These resource strings are loaded on first use and then cached.
     */
    private val requiredErrorMsg by lazy {
        resources.getString(R.string.general_text_required_field)
    }

    private val cvvErrorMsg by lazy {
        resources.getString(R.string.error_cvv)
    }

    private val dateErrorMsg by lazy {
        resources.getString(R.string.error_expiration_date)
    }

    private val supportedCardErrorMsg by lazy {
        resources.getString(R.string.checkout_cards_support_note)
    }

    /**
     * Matches the card type name from CardUtils against the names in the JSON list stored under
     * REMOTE_CONFIG_SUPPORTED_CARD, ignoring case, so "VISA" matches "visa". If no entry matches,
     * it sets the supported-card error and returns false. Any exception during parsing or lookup
     * returns true without setting an error.
     */
    fun isCardSupported(): Boolean {
        return try {
            val returnVal = CardUtils.getType(dataStore.cardNumber).name
            val supportedCards = AppPreferences.preferences.getString(REMOTE_CONFIG_SUPPORTED_CARD, "")
            val token = object : TypeToken<ArrayList<SupportedCard?>?>() {}.type
            val cardList: List<SupportedCard> = Gson().fromJson(supportedCards, token)
            var isSupported = false
            for (card in cardList) {
                if (returnVal.equals(card.name, ignoreCase = true)) {
                    isSupported = true
                    break
                }
            }
            if (!isSupported) {
                cardLayout.error = errorSupportedCardMsg
                return false
            }
            true
        } catch (ignored: Exception) {
            true
        }
    }

    private val errorRequiredMsg: String
        private get() = requiredErrorMsg

    private val errorCvvMsg: String
        private get() = cvvErrorMsg

    private val errorDateMsg: String
        private get() = dateErrorMsg

    private val errorSupportedCardMsg: String
        private get() = supportedCardErrorMsg

    /**
     * Lets the host learn when the form is submitted and what the tokenisation returned.
     */
    interface CardDetailsListener {
        fun onFormSubmit()
        fun onTokeGenerated(cardTokenisationResponse: CardTokenisationResponse)
        fun onError(cardTokenisationFail: CardTokenisationFail)
        fun onNetworkError(VolleyError: VolleyError)
    }

    init {
        inflate(context, R.layout.card_detail_chk, this)
        payButton = requireViewById<Button>(R.id.pay_button)
        // Validation runs only when a listener is set. A valid form then reports onFormSubmit
        // before the token request starts.
        payButton.setOnClickListener { v ->
            val visibleContext = getContext()
            if (visibleContext != null) visibleContext.hideKeyboard(v)
            // Check is card form is valid
            if (detailsListener != null && validateForm()) {
                // Creates a new SDK client on each valid press, using the key and environment held
                // in DataStore.
                if (detailsListener != null) detailsListener!!.onFormSubmit()
                // Token Generation
                apiClient = CheckoutAPIClient(context, dataStore.getKey(), dataStore.environment)
                // Set Listener
                apiClient!!.setTokenListener(tokenListener)
                // Generate the token
                val cardTokenRequest = buildTokenRequest
                apiClient!!.generateToken(cardTokenRequest)
            }
        }

        nameLayout = requireViewById<TextInputLayout>(R.id.etNameOnCardInput)
        nameLayout.setHint(resources.getString(R.string.checkout_name_card) + "*")
        nameLayout.error = null

        cardInput = requireViewById<CardNumberInputNew>(R.id.card_input)
        cardInput.setCardListener(cardNumberListener)

        cvvInput = requireViewById<CvvInputNew>(R.id.cvv_input)
        cvvInput.setListener(cvvListener)

        // Expiry
        expiryLayout = requireViewById<TextInputLayout>(R.id.inputCardExpiry)
        expiryLayout.error = null
        expiryEdit = requireViewById<EditText>(R.id.edtCardExpiry)
        // Rewrites the field with formatExpiry on every change and moves the cursor to the end.
        expiryEdit.addTextChangedListener(object : TextWatcher {
            private var ignoreNext = false
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (charSequence == null) return
                // setText below calls this method again before it returns. The flag makes that
                // nested call return at once, so the rewrite does not repeat forever.
                if (ignoreNext) {
                    ignoreNext = false
                    return
                }
                ignoreNext = true
                val expiry = formatExpiry(charSequence.toString())
                expiryEdit.setText(expiry)
                expiryEdit.setSelection(expiry.length)
            }

            // Runs for both the user's edit and the rewrite, clearing any expiry error as soon as
            // the text changes.
            override fun afterTextChanged(editable: Editable) {
                expiryLayout.error = null
            }
        })

        // Name
        nameEdit = requireViewById<EditText>(R.id.etNameOnCardValue)
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Writes only non-empty names into the three DataStore name fields, so clearing the
            // field keeps the last name stored.
            override fun afterTextChanged(s: Editable?) {
                val name = s?.toString() ?: ""
                if (name.isNotEmpty()) {
                    dataStore.customerName = name
                    dataStore.setDefaultCustomerName(name)
                    dataStore.setLastCustomerNameState(name)
                }
            }
        })
        // Cvv
        tooltip = requireViewById<View>(R.id.tooltip)
        tooltip.setOnClickListener { v -> showCvvIntro(v) }
        cardLayout = requireViewById<TextInputLayout>(R.id.card_input_layout)
        cardLayout.error = null
        cvvLayout = requireViewById<TextInputLayout>(R.id.inputCardCVV)
        cvvLayout.error = null
    }

    /**
     * Builds the request from DataStore, so validateForm must run first to fill cardMonth and
     * cardYear. The two trailing arguments are passed as null.
     */
    val buildTokenRequest: CardTokenisationRequest
        get() {
            val cardNo = stripNonDigits(dataStore.cardNumber)
            val cardName = dataStore.customerName
            val cardMonth = dataStore.cardMonth
            val cardYear = dataStore.cardYear
            val cvv = dataStore.getCardCvv()
            return CardTokenisationRequest(
                cardNo,
                cardName,
                cardMonth,
                cardYear,
                cvv,
                null,
                null
            )
        }

    /**
     * Removes every character that is not a digit, e.g. "4242 4242" becomes "42424242".
     */
    fun stripNonDigits(entry: String): String {
        return entry.replace("\\D".toRegex(), "")
    }

    companion object {
        /**
         * Preference key for the JSON list of supported card names that isCardSupported reads.
         */
        const val REMOTE_CONFIG_SUPPORTED_CARD = "SUPPORTED_CARD"
    }
}
