/*
 * Static entry points for the desk SDK's portal lookups. Each method first calls
 * ZohoDeskAPIImpl.checkInit. If that returns false, the method returns without touching the
 * callback. Otherwise it uses the SDK's stored context to get a repository. Departments, layouts
 * and accounts go to DeskBaseAPIRepository with the caller's callback and params. Product listing
 * and search wrap both in a request object sent through TicketRepository.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.repositorys.AccountsRequest;
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository;
import com.zoho.desk.asap.api.repositorys.DepartmentsRequest;
import com.zoho.desk.asap.api.repositorys.LayoutsRequest;
import com.zoho.desk.asap.api.repositorys.ProductsRequest;
import com.zoho.desk.asap.api.repositorys.ProductsSearchRepository;
import com.zoho.desk.asap.api.repositorys.TicketRepository;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/** The portal's departments, layouts, the user's accounts, and the products tickets can be about. */
public class ZDPortalAPI {

    public static void getDepartments(ZDPortalCallback.DepartmensCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            // The params map is handed on as given, so its keys must be the query parameters the
            // repository sends.
            DeskBaseAPIRepository.getInstance(ZohoDeskAPIImpl.getInstance().context).getDepartments(callback, params);
        }
    }

    public static void getLayouts(ZDPortalCallback.LayoutsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            DeskBaseAPIRepository.getInstance(ZohoDeskAPIImpl.getInstance().context).getLayouts(callback, params);
        }
    }

    public static void getAccounts(ZDPortalCallback.AccountsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            DeskBaseAPIRepository.getInstance(ZohoDeskAPIImpl.getInstance().context).getAccounts(callback, params);
        }
    }

    public static void getProductsList(ZDPortalCallback.ProductsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = TicketRepository.getInstance3(ZohoDeskAPIImpl.getInstance().context);
            // The same callback object fills both callback parameters of ProductsRequest.
            repository.sendAPI(new ProductsRequest(repository, params, callback, callback));
        }
    }

    public static void searchProducts(ZDPortalCallback.ProductsCallback callback, HashMap<String, String> params) {
        if (ZohoDeskAPIImpl.checkInit()) {
            TicketRepository repository = TicketRepository.getInstance3(ZohoDeskAPIImpl.getInstance().context);
            // The raw HashMap cast only changes the static type; the same map object is passed.
            repository.sendAPI(new ProductsSearchRepository(repository, (HashMap) params, callback, callback));
        }
    }
}
