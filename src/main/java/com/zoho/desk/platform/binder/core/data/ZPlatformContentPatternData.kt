package com.zoho.desk.platform.binder.core.data

/**
 * Only uniqueId and key (the pattern key) reach ZPlatformPatternData; data and section stay on this class.
 */
open class ZPlatformContentPatternData(
    uniqueId: String,
    var data: Any? = null,
    key: String? = null,
    var section : String? = null
) :
    ZPlatformPatternData(uniqueId, key)
