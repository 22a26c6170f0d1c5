// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter is not served). Plain in-process
// messenger: calls travel as MethodCall objects, not encoded bytes; the Dart side is played by a run
// or a test through DartExecutor.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a call from the native side to the Dart handler of the channel. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets (or with null clears) the native handler that receives the channel's calls from Dart. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
