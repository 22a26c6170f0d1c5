package com.valvirio.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.valvirio.android.data.flutter_model.HandleCurrentRouteKey
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * A screen drawn by Dart: the engine under flutterEngineId starts on flutterRoute, its view fills
 * the layout's container, and the subclass talks to Dart over method channels in setupListeners.
 */
abstract class BaseFlutterScreenFragment : BaseBindingFragment<BaseFlutterFragmentBinding>() {

    abstract var flutterEngineId: String
    abstract var flutterRoute: String
    abstract var tagFragment: String

    /** The loading circle shows until the Flutter view is attached. */
    open var hasLoading: Boolean = true
    open var isCircleLoading: Boolean = false

    /** The container stays visible while loading instead of being hidden. */
    open var isDisplayWhileLoading: Boolean = false

    open var activityFlutter: Activity? = null
    open val destinationNameFlutter: String = ""

    /** The route the Dart side reported last on the route channel. */
    var latestRoute: String = ""

    /** When set, the next onResume shows flutterRoute anew. */
    var forceRender: Boolean = false

    private var flutterView: FlutterView? = null

    fun currentFlutterEngine(): FlutterEngine? = FlutterHolder.getEngine(flutterEngineId)

    fun currentBinaryMessenger(): BinaryMessenger? = currentFlutterEngine()?.dartExecutor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFlutterEngine()
    }

    /** Starts the engine on flutterRoute, or brings a running one to it. */
    open fun initFlutterEngine() {
        val engine = FlutterHolder.getOrCreateEngine(requireContext(), flutterEngineId, flutterRoute)
        if (engine.navigationChannel.route != flutterRoute) {
            engine.navigationChannel.pushRoute(flutterRoute)
        }
        latestRoute = flutterRoute
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flutterLoading.isVisible = hasLoading || isCircleLoading
        binding.flutterContainer.isVisible = isDisplayWhileLoading || !(hasLoading || isCircleLoading)
        addFlutterView()
        setupListeners()
    }

    override fun onViewBindingCreated() {}

    override fun setupViewModel() {}

    open fun setupListeners() {}

    open fun setupObservers() {}

    fun addFlutterView() {
        val engine = currentFlutterEngine() ?: return
        flutterView = FlutterHolder.showIn(binding.flutterContainer, engine, flutterView)
        binding.flutterLoading.isVisible = false
        binding.flutterContainer.isVisible = true
    }

    override fun onStart() {
        super.onStart()
        val engine = currentFlutterEngine()
        flutterView?.takeIf { it.attachedFlutterEngine == null && engine != null }?.attachToFlutterEngine(engine!!)
    }

    override fun onResume() {
        super.onResume()
        if (forceRender) {
            forceRender = false
            forceRenderView()
        }
    }

    override fun onDestroyView() {
        flutterView?.detachFromFlutterEngine()
        flutterView = null
        super.onDestroyView()
    }

    /** Detaches the view, so a stopped screen stops showing the engine; onStart attaches it again. */
    fun onStopFlutter() {
        flutterView?.detachFromFlutterEngine()
    }

    fun reloadRoute(route: String) {
        flutterRoute = route
        latestRoute = route
        currentFlutterEngine()?.navigationChannel?.pushRoute(route)
    }

    fun forceRenderView() {
        reloadRoute(flutterRoute)
        if (view != null) {
            addFlutterView()
        }
    }

    /** Calls onRoute with the route the arguments ask the Flutter screen to open, if any. */
    fun handleRouteArguments(bundle: Bundle, onRoute: (String) -> Unit) {
        bundle.getString("CHANGE_CHILD_ROUTE_NEW_BOTTOM_NAV")?.let(onRoute)
    }

    /** Listens for the routes the Dart side reports, so back handling knows where Dart is. */
    fun setupEngine(engine: FlutterEngine?, messenger: BinaryMessenger?) {
        val routeMessenger = messenger ?: engine?.dartExecutor ?: return
        MethodChannel(routeMessenger, HandleCurrentRouteKey.HANDLE_CURRENT_ROUTE_CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == HandleCurrentRouteKey.HANDLE_CURRENT_ROUTE_KEY) {
                handleChangedRoute(call.arguments.toString())
                result.success(true)
            } else {
                result.notImplemented()
            }
        }
    }

    open fun handleChangedRoute(newRoute: String) {
        latestRoute = newRoute
    }

    fun resetCommonValues() {
        activityFlutter = null
        flutterView?.detachFromFlutterEngine()
        flutterView = null
    }

    /** The Dart home shell shows or hides its bottom bar. */
    fun handleNavigationBar(showNavigationBar: Boolean) {
        FlutterHolder.getEngine("ENGINE_NEW_MAIN")?.let {
            MethodChannel(it.dartExecutor, "BOTTOM_NAV").invokeMethod("METHOD_SHOW_NAVIGATION_BAR", showNavigationBar)
        }
    }

    /** Registers the KYC flow's channels: the identity check and, on a KYC screen, the flow itself. */
    fun handleIxsafenSDK() {
        currentBinaryMessenger()?.let { IxsafenFlutterChannel.register(this, it) }
        (this as? FlutterBridge)?.setupKycFlowChannel()
    }

    fun handleResultIxsafenCallback(resultCode: Int, data: Intent?) {
        IxsafenFlutterChannel.sendResult(resultCode, data)
    }

    open fun handleIxsafenSDKActivityResult(resultCode: Int, data: Intent?) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IxsafenFlutterChannel.REQUEST_CODE) {
            handleIxsafenSDKActivityResult(resultCode, data)
        }
    }
}
