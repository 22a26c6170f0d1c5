/*
 * Supplies shared state and background work for chat screens: subclasses provide startUpload and
 * dispatchEvent, and this base class tracks in-flight uploads by message id, saves sessions, and
 * loads messages from the chat data store on the IO dispatcher before handing results to LiveData.
 * Upload progress and errors become events through dispatchEvent only while that message's call is
 * still registered in pendingCalls, so cancelUpload silences a transfer by removing its entry. The
 * session id field is read by loadMessages and by progress events, and setSessionId keeps it in
 * step with sessionIdLiveData. Static helpers attach auth headers before a network call, pick
 * length-limit messages for form input, and build outgoing message payloads or filtered table rows
 * from an earlier message's data.
 */
package com.zoho.gc.livechat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Call;
import com.valvirio.android.CoroutineLaunchers;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelKt;
import com.google.gson.Gson;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatInterface;
import com.zoho.desk.conversation.pojo.Actor;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.gc.gc_base.ZDChatCallback;
import com.zoho.gc.gc_base.ZohoGCUtil;
import com.zoho.gc.livechat.database.SessionRepository;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;
import com.zoho.gc.livechat.network.ErrorCallback;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChatBaseViewModel extends ViewModel {
   public final NewChatDataStoreInterface newChatDataStore;
   /**
    * Millisecond timestamp of the latest slot handed out by getThrottleDelay; it can lie in the
    * future when calls are queued back to back.
    */
   public long lastCallTime;
   /**
    * Receives copies of the message list posted by loadMessages.
    */
   public MutableLiveData messagesLiveData;
   public final MutableLiveData messageListLiveData;
   public MutableLiveData progressLiveData;
   public final MutableLiveData messageLiveData;
   public String sessionId;
   public MutableLiveData sessionIdLiveData;
   public final ZDChatInterface chatLocalDataSource;
   /**
    * Maps a message id to the Call uploading its file; only while an entry is present do that
    * upload's callbacks dispatch events.
    */
   public HashMap pendingCalls;
   public SessionRepository localDataSource;

   public ChatBaseViewModel(ZDChatInterface chatLocalDataSource, SessionRepository localDataSource, NewChatDataStoreInterface newChatDataStore) {
      super();
      this.chatLocalDataSource = chatLocalDataSource;
      this.localDataSource = localDataSource;
      this.newChatDataStore = newChatDataStore;
      new ArrayList<>();
      this.pendingCalls = new HashMap<>();
      this.sessionIdLiveData = new MutableLiveData();
      this.progressLiveData = new MutableLiveData();
      this.messagesLiveData = new MutableLiveData();
      // Seeded with an empty Message and, below, an empty list, so observers start with a non-null
      // value.
      this.messageLiveData = new MutableLiveData(new Message());
      this.messageListLiveData = new MutableLiveData(new ArrayList());
      this.sessionId = "";
   }

   /**
    * Implementations start the transfer and return its Call; a null return means uploadFile
    * records nothing for the message.
    */
   public abstract Call startUpload(File file, Message message, ProgressFileRequestBody.ProgressListener progressListener, HashMap<String, Object> headerMap, ErrorCallback errorCallback);

   /**
    * Does nothing when the file is not on disk; otherwise starts the upload with the given headers
    * and registers the returned call under the message's id.
    */
   public final void uploadFile(final File file, final Message message, final HashMap headerMap) {
      if (file.exists()) {
         Call fileUploadCall = this.startUpload(file, message, new ProgressFileRequestBody.ProgressListener() {
            @Override
            public void onProgress(int progress) {
               // Checked on every progress tick, so an upload already removed by cancelUpload
               // stops producing events.
               if (ChatBaseViewModel.this.getPendingCalls().containsKey(message.getChat().getMessageId())) {
                  // The event data carries the listener's progress value and the file's absolute
                  // path.
                  HashMap progressData = MapsKt.hashMapOf(new Pair("progress", progress), new Pair("path", file.getAbsolutePath()));
                  // Progress events use the view model's current session id, while the error event
                  // below uses the session id stored on the message.
                  ChatBaseViewModel.this.dispatchEvent(
                     ChatBaseViewModel.this.getSessionId(), message.getChat().getMessageId(), "onFileUpload", progressData
                  );
               }
            }
         }, headerMap, new ErrorCallback() {
            @Override
            public void onError(Exception exception) {
               if (ChatBaseViewModel.this.getPendingCalls().containsKey(message.getChat().getMessageId())) {
                  // The exception is not forwarded; listeners receive a localized generic label
                  // instead.
                  HashMap errorData = MapsKt.hashMapOf(new Pair("errorMessage",
                        ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SOMETHING_WENT_WRONG)));
                  ChatBaseViewModel.this
                     .dispatchEvent(message.getChat().getSessionId(), message.getChat().getMessageId(), "onError", errorData);
               }
            }
         });
         if (fileUploadCall != null) {
            // Uploading again under the same message id replaces the earlier call in the map.
            this.pendingCalls.put(message.getChat().getMessageId(), fileUploadCall);
         }
      }
   }

   /**
    * Looks the message up on the IO dispatcher and invokes setMessage only if it is found, so the
    * callback runs off the main thread and is skipped entirely for unknown ids.
    */
   public final void loadMessage(final String messageId, final Function1 setMessage) {
      final class LoadMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
         LoadMessageLambda(Continuation continuation) {
            super(2, continuation);
         }

         public final Continuation create(Object value, Continuation completion) {
            return new LoadMessageLambda(completion);
         }

         public final Object invoke(Object scope, Object completion) {
            return ((LoadMessageLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         }

         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Message message = ChatBaseViewModel.this.getNewChatDataStore().findMessage(messageId);
            if (message != null) {
               setMessage.invoke(message);
            }
            return Unit.INSTANCE;
         }
      }
      // Launched in viewModelScope, so the lookup is cancelled when the view model is cleared.
      CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new LoadMessageLambda(null), 2, null);
   }

   // Reads the message list in the background, then posts it from the main dispatcher.
   public final void loadMessages(final String appId) {
      final class LoadMessagesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
         LoadMessagesLambda(Continuation continuation) {
            super(2, continuation);
         }

         public final Continuation create(Object value, Continuation completion) {
            return new LoadMessagesLambda(completion);
         }

         public final Object invoke(Object scope, Object completion) {
            return ((LoadMessagesLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         }

         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The session id is read when the coroutine runs, not when loadMessages was called, so
            // a setSessionId in between changes which session is read.
            List<Message> messageList = ChatBaseViewModel.this.getNewChatDataStore()
               .getMessageList(ChatBaseViewModel.this.getSessionId(), appId);
            // Switches to the main dispatcher to publish; PostMessageListContinuation posts a copy
            // of the list to messagesLiveData.
            CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(ChatBaseViewModel.this), Dispatchers.getMain(), null,
               new PostMessageListContinuation(ChatBaseViewModel.this, messageList, null), 2, null);
            return Unit.INSTANCE;
         }
      }
      CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new LoadMessagesLambda(null), 2, null);
   }

   public abstract void dispatchEvent(String sessionId, String messageId, String eventName, HashMap<String, Object> data);

   public final HashMap getPendingCalls() {
      return this.pendingCalls;
   }

   public final ZDChatInterface getChatLocalDataSource() {
      return this.chatLocalDataSource;
   }

   /**
    * Writes the session through the repository on the IO dispatcher; callers get no completion
    * signal.
    */
   public final void saveSession(final ZDGCSessionEntity session) {
      final class SaveSessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
         SaveSessionLambda(Continuation continuation) {
            super(2, continuation);
         }

         public final Continuation create(Object value, Continuation completion) {
            return new SaveSessionLambda(completion);
         }

         public final Object invoke(Object scope, Object completion) {
            return ((SaveSessionLambda) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
         }

         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            ChatBaseViewModel.this.getLocalDataSource().saveSession(session);
            return Unit.INSTANCE;
         }
      }
      CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new SaveSessionLambda(null), 2, null);
   }

   public final SessionRepository getLocalDataSource() {
      return this.localDataSource;
   }

   /**
    * Affects saves that run afterwards, since saveSession reads the repository only when its
    * coroutine runs.
    */
   public final void setLocalDataSource(SessionRepository localDataSource) {
      this.localDataSource = localDataSource;
   }

   public final NewChatDataStoreInterface getNewChatDataStore() {
      return this.newChatDataStore;
   }

   public final MutableLiveData getMessagesLiveData() {
      return this.messagesLiveData;
   }

   public final MutableLiveData getProgressLiveData() {
      return this.progressLiveData;
   }

   public final MutableLiveData getMessage() {
      return this.messageLiveData;
   }

   public final String getSessionId() {
      return this.sessionId;
   }

   /**
    * The field changes at once, while postValue delivers the id to sessionIdLiveData observers
    * later on the main thread.
    */
   public final void setSessionId(String sessionId) {
      this.sessionId = sessionId;
      this.sessionIdLiveData.postValue(sessionId);
   }

   public final MutableLiveData getSessionLiveData() {
      return this.sessionIdLiveData;
   }

   public final MutableLiveData getMessageListLiveData() {
      return this.messageListLiveData;
   }

   /**
    * Removes and cancels only a live call; an entry whose call is already cancelled or null stays
    * in the map. Once an entry is removed, later progress or error callbacks for that id are
    * ignored.
    */
   public final void cancelUpload(String messageId) {
      if (this.pendingCalls.containsKey(messageId)) {
         Call call = (Call)this.pendingCalls.get(messageId);
         if (call != null && !call.isCanceled()) {
            this.pendingCalls.remove(messageId);
            call.cancel();
         }
      }
   }

   // Returns how long to wait so that calls stay at least 700 ms apart.
   public final long getThrottleDelay() {
      long now = new Date().getTime();
      // Example: lastCallTime 10000 and now 10300 give slot 10700 and delay 400, and lastCallTime
      // becomes 10700; an immediate second call then gets slot 11400 and delay 1100.
      long nextRequestTime = this.lastCallTime + 700L;
      long delay = nextRequestTime - now;
      // A call arriving after its slot has passed gets delay 0, and its slot becomes now.
      delay = delay < 0L ? 0L : delay;
      nextRequestTime = now;
      nextRequestTime += delay;
      this.lastCallTime = nextRequestTime;
      return delay;
   }

   /**
    * Asks the global token hook for credentials, then runs makeCall with headers: an empty map for
    * guests, or a map holding an Authorization header with the token.
    */
   public static final void withAuthHeaders(final Function1<? super HashMap<String, Object>, Unit> makeCall) {
      ZohoGCUtil.getTokenHook().invoke(new ZDChatCallback.ZDTokenHook() {
         @Override
         public void goAsGuest() {
            makeCall.invoke(new HashMap<String, Object>());
         }

         @Override
         public void onFailed(Exception exception) {
         }

         @Override
         public void onTokenReceived(String token) {
            HashMap<String, Object> headers = new HashMap<>();
            // The token follows a fixed scheme prefix and a space.
            headers.put("Authorization", "Zoho-oauthtoken " + token);
            makeCall.invoke(headers);
         }
      });
   }

   /**
    * Returns the localized too-long message when inputValue exceeds the limit for contentType,
    * otherwise an empty string. Limits: EMAIL over 254 characters, URL over 3000, TEXT over 1000,
    * any other type over 200 using the text label. For example, 250 characters pass as EMAIL but
    * fail as PHONE. contentType must be non-null.
    */
   public static String getLengthValidationMessage(String contentType, String inputValue) {
      String validationMessage;
      String textValidation;
      // hashCode narrows the candidates and each case confirms with equals, so a string with the
      // same hash but different text falls to the 200-character rule.
      switch(contentType.hashCode()) {
         case 66081660:
            if (contentType.equals("EMAIL")) {
               textValidation = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMAIL_LENGTH_VALIDATION);
               if (inputValue.length() > 254) {
                  validationMessage = textValidation;
               } else {
                  validationMessage = null;
               }

               return validationMessage == null ? "" : validationMessage;
            }

            textValidation = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_LENGTH_VALIDATION);
            if (inputValue.length() > 200) {
               validationMessage = textValidation;
            } else {
               validationMessage = null;
            }

            return validationMessage == null ? "" : validationMessage;
         case 84303:
            if (contentType.equals("URL")) {
               textValidation = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.URL_LENGTH_VALIDATION);
               if (inputValue.length() > 3000) {
                  validationMessage = textValidation;
               } else {
                  validationMessage = null;
               }

               return validationMessage == null ? "" : validationMessage;
            }
            break;
         case 2571565:
            if (contentType.equals("TEXT")) {
               textValidation = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_LENGTH_VALIDATION);
               if (inputValue.length() > 1000) {
                  validationMessage = textValidation;
               } else {
                  validationMessage = null;
               }

               return validationMessage == null ? "" : validationMessage;
            }
      }

      textValidation = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TEXT_LENGTH_VALIDATION);
      if (inputValue.length() > 200) {
         validationMessage = textValidation;
      } else {
         validationMessage = null;
      }

      return validationMessage == null ? "" : validationMessage;
   }

   /**
    * Builds the message that follows lastMessage: status SUBMITTED, index and numeric id each one
    * above lastMessage's, and the actor's photo, service, name, id and type copied, with empty
    * strings for missing values. Hashtable rejects null values, so createdTime and the parsed
    * typeObject must not be null.
    */
   public static Hashtable<String, Object> buildMessagePayload(Message lastMessage, String type, String typeObject, String direction) {
      Gson gson = new Gson();
      Hashtable message = new Hashtable();
      message.put("status", "SUBMITTED");
      message.put("displayMessage", "");
      // When lastMessage has no index, the index key is left out entirely.
      if (lastMessage.getChat().getIndex() != null) {
         message.put("index", lastMessage.getChat().getIndex() + 1L);
      }

      message.put("type", type);
      HashMap actorPayload = new HashMap();
      Actor actor = lastMessage.getActor();
      Object actorValue;
      if (actor != null) {
         actorValue = actor.getPhotoUrl();
      } else {
         actorValue = null;
      }

      if (actorValue == null) {
         actorValue = "";
      }

      actorPayload.put("photoUrl", actorValue);
      // Inbound messages carry a fixed service and, further down, actor type END_USER instead of
      // the copied values.
      if ("in".equals(direction)) {
         actorValue = "IM_TALK";
      } else {
         actor = lastMessage.getActor();
         if (actor != null) {
            actorValue = actor.getService();
         } else {
            actorValue = null;
         }

         if (actorValue == null) {
            actorValue = "";
         }
      }

      actorPayload.put("service", actorValue);
      actor = lastMessage.getActor();
      if (actor != null) {
         actorValue = actor.getName();
      } else {
         actorValue = null;
      }

      if (actorValue == null) {
         actorValue = "";
      }

      actorPayload.put("name", actorValue);
      actor = lastMessage.getActor();
      if (actor != null) {
         actorValue = actor.getId();
      } else {
         actorValue = null;
      }

      if (actorValue == null) {
         actorValue = "";
      }

      // The actor id always gets a trailing underscore, e.g. A7 becomes A7_.
      actorPayload.put("id", (String)actorValue + "_");
      if ("in".equals(direction)) {
         actorValue = "END_USER";
      } else {
         actor = lastMessage.getActor();
         if (actor != null) {
            actorValue = actor.getType();
         } else {
            actorValue = null;
         }

         if (actorValue == null) {
            actorValue = "";
         }
      }

      actorPayload.put("type", actorValue);
      message.put("actor", actorPayload);
      message.put("createdTime", lastMessage.getChat().getCreatedTime());
      // The content sits under the lowercased type, e.g. type TEXT puts the parsed typeObject map
      // under text; Locale.ROOT keeps the key the same whatever the device language.
      String typeKey = type.toLowerCase(Locale.ROOT);
      message.put(typeKey, gson.fromJson(typeObject, Map.class));
      message.put("direction", direction);
      // messageId must parse as a long or NumberFormatException is thrown; e.g. "41" yields "42".
      message.put("id", String.valueOf(Long.parseLong(lastMessage.getChat().getMessageId()) + 1L));
      return message;
   }

   /**
    * Builds the payload with direction in, so the actor becomes END_USER with the fixed service.
    */
   public static Hashtable<String, Object> buildInboundMessagePayload(ChatBaseViewModel viewModel, Message lastMessage, String type, String typeObject) {
      return buildMessagePayload(lastMessage, type, typeObject, "in");
   }

   /**
    * Parses the message's typeObject, walks every row's columns and keeps those whose id is in
    * ids, merging all matches into one row shaped {rows:[{arrangement, columns:[...]}]}. Example:
    * ids [b] over rows [{arrangement h, columns [a, b]}] yields {rows:[{arrangement:h,
    * columns:[b]}]}. Missing rows, columns, arrangement or id keys raise JSONException.
    */
   public static final JSONObject filterChatRows(Message message, ArrayList ids) throws JSONException {
      Chat chat = message.getChat();
      JSONObject dataobj = new JSONObject(chat.getTypeObject());
      JSONArray array = dataobj.getJSONArray("rows");
      int rowsLength = array.length();
      JSONObject rowObject = new JSONObject();
      JSONArray rowArray = new JSONArray();
      JSONArray columnArray = new JSONArray();
      JSONObject columnObject = new JSONObject();
      if (rowsLength > 0) {
         int rowLooper = 0;

         while(true) {
            int nextRow = rowLooper + 1;
            JSONArray column = array.getJSONObject(rowLooper).getJSONArray("columns");
            String arrangement = array.getJSONObject(rowLooper).getString("arrangement");
            int columnsLength = column.length();
            if (columnsLength > 0) {
               int columnLooper = 0;

               while(true) {
                  int nextColumn = columnLooper + 1;
                  JSONObject columnData = column.getJSONObject(columnLooper);
                  // contains relies on equals, so ids must hold Strings for any column to match.
                  if (ids.contains(columnData.getString("id"))) {
                     // With matches in several rows, the last matching row's arrangement wins;
                     // with no match at all the row has no arrangement and empty columns.
                     columnObject.put("arrangement", arrangement);
                     columnArray.put(columnArray.length(), columnData);
                  }

                  if (nextColumn >= columnsLength) {
                     break;
                  }

                  columnLooper = nextColumn;
               }
            }

            if (nextRow >= rowsLength) {
               break;
            }

            rowLooper = nextRow;
         }
      }

      columnObject.put("columns", columnArray);
      // The output always holds exactly one row, even when there are no input rows.
      rowArray.put(0, columnObject);
      rowObject.put("rows", rowArray);
      return rowObject;
   }
}
