/*
 * Offers three choices in a bottom sheet: pick an existing image through a file picker, take one
 * with the camera screen, or cancel. A picked image returns through onActivityResult. There its
 * content Uri is copied to a file while a loading indicator shows, and the file is handed to the
 * capture result screen under "IMAGE_FILE".
 */
package com.valvirio.android.mvvm.view.dialog

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DecimalUtils
import com.valvirio.android.FragmentSelectPictureDialogBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.onClick

class SelectPictureBottomFragment : BaseDialogFragment<FragmentSelectPictureDialogBinding>() {
    private val mimeTypes = arrayOf("image/*")
    /**
     * Both requestCode accessors return the same constant, which onActivityResult compares with
     * the incoming code to recognise the picker's result.
     */
    companion object {
        private val pickImageRequestCode = 1508

        fun requestCode() = pickImageRequestCode

        val requestCode: Int get() = pickImageRequestCode
    }

    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.fragment_select_picture_dialog

    override val enableDrag2Close: Boolean
        get() = true

    override val enableFullScreen: Boolean
        get() = false

    override val needSetBackgroundTransparent: Boolean
        get() = true

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.txtSelectPhoto.onClick {
            DecimalUtils.openFilePicker(this, requestCode(), mimeTypes)
        }
        binding.txtTakePhoto.onClick {
            // Unlike the picker branch, this branch closes the sheet before moving to another
            // screen.
            popBackStack()
            AppNavigator.navigate(this, com.valvirio.R.id.cameraCaptureFragment)
        }
        binding.rlCancel.onClick {
            popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs for every result, whatever its request code, before any filtering.
        AppApplication.setInBackground(false)
        if (resultCode == Activity.RESULT_OK && requestCode == com.valvirio.android.mvvm.view.dialog.SelectPictureBottomFragment.Companion.requestCode()) {
            // A cancelled picker, another request code, or a result without data or Uri stops here
            // with no loading shown and no navigation.
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    showLoading()
                    // The callback hides the loading indicator before navigating, so the indicator
                    // covers only the copy.
                    DecimalUtils.copyUriToFile(this, uri) { imageFile ->
                        hideLoading()
                        AppNavigator.navigate(
                            this, com.valvirio.R.id.captureResultFragment, bundleOf(
                                "IMAGE_FILE" to imageFile
                            )
                        )
                    }
                }
            }
        }
    }

}
