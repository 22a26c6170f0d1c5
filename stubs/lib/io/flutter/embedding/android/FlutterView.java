// Stand-in for the Flutter embedding's FlutterView (io.flutter is not served). Dart draws nothing here:
// the view is a plain text naming the route where the Dart UI would be drawn.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterView extends TextView {
    private FlutterEngine engine;
    private final NavigationChannel.RouteListener routeListener = route -> setText("Flutter: " + route);

    public FlutterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        detachFromFlutterEngine();
        engine = flutterEngine;
        engine.getNavigationChannel().addRouteListener(routeListener);
        routeListener.onRoute(engine.getNavigationChannel().getRoute());
    }

    public void detachFromFlutterEngine() {
        if (engine != null) {
            engine.getNavigationChannel().removeRouteListener(routeListener);
            engine = null;
        }
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return engine;
    }
}
