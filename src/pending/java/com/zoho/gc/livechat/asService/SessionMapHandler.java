/*
 * Adapts a one-argument callback to the session request step by passing the received map, together
 * with the view model, to LiveChatSession.sendSessionRequest.
 */
package com.zoho.gc.livechat.asService;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionMapHandler extends Lambda implements Function1 {
    public final LiveChatSession viewModel;

    public SessionMapHandler(LiveChatSession viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a HashMap throws ClassCastException here, before any request is
        // sent.
        HashMap map = (HashMap) o;
        LiveChatSession.sendSessionRequest(viewModel, map);
        return Unit.INSTANCE;
    }
}
