package com.valvirio.android

/**
 * A Flutter popup: a Flutter dialog whose route can be shown anew on each resume.
 */
abstract class BaseFlutterFragment : BaseFlutterDialogFragment() {

    abstract override var flutterEngineId: String
    abstract override var flutterRoute: String
    abstract override var tagFragment: String

    open var isCircleLoading: Boolean = false

    /** When set, each resume brings the engine back to flutterRoute. */
    open var forceReload: Boolean = false

    override fun onResume() {
        super.onResume()
        // Only where the engine has left the route: a resume on it would stack another copy.
        if (forceReload) {
            currentFlutterEngine()?.navigationChannel?.takeIf { it.route != flutterRoute }?.pushRoute(flutterRoute)
        }
    }
}
