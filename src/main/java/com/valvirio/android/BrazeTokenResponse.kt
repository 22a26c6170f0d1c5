package com.valvirio.android

import com.valvirio.android.core.model.BrazeConfigurations

/** The reply of `braze/jwt_token`: the user's Braze id and the token the exchange signed for it. */
typealias BrazeTokenResponse = BrazeConfigurations
