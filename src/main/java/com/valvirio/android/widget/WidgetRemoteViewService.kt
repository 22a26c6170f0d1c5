package com.valvirio.android.widget

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetRemoteViewService : RemoteViewsService() {

    /**
     * Provides the factory that fills the widget's price list.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // The factory gets the application context, not the service. The intent with the widget id
        // is not passed on.
        return WidgetRemoteViewsFactory(this.applicationContext)
    }
}
