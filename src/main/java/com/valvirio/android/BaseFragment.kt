package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.valvirio.R

/** A screen with its own view model [mViewModel]: its views are set up in [initViews], the model in [setupViewModel]. */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : BaseBindingFragment<B>() {
    abstract val mViewModel: VM
    /** Keeps a user who is not signed in off this screen. */
    open val denyRunningUserAccess: Boolean = false
    /** The screen's title and the text of its add button, where it has them. */
    override val titleResId: Int = 0
    open val addButtonTextId: Int = 0

    /** The back button: leaves the screen. */
    open fun onClickBack() {
        popBackStack()
    }

    abstract fun B.initViews()
    abstract fun VM.setupViewModel()

    override fun onViewBindingCreated() {}

    override fun setupViewModel() {}

    /** Sets up the views and the view model first, also for the screens that override the plain hooks. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.initViews()
        (mViewModel as? BaseApiViewModel)?.let { observeBaseViewModel(it) }
        mViewModel.setupViewModel()
        super.onViewCreated(view, savedInstanceState)
    }
}

/**
 * A screen under the app's toolbar: the title [titleResId] and a back button, which calls
 * [onBackPressed]; [onVisible] runs each time the screen shows and [onRefresh] when the host asks
 * the screens to refresh.
 */
abstract class BaseFragment2<B : ViewDataBinding> : BaseBindingFragment<B>() {
    lateinit var baseBinding: FragmentBaseToolBarBindingBinding
    override val titleResId: Int = 0

    /** The title's string where a screen names it as a dialog's. */
    open val dialogTitleResourceId: Int = 0

    /** The title's string: [titleResId] (else [dialogTitleResourceId]) unless the screen works it out. */
    open fun titleRes(): Int = titleResId.takeIf { it != 0 } ?: dialogTitleResourceId

    /** Shows [title] in the toolbar. */
    fun setTitle(title: String) {
        toolbarTitle = title
    }

    /** The toolbar's menu; none (-1) by default. */
    open val menuResourceId: Int = -1

    /** The toolbar's title text. */
    var toolbarTitle: CharSequence
        get() = baseBinding.toolbarTitle.text
        set(value) {
            baseBinding.toolbarTitle.text = value
        }

    open fun onBackPressed() {
        onBackClick()
    }

    open fun onBackClick() {
        popBackStack()
    }

    open fun onVisible() {}

    open fun onRefresh() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_tool_bar_binding, container, false)
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, baseBinding.flContainer, true)
        binding.setLifecycleOwner(viewLifecycleOwner)
        if (titleRes() != 0) baseBinding.toolbarTitle.setText(titleRes())
        baseBinding.ivToolbarBack.setOnClickListener { onBackPressed() }
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenEventViewModel.refreshEvent.observe(viewLifecycleOwner) { onRefresh() }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }
}
