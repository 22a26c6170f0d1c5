// Stand-in for the Flutter embedding's PlatformView (io.flutter is not served): a native view that the
// Dart UI embeds.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
