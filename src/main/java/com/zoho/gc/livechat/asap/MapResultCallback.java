/*
 * One-argument callback that receives a header map and starts a chat with it through the handler,
 * for APIs that deliver headers as a Kotlin function argument.
 */
package com.zoho.gc.livechat.asap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapResultCallback extends Lambda implements Function1 {
    public final AsapChatHandler handler;

    public MapResultCallback(AsapChatHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object param) {
        HashMap headers = (HashMap) param;
        // A null map throws here, before initiateChat is reached.
        Intrinsics.checkNotNullParameter(headers, "it");
        handler.initiateChat(headers);
        return Unit.INSTANCE;
    }
}
