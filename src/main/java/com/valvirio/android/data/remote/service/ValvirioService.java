/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that does nothing
 * until it is executed or enqueued, and relative paths resolve against the Retrofit instance's
 * base URL. Most replies arrive inside a DataWrapper, except the feature flag and file download
 * calls.
 */
package com.valvirio.android.data.remote.service;

import com.valvirio.android.CurrencyInfo;
import com.valvirio.android.data.remote.response.history.TransactionTypes;
import retrofit2.Call;
import retrofit2.http.GET;
import com.valvirio.android.DataWrapper;
import com.valvirio.android.SupportedCurrencies;
import retrofit2.http.Query;
import retrofit2.http.Url;
import com.valvirio.android.FeatureFlagResponse;
import com.valvirio.android.PriceInfo;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface ValvirioService {
    @GET("wallet/sw_supported_currencies")
    Call<DataWrapper<SupportedCurrencies>> supportedCurrencies();

    @GET("transactions/available_type/")
    Call<DataWrapper<TransactionTypes>> getTransactionTypes();

    /**
     * The argument becomes the country_code query parameter; Retrofit leaves the parameter out
     * when it is null.
     */
    @GET("wallet")
    Call<DataWrapper<CurrencyInfo>> wallet(@Query("country_code") String countryCode);

    @GET("price/all_prices_for_mobile")
    Call<DataWrapper<ArrayList<PriceInfo>>> getPriceForMobile(@Query("counter_currency") String counterCurrency);

    @GET("feature_flags")
    Call<FeatureFlagResponse> getFlag(@Query("currency") String currencyCode);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
