package com.zoho.desk.asap.common.utils

/**
 * One entry of an action sheet or pick list ("menuData", as JSON): what it is ([id]), its icon (a drawable
 * resource), its text and an optional count badge ([iconMessage]).
 */
data class ZDPActionField(val id: String? = null, val icon: Int? = null, val label: String? = null, val iconMessage: String? = null) {
    constructor(key: String, iconRes: Int, label: String) : this(id = key, icon = iconRes, label = label)
}
