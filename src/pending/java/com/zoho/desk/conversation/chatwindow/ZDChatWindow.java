/*
 * A Fragment that shows one chat session in a reversed RecyclerView, with the newest message at
 * position 0 at the bottom. onAttach finds the interaction listener, and onCreate builds the view
 * model from the sessionId and appId arguments and starts loading time zones and resources.
 * onViewCreated looks up the views, and onActivityCreated wires the layout manager, adapter,
 * helper listeners and LiveData observers, so it depends on all three having run first. Each
 * message list change goes through ChatListObserver, which applies onMessageMissed and
 * refreshMessageFlags before diffing into the adapter. The helper classes in this package work
 * directly on the public fields here.
 */
package com.zoho.desk.conversation.chatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirio.android.ChatItemCallback;
import com.valvirio.android.ChatListAdapter;
import com.valvirio.android.ChatWindowViewModel;
import com.valvirio.android.ChatWindowViewModelFactory;
import com.valvirio.android.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ChatMessageUpdater;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZDChatWindow extends Fragment {

    /**
     * These three views are null until onViewCreated assigns them, and every listener in this
     * package uses them.
     */
    public RecyclerView chatList;
    public EditText dummyInput;
    public FloatingActionButton scrollDownButton;

    public ChatItemCallback carouselCallback;
    public ChatListAdapter adapter;

    /**
     * Set in onAttach from the parent fragment or the activity; the adapter and every observer
     * call through it.
     */
    public ZDChatInteractionEventInterface interactionListener;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public ChatWindowViewModel viewModel;
    public String sessionId;
    public String appId;
    /**
     * Resolved when the fragment is constructed, so ZDChatSDK must already hold a context by then.
     */
    public ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
    public ZDChatLocalDataSource localDataSource = new ZDChatLocalDataSource(database.chatDao());

    public ChatWindowViewModelFactory viewModelFactory;

    public ZDChatWindow() {
    }

    /**
     * Recomputes per-message display flags on a list ordered newest first. Index 0 is the newest
     * message because this runs before the placeholder is added.
     */
    public static void refreshMessageFlags(List<ZDMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            ZDMessage message = messages.get(i);

            message.setCanShowDate(i != 0);
            // Show date header for bot message
            message.setCanShowDate(message.getChat().getActorInfo().getService().equals("DESK_ZIA_BOT") ||
                    (message.getChat().getActorInfo().getService().equals("DESK_GC_BOT") && i != 0));

            // Only the newest message keeps its clickable state; every older one is made
            // non-clickable.
            message.getChat().setClickable(i == 0 && message.getChat().isClickable());

            //Checking whether current and previous messages
            //are belonged to the same actor
            boolean canShowActor = true;
            // A message shows its actor unless the newer message before it has the same actor id,
            // and that newer message is not EXTERNAL_INFO. A skipped message always shows its
            // actor.
            if (((i - 1) >= 0) && !message.getChat().isSkipped()) {
                ZDMessage prevMessage = messages.get(i - 1);

                if (message.getChat().getActorInfo().getId().equals(prevMessage.getChat().getActorInfo().getId())) {
                    canShowActor = prevMessage.getChat().getType().equals("EXTERNAL_INFO");
                }
            }

            message.setCanShowActor(canShowActor);
        }
    }

    /**
     * Arguments are stored in a Bundle so that onCreate can read them back.
     */
    public static ZDChatWindow newInstance(String sessionId, String appId) {
        ZDChatWindow fragment = new ZDChatWindow();

        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putString("appId", appId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shows a submitted message at once as a local copy. The pending message is removed first, and
     * a clone is stored on an io thread. The type is set to DEFAULT so that onMessageMissed never
     * puts a MISSED marker next to it. The index is set to the current time in milliseconds.
     */
    public void createTemporaryViewData(ZDMessage messageToAdd) {
        final ChatWindowViewModel chatWindowViewModel = viewModel;
        adapter.removePendingMessage();
        try {
            final ZDMessage clone = messageToAdd.clone();
            clone.getChat().setType("DEFAULT");
            clone.getChat().setShowSubmitTicket(false);
            clone.getChat().setIndex(new Date().getTime());
            clone.getChat().setCreatedTime(ZDDateUtil.getCurrentDateForDummyMessage(clone.getChat().getCreatedTime()));
            final CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(Completable.fromAction(new ChatWindowViewModel.StoreMessageTask(chatWindowViewModel, clone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ChatWindowViewModel.StoreCompleteAction(chatWindowViewModel, disposables),
                            new ChatWindowViewModel.StoreErrorConsumer(chatWindowViewModel)));

            ChatWindowViewModel viewModel = chatWindowViewModel;
            MutableLiveData ll = viewModel.messages;
            // Writing the same value back makes LiveData notify its observers, so ChatListObserver
            // runs again.
            ll.setValue(ll.getValue());
        } catch (CloneNotSupportedException ignored) {
        }
    }

    /**
     * Flattens the layouts and chats from all messages into one saveChats call.
     */
    public final void applyMessages(ArrayList<ZDMessage> messages) {
        ArrayList<ZDLayoutDetail> layouts = new ArrayList<>();
        ArrayList<ZDChat> chats = new ArrayList<>();

        for (ZDMessage message : messages) {
            layouts.addAll(message.getLayouts());
            chats.add(message.getChat());
        }

        viewModel.saveChats(chats, layouts);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The counter is shared by LayoutChangeListener and every DeferredScroll it posts; it
        // starts at 0.
        AtomicInteger scrollCounter = new AtomicInteger(0);
        chatList.addOnLayoutChangeListener(new LayoutChangeListener(this, scrollCounter));

        // Paging Mechanics
        chatList.addOnScrollListener(new PagingScrollListener(this));

        carouselCallback = new CarouselCallbacks(this);

        // reverseLayout true puts position 0 at the bottom, which matches the newest-first message
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(false);

        chatList.setLayoutManager(layoutManager);
        chatList.setItemViewCacheSize(500);
        chatList.setHasFixedSize(false);

        adapter = new ChatListAdapter(viewModel, interactionListener, carouselCallback);

        chatList.setAdapter(adapter);

        scrollDownButton.setOnClickListener(new ScrollToTopClickListener(this));

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.messages.observe(getViewLifecycleOwner(), new ChatListObserver(this));
        viewModel.submittedMessage.observe(getViewLifecycleOwner(), new SelectedMessageObserver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the carousel result, request code 100 from CarouselCallbacks, is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ZDMessage updatableMessage = data.getParcelableExtra("message");
            if (updatableMessage != null) {
                String label = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMPTY);
                ChatWindowViewModel chatWindowViewModel = viewModel;
                getContext();
                ChatMessageUpdater.updateMessage(updatableMessage, label, chatWindowViewModel);
            }
        }
    }

    /**
     * The parent fragment is checked before the activity. If neither one implements the interface,
     * attaching fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ZDChatInteractionEventInterface) {
            interactionListener = (ZDChatInteractionEventInterface) getParentFragment();
        } else if (getActivity() instanceof ZDChatInteractionEventInterface) {
            interactionListener = (ZDChatInteractionEventInterface) getActivity();
        } else {
            throw new RuntimeException(context.toString() + " must implement ZDChatInteractionEventInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set, as newInstance does; otherwise getArguments returns
        // null and this line throws.
        sessionId = getArguments().getString("sessionId");
        appId = getArguments().getString("appId");
        viewModelFactory = new ChatWindowViewModelFactory(localDataSource, sessionId, appId);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ChatWindowViewModel.class);

        // Both loads run on an io thread and deliver on the main thread. They are added to the
        // view model's disposables, not to this fragment's.
        viewModel.disposables.add(viewModel.repository.getTimeZones()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatWindowViewModel.TimeZonesConsumer(viewModel),
                        new ChatWindowViewModel.TimeZonesErrorConsumer(viewModel)));

        viewModel.disposables.add(viewModel.repository.getResources()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatWindowViewModel.ResourcesConsumer(viewModel),
                        new ChatWindowViewModel.ResourcesErrorConsumer(viewModel)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        return layoutInflater.inflate(R.layout.zd_fragment_chat_window, container, false);
    }

    /**
     * Walks adjacent pairs, newest first, and inserts a MISSED message wherever the indexes are
     * not consecutive, unless either side is DEFAULT or ANIMATION. For example, indexes 10, 9, 7
     * become 10, 9, MISSED(9), 7. An empty list is returned as it is.
     */
    public List<ZDMessage> onMessageMissed(List<ZDMessage> newMessages) {
        if (newMessages.isEmpty()) {
            return newMessages;
        }

        ArrayList<ZDMessage> altered = new ArrayList<>();
        altered.add(newMessages.get(0));

        for (int i = 0; i < newMessages.size() - 1; i++) {

            // Checking for missed messages
            ZDMessage currentMsg = newMessages.get(i);
            ZDMessage nextMsg = newMessages.get(i + 1);
            if ((currentMsg.getChat().getIndex() - 1) != (nextMsg.getChat().getIndex()) &&
                    !currentMsg.getChat().getType().equals("DEFAULT") &&
                    !nextMsg.getChat().getType().equals("DEFAULT") &&
                    !currentMsg.getChat().getType().equals("ANIMATION") &&
                    !nextMsg.getChat().getType().equals("ANIMATION")) {
                ZDMessage missedMessage = new ZDMessage();
                missedMessage.setChat(new ZDChat());
                missedMessage.getChat().setType("MISSED");
                missedMessage.getChat().setIndex(currentMsg.getChat().getIndex());
                altered.add(missedMessage);
            }
            altered.add(nextMsg);
        }
        return altered;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The input stays disabled until SelectedMessageObserver enables it for a message that is
        // not sent to ZIA_BOT.
        dummyInput.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear() disposes of the current subscriptions but leaves the container usable, so later
        // additions still work.
        disposables.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        chatList = view.findViewById(R.id.chat_list);
        scrollDownButton = view.findViewById(R.id.scroll_down_button);
        dummyInput = view.findViewById(R.id.dummy);
    }

    public void scrollTo(int position) {
        chatList.smoothScrollToPosition(position);
    }

    /**
     * Wraps one message in a list so that it is saved through the same path as a batch.
     */
    public void setChatList(ZDMessage message) {
        ArrayList<ZDMessage> messages = new ArrayList<>();
        messages.add(message);
        applyMessages(messages);
    }
}
