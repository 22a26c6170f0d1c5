/*
 * Backs a bottom-sheet pick list for one ticket lookup field: accounts, departments, templates or
 * products, chosen by fieldApiName from the bundle given to initialize. initialize must run first
 * to set the field, department, layout and show-all flag. getZPlatformListData then asks
 * TicketsAPIRepo for records and turns each into a ZPlatformContentPatternData row, marking
 * selected rows with the "selectedCell" pattern. Every callback that hands rows on ends in
 * invokeSuccess, which either shows a no-data state or appends the batch, moves the 50-item offset
 * and decides whether more pages exist. The old and current list snapshots it keeps feed the diff
 * util.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity;
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo;
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil;
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder;
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddEditTicketLookupBottomSheetBinder extends ZDPBottomSheetPickListBinder {

    private Context con;
    private TicketsAPIRepo apiRepository;
    /**
     * Selects which lookup is loaded; the empty default matches no case in getZPlatformListData,
     * so nothing is requested.
     */
    private String fieldApiName;
    /**
     * Department and layout passed to the template and product requests; "-1" is kept when the
     * bundle supplies none.
     */
    private String departmentId;
    private String layoutId;
    /**
     * When true, an "all" row is placed before the first batch for account and department lookups.
     */
    private boolean showAllId;
    private String selectedId;
    /**
     * Set by invokeSuccess to whether the last batch held exactly 50 rows; a load-more call is
     * ignored while it is false.
     */
    private boolean isLoadMoreAvail;

    public AddEditTicketLookupBottomSheetBinder(Context con) {
        super(con);

        this.con = con;

        // The repository is fetched once, from the shared TicketUtil instance, and reused for
        // every request.
        TicketsAPIRepo repo = TicketUtil.getInstance().getAPIRepoInstance(this.con);
        this.apiRepository = repo;
        fieldApiName = "";
        departmentId = "-1";
        layoutId = "-1";
    }

    public final Context getCon() {
        return con;
    }

    public final void setCon(Context context) {
        con = context;
    }

    @Override
    public int getLoadMoreOffset() {
        // Matches the page size of 50 used in each paged request and in invokeSuccess, so a change
        // here must be made in those places too.
        return 50;
    }

    @Override
    public void getZPlatformListData(final Function1 onSuccess, final Function1 onFail, boolean isLoadMore) {
        // Collects the rows for this one request; the callback that runs fills it and hands it to
        // invokeSuccess.
        final ArrayList resultList = new ArrayList();

        // A first load always proceeds; a load-more proceeds only if the previous batch was a full
        // page, otherwise no callback runs at all.
        if(!isLoadMore || isLoadMoreAvail) {
            Function2 successCallback;
            Function1 failCallback;

            switch (fieldApiName) {
                case "accountId": successCallback = new Function2() {

                        @Override
                        public Object invoke(Object accountsList,Object responseSearchStr) {
                            // The callback also gets the search text the request was made with; a
                            // response for an older search text is dropped so it cannot overwrite
                            // results for what has been typed since.
                            if (Intrinsics.areEqual(getSearchString(), responseSearchStr)) {
                                for(ASAPAccount value: (ArrayList<ASAPAccount>)accountsList)
                                 resultList.add(new ZPlatformContentPatternData(value.getId(),value.getAccountName(),isSelected(value.getId()) ? "selectedCell" : null,null));
                                invokeSuccess(true, resultList, onSuccess, onFail);
                            }
                            return Unit.INSTANCE;
                        }
                    };

                    // Requests up to 50 accounts from the current offset, matching the current
                    // search text.
                    this.apiRepository.loadAccounts(this.getFromIdx(), 50, this.getSearchString(), successCallback);
                    break;

                case "departmentId": final Function1 deptSuccessCallback = new  Function1() {

                        @Override
                        public Object invoke(Object o) {
                            Iterable departmentsList = (ArrayList)o;
                            // Departments are requested without an offset or search text, so the
                            // search is applied here, ignoring case: with "sup", a department
                            // named "Support" stays.
                            if (!TextUtils.isEmpty(getSearchString())) {
                                // Keep only departments whose portal name contains the search text
                                ArrayList filteredList = new ArrayList();
                                for (Object item : departmentsList) {
                                    String nameInCustomerPortal = ((DepartmentEntity)item).getNameInCustomerPortal();
                                    if (nameInCustomerPortal != null) {
                                        String query = getSearchString();
                                        Intrinsics.checkNotNull(query);
                                        if (StringsKt.contains(nameInCustomerPortal,query,true)) {
                                            filteredList.add(item);
                                        }
                                    }
                                }
                                departmentsList = filteredList;
                            }
                            Iterator it = departmentsList.iterator();
                            while(it.hasNext()) {
                                DepartmentEntity department = (DepartmentEntity)it.next();
                                String key = department.getId();
                                // Departments with no id are left out because the id is the row
                                // key.
                                if (key != null) {
                                    String data = department.getNameInCustomerPortal();
                                    String patternKey = isSelected(key) ?"selectedCell" :null ;
                                    resultList.add(new ZPlatformContentPatternData(key,data,patternKey,null));
                                }
                            }
                            // The flag moves fromIdx forward by 50 only when no search text is
                            // set.
                            invokeSuccess(getSearchString() == null, resultList, onSuccess, onFail);
                            return Unit.INSTANCE;
                        }

                    };

                    final Function1 deptFailCallback = new Function1() {

                        @Override
                        public Object invoke(Object o) {
                            // A failed department load is reported as an empty batch, which leads
                            // to the no-data state.
                            invokeSuccess(true, new ArrayList<ZPlatformContentPatternData>(), onSuccess, onFail);
                            return Unit.INSTANCE;
                        }

                    };

                    this.apiRepository.loadDepartments(deptSuccessCallback,deptFailCallback);
                    break;


                case "template": final Function1 templateSuccessCallback = new Function1() {

                        @Override
                        public Object invoke(Object o) {
                            Iterable ticketTemplateList = (ArrayList)o;
                            // Templates are filtered here too, with the same case-insensitive
                            // match on the template name.
                            if (!TextUtils.isEmpty(getSearchString())) {
                                if(ticketTemplateList!=null){
                                    // Keep only templates whose name contains the search text
                                    ArrayList filteredList = new ArrayList();
                                    for (Object item : ticketTemplateList) {
                                        String name = ((TicketTemplate) item).getTicketTemplateName();
                                        String query = getSearchString();
                                        Intrinsics.checkNotNull(query);
                                        if (StringsKt.contains(name ,query,true)) {
                                            filteredList.add(item);
                                        }
                                    }
                                    ticketTemplateList = filteredList;
                                }else {
                                    ticketTemplateList = null;
                                }
                            }
                            // With a null list nothing is added, so resultList stays empty and the
                            // no-data state follows.
                            if(ticketTemplateList!=null){
                                Iterator templateIterator = ticketTemplateList.iterator();

                                while(templateIterator.hasNext()) {
                                    TicketTemplate ticketTemplate = (TicketTemplate)templateIterator.next();
                                    String key = ticketTemplate.getId();
                                    String content = ticketTemplate.getTicketTemplateName();
                                    String patternKey =isSelected(ticketTemplate.getId()) ?"selectedCell" : null;
                                    resultList.add(new ZPlatformContentPatternData(key,content,patternKey,null));
                                }
                            }
                            invokeSuccess(getSearchString() == null, resultList, onSuccess, onFail);
                            return Unit.INSTANCE;
                        }

                    };

                    // Templates are requested for the chosen department and layout, 50 at a time
                    // from the current offset.
                    this.apiRepository.loadTemplates(departmentId, layoutId, getFromIdx(), 50, templateSuccessCallback);
                    break;

                case "productId": Function2 productSuccessCallback = new Function2() {

                        @Override
                        public Object invoke(Object productsList,Object responseSearchStr) {
                            // Same check for responses that belong to an older search text as for
                            // accounts.
                            if (Intrinsics.areEqual(getSearchString(), responseSearchStr)) {
                                for(Product product: (ArrayList<Product>)productsList)
                                resultList.add(new ZPlatformContentPatternData(product.getId(),product.getProductName(),isSelected(product.getId()) ? "selectedCell" : null,null));
                                invokeSuccess(true, resultList, onSuccess, onFail);
                            }
                            return Unit.INSTANCE;
                        }

                    };

                    failCallback = new Function1() {

                        @Override
                        public Object invoke(Object o) {
                            invokeSuccess(true, new ArrayList<ZPlatformContentPatternData>(), onSuccess, onFail);
                            return Unit.INSTANCE;
                        }

                    };

                    // A null search text is sent as an empty string.
                    this.apiRepository.loadProducts(departmentId, getSearchString() != null ? getSearchString() : "", getFromIdx(), 50, productSuccessCallback,failCallback);
                    break;

                // Any other field name loads nothing and calls neither callback.
                default: break;
            }
        }
    }

    /**
     * Finishes a load for every lookup; the isLoadMore argument only decides whether fromIdx moves
     * forward by 50.
     */
    private void invokeSuccess(boolean isLoadMore, ArrayList<ZPlatformContentPatternData> listData,Function1 onSuccess, Function1 onFail) {
        // Empty batch: load-more is turned off and the general no-data image and message are set,
        // then replaced by the no-matching-results ones when search text is present.
        if(listData.isEmpty()) {
            if (getUiHandler() != null) {
                getUiHandler().enableLoadMore(false);
            }
            setNoDataErrorImg(R.drawable.zdp_ic_no_data);
            setNoDataErrorImgDark(R.drawable.zdp_ic_no_data_night);
            setNoDataErrorRes(R.string.DeskPortal_Nodatamsg_general);
            setNoDataErrorDesc("");

            String searchString = getSearchString();
            if (searchString != null && searchString.length() != 0) {
                setNoDataErrorImg(R.drawable.zdp_ic_error_search);
                setNoDataErrorImgDark(R.drawable.zdp_ic_error_search_night);
                setNoDataErrorRes(R.string.DeskPortal_errormsg_no_matching_results);
                setNoDataErrorDesc("");
            }
            String searchText = getSearchString();
            // The sheet is marked to close on collapse only when a non-blank search produced
            // nothing.
            setNeedToCloseOnCollapse(!(searchText == null || StringsKt.isBlank(searchText)));
            // Both lists are cleared, so the next non-empty batch starts fresh and gets the "all"
            // row again.
            getOldListData().clear();
            getCurrentListData().clear();
            onFail.invoke(ZPlatformUIProtoConstants.ZPUIStateType.noData);
            if (getUiHandler() != null) {
                getUiHandler().setExpanded(true);
            }
            return;
        }
        // Example: a batch of 50 keeps load-more on and sets isLoadMoreAvail, so the next call can
        // fetch from the offset plus 50; a batch of 30 turns it off, and later load-more calls are
        // ignored.
        if(getUiHandler()!=null) { getUiHandler().enableLoadMore(listData.size() >= 50); }
        isLoadMoreAvail = listData.size() == 50;
        if (isLoadMore) {
            setFromIdx(getFromIdx() + 50);
        }
        // The "all" entry, when present, goes at the head of the first batch passed to onSuccess
        // only.
        ArrayList list = new ArrayList();
        ZPlatformContentPatternData data = getAllIdData();
        // The current list is empty only for the first batch, or after a no-data reset.
        if(data!=null && getCurrentListData().isEmpty()){
        list.add(data);}
        list.addAll(listData);
        // The old list is copied from current before appending, so the diff util compares the
        // previous rows with the new ones.
        getOldListData().clear();
        getOldListData().addAll(getCurrentListData());
        setNeedToCloseOnCollapse(false);
        onSuccess.invoke(list);
        getCurrentListData().addAll(list);
        // When search is not already on, it is offered only if this batch, "all" row included, has
        // more than 5 rows, and the top bar is redrawn.
        if(!isSearchEnabled()) {
            setNeedSearch(list.size() > 5);
            if(getUiHandler()!=null){ getUiHandler().renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);}
        }
    }

    // Builds the "all accounts" / "all departments" entry shown at the top of the list
    @Nullable
    private final ZPlatformContentPatternData getAllIdData() {
        ZPlatformContentPatternData allOption= null;
        // Null unless showAllId is set and the field is accountId or departmentId; each uses its
        // own fixed id, "201" or "101", which is passed to isSelected so a preselected "all" row
        // is highlighted.
        if(showAllId){
            String fieldName = this.fieldApiName;
            ZPlatformContentPatternData allData;
            String content;
            if(Intrinsics.areEqual(fieldName,"accountId")){
                content = getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Ticket_Label_all_account);
                allData =  new ZPlatformContentPatternData( "201",content,isSelected("201") ? "selectedCell" : null,null);
            }  else{
                if(!Intrinsics.areEqual(fieldName,"departmentId")) {
                    return null;
                }
                content = getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Ticket_Label_all_dept);
                allData =  new ZPlatformContentPatternData("101", content,isSelected("101") ? "selectedCell" : null,null);
            }
            allOption = allData;

        }
        return allOption;
    }

    @Override
    public void initialize(@Nullable Bundle bundle, @NotNull Function0 onSuccess, @NotNull Function1 onFail,
                           @NotNull ZPlatformOnBottomSheetUIHandler bottomSheetUIHandler,
                           @NotNull ZPlatformOnNavigationHandler navigationHandler) {
        // Each value replaces its default only when the bundle holds it.
        if(bundle!=null ){
            String fieldAPI = bundle.getString("fieldApiName");
            if (fieldAPI != null){ fieldApiName = fieldAPI;}
        }
        if(bundle!=null ){
            String deptId = bundle.getString("deptId");
            if (deptId != null){ departmentId = deptId;}
        }
        if(bundle!=null ){
            String layout = bundle.getString("layoutId");
            if (layout != null){ layoutId = layout;}
        }
        // With no bundle or no flag, no "all" row is shown.
        showAllId = bundle!=null && bundle.getBoolean("123001",false);
        // The fields are set before the parent's initialize runs, so they are already in place
        // while it runs.
        super.initialize(bundle, onSuccess, onFail, bottomSheetUIHandler, navigationHandler);
    }

    @NotNull
    @Override
    public ZPlatformDiffUtil getDiffUtil() {
        return (ZPlatformDiffUtil)(new ZPlatformDiffUtil() {
            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return ZPlatformDiffUtil.DefaultImpls.getChangePayload(this, oldPosition, newPosition);
            }

            // Rows match by unique id at the given positions; with an empty old list nothing
            // matches.
            public boolean isItemSame(int oldPosition, int newPosition) {
                return getOldListData().isEmpty() ? false : Intrinsics.areEqual(AddEditTicketLookupBottomSheetBinder.this.getOldListData().get(oldPosition).getUniqueId(), AddEditTicketLookupBottomSheetBinder.this.getCurrentListData().get(newPosition).getUniqueId());
            }

            // Always false, so every matched row is treated as changed and rebound.
            public boolean isContentSame(int oldPosition, int newPosition) {
                return false;
            }
        });
    }

}
