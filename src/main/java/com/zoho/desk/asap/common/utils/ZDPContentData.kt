/*
 * Read-only record of one labelled field: id and displayLabel are required, and every other
 * property has a default.
 */
package com.zoho.desk.asap.common.utils

class ZDPContentData(
    val id: String,
    val displayLabel: String,
    val fieldType: String? = null,
    val section: String? = "",
    val isReadOnly : Boolean = false,
    val fieldValue : String? = null
)
