package com.valvirio.android

import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/** The app's listener of Braze in-app messages; it keeps Braze's own handling of each message. */
class AppEventListener : IInAppMessageManagerListener
