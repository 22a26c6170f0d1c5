/*
 * Hosts the chat screen. onCreate themes the status bar and toolbar from ZohoGCUtil, then reads
 * the org, bot or flow, and domain from the launching intent. It then picks a fragment class by
 * service type and attaches one instance under the tag "chat". createFragment copies those fields
 * into the fragment's arguments, so the intent must be read before the fragment is built. The
 * menu's restart item clears bot data through LiveChatHelper and, on success, swaps the tagged
 * fragment for a fresh one built from the same fields.
 */
package com.zoho.gc.livechat

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDUtil
import com.zoho.gc.gc_base.ZDChatCallback
import com.zoho.gc.gc_base.ZDTheme
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.asZia.ZiaChatFragment
import com.zoho.gc.livechat.asap.AsapChatFragment
import com.zoho.gc.livechat.asService.GCChatFragment
import com.zoho.gc.livechat.util.LiveChatHelper

/**
 * GCChatActivity class extends AppCompatActivity to allow the user
 * to live chat with the bot or the agent.
 */

internal class GCChatActivity : AppCompatActivity() {

    /**
     * onCreate replaces this with the current theme from ZohoGCUtil, so the default only applies
     * to reads made before that.
     */
    private var theme: ZDTheme = ZDTheme.Builder(false).build()
    private var orgId: String = ""
    private var botId: String = ""
    private var flowId: String = ""
    /**
     * Stays true unless the intent has flowId. If both botId and flowId are present, the flowId
     * check runs last, so flow mode wins.
     */
    private var isBotMode: Boolean = true
    private var domain: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode flags are set on ZohoGCUtil before the theme is read from it.
        val nightModeFlags: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        ZohoGCUtil.setNightModeFlags(nightModeFlags)
        theme = ZohoGCUtil.getCurrentThemeBuilder()
        // The status bar takes the theme's dark primary color, and this runs before
        // super.onCreate.
        window.statusBarColor = theme.colorPrimaryDark
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zdchat)
        // The layout toolbar is used only when the window has no action bar. Otherwise the
        // existing action bar gets the back icon and label, and this toolbar is hidden.
        val deskToolBar: Toolbar = findViewById(R.id.desk_toolbar)!!
        val actionBar = supportActionBar
        if (actionBar != null) {
            ZDUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, actionBar, ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US))
            deskToolBar.visibility = View.GONE
        } else {
            val navigationIcon = ContextCompat.getDrawable(this, R.drawable.zd_baseline_arrow_back_24)
            setSupportActionBar(deskToolBar)
            val supportActionBar = supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(navigationIcon)
            }
        }

        // Extras that are missing keep their empty defaults. An extra that is present but null
        // also becomes an empty string.
        intent?.apply {
            if (hasExtra("orgId")) {
                orgId = getStringExtra("orgId")?:""
            }
            if (hasExtra("botId")) {
                botId = getStringExtra("botId")?:""
                isBotMode = true
            }
            if (hasExtra("flowId")) {
                flowId = getStringExtra("flowId")?:""
                isBotMode = false
            }
            if (hasExtra("domain")){
                domain = getStringExtra("domain")?:""
            }
        }

        // The action bar's own title is hidden; the visible label is set on helpcenter_title
        // below.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val deskTitle: TextView = findViewById(R.id.helpcenter_title)!!
        deskTitle.setTextColor(theme.colorOnPrimary)
        deskTitle.text = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_US)
        deskToolBar.setBackgroundColor(theme.colorPrimary)

        // For any other service type, onCreate returns here, so only the themed toolbar is shown
        // and no fragment is attached.
        val fragment = when(ZohoGCUtil.getServiceType()) {
            ZohoGCUtil.ZDServiceType.ASAP -> AsapChatFragment::class.java
            ZohoGCUtil.ZDServiceType.GC -> GCChatFragment::class.java
            ZohoGCUtil.ZDServiceType.ZIA -> ZiaChatFragment::class.java
            else -> return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation, such as on rotation, the fragment manager already holds the tagged
        // fragment, so it is shown instead of added a second time.
        supportFragmentManager.findFragmentByTag("chat")?.let {
            transaction.show(it)
        } ?: run {
            transaction.add(R.id.placeholder, createFragment(fragment), "chat")
        }
        transaction.commit()
    }

    /**
     * Uses the no-argument constructor, so each fragment class needs one. Arguments always hold
     * orgId and domain, plus botId in bot mode or flowId otherwise. For example, an intent with
     * orgId "o" and flowId "f" gives the keys orgId, domain (empty) and flowId.
     */
    private fun createFragment(fragment: Class<out Fragment>): Fragment =
        fragment.newInstance().apply {
            arguments = bundleOf(
                "orgId" to orgId,
                "domain" to domain).also {
                if (isBotMode) it.putString("botId", botId)
                else it.putString("flowId", flowId)
            }
        }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.gc_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar's home arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.restart -> {
                // In flow mode this local holds the flow id, so clearBotData receives whichever id
                // started the chat.
                val botId = if (isBotMode) botId else flowId
                LiveChatHelper.clearBotData(
                    this,
                    object : ZDChatCallback.ZDClearDataCallback {
                        override fun onFailed(exception: Exception) {}
                        override fun onSuccess() {
                            // The fragment class is chosen again from the service type at the time
                            // of success; the class picked in onCreate is not reused.
                            val fragment = when(ZohoGCUtil.getServiceType()) {
                                ZohoGCUtil.ZDServiceType.ASAP -> AsapChatFragment::class.java
                                ZohoGCUtil.ZDServiceType.GC -> GCChatFragment::class.java
                                ZohoGCUtil.ZDServiceType.ZIA -> ZiaChatFragment::class.java
                                else -> return
                            }
                            val transaction = supportFragmentManager.beginTransaction()
                            // The old fragment is removed and a new one is added in one
                            // transaction. If no fragment has the tag, nothing is committed.
                            supportFragmentManager.findFragmentByTag("chat")?.let {
                                transaction.remove(it)
                                transaction.add(R.id.placeholder, createFragment(fragment), "chat")
                            } ?: return
                            transaction.commit()
                        }
                    },
                    botId
                )
            }
        }
        // The restart branch has no return, so it also reaches this superclass call and returns
        // its result.
        return super.onOptionsItemSelected(item)
    }
}
