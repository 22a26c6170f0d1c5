package com.valvirio.android.data.remote.service.faq

import com.valvirio.android.ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.FaqItem
import com.valvirio.android.GET
import com.valvirio.android.Query

interface AskedQuestionV4Service {

    /**
     * The category string picks the FAQ list; recurring orders use their own endpoint.
     */
    @GET("faqs")
    suspend fun getListFAQ(@Query("category") faqType: String): ApiResponse<DataWrapper<List<FaqItem>>>

    @GET("dca/faqs")
    suspend fun getRecurringOrdersFAQ(): ApiResponse<DataWrapper<List<FaqItem>>>
}
