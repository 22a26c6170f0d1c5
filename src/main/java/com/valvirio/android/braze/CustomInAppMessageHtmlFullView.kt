/*
 * Extends Braze's full-screen HTML in-app message view with a fromCache flag that makes the
 * page-finished listener fire at once, and supplies the full-screen webview id.
 */
package com.valvirio.android.braze

import android.content.Context
import android.util.AttributeSet
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener
import com.braze.ui.inappmessage.views.InAppMessageHtmlFullView
import com.valvirio.R
import com.valvirio.android.CacheAwareHtmlView

class CustomInAppMessageHtmlFullView(context: Context, attributeSet: AttributeSet) :
    InAppMessageHtmlFullView(context, attributeSet), CacheAwareHtmlView {
  // A cached page is already loaded, so the listener is notified right away.
  override fun setHtmlPageFinishedListener(listener: IWebViewClientStateListener?) {
    when {
      fromCache -> listener?.onPageFinished()
      else -> super.setHtmlPageFinishedListener(listener)
    }
  }

  /**
   * Starts false, and it is read only when a listener is attached, so it must be set before that
   * call to take effect.
   */
  override var fromCache: Boolean = false

  override fun getWebViewViewId(): Int {
    return R.id.com_braze_inappmessage_html_full_webview
  }
}
