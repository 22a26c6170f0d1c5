/*
 * Drives Android reader mode and turns a discovered tag into a read by k, whose results, updates
 * and errors are republished to this object's own subscribers. setContext must come before
 * startReading or refreshAdapter can find an adapter. Both the reader config and the read listener
 * must be set, or tags are ignored. startReading enables reader mode on the given activity and
 * stopReading disables it, while readerActive keeps startReading from enabling it twice. A new k
 * is created only when the current one does not report true from b().
 */
package com.ixrerex.core.extraction.nfc.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.ixrerex.commons.log.Log
import com.ixrerex.core.model.PublisherWithUpdate
import com.ixrerex.core.model.SubscriberWithUpdate
import java.lang.ref.WeakReference
import java.security.Security
import ixrerex.nfc.k
import ixrerex.nfc.n
import ixrerex.nfc.p
import org.jmrtd.Util

class NfcControllerImpl : NfcAdapter.ReaderCallback,
    PublisherWithUpdate<n, n>() {

    /**
     * Held weakly so the controller does not keep the activity alive; it is cleared by stopReading
     * when an adapter is found.
     */
    private var activityRef: WeakReference<Activity>? = null

    @Transient
    private var adapter: NfcAdapter? = null

    private var context: Context? = null

    private var readerConfig : ixrerex.nfc.b? = null

    private var readListener : p? = null

    /**
     * The current reader, replaced on a later tag only when its b() is not true.
     */
    var activeReader : k? = null

    private var vibrateOnTag : Boolean = false

    /**
     * True after startReading until stopReading; rolled back to false when no adapter exists or
     * enableReaderMode throws.
     */
    var readerActive : Boolean = false

    init {
        // Position 1 makes this provider preferred over the platform ones; if it is already
        // installed, insertProviderAt returns -1 and changes nothing.
        Security.insertProviderAt(Util.getBouncyCastleProvider(), 1)
    }

    fun stopReading() {
        // Cleared first, so a later startReading can run even if disabling fails below.
        readerActive = false

        refreshAdapter()
        adapter?.let {
            try {
                // Only runs when startReading recorded an activity; exceptions are logged and the
                // reference is dropped either way.
                activityRef?.let { ref -> it.disableReaderMode(ref.get()) }
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }

            activityRef = null
        }
    }

    @SuppressLint("MissingPermission")
    override fun onTagDiscovered(tag: Tag) {
        // A tag is handled only when both the reader config and listener are
        // set. Otherwise it is ignored.
        if (readerConfig != null && readListener != null) {
            try {
                // Vibrate briefly when a tag is discovered, if enabled and the device supports it
                val v = if (vibrateOnTag) context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? else null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v?.vibrate(100)
                }
            } catch (e: Exception){
                // no-op
            }

            // `!= true` also covers a null reader, so the first tag always starts a read; while
            // b() returns true, later tags are dropped.
            if (activeReader?.b() != true) {
                activeReader = k(
                    readerConfig!!,
                    b(tag),
                    readListener!!
                ).apply {
                    // The proxy forwards this reader's output to the controller's subscribers and
                    // is attached before c() is called.
                    subscribe(LocalSubscriberProxy())
                    c()
                }
            }
        }
    }


    @Synchronized
    fun isNfcEnabled(): Boolean {
        val ctx = context
        if (ctx != null) {
            // Asks for the default adapter directly instead of using the cached one; it is false
            // with no context or no adapter.
            return NfcAdapter.getDefaultAdapter(ctx)?.isEnabled ?: false
        }
        return false
    }

    fun setContext(context: Context) {
        this.context = context
    }


    fun setReaderConfig( readerConfig : ixrerex.nfc.b ) {
        this.readerConfig = readerConfig
    }

    fun setReadListener( readListener : p ) { this.readListener = readListener }

    fun setVibrateOnTag( vibrateOnTag : Boolean ) { this.vibrateOnTag = vibrateOnTag }


    /** Start NfcAdapter in reader mode. **/
    fun startReading(activity: Activity) {
        if (readerActive) {
            return
        }
        readerActive = true

        refreshAdapter()

        activityRef = WeakReference(activity)
        // With no adapter the flag is rolled back, though activityRef still holds the activity.
        if (adapter == null) readerActive = false
        adapter?.let {
            try {
                // Reader mode covers NFC-A, -B, -F and -V, reports tags to this object's
                // onTagDiscovered, and is given no extras bundle.
                it.enableReaderMode(activity,
                    this,
                    NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V,
                    null
                )
            } catch (e: Exception) {
                Log.printStackTrace(e)
                readerActive = false
            }
        }
    }

    /** Get current instance of NFC adapter.  */
    @Synchronized
    fun refreshAdapter() {
        // With no context, or with no NFC hardware, adapter becomes null and callers skip their
        // adapter work.
        val manager = context?.getSystemService(Context.NFC_SERVICE) as NfcManager?
        adapter = manager?.defaultAdapter
        adapter?.apply {
            try {
                this.isEnabled
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
            try {
                this.isEnabled
            } catch (e: Exception) {
                Log.printStackTrace(e)
            }
        }
    }

    companion object {
        fun isNfcSupported(context: Context): Boolean {
            // Checks only for the hardware feature, not whether NFC is switched on; isNfcEnabled
            // reports that.
            return context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
        }
    }

    /**
     * Declared inner so it can reach this controller's publish methods.
     */
    inner class LocalSubscriberProxy: SubscriberWithUpdate<n, n> {
        override fun onResult(readResult: n) {
            publishResult(readResult)
        }

        override fun onUpdate(readResult: n) {
            publishUpdate(readResult)
        }

        override fun onError(error: Throwable) {
            publishError(error)
        }
    }
}
