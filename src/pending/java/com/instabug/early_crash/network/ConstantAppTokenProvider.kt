/*
 * Supplies one fixed app token, given at construction, through AppTokenProvider.
 */
package com.instabug.early_crash.network

import com.instabug.library.networkv2.request.AppTokenProvider

internal class ConstantAppTokenProvider(private val appToken: String) : AppTokenProvider {

    override fun getAppToken(): String {
        return appToken
    }
}
