package com.valvirio.android

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvirio.account.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The source-of-funds step while the exchange asks for it: the user picks a document that shows
 * the source of income and sends it (`user_verification/submit_poi`) through the host's KYC view
 * model, whose next state swaps the step.
 */
class BlankStepFragment : Fragment(R.layout.fragment_blank_step) {
    private var document: Uri? = null

    private val chooseDocument = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        document = uri
        view?.let { showDocument(it, uri) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        document?.let { showDocument(view, it) }
        view.findViewById<View>(R.id.btnChooseDocument)!!.setOnClickListener { chooseDocument.launch("*/*") }
        view.findViewById<View>(R.id.btnSubmitDocument)!!.setOnClickListener { submit(view) }
    }

    private fun showDocument(view: View, uri: Uri) {
        view.findViewById<TextView>(R.id.tvDocumentName)!!.apply {
            text = fileName(uri)
            visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.tvDocumentError)!!.visibility = View.GONE
    }

    /** Sends the chosen document; without one, nothing is sent and the step says what is missing. */
    private fun submit(view: View) {
        val uri = document
        if (uri == null) {
            view.findViewById<View>(R.id.tvDocumentError)!!.visibility = View.VISIBLE
            return
        }
        val resolver = requireContext().contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val body = bytes.toRequestBody((resolver.getType(uri) ?: "application/octet-stream").toMediaTypeOrNull())
        (requireParentFragment() as BaseKycFragment<*>).kycViewModel
            .submitProofOfIncome(MultipartBody.Part.createFormData("file", fileName(uri), body))
    }

    private fun fileName(uri: Uri): String {
        val shown = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } else null
        return shown ?: uri.lastPathSegment ?: "document"
    }
}

/**
 * The source-of-funds step once a document was sent: TYPE "processing" while the exchange checks
 * it, "rejected" when it was refused, with a way to send another.
 */
class IncomeStepFragment : Fragment(R.layout.fragment_income_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rejected = arguments?.getString("TYPE") == "rejected"
        view.findViewById<TextView>(R.id.tvIncomeStatus)!!.setText(
            if (rejected) R.string.newkyc_setting_POI_request_rejected else R.string.newkyc_setting_POI_request_submitted
        )
        view.findViewById<TextView>(R.id.tvIncomeStatusDescription)!!.setText(
            if (rejected) R.string.sof_rejected_description else R.string.sof_processing_description
        )
        view.findViewById<View>(R.id.btnResubmitDocument)!!.apply {
            visibility = if (rejected) View.VISIBLE else View.GONE
            setOnClickListener {
                // The request step takes this step's place in the host's container.
                val step = BlankStepFragment().apply { arguments = bundleOf("step_type" to "blank", "TYPE" to "blank") }
                parentFragmentManager.beginTransaction().replace(this@IncomeStepFragment.id, step).addToBackStack(null).commit()
            }
        }
    }
}
