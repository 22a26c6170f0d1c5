package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.DataWrapper
import com.valvirio.android.GET
import com.valvirio.android.POST
import com.valvirio.android.SupportCategories
import com.valvirio.android.SupportTicketInput

interface SendZendeskTicketService {

    @GET("zendesk/categories")
    suspend fun getSupportCategory(): ApiResponse<DataWrapper<SupportCategories>>

    /**
     * The response models only an ApiMessage, so no ticket identifier is carried back.
     */
    @POST("zendesk/create_ticket")
    suspend fun createSupportTicket(@Body input: SupportTicketInput): ApiResponse<DataWrapper<ApiMessage>>
}
