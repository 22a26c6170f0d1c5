/*
 * Reads the support categories and creates a support ticket; the two requests share no state, and
 * the ticket reply decodes as an ApiMessage inside a DataWrapper.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import com.valvirio.android.SupportCategories
import com.valvirio.android.SupportTicketInput

interface SendZendeskTicketService {

    @GET("zendesk/categories")
    suspend fun getSupportCategory(): ApiResponse<DataWrapper<SupportCategories>>

    @POST("zendesk/create_ticket")
    suspend fun createSupportTicket(@Body input: SupportTicketInput): ApiResponse<DataWrapper<ApiMessage>>
}
