// Stand-in for the Flutter embedding's NavigationChannel (io.flutter is not served): keeps the route the
// Dart side is showing and tells the attached views when it changes.
package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;

public final class NavigationChannel {
    public interface RouteListener {
        void onRoute(String route);
    }

    private final List<RouteListener> listeners = new ArrayList<>();
    private String route = "/";

    public void setInitialRoute(String initialRoute) {
        route = initialRoute;
    }

    public void pushRoute(String route) {
        this.route = route;
        for (RouteListener listener : new ArrayList<>(listeners)) {
            listener.onRoute(route);
        }
    }

    public String getRoute() {
        return route;
    }

    public void addRouteListener(RouteListener listener) {
        listeners.add(listener);
    }

    public void removeRouteListener(RouteListener listener) {
        listeners.remove(listener);
    }
}
