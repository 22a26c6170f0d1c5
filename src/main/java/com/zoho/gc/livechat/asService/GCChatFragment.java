/*
 * Hosts the live chat screen. It builds the LiveChatSession view model from the bot or flow id and
 * the stores supplied by the base fragment, observes the model's chat info and end-chat state, and
 * routes actions from the chat list back into it. Each later step checks viewModel for null, so if
 * initChatStore has not run, the org id, domain and observers are skipped. Ending a chat opens a
 * dialog whose two choices both clear bot data, then either reload the chat in place or close the
 * activity.
 */
package com.zoho.gc.livechat.asService;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.os.ConfigurationCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatLocalDataStore;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.gc_base.ZDThemeUtil;
import com.zoho.gc.livechat.BaseChatFragment;
import com.zoho.gc.livechat.R;
import com.zoho.gc.livechat.ZohoGC;
import com.zoho.gc.livechat.database.SessionRepositoryImpl;
import com.zoho.gc.livechat.pojo.ZDGCInfo;
import com.zoho.gc.livechat.util.I18PreferenceStore;
import com.zoho.gc.livechat.util.LiveChatHelper;
import com.zoho.gc.livechat.util.ZDGCEndChat;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GCChatFragment extends BaseChatFragment {

    public ChatViewModelFactory viewModelFactory;
    /**
     * Public so package callbacks such as ClearChatCallback can reach the same session the
     * fragment uses.
     */
    public LiveChatSession viewModel;

    /**
     * The observers are held as fields so the same instances are passed on every registration;
     * LiveData ignores re-adding an observer already bound to the same owner.
     */
    private final Observer<Object> chatInfoObserver = info -> updateTitle((ZDGCInfo) info);
    private final Observer<Object> endChatObserver = endChat -> handleEndChat((ZDGCEndChat) endChat);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gc_chat, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZDThemeUtil themeUtil = ZDThemeUtil.INSTANCE;
        // Colours come from the shared theme utility, so the background and loader tint follow the
        // configured theme.
        view.setBackgroundColor(themeUtil.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));
        // The loader is registered with the base fragment first and then read back for tinting, so
        // both refer to the same view.
        setProgressBar((ProgressBar) view.findViewById(R.id.loader));
        ProgressBar progressBar = getProgressBar();
        DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), themeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
    }

    @Override
    public final void initChatStore(SessionRepositoryImpl localDataSource,
            ZDChatLocalDataStore chatResourceDataSource,
            NewChatDataStoreInterface chatDataStore) {
        // The first argument is the bot id when a bot is in use and the flow id otherwise;
        // handleEndChat repeats this same choice when clearing data.
        viewModelFactory = new ChatViewModelFactory(
                getUsingBot() ? getBotId() : getFlowId(),
                getUsingBot(),
                getOrgId(),
                getDomain(),
                localDataSource,
                chatResourceDataSource,
                chatDataStore,
                RemoteDataFactory.INSTANCE);
        // The provider is scoped to this fragment, so a configuration change returns the retained
        // session instead of calling the factory again. The result is stored both in the base
        // class and in the public field used by callbacks.
        LiveChatSession model =
                (LiveChatSession) new ViewModelProvider(this, viewModelFactory).get(LiveChatSession.class);
        setViewModel(model);
        viewModel = model;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Locale selectedLocale = ZohoGC.Companion.getLocale();
        // A locale chosen through ZohoGC wins; otherwise the first configured system locale is
        // used. Either one is lowercased before being mapped to a language code.
        String locale = String.valueOf(selectedLocale == null
                ? ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0)
                : selectedLocale).toLowerCase();
        String language = LiveChatHelper.getLocaleCode(locale);
        // The stored timezone and label versions are read only when their cached language matches
        // the current language code.
        boolean isTimezoneCached =
                Objects.equals(language, new I18PreferenceStore(requireContext()).getTimezoneLanguage());
        if (isTimezoneCached) {
            new I18PreferenceStore(requireContext()).getTimezoneVersion();
        }
        boolean isLabelsCached =
                Objects.equals(language, new I18PreferenceStore(requireContext()).getLabelsLanguage());
        if (isLabelsCached) {
            new I18PreferenceStore(requireContext()).getLabelsVersion();
        }
        // The org id and domain are copied into the view model here, after initChatStore has
        // created it.
        if (viewModel != null) {
            viewModel.setOrgId(getOrgId());
        }
        if (viewModel != null) {
            viewModel.setDomain(getDomain());
        }
        observeChatInfo();
    }

    @Override
    public final void onStoragePermissionGranted() {
        observeChatInfo();
    }

    @Override
    public final RecyclerView.ViewHolder getCustomHolder(ViewGroup parent, int viewType,
            ZDChatActionsInterface actionListeners) {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, NewChatModel chatModel,
            Layout layout, ChatLayout chatLayout) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads,
            NewChatModel chatModel, Layout layout, ChatLayout chatLayout) {
    }

    @Override
    public final void onAction(String sessionId, String messageId, String action, HashMap requestData) {
        // File uploads are handled here rather than dispatched. The message is loaded first so the
        // picker is tied to it, and acceptedType limits the file types; a missing acceptedType
        // becomes the text null through String.valueOf.
        if (action.equals("onFileUpload")) {
            String accept = String.valueOf(requestData.get("acceptedType"));
            if (viewModel != null) {
                viewModel.loadMessage(messageId, message -> {
                    launchFilePicker(accept, (Message) message);
                    return Unit.INSTANCE;
                });
            }
        } else {
            // All other actions go to the view model as events for the given session and message.
            if (viewModel != null) {
                viewModel.dispatchEvent(sessionId, messageId, action, requestData);
            }
        }
    }

    @Override
    public final void onAction(Message message, String action, HashMap requestData) {
        if (viewModel != null) {
            viewModel.handleAction(message, action, requestData);
        }
    }

    @Override
    public final void onDataFetch(String sessionId, String messageId, String action, HashMap queryData,
            Function1 callback) {
        if (viewModel != null) {
            // Input checks are delegated to the view model, which gets the callback that answers
            // the chat list.
            viewModel.checkInputValidity(sessionId, messageId, action, queryData, callback);
        }
    }

    @Override
    public final void onDataCleared() {
        if (viewModel != null) {
            // Reloads the session entity after the base fragment reports that data was cleared.
            viewModel.loadSessionEntity();
        }
    }

    private void observeChatInfo() {
        if (viewModel != null) {
            LiveData chatInfo = viewModel.getChatInfo();
            if (chatInfo != null) {
                // Both observers are bound to the view lifecycle owner, so they stop when the view
                // is destroyed and a new view needs fresh registrations.
                chatInfo.observe(getViewLifecycleOwner(), chatInfoObserver);
            }
        }
        if (viewModel != null) {
            LiveData endChatState = viewModel.getEndChatState();
            if (endChatState != null) {
                endChatState.observe(getViewLifecycleOwner(), endChatObserver);
            }
        }
    }

    private void updateTitle(ZDGCInfo info) {
        // An empty name leaves the titles unchanged. Otherwise the activity's helpcenter_title
        // view and the platform action bar both receive it, each only if present.
        if (info.getName().length() > 0) {
            Activity activity = getActivity();
            TextView title = activity == null ? null : (TextView) activity.findViewById(R.id.helpcenter_title);
            if (title != null) {
                title.setText(info.getName());
            }
            Activity currentActivity = getActivity();
            ActionBar actionBar = currentActivity == null ? null : currentActivity.getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(info.getName());
            }
        }
    }

    private void handleEndChat(ZDGCEndChat endChat) {
        // Only the DELETE state opens the dialog; every other end-chat value is ignored here.
        if (endChat == ZDGCEndChat.DELETE) {
            // The first choice clears bot data and then, through ClearChatCallback, reloads the
            // session and removes the chat fragment. The second clears the same data and closes
            // the activity through ExitActivityCallback.
            LiveChatHelper.showEndChatDialog(requireContext(),
                    () -> {
                        String sessionId = getUsingBot() ? getBotId() : getFlowId();
                        LiveChatHelper.clearBotData(requireContext(), new ClearChatCallback(this), sessionId);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        String sessionId = getUsingBot() ? getBotId() : getFlowId();
                        LiveChatHelper.clearBotData(requireContext(), new ExitActivityCallback(this), sessionId);
                        return Unit.INSTANCE;
                    });
        }
    }
}
