/*
 * Holds a page's key, an optional bundle and an optional title, and always passes a null pattern
 * key to the base class.
 */
package com.zoho.desk.platform.binder.core.data

import android.os.Bundle

class ZPlatformPageContentPatternData(
    uniqueId: String,
    var pageKey: String,
    var data: Bundle? = null,
    var pageTitle: String? = null
) : ZPlatformPatternData(uniqueId, null)
