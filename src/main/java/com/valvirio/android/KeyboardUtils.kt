package com.valvirio.android

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/** Settings of the app's input and web views. */
object KeyboardUtils {

    /** The text typed in [view], or "". */
    fun getTextValue(view: android.widget.EditText): String = view.text?.toString().orEmpty()

    fun getText(view: android.widget.EditText): String = getTextValue(view)

    fun getInputText(view: android.widget.EditText): String = getTextValue(view)

    /** Runs [onClear] when the clear (end) icon of [view]'s text field is tapped. */
    fun setupClearAction(view: android.widget.EditText, onClear: () -> Unit) {
        ((view.parent as? android.view.View)?.parent as? com.google.android.material.textfield.TextInputLayout)
            ?.setEndIconOnClickListener { onClear() }
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    fun showKeyboard(view: android.view.View, activity: android.app.Activity?) {
        view.requestFocus()
        (activity?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /** Colours [view]'s text with the colour resource [colorRes]. */
    fun setTextColorRes(view: android.widget.TextView, colorRes: Int) =
        view.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, colorRes))

    /** Lets [webView] run the pages' scripts and keep following their links inside it. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }

    /** Offers [text] to the apps that share text. */
    fun shareText(context: android.content.Context?, text: String) {
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text)
        context?.startActivity(android.content.Intent.createChooser(send, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
