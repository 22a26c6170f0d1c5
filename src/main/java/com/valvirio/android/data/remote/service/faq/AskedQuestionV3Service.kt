/*
 * Declares one Retrofit GET that returns the list of FAQ items shown when a user starts to earn.
 */
package com.valvirio.android.data.remote.service.faq

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.FaqItem
import retrofit2.http.GET

interface AskedQuestionV3Service {
    @GET("earns/start_earn_questions")
    suspend fun getFAQEarn(): ApiResponse<DataWrapper<List<FaqItem>>>
}
