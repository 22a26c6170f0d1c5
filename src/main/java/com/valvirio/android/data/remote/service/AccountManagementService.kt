package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.DataWrapper
import retrofit2.http.Field as b23
import retrofit2.http.FormUrlEncoded as ei3
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

/**
 * Both calls send the password under the key "password" and differ only in path.
 */
interface AccountManagementService {
    @ei3
    @vc7("users/close_account")
    suspend fun closeAccount(
        @b23("password")
        password: String,
    ): ym8<DataWrapper<ApiMessage>>

    @ei3
    @vc7("users/lock_account")
    suspend fun lockAccount(
        @b23("password")
        password: String,
    ): ym8<DataWrapper<ApiMessage>>
}
