/*
 * Shows a captured or picked picture and submits it to reset two-factor authentication. An image
 * can arrive three ways: the "IMAGE_FILE" argument, the "IMAGE_FILE" navigation result, or a
 * gallery pick returned to onActivityResult. Each of these goes through setImageFile, which shows
 * the picture and rebuilds the shared imagePart. Submitting sends the latest imagePart to the view
 * model, and its mResetTwoFactor event pops back to the main screen before showing a message.
 * Closing or pressing back pops to the two-factor graph instead.
 */
package com.valvirio.android.mvvm.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.valvirio.R
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CaptureResultViewModel
import com.valvirio.android.FragmentCaptureResultBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.getFileFromUri
import com.valvirio.android.loadImageFile
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.view.dialog.SelectPictureBottomFragment
import com.valvirio.android.onClick
import com.valvirio.android.qh
import com.valvirio.android.selectImage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CaptureResultFragment : BaseBindingFragment<FragmentCaptureResultBinding>() {
    private val viewModel: CaptureResultViewModel by CaptureResultFragmentOwnerProducer(this).let { ownerProducer ->
        createViewModelLazy(
            CaptureResultViewModel::class,
            CaptureResultViewModelStoreProducer(ownerProducer),
            factoryProducer = CaptureResultViewModelFactoryProducer(ownerProducer, null, null, qh.a(this))
        )
    }
    /**
     * Multipart form part for the current image. It stays null until setImageFile receives a file,
     * and while it is null the submit button does nothing.
     */
    private var imagePart: MultipartBody.Part? = null
    private val mimeTypes = arrayOf("image/*")

    private fun showResetSuccessAndPop(apiMessage: ApiMessage) {
        val msg = getString(R.string.two_fa_disabled_request)
        popBackStack(R.id.newMainFragment, false)
        // The message is shown 500 ms after the pop is requested, posted through a Handler bound
        // to the calling thread's looper.
        Handler().postDelayed({
            showScreenMessageDelayed(msg)
        }, 500)
    }

    private fun showScreenMessageDelayed(msg: String) {
        screenEventViewModel.showMessage(msg)
    }

    /**
     * The argument lookup uses a plain let, so a missing or non-File argument still reaches
     * setImageFile as null, which leaves the picture and imagePart unchanged.
     */
    override fun onViewBindingCreated() {
        (arguments?.getSerializable("IMAGE_FILE") as? File).let { image ->
            setImageFile(image)
        }

        binding.btnSubmitPicture.onClick {
            imagePart?.let { viewModel.resetTwoFactor(it) }
        }

        binding.flClose.onClick {
            popBackStack(R.id.two_fa_graph, false)
        }
        binding.txtTakeAnother.onClick {
            AppNavigator.navigate(
                this, R.id.cameraCaptureFragment,
                bundleOf("FROM_SCREEN_IMAGE_RESULT" to true)
            )
        }
        binding.txtSelectPhoto.onClick {
            selectImage(SelectPictureBottomFragment.requestCode,
                mimeTypes)
        }
    }

    fun setImageFile(imageFile: File?) {
        imageFile?.let {
            binding.imgPicture.loadImageFile(it)
            // The body is always labelled image/png, and the part goes under the form field
            // "image" with the file's own name. Each call replaces the previous part, so only the
            // latest image is submitted.
            val part = it.asRequestBody("image/png".toMediaTypeOrNull())
            imagePart = MultipartBody.Part.createFormData("image", it.name, part)
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.mResetTwoFactor.observeEvent(this) { apiMessage ->
            showResetSuccessAndPop(apiMessage)
        }
        getNavigationResult<File>(this, "IMAGE_FILE") { imageFile ->
            setImageFile(imageFile)
        }
    }

    override val layoutResourceId get(): Int = R.layout.fragment_capture_result

    override fun onCustomBackPresses(): Boolean {
        popBackStack(R.id.two_fa_graph, false)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs before the checks, so it happens for every result, including cancelled ones
        // and other request codes.
        AppApplication.setInBackground(false)
        val resultOK = resultCode == Activity.RESULT_OK
        if (resultOK && requestCode == SelectPictureBottomFragment.requestCode) {
            if (data != null) {
                (data.data)?.let { data ->
                    screenEventViewModel.showLoading(true)
                    getFileFromUri(data) { imageFile ->
                        setImageFile(imageFile)
                        screenEventViewModel.showLoading(false)
                    }
                }
            }
        }
    }
}
