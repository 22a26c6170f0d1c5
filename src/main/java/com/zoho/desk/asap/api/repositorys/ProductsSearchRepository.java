/*
 * Searches products and passes the resulting ProductsList to a ProductsCallback. The request is
 * bound to a TicketRepository instance and carries no ids. run queues searchProducts only when the
 * base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ProductsSearchRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ProductsCallback productsCallback;

    public ProductsSearchRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.ProductsCallback productsCallback) {
        // Inner-class super call tying the request to the TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.productsCallback = productsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the list goes to onProductsDownloaded.
        ResponseCallback productsCallBack = new ResponseCallback<ProductsList>() {

            @Override
            public void onFailure(ZDPortalException exception) {
                productsCallback.onException(exception);
            }

            @Override
            public void onSuccess(ProductsList obj) {
                productsCallback.onProductsDownloaded(obj);
            }
        };

        // The search criteria travel only in params; no other argument is passed.
        DeskBaseAPIRepository.networkInterface.searchProducts(params,authToken).enqueue(productsCallBack);
    }
}
