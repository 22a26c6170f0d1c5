package com.valvirio.android

// Braze (android-sdk-ui) under the names the app's start calls: the activity lifecycle listener
// that opens Braze sessions and registers in-app messages, and the in-app message manager.

typealias ActivityTracker = com.braze.BrazeActivityLifecycleCallbackListener
typealias AnalyticsHub = com.braze.ui.inappmessage.BrazeInAppMessageManager
