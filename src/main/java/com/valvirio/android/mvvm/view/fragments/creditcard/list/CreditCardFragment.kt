/*
 * Shows the saved credit cards, with adding done through navigation and deleting through a
 * confirmation dialog. Setup requests the list from the view model, then observers drive the
 * screen: the loading flag toggles a skeleton placeholder, errors go to onError, and list updates
 * feed the adapter. A finished delete, or an add result from the add screen, reloads the list and
 * shows a snackbar at the top. Tapping a card opens the delete dialog, whose confirm button passes
 * the card id to the view model.
 */
package com.valvirio.android.mvvm.view.fragments.creditcard.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseFragment
import com.valvirio.android.CardItem
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.CreditCardAdapter
import com.valvirio.android.CreditCardViewModel
import com.valvirio.android.FragmentCreditCardBinding
import com.valvirio.android.FragmentResultRegistrar
import com.ethanhua.skeleton.Skeleton
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreditCardFragment : BaseFragment<FragmentCreditCardBinding, CreditCardViewModel>() {
    override val layoutResourceId = R.layout.fragment_credit_card
    override val titleResId: Int = R.string.card_title
    override var denyRunningUserAccess: Boolean = false
    override val mViewModel: CreditCardViewModel by viewModel()
    /**
     * Created lazily. Tapping an item passes that item to showCardOptions.
     */
    private val cardAdapter by lazy { CreditCardAdapter { showCardOptions(it) } }
    /**
     * Bound lazily to rvCards with the same adapter, so it is first built when a loading value
     * arrives. It shows 5 placeholder rows from view_skeleton_card_list, with a duration of 2000.
     */
    private val rvSkeleton by lazy {
        Skeleton.bind(binding.rvCards)
            .adapter(cardAdapter)
            .layout(R.layout.view_skeleton_card_list)
            .count(5)
            .duration(2000)
            .build()
    }

    override fun FragmentCreditCardBinding.initViews() {
        rvCards.adapter = cardAdapter
        btnAdd.onClick { AppNavigator.navigate(this@CreditCardFragment, R.id.creditCardAddFragment) }
        // Retry repeats the same list request used at setup.
        layoutRetry.btnRetry.onClick { mViewModel.checkOutListSavedCards() }
        btnConfirm.setOnClick { AppNavigator.navigate(this@CreditCardFragment, R.id.creditCardAddFragment) }
        this.viewModel = mViewModel
    }

    override fun CreditCardViewModel.setupViewModel() {
        // The request starts before the observers are attached. LiveData still hands its latest
        // value to each observer when it attaches.
        checkOutListSavedCards()
        observeBaseViewModel(this)

        // Reload the list once a new card has been added
        FragmentResultRegistrar.observeResult<CardItem>(navController, "RESULT_ADD_CARD", viewLifecycleOwner) {
            mViewModel.checkOutListSavedCards()
            showSnackbar(getString(R.string.account_cards_msg_notify_new_added))
        }

        // A null loading value counts as false and hides the skeleton.
        loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) rvSkeleton.show() else rvSkeleton.hide()
        }
        // Null errors are skipped. Otherwise the code and the message go to onError.
        errorLiveData.observe(viewLifecycleOwner) { error: Pair<Int, String>? ->
            error ?: return@observe
            onError(error.first, error.second)
        }
        // The add button shows only when at least one card exists.
        cardListLiveData.observe(viewLifecycleOwner) { items ->
            binding.btnAdd.setVisible(items.isNotEmpty())
            cardAdapter.submitData(items)
        }
        // Any emission, whatever its value, reloads the list and shows the delete success message.
        mViewModel.mDeleteCardLiveData.observe(viewLifecycleOwner) {
            mViewModel.checkOutListSavedCards()
            showSnackbar(getString(R.string.account_delete_card_success))
        }
    }

    private fun showCardOptions(data: CardItem?) {
        // If the fragment is detached, no dialog opens.
        val context = context ?: return
        ConfirmDialog.build {
            setTitle(context.getString(R.string.account_cards_delete_title))
            setMessage(context.getString(R.string.account_cards_delete_content))
            setNegativeText(context.getString(R.string.cancel))
            setOnNegativeClick { dismissAllowingStateLoss() }
            setPositiveText(context.getString(R.string.confirm))
            setOnPositiveClick {
                dismissAllowingStateLoss()
                // The delete runs only when the item, its cardDetail and its cardId are all
                // non-null. Otherwise confirming just closes the dialog.
                data?.cardDetail?.cardId?.let { mViewModel.checkOutDeleteCard(it) }
            }
        }.show(childFragmentManager, "SimpleFragmentDialog")
    }

    // Shows a transparent snackbar at the top that hosts the custom success layout
    private fun showSnackbar(msg: String) {
        // The text is empty because the built-in text view is hidden and a custom layout carries
        // the message.
        val snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(snackBarView.context, R.color.transparent))
        val parentLayout = snackBarView as Snackbar.SnackbarLayout
        // This cast requires the snackbar's layout params to be FrameLayout params. Setting TOP
        // gravity on them moves the bar to the top.
        val params = snackBarView.layoutParams as FrameLayout.LayoutParams

        params.gravity = Gravity.TOP
        snackBarView.layoutParams = params

        val snackTextView = snackBarView.requireViewById<TextView>(R.id.snackbar_text)
        snackTextView.visibility = View.INVISIBLE

        // Inflating with a null parent means no parent's layout params are applied to the custom
        // view.
        val snackView: View? = LayoutInflater.from(requireContext()).inflate(R.layout.snackbar_succeed, null)
        if (snackView != null) {
            snackView.requireViewById<TextView>(R.id.tvTitle).text = msg
        }

        // The _60dp top padding moves the content down from the top edge.
        parentLayout.setPadding(0, parentLayout.resources.getDimension(R.dimen._60dp).toInt(), 0, 0)
        // Index 0 puts the custom view ahead of the snackbar's own children.
        parentLayout.addView(snackView, 0)

        snackbar.show()
    }
}
