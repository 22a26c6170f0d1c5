/*
 * Retrofit endpoints for listing notifications and for marking them seen or clearing them, either
 * one request at a time through a NotificationRequest body or all at once.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.NotificationActionResult
import com.valvirio.android.NotificationPage
import com.valvirio.android.NotificationRequest
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationService {
    /**
     * Each filter is nullable, and Retrofit omits a null query. Calling with all nulls therefore
     * requests notifications with no parameters.
     */
    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("type") type: String?,
        @Query("status") status: String?
    ): ApiResponse<DataWrapper<NotificationPage?>>

    @PUT("notifications/seen")
    suspend fun markSeenNotification(@Body request: NotificationRequest): ApiResponse<DataWrapper<NotificationActionResult>>

    /**
     * Shares the seen path with markSeenNotification and differs only in sending no request body;
     * the clear pair below works the same way.
     */
    @PUT("notifications/seen")
    suspend fun markAllNotification(): ApiResponse<DataWrapper<NotificationActionResult>>

    @PUT("notifications/clear")
    suspend fun deleteNotification(@Body request: NotificationRequest): ApiResponse<DataWrapper<NotificationActionResult>>

    @PUT("notifications/clear")
    suspend fun deleteAllNotification(): ApiResponse<DataWrapper<NotificationActionResult>>
}
