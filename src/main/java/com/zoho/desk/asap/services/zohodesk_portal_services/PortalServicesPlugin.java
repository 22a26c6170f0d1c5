package com.zoho.desk.asap.services.zohodesk_portal_services;

import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class PortalServicesPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that handles the communication between Flutter and native Android.
  ///
  /// It is registered when the plugin is attached to the Flutter Engine and unregistered
  /// when the plugin is detached from it.
  public MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one used on the Dart side; calls sent under any other name
    // never reach this handler.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zohodesk_portal_services");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Only getPlatformVersion is answered; any other method gets notImplemented, which the Dart
    // caller sees as a MissingPluginException.
    if ("getPlatformVersion".equals(call.method)) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Clearing the handler stops calls from reaching this instance once it is detached.
    channel.setMethodCallHandler(null);
  }
}
