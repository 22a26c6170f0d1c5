/*
 * Fetches the products list for a request bound to a TicketRepository, with every filter carried
 * in params. After the inherited run() leaves exception null, params and authToken go to
 * getProducts. The reply goes to productsCallback through onException or onProductsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ProductsRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ProductsCallback productsCallback;

    public ProductsRequest(TicketRepository ticketRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.ProductsCallback productsCallback) {
        ticketRepository.super(params, callback);
        this.productsCallback = productsCallback;
    }

    @Override
    public void run() {
        super.run();
        // A failure from the base run() ends the request here, before getProducts is called, and
        // productsCallback gets nothing.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getProducts(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                productsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                ProductsList productsList = (ProductsList) p;
                productsCallback.onProductsDownloaded(productsList);
            }
        });
    }
}
