package com.valvirio.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/** Shows HTML texts whose links can be tapped. */
interface TextViewHtmlSupport {

    /**
     * Shows [html] in this view. A tapped link goes to [onLinkClick] with its text and address;
     * without one, the link [placeholder] (or a link without address) opens the internal support
     * and the others open in the browser.
     */
    fun TextView.setTextViewHTML(placeholder: String, html: String, onLinkClick: ((String, String) -> Unit)? = null) {
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val links = text.getSpans(0, text.length, URLSpan::class.java).map {
            Link(text.getSpanStart(it), text.getSpanEnd(it), it.url.orEmpty())
        }.toMutableList()
        val support = if (placeholder.isEmpty()) -1 else text.indexOf(placeholder)
        if (support >= 0 && links.none { it.start <= support && support < it.end }) {
            links += Link(support, support + placeholder.length, "")
        }
        text.getSpans(0, text.length, URLSpan::class.java).forEach { text.removeSpan(it) }
        links.forEach { link ->
            val label = text.substring(link.start, link.end)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick?.invoke(label, link.url) ?: openLink(widget, label == placeholder, link.url)
                }
            }, link.start, link.end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text, TextView.BufferType.SPANNABLE)
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLink(view: View, isSupport: Boolean, url: String) {
        if (isSupport || url.isEmpty()) {
            (view.context as? FragmentActivity)?.let {
                ViewModelProvider(it)[ScreenEventViewModel::class.java].openInternalSupport()
            }
        } else {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No app can open this address; the tap does nothing.
            }
        }
    }

    private class Link(val start: Int, val end: Int, val url: String)
}
