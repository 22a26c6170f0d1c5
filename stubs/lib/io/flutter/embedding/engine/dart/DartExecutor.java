// Stand-in for the Flutter embedding's DartExecutor (io.flutter is not served). No Dart VM runs: the
// executor is an in-process BinaryMessenger whose Dart side is played by a run or a test, which sets
// Dart handlers (setDartHandler) and sends calls to the native handlers (invokeFromDart). Calls the
// native side sends while no Dart handler is set are kept in `received`.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
    public static final class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        public void success(Object result) {}

        public void error(String errorCode, String errorMessage, Object errorDetails) {}

        public void notImplemented() {}
    };

    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    /** "channel/method" and arguments of each native call that found no Dart handler. */
    public final List<Map.Entry<String, Object>> received = new ArrayList<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result result = reply != null ? reply : NO_REPLY;
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            received.add(Map.entry(channel + "/" + call.method, call.arguments == null ? "" : call.arguments));
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            nativeHandlers.remove(channel);
        } else {
            nativeHandlers.put(channel, handler);
        }
    }

    /** Dart side: the handler that answers the native side's calls on the channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Dart side: sends a call to the channel's native handler; without one the reply is notImplemented. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.Result result = reply != null ? reply : NO_REPLY;
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
