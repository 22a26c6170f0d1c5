// Stand-in for the Flutter embedding's PlatformViewFactory (io.flutter is not served): makes the native
// view for a view type the Dart UI asks for.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
