/*
 * Runs step two of two-factor setup. onAttach asks the view model for the 2FA status, and the
 * observer registered in setupViewModel passes each status to processWith2FaStatus. That method
 * shows the QR image and takes the inner URI from the QR URL's "chl" parameter into chQRUri. The
 * import and copy-secret buttons both read chQRUri, so they do nothing until a status with a
 * non-empty "chl" has arrived. Copying the secret ends with a custom snackbar shown at the top of
 * the screen.
 */
package com.valvirio.android.setuptwofa.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.buildSpannedString
import androidx.core.text.parseAsHtml
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseFragment
import com.valvirio.android.BrowserLauncher
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.TwoFactorStatus
import com.valvirio.android.copyToClipboard
import com.valvirio.android.loadImage
import com.valvirio.android.onClick
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorBinding
import com.valvirio.android.setuptwofa.di.injectFeatureModule
import com.valvirio.android.statusBarHeight
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupTwoFactorFragment :
    BaseFragment<FragmentSetupTwoFactorBinding, SetupTwoFAViewModel>() {

    override val denyRunningUserAccess: Boolean = false

    /**
     * Null until processWith2FaStatus sees a non-empty "chl" parameter. A later status without one
     * leaves the earlier value in place, though the buttons are then disabled.
     */
    private var chQRUri: Uri? = null

    override val layoutResourceId: Int = R.layout.fragment_setup_two_factor

    override val mViewModel: SetupTwoFAViewModel by viewModel()

    @SuppressLint("SetTextI18n")
    override fun FragmentSetupTwoFactorBinding.initViews() {
        this.viewModel = mViewModel
        btnBack.onClick {
            popBackStack()
        }
        btnImportToken.onClick {
            chQRUri?.let { uri ->
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // If no installed activity resolves the URI, BrowserLauncher opens the
                // authenticator package instead and the click handler returns. When packageManager
                // is null, or the query throws inside runCatching, the code falls through to the
                // chooser.
                activity?.packageManager?.let { packageManager ->
                    runCatching {
                        val resolvedActivities = packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        if (resolvedActivities.isEmpty()) {
                            // No installed app can handle the 2FA link
                            BrowserLauncher.open(
                                activity,
                                "com.google.android.apps.authenticator2"
                            )
                            return@onClick
                        }
                    }
                }
                startActivity(Intent.createChooser(intent, "Select 2FA app"))
            }
        }

        btnCopySecret.onClick {
            // Only the "secret" query parameter of the inner URI is copied. If it is missing,
            // nothing is copied and no snackbar appears.
            chQRUri?.getQueryParameter("secret")?.let { secret ->
                rootActivity?.copyToClipboard("secret", secret)
                showSnackBarCopy2Clipboard()
            }
        }

        btnNext.onClick {
            // The fragment's own arguments are forwarded unchanged to the input step. Any
            // exception from navigate is logged, and the user stays on this screen.
            try {
                val argument = arguments
                navController.navigate(
                    R.id.actionSetupTwoFactorToSetupTwoFactorInput,
                    argument
                )
            } catch (e : Exception) {
                Log.e("SetupTwoFactorFragment", "actionSetupTwoFactorToSetupTwoFactorInput ex= $e", e)
            }
        }

        tvQRContent.text =
            getString(appR.string.twofa_import_token_manually).parseAsHtml()

        // Runs 300 ms after initViews on the fragment's lifecycleScope. The description and
        // contact text stay unset until then.
        lifecycleScope.launch {
            delay(300)
            val description = getString(appR.string.twofa_setup_2fa_decs)
            val gap = resources.getDimension(appR.dimen._15dp).toInt()
            // Each "//"-separated part becomes its own bullet point
            tvDescriptionContent.text = buildSpannedString {
                // For example, "A//B//C" gives three parts, each spanned with a BulletSpan of the
                // 15dp gap and separated by a blank line, with no separator after the last part. A
                // string without "//" gives a single bullet.
                val points = description.split("//")
                points.forEachIndexed { index, point ->
                    val bulletPoint = SpannableString(point)
                    bulletPoint.setSpan(
                        BulletSpan(gap),
                        0,
                        point.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(bulletPoint)
                    if (index < points.size - 1) {
                        append("\n\n")
                    }
                }
            }
            HtmlTextHelper.bind(
                tvContact,
                getString(appR.string.twofa_setup_contact_us)
            )
        }

        // Shows the step label followed by " 2", for example "<label_step> 2".
        tvSubTitle.text = getString(appR.string.label_step) + " 2"
    }

    override fun SetupTwoFAViewModel.setupViewModel() {
        observeBaseViewModel(this)
        mTwoFactorStatus.observe(viewLifecycleOwner) { response ->
            processWith2FaStatus(response)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // injectFeatureModule is evaluated first so the feature module is loaded before the lazily
        // created mViewModel is resolved by the next call. The request starts before the view
        // exists.
        injectFeatureModule
        mViewModel.get2FaStatus()
    }

    private fun processWith2FaStatus(response: TwoFactorStatus) {
        val qrContent = response.qrUrl()
        if (qrContent.isNullOrEmpty()) return

        val qrUri = Uri.parse(qrContent)
        val import = qrUri.getQueryParameter("chl")
        val isEnabled: Boolean = !import.isNullOrEmpty()
        if (isEnabled) {
            chQRUri = import?.toUri()
        }
        with(binding) {
            btnImportToken.isEnabled = isEnabled
            btnCopySecret.isEnabled = isEnabled
            tvSecret.text = chQRUri?.getQueryParameter("secret") ?: ""
            // The image is loaded from the base URL joined with the raw QR content, even when
            // "chl" is absent.
            ivQRCode.loadImage(AppConfig.imageBaseUrl() + qrContent)
        }
    }

    @SuppressLint("InflateParams")
    private fun showSnackBarCopy2Clipboard() {
        // Returns without showing anything if the fragment is detached.
        val context = context ?: return
        @SuppressLint("InflateParams", "RestrictedApi") val snackBar =
            Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
        snackBar.view.setPadding(
            snackBar.view.paddingLeft,
            context.statusBarHeight(),
            snackBar.view.paddingRight,
            snackBar.view.paddingBottom
        )
        snackBar.view.setBackgroundColor(ContextCompat.getColor(context, appR.color.transparent))
        snackBar.view.setPadding(
            snackBar.view.paddingLeft,
            context.statusBarHeight(),
            snackBar.view.paddingRight,
            snackBar.view.paddingBottom
        )
        // The casts assume the snackbar view is a SnackbarLayout with FrameLayout params. Setting
        // gravity TOP moves the bar from its default bottom position.
        val parentLayout = snackBar.view as Snackbar.SnackbarLayout
        val snackBarLayoutParams = parentLayout.layoutParams as FrameLayout.LayoutParams
        snackBarLayoutParams.gravity = Gravity.TOP
        parentLayout.layoutParams = snackBarLayoutParams

        // The built-in message is hidden because the text shows through the inflated layout
        // instead.
        parentLayout.findViewById<TextView>(appR.id.snackbar_text)?.let {
            it.visibility = View.INVISIBLE
        }

        val layoutResource: Int = appR.layout.snackbar_succeed
        val outerView: View? =
            LayoutInflater.from(snackBar.view.context).inflate(layoutResource, null)
        // The view is inflated with no parent. The !! on tvTitle throws if the snackbar_succeed
        // layout lacks that id. The icon is removed with GONE so the title starts at the card's
        // edge.
        outerView?.run {
            val textView = findViewById<TextView>(appR.id.tvTitle)!!
            textView.text = getString(appR.string.twofa_secret_copied)
            textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            textView.setTypeface(null, Typeface.NORMAL)
            textView.gravity = Gravity.START
            findViewById<CardView>(appR.id.cvMain)
                ?.setCardBackgroundColor(ContextCompat.getColor(context, appR.color.blue_zodiac))
            findViewById<View>(appR.id.ivIcon)?.visibility = View.GONE
        }

        // A 60dp top padding replaces the status-bar-height top padding set earlier.
        parentLayout.setPadding(
            0, parentLayout.resources.getDimension(appR.dimen._60dp)
                .toInt(), 0, 0
        )
        // Index 0 places the custom view before the snackbar's default content.
        parentLayout.addView(outerView, 0)
        snackBar.show()
    }
}
