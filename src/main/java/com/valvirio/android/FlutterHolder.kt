package com.valvirio.android

import android.content.Context
import android.view.ViewGroup
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Holds the app's engine group and one running engine per engine id, so a Flutter screen that
 * comes back finds the engine, its route and its channels as it left them.
 */
object FlutterHolder {
    var engine: FlutterEngineGroup? = null

    private val engines = HashMap<String, FlutterEngine>()

    fun getEngine(id: String): FlutterEngine? = engines[id]

    /**
     * The engine under id, started on route when none runs yet. Without an engine group (the
     * application did not make one) a group is made here.
     */
    fun getOrCreateEngine(context: Context, id: String, route: String): FlutterEngine {
        return engines.getOrPut(id) {
            val group = engine ?: FlutterEngineGroup(context.applicationContext).also { engine = it }
            group.createAndRunEngine(context, DartExecutor.DartEntrypoint.createDefault(), route)
        }
    }

    /**
     * Puts a view of engine into container, under any other child, in place of the previous one.
     */
    fun showIn(container: ViewGroup, engine: FlutterEngine, previous: FlutterView?): FlutterView {
        previous?.let {
            it.detachFromFlutterEngine()
            container.removeView(it)
        }
        return FlutterView(container.context).also {
            container.addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.attachToFlutterEngine(engine)
        }
    }

    fun removeEngine(id: String) {
        engines.remove(id)?.destroy()
    }
}
