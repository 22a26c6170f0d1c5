package com.zoho.desk.asap.common

import com.zoho.desk.asap.common.utils.DeskCommonUtil

/** The help centre's settings that a screen changes for the whole portal. */
object ZDPortalConfiguration {
    /** The language the help centre is shown in (a portal locale such as "en"); screens reload in it. */
    @JvmStatic
    fun setLanguage(language: String?) {
        DeskCommonUtil.getInstance().setLanguage(language)
        DeskCommonUtil.getInstance().setLocaleChanged(true)
    }
}
