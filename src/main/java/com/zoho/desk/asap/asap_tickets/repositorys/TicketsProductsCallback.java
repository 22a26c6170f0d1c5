/*
 * Receives a page of products for TicketsAPIRepo.loadProducts, from listing or searching, caches
 * the first unsearched page per department, and passes the list and search text to onSuccess.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import kotlin.text.StringsKt;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.ProductsList;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TicketsProductsCallback implements ZDPortalCallback.ProductsCallback {
    public final int page;
    public final String searchStr;
    public final TicketsAPIRepo repo;
    public final String departmentId;
    public final Function2 onSuccess;
    public final Function1 onFail;

    public TicketsProductsCallback(int page, String searchStr, TicketsAPIRepo repo, String departmentId, Function2 onSuccess, Function1 onFail) {
        this.page = page;
        this.searchStr = searchStr;
        this.repo = repo;
        this.departmentId = departmentId;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public void onProductsDownloaded(ProductsList productsList) {
        if (productsList != null) {
            Collection<Product> downloadedList = productsList.getData();
            // A null response, null data or an empty list all end in onFail(null), so onFail must
            // accept null and an empty page is reported like a failure with no exception.
            if (downloadedList != null && !downloadedList.isEmpty()) {
                // Caching only page 1 with blank search text matches the condition loadProducts
                // checks before reading productsCache; put replaces any earlier list for the
                // department.
                if (page == 1 && (searchStr == null || StringsKt.isBlank(searchStr))) {
                    repo.productsCache.put(departmentId, productsList.getData());
                }
                onSuccess.invoke(productsList.getData(), searchStr);
                return;
            }
        }
        onFail.invoke(null);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onFail.invoke(exception);
    }
}
