package com.valvirio.android

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The 2FA view model sends the reset request with the picture (`resetTwoFactor`, `mResetTwoFactor`). */
typealias CaptureResultViewModel = SetupTwoFAViewModel

/** Opens the system picker for an image of [mimeTypes]; the result comes back under [requestCode]. */
fun Fragment.selectImage(requestCode: Int, mimeTypes: Array<String>) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    startActivityForResult(intent, requestCode)
}

/** Copies the content of [uri] into a file of the cache (off the main thread) and hands it to [onCopied]. */
fun Fragment.getFileFromUri(uri: Uri, onCopied: (File) -> Unit) {
    val resolver = requireContext().contentResolver
    val target = File(requireContext().cacheDir, "picture_${System.currentTimeMillis()}.png")
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            resolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
        }
        onCopied(target)
    }
}

/** Shows the picture in [file]. */
fun ImageView.loadImageFile(file: File) = setImageBitmap(android.graphics.BitmapFactory.decodeFile(file.path))

/** The data-privacy consent screen's binding (layout fragment_data_privacy_consent). */
typealias PrivacyConsentBinding = FragmentDataPrivacyConsentBinding

/** The add-card screen's binding (layout fragment_credit_card_add). */
typealias CreditCardAddBinding = FragmentCreditCardAddBinding

/** Whether [editText] holds no text. */
fun isEmpty(editText: android.widget.EditText): Boolean = editText.text.isNullOrEmpty()

/** Whether the field holds no text. */
@JvmName("isEmptyField")
fun android.widget.EditText.isEmpty(): Boolean = isEmpty(this)

/** The travel rule introduction: whether the user went through its pages to the end. */
class TravelRuleIntroViewModel : BaseApiViewModel() {
    val introFinished = SingleEventLiveData<Boolean>()

    fun onIntroFinished() {
        introFinished.value = true
    }
}
