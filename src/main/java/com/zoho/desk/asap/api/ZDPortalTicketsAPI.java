/*
 * Gives the app one static entry point for each ticket action. Every public method first asks
 * ZohoDeskAPIImpl.checkInit(). When that reports false, the method sends nothing and does not call
 * back itself. Otherwise it fetches a TicketRepository, wraps its arguments in a request object,
 * and passes that to one of three senders. Calls on the user's tickets, threads, comments and
 * their attachments use sendAuthenticatedAPI. Guest ticket creation uses sendGuestAPI. Form
 * metadata, templates, rules, uploads and attachment deletes use sendAPI. Map bodies go through
 * toJson first. Each request gets the same callback twice: once as the general ZDPortalCallback
 * and once as its typed callback.
 */
package com.zoho.desk.asap.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.repositorys.AddTicketCommentRepository;
import com.zoho.desk.asap.api.repositorys.CreateGuestTicketRepository;
import com.zoho.desk.asap.api.repositorys.CreateTicketRepository;
import com.zoho.desk.asap.api.repositorys.DeleteAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.DownloadTicketAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.DownloadTicketCommentAttachmentRepository;
import com.zoho.desk.asap.api.repositorys.GetTicketResolutionRepository;
import com.zoho.desk.asap.api.repositorys.GetValidationRulesRepository;
import com.zoho.desk.asap.api.repositorys.LayoutRulesRequest;
import com.zoho.desk.asap.api.repositorys.SearchTicketsRepository;
import com.zoho.desk.asap.api.repositorys.ThreadDetailsRepository;
import com.zoho.desk.asap.api.repositorys.TicketAttachmentsRepository;
import com.zoho.desk.asap.api.repositorys.TicketConversationsRepository;
import com.zoho.desk.asap.api.repositorys.TicketDetailsRepository;
import com.zoho.desk.asap.api.repositorys.TicketFieldsRepository;
import com.zoho.desk.asap.api.repositorys.TicketFormRepository;
import com.zoho.desk.asap.api.repositorys.TicketReplyRequest;
import com.zoho.desk.asap.api.repositorys.TicketRepository;
import com.zoho.desk.asap.api.repositorys.TicketTemplatesRepository;
import com.zoho.desk.asap.api.repositorys.TicketThreadAttachmentRequest;
import com.zoho.desk.asap.api.repositorys.TicketsListRequest;
import com.zoho.desk.asap.api.repositorys.UpdateThreadRepository;
import com.zoho.desk.asap.api.repositorys.UpdateTicketCommentRepository;
import com.zoho.desk.asap.api.repositorys.UpdateTicketRepository;
import com.zoho.desk.asap.api.repositorys.UploadAttachmentRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.HashMap;

/**
 * Ticket calls. The user's own tickets and their conversation need a signed-in user; a guest can
 * only submit a ticket (createGuestTicket) and upload its attachments.
 */
public class ZDPortalTicketsAPI {

    /**
     * The repository is looked up on every call and never cached here. It is built from the
     * context held by the ZohoDeskAPIImpl instance, which initDesk creates. Calling any method
     * before initialisation relies on checkInit to stop it first.
     */
    private static TicketRepository repository() {
        return TicketRepository.getInstance3(ZohoDeskAPIImpl.getInstance().context);
    }

    /**
     * Converts the map by a Gson round trip: serialize it to a JSON string, then parse that string
     * as a JsonObject. Nested maps and lists become nested objects and arrays. For example,
     * {"subject":"Hi","cf":{"cf_x":"1"}} comes back as a JsonObject with a "subject" string and a
     * "cf" object. A new Gson is made on each call.
     */
    private static JsonObject toJson(HashMap<String, ?> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), JsonObject.class);
    }

    /**
     * Creates a ticket as the signed-in user. ticketData becomes the JSON body, and params are
     * passed to the request as they are.
     */
    public static void createTicket(ZDPortalCallback.CreateTicketCallback callback, HashMap<String, Object> ticketData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            // The callback is given twice, as the general ZDPortalCallback and as the typed
            // CreateTicketCallback. This matches the ApiRequest pattern, where the base handles
            // errors and the subclass reports success.
            repository.sendAuthenticatedAPI(new CreateTicketRepository(repository, (HashMap) params, callback, toJson(ticketData), callback));
        }
    }

    /**
     * Builds its body and params the same way as createTicket. The request class differs, and it
     * goes through sendGuestAPI, so no signed-in user is needed.
     */
    public static void createGuestTicket(ZDPortalCallback.CreateGuestTicketCallback callback, HashMap<String, Object> ticketData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendGuestAPI(new CreateGuestTicketRepository(repository, params, callback, toJson(ticketData), callback));
        }
    }

    /**
     * Sends ticketData as a JSON body against ticketId. It reports the updated ticket through
     * TicketDetailsCallback, the same callback that getTicketDetails uses.
     */
    public static void updateTicket(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap<String, Object> ticketData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new UpdateTicketRepository(repository, (HashMap) params, callback, toJson(ticketData), ticketId, callback));
        }
    }

    /**
     * Lists the user's tickets. Filtering and paging come only from params, which pass through
     * unchanged.
     */
    public static void getTicketsList(ZDPortalCallback.TicketsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketsListRequest(repository, params, callback, callback));
        }
    }

    /**
     * Shares TicketsCallback with getTicketsList, so both results arrive through the same callback
     * interface.
     */
    public static void searchTickets(ZDPortalCallback.TicketsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new SearchTicketsRepository(repository, params, callback, callback));
        }
    }

    public static void getTicketDetails(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketDetailsRepository(repository, params, callback, ticketId, callback));
        }
    }

    /**
     * Passes a fixed true flag into the conversations request, next to ticketId.
     */
    public static void getTicketConversations(ZDPortalCallback.TicketConversationCallback callback, String ticketId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketConversationsRepository(repository, params, callback, ticketId, true, callback));
        }
    }

    /**
     * Form metadata for building a ticket screen goes through sendAPI, not sendAuthenticatedAPI.
     * The featureFlags string is passed to the request unchanged, and null is not checked here.
     */
    public static void getTicketFields(ZDPortalCallback.TicketFieldsCallback callback, HashMap<String, String> params, String featureFlags) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new TicketFieldsRepository(repository, params, callback, featureFlags, callback));
        }
    }

    public static void getTicketForm(ZDPortalCallback.TicketFormCallback callback, HashMap<String, String> params, String featureFlags) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new TicketFormRepository(repository, (HashMap) params, callback, featureFlags, callback));
        }
    }

    /**
     * Uses sendAPI, like the other form-building calls (fields, form, layout rules and validation
     * rules).
     */
    public static void getTemplatesList(ZDPortalCallback.TemplatesListCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new TicketTemplatesRepository(repository, (HashMap) params, callback, callback));
        }
    }

    public static void getLayoutRules(ZDPortalCallback.LayoutRulesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new LayoutRulesRequest(repository, params, callback, callback));
        }
    }

    public static void getValidationRules(ZDPortalCallback.ValidationRulesCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new GetValidationRulesRepository(repository, (HashMap) params, callback, callback));
        }
    }

    public static void getThreadDetails(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, String threadId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new ThreadDetailsRepository(repository, (HashMap) params, callback, ticketId, threadId, callback));
        }
    }

    /**
     * Adds a reply thread to ticketId. threadData goes through toJson the same way ticket bodies
     * do.
     */
    public static void addThread(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, HashMap<String, Object> threadData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketReplyRequest(repository, params, callback, toJson(threadData), ticketId, callback));
        }
    }

    /**
     * Passes threadId before ticketId to the request constructor. getThreadDetails passes them the
     * other way round, so check the order when editing.
     */
    public static void updateThread(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, String threadId, HashMap<String, Object> threadData, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new UpdateThreadRepository(repository, params, callback, toJson(threadData), threadId, ticketId, callback));
        }
    }

    /**
     * skipPlainTextConversion is handed to the comment request unchanged. updateComment takes the
     * same flag in the same place.
     */
    public static void addComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, HashMap<String, Object> commentData, HashMap<String, String> params, boolean skipPlainTextConversion) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new AddTicketCommentRepository(repository, (HashMap) params, callback, toJson(commentData), ticketId, skipPlainTextConversion, callback));
        }
    }

    public static void updateComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, String commentId, HashMap<String, Object> commentData, HashMap<String, String> params, boolean skipPlainTextConversion) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new UpdateTicketCommentRepository(repository, params, callback, toJson(commentData), ticketId, commentId, skipPlainTextConversion, callback));
        }
    }

    /**
     * Lists the attachments already on ticketId as the signed-in user. Uploading and deleting
     * attachments go through sendAPI instead.
     */
    public static void getTicketAttachments(ZDPortalCallback.AttachmentsCallback callback, String ticketId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketAttachmentsRepository(repository, (HashMap) params, callback, ticketId, callback));
        }
    }

    public static void getTicketResolution(ZDPortalCallback.TicketResolutionCallback callback, String ticketId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new GetTicketResolutionRepository(repository, (HashMap) params, callback, ticketId, callback));
        }
    }

    /** Uploads a file to attach to a ticket, a reply or a comment; guests may upload too. */
    public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            // This check runs before the guard below, for every file including null or missing
            // ones.
            repository.checkFileExistanceAndThrowError(callback, file);
            // A request is built only for a non-null file that exists on disk. For a null or
            // missing file, nothing is sent from here.
            if (file != null && file.exists()) {
                repository.sendAPI(new UploadAttachmentRepository(repository, params, callback, file, callback));
            }
        }
    }

    /**
     * Deletes by attachmentId alone, with no ticket id, through sendAPI.
     */
    public static void deleteAttachment(ZDPortalCallback.AttachmentDeleteCallback callback, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAPI(new DeleteAttachmentRepository(repository, params, callback, attachmentId, callback));
        }
    }

    /**
     * Each of the three download calls targets an attachment by its path: ticket, ticket and
     * comment, or ticket and thread. All of them report through DownloadAttachmentCallback.
     */
    public static void downloadTicketAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new DownloadTicketAttachmentRepository(repository, params, callback, ticketId, attachmentId, callback));
        }
    }

    public static void downloadTicketCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String commentId, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new DownloadTicketCommentAttachmentRepository(repository, params, callback, ticketId, commentId, attachmentId, callback));
        }
    }

    public static void downloadTicketThreadAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = repository();
            repository.sendAuthenticatedAPI(new TicketThreadAttachmentRequest(repository, params, callback, ticketId, threadId, attachmentId, callback));
        }
    }
}
