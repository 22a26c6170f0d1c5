/*
 * Implements a CVV text field that sends its text to a CvvInputPresenter and passes the
 * presenter's state to an optional listener. The presenter comes from PresenterStore and is
 * started when the view attaches and stopped when it detaches. Each text change goes to the
 * presenter, which calls onStateUpdated.
 */
package com.valvirio.android.mvvm.view.dialog.checkout

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import com.checkout.android_sdk.Architecture.PresenterStore
import com.checkout.android_sdk.Input.DefaultInput
import com.checkout.android_sdk.Presenter.CvvInputPresenter
import com.checkout.android_sdk.Store.DataStore
import com.checkout.android_sdk.Utils.AfterTextChangedListener
import com.valvirio.android.mvvm.view.custom.CHKEditText
import kotlin.jvm.functions.Function0

class CvvInputNew(context: Context, attrs: AttributeSet?) :
    CHKEditText(context, attrs), CvvInputPresenter.CvvInputView {
    /**
     * This is lateinit, so using it before the first onAttachedToWindow, including in
     * onDetachedFromWindow, throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: CvvInputPresenter

    private var listener: DefaultInput.Listener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.presenter =
            PresenterStore.getOrCreate(CvvInputPresenter::class.java, CvvInputPresenterFactory)
        this.presenter.start(this)
        addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                presenter.inputStateChanged(s.toString())
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.presenter.stop()
    }

    fun setListener(listener: DefaultInput.Listener) {
        this.listener = listener
    }

    /**
     * The CVV is forwarded on every update, even while showError is true. Only the error clearing
     * depends on showError being false.
     */
    override fun onStateUpdated(uiState: CvvInputPresenter.CvvInputUiState) {
        listener?.apply {
            onInputFinish(uiState.cvv)
            if (!uiState.showError) {
                clearInputError()
            }
        }
    }

    /**
     * Passed to PresenterStore.getOrCreate as the builder; it creates a presenter on
     * DataStore.getInstance().
     */
    private object CvvInputPresenterFactory : Function0<CvvInputPresenter> {
        override operator fun invoke(): CvvInputPresenter {
            return CvvInputPresenter(DataStore.getInstance())
        }
    }
}
