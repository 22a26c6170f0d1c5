/*
 * Closes the hosting activity once chat data has been cleared; this is the callback behind the
 * end-chat dialog's second choice.
 */
package com.zoho.gc.livechat.asService;

import com.zoho.gc.gc_base.ZDChatCallback;

public final class ExitActivityCallback implements ZDChatCallback.ZDClearDataCallback {
    public final GCChatFragment fragment;

    public ExitActivityCallback(GCChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.requireActivity().finish();
    }

    @Override
    public final void onFailed(Exception exception) {
    }
}
