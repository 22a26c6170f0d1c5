/*
 * Declares two Retrofit FAQ lookups: one filtered by a category query parameter, and one fixed
 * list for recurring orders.
 */
package com.valvirio.android.data.remote.service.faq

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.FaqItem
import retrofit2.http.GET
import retrofit2.http.Query

interface AskedQuestionV4Service {

    @GET("faqs")
    suspend fun getListFAQ(@Query("category") faqType: String): ApiResponse<DataWrapper<List<FaqItem>>>

    @GET("dca/faqs")
    suspend fun getRecurringOrdersFAQ(): ApiResponse<DataWrapper<List<FaqItem>>>
}
