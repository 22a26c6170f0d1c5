package com.valvirio.android

import android.os.Bundle
import android.view.View
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger

/**
 * A bottom sheet drawn by Dart: the engine under flutterEngineId starts on flutterRoute and its
 * view fills the sheet; the subclass talks to Dart over method channels in setupListeners.
 */
abstract class BaseFlutterDialogFragment : BaseDialogFragment<BaseFlutterFragmentBinding>() {

    abstract val flutterEngineId: String
    abstract val flutterRoute: String
    abstract val tagFragment: String

    private var flutterView: FlutterView? = null

    fun currentFlutterEngine(): FlutterEngine? = FlutterHolder.getEngine(flutterEngineId)

    fun currentBinaryMessenger(): BinaryMessenger? = currentFlutterEngine()?.dartExecutor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFlutterEngine()
    }

    /** Starts the engine on flutterRoute, or brings a running one back to it. */
    fun initFlutterEngine() {
        val engine = FlutterHolder.getOrCreateEngine(requireContext(), flutterEngineId, flutterRoute)
        if (engine.navigationChannel.route != flutterRoute) {
            engine.navigationChannel.pushRoute(flutterRoute)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentFlutterEngine()?.let {
            flutterView = FlutterHolder.showIn(binding.flutterContainer, it, flutterView)
        }
        setupListeners()
    }

    open fun setupListeners() {}

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {}

    override fun onDestroyView() {
        flutterView?.detachFromFlutterEngine()
        flutterView = null
        super.onDestroyView()
    }
}
