// Stand-in for the Flutter embedding's FlutterEngineGroup (io.flutter is not served): makes stand-in
// engines that start on the given route.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getNavigationChannel().setInitialRoute(initialRoute);
        engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
        return engine;
    }
}
