package com.zoho.desk.platform.binder.core.data

/**
 * Only uniqueId and name reach ZPlatformPatternData; data and section stay on this class.
 */
open class ZPlatformContentPatternData(
    uniqueId: String,
    var data: Any? = null,
    name: String? = null,
    var section : String? = null
) :
    ZPlatformPatternData(uniqueId, name = name)
