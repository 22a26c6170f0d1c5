/*
 * Fetches ticket, department, form, field, template, account, product, thread and layout rule data
 * from the portal for the tickets module. Each method answers from an in-memory map or list or
 * from the local database when it can, and otherwise sends a request with a query-parameter map
 * and hands over a callback that stores the response before calling the caller back. The caches
 * live as long as this instance; ticket fields, templates and layout rules are keyed by department
 * id and then layout id. Gson copies portal response objects into database entity types. Failures
 * reach the caller's onFail or, for templates and layout rules, arrive as a null result.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import android.content.Context;
import android.text.TextUtils;

import kotlin.text.StringsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.LayoutRuleFieldCondition;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem;
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.utils.OrgLabelOverrides;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TicketsAPIRepo {

    /**
     * The handlers built with this repo write downloaded tickets through this reference.
     */
    public DeskTicketsDatabase ticketsDatabase;
    /** The same database, under the name the callbacks use. */
    public DeskTicketsDatabase database;
    public ZohoDeskPrefUtil prefUtil;

    /**
     * Filled by getDepartmentsList's download; while it is non-empty, later calls return it
     * without a request.
     */
    public ArrayList departmentsList = new ArrayList<>();
    public final HashMap ticketDetailsCache = new HashMap<>();
    /**
     * Department id to (layout id to first page of templates); later pages are never stored.
     */
    public final HashMap templatesCache = new HashMap<>();
    /**
     * Department id to (layout id to rules); each download replaces the whole inner map for the
     * department.
     */
    public final HashMap layoutRulesCache = new HashMap<>();
    public final HashMap threadCache = new HashMap<>();
    /**
     * Layout id to form sections, with no department in the key.
     */
    public final HashMap formSectionsCache = new HashMap<>();
    public final Gson gson = new Gson();
    /**
     * Department id to (layout id to ticket fields list).
     */
    public final HashMap ticketFieldsCache = new HashMap<>();
    /**
     * First page of accounts with no search text; TicketsAccountsCallback appends to it and
     * empties it on failure.
     */
    public final ArrayList accountsList = new ArrayList<>();
    /**
     * Department id to the first page of products with no search text, stored by
     * TicketsProductsCallback only when that page is non-empty.
     */
    public final HashMap productsCache = new HashMap<>();

    public String searchText;

    public TicketsAPIRepo(Context context) {
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        ticketsDatabase = DeskTicketsDatabase.Companion.getInstance(context);
        database = ticketsDatabase;
    }

    /** The departments, under the name the screens call. */
    public final void loadDepartments(Function1<? super ArrayList<DepartmentEntity>, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFail) {
        // Delegates unchanged, so it shares getDepartmentsList's in-memory list and its single
        // download.
        getDepartmentsList(onSuccess, onFail);
    }

    /**
     * A page of the user's tickets under the filter (status, type, department, account; "101" is every department and
     * "201" every account). The first page shows what is kept of the list before the portal answers (isLocalData true).
     */
    public final void getTicketsList(int page, String filterStatus, String filterType, String deptId, String accountId,
                                     Function3<? super List<TicketEntity>, ? super Boolean, ? super Boolean, Unit> onSuccess,
                                     Function1<? super ZDPortalException, Unit> onFail) {
        // Page 1 first answers from the database with hasNextPage false and the local flag true;
        // the request below still runs, so onSuccess can fire twice, once with kept rows and once
        // with the portal page. With nothing kept, only the portal answer arrives.
        if (page == 1) {
            List<TicketEntity> kept = ticketsDatabase.ticketDAO().checkConditionAndGetTickets(filterStatus, filterType, deptId, accountId);
            if (!kept.isEmpty()) {
                onSuccess.invoke(kept, Boolean.FALSE, Boolean.TRUE);
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // "from" is the page number as given; limit "20" is the size TicketsListHandler compares
        // against to decide whether another page exists.
        params.put("from", String.valueOf(page));
        params.put("limit", "20");
        // filterType is not sent; it is used only for the local query here and to stamp and sync
        // stored rows in TicketsListHandler.
        params.put("status", filterStatus);
        // The "every" sentinels and null both leave the parameter out, so the portal applies no
        // department or account filter.
        if (deptId != null && !"101".equals(deptId)) {
            params.put("departmentId", deptId);
        }
        if (accountId != null && !"201".equals(accountId)) {
            params.put("accountId", accountId);
        }
        // The handler carries every filter value because it must sync and re-read the same local
        // subset when the response or error arrives.
        ZDPortalTicketsAPI.getTicketsList(new TicketsListHandler(this, page, filterStatus, filterType, deptId, accountId, onFail, onSuccess), params);
    }

    /** The tickets whose text holds the query, in the sort order chosen. */
    public final void searchTickets(String query, Function3<? super List<TicketEntity>, ? super Boolean, ? super String, Unit> onSuccess,
                                    Function1<? super ZDPortalException, Unit> onFail, int from, String sortBy) {
        HashMap<String, String> params = new HashMap<>();
        // from is the caller's value as given, and sortBy is added only when non-null.
        params.put("searchStr", query);
        params.put("from", String.valueOf(from));
        params.put("limit", "20");
        if (sortBy != null) {
            params.put("sortBy", sortBy);
        }
        // The handler gets the query so it can pass it back with the results; nothing from a
        // search is stored locally.
        ZDPortalTicketsAPI.searchTickets(new TicketsSearchHandler(this, onFail, onSuccess, query), params);
    }

    /** The ticket from the portal; what is kept of it is updated. */
    public final void getTicketDetails(String ticketId, Function1<? super Ticket, Unit> onSuccess, Function1<? super ZDPortalException, Unit> onFail) {
        // An empty parameter map is passed; TicketDetailsHandler updates the kept ticket row
        // before calling onSuccess.
        ZDPortalTicketsAPI.getTicketDetails(new TicketDetailsHandler(this, onSuccess, onFail), ticketId, new HashMap<>());
    }

    /** A page (20 rows) of the ticket's threads and comments, newest first; the page is kept on the device. */
    public final void getTicketConversation(String ticketId, int page, Function3<ArrayList<ConversationItem>, Boolean, Boolean, Unit> onSuccess,
                                            Function1<ZDPortalException, Unit> onFail) {
        HashMap<String, String> params = new HashMap<>();
        // Turns the 1-based page into a 1-based row offset: page 1 gives from 1 and page 3 gives
        // (3 - 1) * 20 + 1 = 41, so pages of 20 do not overlap.
        params.put("from", String.valueOf((page - 1) * 20 + 1));
        params.put("limit", "20");
        ZDPortalTicketsAPI.getTicketConversations(new ConversationCallback(this, ticketId, page, onSuccess, onFail), ticketId, params);
    }

    public final void getDepartmentsList(Function1 onSuccess, Function1 onFail) {
        // The download runs only while the in-memory list is empty; a failure, or a filter that
        // matches nothing, leaves it empty, so the next call asks again.
        if (departmentsList.isEmpty()) {
            ZDPortalAPI.getDepartments(new ZDPortalCallback.DepartmensCallback() {
                @Override
                public void onDepartmentsDownloaded(DepartmentsList in_DepartmentsList) {
                    ArrayList<Department> newDepartmentsList = new ArrayList<>();
                    List<Department> ticketDepartmentsList = in_DepartmentsList.getData();
                    // With a department id stored in preferences, only the first department whose
                    // id string equals it is kept. Example: stored "7" and downloaded ids 3, 7, 9
                    // give a one-item list with 7; no match gives an empty list. With no stored
                    // id, every downloaded department is kept.
                    String deptIdFromPrefUtil = prefUtil == null ? null : prefUtil.getDepartmentId();
                    if (!TextUtils.isEmpty(deptIdFromPrefUtil)) {
                        for (Department department : ticketDepartmentsList) {
                            // The department id is turned into text with toString so it compares
                            // against the stored string.
                            if (Objects.equals(prefUtil == null ? null : prefUtil.getDepartmentId(), department.getId().toString())) {
                                newDepartmentsList.add(department);
                                break;
                            }
                        }
                    } else {
                        newDepartmentsList.addAll(ticketDepartmentsList);
                    }
                    // A Gson round-trip converts Department objects to DepartmentEntity by JSON
                    // field names.
                    String jsonListString = gson.toJson(newDepartmentsList);
                    ArrayList departmentsEntity = gson.fromJson(jsonListString,
                            new TypeToken<ArrayList<DepartmentEntity>>() {
                            }.getType());
                    // The database write comes before the in-memory append and before onSuccess,
                    // so the caller is told only after both stores hold the list.
                    ticketsDatabase.departmentDAO().departmentsSync(departmentsEntity);
                    // Appended, not replaced; this path runs only when the list was empty at the
                    // time of the call.
                    departmentsList.addAll(departmentsEntity);
                    onSuccess.invoke(departmentsEntity);
                }

                @Override
                public void onException(ZDPortalException exception) {
                    // The caller is told first, then the kept departments are removed from the
                    // database; the in-memory list stays empty.
                    onFail.invoke(exception);
                    ticketsDatabase.departmentDAO().deleteDepartments();
                }
            }, null);
        } else {
            // The cached list itself is passed, not a copy, so any change the caller makes to it
            // changes the cache.
            onSuccess.invoke(departmentsList);
        }
    }

    public final void loadTicketFields(String deptId,
                                       String layoutId,
                                       Function1 onSuccess,
                                       Function1 onFail) {
        // A hit needs both the department map and the layout entry; a new layout under a known
        // department still sends a request.
        if (ticketFieldsCache.get(deptId) != null
                && ((HashMap) ticketFieldsCache.get(deptId)).get(layoutId) != null) {
            onSuccess.invoke(((HashMap) ticketFieldsCache.get(deptId)).get(layoutId));
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("departmentId", deptId);
            paramsMap.put("layoutId", layoutId);
            ZDPortalTicketsAPI.getTicketFields(new ZDPortalCallback.TicketFieldsCallback() {
                @Override
                public void onTicketFieldsDownloaded(TicketFieldsList ticketFieldsList) {
                    // The inner map is created on a department's first download, then the list is
                    // stored under the layout, so lists for the department's other layouts are
                    // kept.
                    if (ticketFieldsCache.get(deptId) == null) {
                        HashMap fieldsByLayout = new HashMap<String, ArrayList<TicketField>>();
                        ticketFieldsCache.put(deptId, fieldsByLayout);
                    }
                    ((HashMap) ticketFieldsCache.get(deptId)).put(layoutId, ticketFieldsList.getData());
                    onSuccess.invoke(ticketFieldsList.getData());
                }

                @Override
                public void onException(ZDPortalException exception) {
                    onFail.invoke(exception);
                }
            }, paramsMap, "apiName");
        }
    }

    public final void loadTicketForm(String departmentId,
                                     String layoutId,
                                     Function1 onSuccess,
                                     Function1 onFail) {
        // Keyed by layout alone: departments that ask for the same layout id share the cached
        // sections.
        if (formSectionsCache.get(layoutId) != null) {
            onSuccess.invoke(formSectionsCache.get(layoutId));
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("departmentId", departmentId);
            paramsMap.put("layoutId", layoutId);

            ZDPortalTicketsAPI.getTicketForm(new ZDPortalCallback.TicketFormCallback() {
                @Override
                public void onTicketFormDownloaded(TicketForm ticketForm) {
                    // A response with no form is reported as error 104 "No data" and nothing is
                    // cached.
                    if (ticketForm.getForm() != null) {
                        Long orgId = prefUtil != null ? prefUtil.getOrgId() : null;
                        // For this one org, labels are overridden and the priority field is hidden
                        if (orgId != null && 60006847101L == orgId.longValue()) {
                            // Each lookup uses the current text as the key; a missing or empty
                            // mapping leaves the section name or label unchanged.
                            for (TicketSection section : ticketForm.getForm().getSections()) {
                                if (section.getSectionName() != null) {
                                    HashMap labelMap = OrgLabelOverrides.labelMap;
                                    String overridden = (String) labelMap.get(section.getSectionName());
                                    if (overridden != null && overridden.length() > 0) {
                                        section.setSectionName((String) labelMap.get(section.getSectionName()));
                                    }
                                }
                                // The priority field is only remembered during the loop and
                                // removed afterward, because removing from the list while the
                                // for-each walks it would throw ConcurrentModificationException.
                                // If several fields in a section have apiName "priority", only the
                                // last is removed.
                                TicketField priorityField = null;
                                for (TicketField field : section.getFields()) {
                                    if (field.getDisplayLabel() != null) {
                                        HashMap labelMap = OrgLabelOverrides.labelMap;
                                        String overridden = (String) labelMap.get(field.getDisplayLabel());
                                        if (overridden != null && overridden.length() > 0) {
                                            field.setDisplayLabel((String) labelMap.get(field.getDisplayLabel()));
                                        }
                                    }
                                    if (Objects.equals("priority", field.getApiName())) {
                                        priorityField = field;
                                    }
                                }
                                if (priorityField != null) {
                                    section.getFields().remove(priorityField);
                                }
                            }
                        }
                        // Sections are cached after the overrides, so later cache hits return the
                        // already changed sections without redoing them.
                        formSectionsCache.put(layoutId, ticketForm.getForm().getSections());
                        onSuccess.invoke(ticketForm.getForm().getSections());
                    } else {
                        onFail.invoke(new ZDPortalException(104, "No data"));
                    }
                }

                @Override
                public void onException(ZDPortalException exception) {
                    onFail.invoke(exception);
                }
            }, paramsMap, "multiLayout,providePHIDetails,showIsNested");
        }
    }

    public final void loadTemplates(String departmentId,
                                    String layoutId,
                                    int page,
                                    int limit,
                                    Function1 onCompleted) {
        // Only page 1 is served from the cache; later pages always go to the portal.
        if (page == 1) {
            ArrayList templatesList;
            HashMap templatesToLayoutsMap = (HashMap) templatesCache.get(departmentId);
            if (templatesToLayoutsMap != null && (templatesList = (ArrayList) templatesToLayoutsMap.get(layoutId)) != null) {
                onCompleted.invoke(templatesList);
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // from is the page number and limit is the caller's value.
        params.put("from", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("departmentId", departmentId);
        params.put("layoutId", layoutId);

        ZDPortalTicketsAPI.getTemplatesList(new ZDPortalCallback.TemplatesListCallback() {
            @Override
            public void onTemplatesListDownloaded(ArrayList templatesList) {
                // Only a page-1 response is stored, into the department's existing inner map or a
                // new one, so templates for the department's other layouts are kept.
                HashMap templatesToLayoutsMap = (HashMap) templatesCache.get(departmentId);
                if (templatesToLayoutsMap == null) {
                    templatesToLayoutsMap = new HashMap<>();
                }
                if (page == 1) {
                    templatesToLayoutsMap.put(layoutId, templatesList);
                    templatesCache.put(departmentId, templatesToLayoutsMap);
                }
                onCompleted.invoke(templatesList);
            }

            @Override
            public void onException(ZDPortalException exception) {
                // A failure becomes a null list through the same callback, so onCompleted must
                // handle null and never sees the exception.
                onCompleted.invoke(null);
            }
        }, params);
    }

    public final void loadAccounts(final int page,
                                   int limit,
                                   final String query,
                                   final Function2<ArrayList<ASAPAccount>, String, Unit> onCompleted) {
        // Memory is used only for page 1 with no search text while the list is non-empty; any
        // query or later page goes to the portal, for example page 1 with "ab" sends startsWith
        // "ab".
        if (page == 1 && !accountsList.isEmpty() && (query == null || StringsKt.isBlank(query))) {
            onCompleted.invoke(accountsList, query);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("from", String.valueOf(page));
            params.put("limit", String.valueOf(limit));
            // TextUtils.isEmpty lets a whitespace-only query through: "  " on page 1 is answered
            // from memory when the list has rows, but is sent as startsWith when it is empty.
            if (!TextUtils.isEmpty(query)) {
                params.put("startsWith", query);
            }
            ZDPortalAPI.getAccounts(new TicketsAccountsCallback(page, query, this, onCompleted), params);
        }
    }

    public final void loadProducts(final String departmentId,
                                   final String query,
                                   final int page,
                                   int limit,
                                   final Function2 onSuccess,
                                   final Function1 onFail) {
        // Page 1 without search text is served from productsCache when the department's list is
        // non-empty.
        if (page == 1 && (query == null || StringsKt.isBlank(query))) {
            ArrayList productsList = (ArrayList) productsCache.get(departmentId);
            if (productsList != null && !productsList.isEmpty()) {
                onSuccess.invoke(productsCache.get(departmentId), query);
                return;
            }
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("departmentId", departmentId);
        ZDPortalCallback.ProductsCallback callback = new TicketsProductsCallback(page, query, this, departmentId, onSuccess, onFail);
        // A null or empty query lists products; any other query, including whitespace only, goes
        // to searchProducts with searchStr. For example "  " on page 1 with a cache miss is sent
        // as a search. Both paths share one callback.
        if (TextUtils.isEmpty(query)) {
            ZDPortalAPI.getProductsList(callback, params);
        } else {
            params.put("searchStr", query);
            ZDPortalAPI.searchProducts(callback, params);
        }
    }

    public final void loadLayoutRules(String departmentId,
                                      String layoutId,
                                      Function1 onCompleted) {
        // A hit returns the stored rules with no request; only null is checked, so an empty cached
        // list still counts as a hit.
        HashMap layoutRulesToLayoutsMap = (HashMap) layoutRulesCache.get(departmentId);
        if (layoutRulesToLayoutsMap != null) {
            ArrayList layoutRules = (ArrayList) layoutRulesToLayoutsMap.get(layoutId);
            if (layoutRules != null) {
                onCompleted.invoke(layoutRules);
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("departmentId", departmentId);
        params.put("layoutId", layoutId);
        ZDPortalTicketsAPI.getLayoutRules(new ZDPortalCallback.LayoutRulesCallback() {
            @Override
            public void onLayoutRulesDownloaded(LayoutRulesList layoutRulesList) {
                // A new inner map is built for each download, so storing it drops rules kept for
                // the department's other layouts.
                HashMap layoutRulesMap = new HashMap<String, ArrayList<LayoutRule>>();
                Long orgId = prefUtil != null ? prefUtil.getOrgId() : null;
                // For this one org, shown section names are replaced by their overridden labels
                if (orgId != null && 60006847101L == orgId.longValue()) {
                    for (LayoutRule layoutRule : layoutRulesList.getData()) {
                        for (LayoutRuleFieldCondition condition : layoutRule.getFieldConditions()) {
                            // The loop walks a copy because its body removes from and adds to the
                            // real list; each replaced name is removed and its label appended at
                            // the end, so [A, B] with only A mapped becomes [B, A's label].
                            for (String sectionName : new ArrayList<>(condition.getActions().getShowSections())) {
                                HashMap labelMap = OrgLabelOverrides.labelMap;
                                String overridden = (String) labelMap.get(sectionName);
                                if (overridden != null && overridden.length() > 0) {
                                    condition.getActions().getShowSections().remove(sectionName);
                                    ((ArrayList) condition.getActions().getShowSections()).add(labelMap.get(sectionName));
                                }
                            }
                        }
                    }
                }

                ArrayList<LayoutRule> rulesList = layoutRulesList.getData();
                layoutRulesMap.put(layoutId, rulesList);
                layoutRulesCache.put(departmentId, layoutRulesMap);
                onCompleted.invoke(rulesList);
            }

            @Override
            public void onException(ZDPortalException exception) {
                // As with templates, a failure becomes a null result and the exception is not
                // passed on.
                onCompleted.invoke(null);
            }
        }, params);
    }

    public final void loadThreadDetails(String ticketId,
                                        String threadId,
                                        Function1 onSuccess,
                                        Function1 onFail) {
        // The kept thread is read first; a row with empty content counts as missing and is
        // fetched.
        TicketThreadEntity ticketThread = ticketsDatabase.ticketThreadDAO().getTicketThread(threadId);
        if (ticketThread == null || TextUtils.isEmpty(ticketThread.getContent())) {
            ZDPortalTicketsAPI.getThreadDetails(new ZDPortalCallback.ThreadDetailsCallback() {
                @Override
                public void onException(ZDPortalException exception) {
                    onFail.invoke(exception);
                }

                @Override
                public void onThreadDetailsCallback(TicketThread ticketThread) {
                    // The downloaded thread is saved under the ticket id and read back, so the
                    // caller gets the stored entity type, as in the kept-row branch.
                    ticketsDatabase.saveTicketThread(ticketThread, ticketId);
                    onSuccess.invoke(ticketsDatabase.ticketThreadDAO().getTicketThread(threadId));
                }
            }, ticketId, threadId, null);
        } else {
            onSuccess.invoke(ticketThread);
        }
    }

    public final void updateTicket(String ticketId,
                                   HashMap ticketData,
                                   final Function1 onSuccess,
                                   final Function1 onFail) {
        // ticketData goes to the portal as given; no local row is updated here, unlike
        // getTicketDetails.
        ZDPortalTicketsAPI.updateTicket(new TicketUpdateCallback(onFail, onSuccess), ticketId, ticketData, null);
    }
}
