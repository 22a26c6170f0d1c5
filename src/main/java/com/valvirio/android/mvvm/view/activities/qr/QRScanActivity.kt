/*
 * Scans a QR code either live from the camera or from a picked image, and hands the first decoded
 * text back to the caller. A live decode pauses the camera and calls returnResult. Picking an
 * image hides the scanner and shows a preview. The scan button then starts a spinner and passes
 * the preview's bitmap to the view model. The view model's result flow finishes the activity with
 * the text, and its message flow shows an error snackbar. The preview layout's visibility is the
 * shared state that decides whether the camera resumes and what back does.
 */
package com.valvirio.android.mvvm.view.activities.qr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.ActivityQrScanBinding
import com.valvirio.android.ErrorDialogs
import com.valvirio.android.QRScanViewModel
import com.valvirio.android.Resource
import com.valvirio.android.dataOrNull
import com.valvirio.android.onClick
import com.valvirio.android.toBitmap
import com.valvirio.android.toPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRScanActivity() : AppCompatActivity(), ErrorDialogs {

    private val viewModel: QRScanViewModel by viewModel()
    private lateinit var binding: ActivityQrScanBinding

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * uri, from a cancelled picker, leaves the screen unchanged.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> uri?.let { showPreview(it) } }

    companion object {
        /**
         * Passed to setResult in place of RESULT_OK, so callers must compare the result code
         * against this value.
         */
        const val SCAN_VALID_CODE = 9876
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // The camera stays paused while a preview is showing, so resuming the activity does not
        // restart scanning behind the picked image.
        if (binding.layoutPreview.visibility != View.VISIBLE) {
            binding.barcodeView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun onBackPressed() {
        // Back first leaves the preview for live scanning, and only finishes the activity from the
        // scanner.
        if (binding.layoutPreview.visibility == View.VISIBLE) {
            showScanner()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupViews() = binding.run {
        WindowCompat.getInsetsController(window, root).isAppearanceLightStatusBars = true
        window.statusBarColor = Color.WHITE

        // Stop scanning and hand back the first decoded text
        barcodeView.decodeContinuous {
            // Callbacks without text are ignored and continuous decoding goes on.
            if (it?.result?.text != null) {
                // Pausing before returning stops further frames from calling returnResult a second
                // time.
                barcodeView.pause()
                viewScanIndicator.isActivated = true
                returnResult(it.result.text)
            }
        }

        if (hasFlash()) {
            flashLayout.visibility = View.VISIBLE
            // The tag holds the torch state as a Boolean. The click handler casts it, so it must
            // be set here before any click, and setTorch keeps it current.
            flashLayout.tag = false // torch is off
            flashLayout.onClick {
                setTorch(!(flashLayout.tag as Boolean))
            }
        }

        // Events
        layoutFromFile.onClick { launchImagePicker() }
        ivBack.onClick { finish() }
        // The spinner keeps running until either collector stops it when the view model emits.
        layoutScanFromFile.onClick { startLoadingAnimation(); scanImageFile() }
        ivClose.onClick { showScanner() }
        tvPickAnother.onClick { launchImagePicker() }
    }

    private fun observeData(): Job = with(viewModel) {
        // Each flow is collected in its own child coroutine so both run at once, and collection is
        // suspended while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            launch { messageFlow().collect(MessageCollector(this@QRScanActivity)) }
            launch { resultFlow().collect(ResultCollector(this@QRScanActivity)) }
        }
    }

    private fun hideScanner() {
        binding.barcodeView.pause()
        binding.layoutQRScan.visibility = View.GONE
    }

    private fun showScanner() {
        binding.layoutQRScan.visibility = View.VISIBLE
        binding.barcodeView.resume()

        hidePreview()
    }

    private fun hidePreview() {
        binding.layoutPreview.visibility = View.GONE
        binding.ivPreview.setImageDrawable(null)
    }

    private fun showPreview(uri: Uri) {
        hideScanner()
        // Clears any spinner left over from a previous scan when a new image is picked.
        stopPreviewAnimation()

        binding.layoutPreview.visibility = View.VISIBLE
        binding.ivPreview.setImageURI(uri)
    }

    private fun stopPreviewAnimation() {
        binding.isLoading = false
        binding.loadingView.animation?.cancel()
    }

    private fun startLoadingAnimation() {
        binding.isLoading = true

        // Turns from 0 to 353 degrees around a pivot 12 dp in on each axis, converted to pixels.
        // Each turn takes 500 ms and repeats until cancelled.
        val rotate = RotateAnimation(
            0f,
            353f,
            12.toPx().toFloat(),
            12.toPx().toFloat()
        ).apply {
            duration = 500
            repeatCount = Animation.INFINITE
        }
        binding.loadingView.animation = rotate
        binding.loadingView.animation?.startNow()
    }

    private fun launchImagePicker() {
        resultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun scanImageFile() {
        // The bitmap comes from the preview view, so scanning relies on showPreview having set an
        // image.
        viewModel.scanBitmap(binding.ivPreview.toBitmap())
    }

    private fun setTorch(isOn: Boolean) {
        binding.barcodeView.setTorch(isOn)
        if (isOn) {
            binding.tvFlash.text = getString(R.string.general_turn_off_flash)
            binding.ivFlash.setImageResource(R.drawable.ic_flash_off)
        } else {
            binding.tvFlash.text = getString(R.string.general_turn_on_flash)
            binding.ivFlash.setImageResource(R.drawable.ic_flash_on)
        }
        // The tag is stored last, so the next click toggles from the state just applied.
        binding.flashLayout.tag = isOn
    }

    private fun returnResult(content: String) {
        val intent = Intent()
        intent.putExtras(bundleOf("data" to content))
        setResult(SCAN_VALID_CODE, intent)
        finish()
    }

    private fun hasFlash(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    override val rootActivity: Activity get() {
        return this
    }

    override val rootContext: Context get() {
        return this
    }

    private class MessageCollector(
        private val activity: QRScanActivity
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            showMessage(value)
        }

        /**
         * The value is a string resource id. An empty second text and false are passed with it.
         */
        private suspend fun showMessage(it: Int) {
            activity.stopPreviewAnimation()
            val title = with(activity) { getString(it) }
            activity.showSnackBarErrorV2(title, "", false)
        }
    }

    private class ResultCollector(
        private val activity: QRScanActivity
    ) : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            handleResult(value)
        }

        private suspend fun handleResult(result: Resource<String>) {
            activity.stopPreviewAnimation()
            // Only a resource carrying data finishes the activity. Otherwise the spinner stops and
            // the preview stays on screen.
            result.dataOrNull()?.let { activity.returnResult(it) }
        }
    }

}
