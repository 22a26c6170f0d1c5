/*
 * Reacts to a successful clear of chat data by reloading the session entity in the fragment's view
 * model. It then removes the child chat fragment tagged chatTag, so the screen is left without the
 * old conversation view.
 */
package com.zoho.gc.livechat.asService;

import androidx.fragment.app.FragmentTransaction;

import com.zoho.desk.conversation.chat.view.ChatFragment;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class ClearChatCallback implements ZDChatCallback.ZDClearDataCallback {
    public final GCChatFragment fragment;

    public ClearChatCallback(GCChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        LiveChatSession viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.loadSessionEntity();
        }
        FragmentTransaction fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();
        // The fragment's stored chat fragment reference is refreshed from the child manager before
        // removal; when no child has that tag, an empty transaction is committed.
        if (fragment.getChildFragmentManager().findFragmentByTag("chatTag") != null) {
            fragment.setChatFragment(
                    (ChatFragment) fragment.getChildFragmentManager().findFragmentByTag("chatTag"));
            ChatFragment chatFragment = fragment.getChatFragment();
            fragmentTransaction.remove(chatFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public final void onFailed(Exception exception) {
    }
}
