package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import com.zoho.desk.asap.api.response.LayoutRule

/** Checks a ticket's field values against its layout's rules. */
class ValidationUtil(private val context: Context) {

    /**
     * For each field condition of the rules, in order (rule by rule), the numbers (from 1) of its conditions that the
     * fields' values (filterItems, by api name) meet, for TicketUtil.isPatternMatched. A condition names its field
     * ("fieldName"), a comparison ("condition": is, is not, contains, not contains, starts with, ends with, is empty,
     * is not empty) and the values it compares with ("value": one or a list).
     */
    fun getIndexOfValueToPattern(rules: List<LayoutRule>, filterItems: Map<String, FilterItemData>): ArrayList<ArrayList<Int>> {
        val result = ArrayList<ArrayList<Int>>()
        rules.forEach { rule ->
            rule.fieldConditions?.forEach { fieldCondition ->
                val matched = ArrayList<Int>()
                fieldCondition.conditions?.forEachIndexed { index, condition ->
                    val fieldValue = filterItems[condition["fieldName"]?.toString()]?.value
                    val values = (condition["value"] as? List<*>)?.map { it.toString() } ?: listOfNotNull(condition["value"]?.toString())
                    if (meets(fieldValue, condition["condition"]?.toString(), values)) matched.add(index + 1)
                }
                result.add(matched)
            }
        }
        return result
    }

    private fun meets(fieldValue: String?, comparison: String?, values: List<String>): Boolean {
        val text = fieldValue ?: ""
        return when (comparison?.lowercase()?.replace(Regex("[^a-z]"), "")) {
            "is", "equals" -> values.any { it.equals(text, true) }
            "isnot", "notequals" -> values.none { it.equals(text, true) }
            "contains" -> values.any { text.contains(it, true) }
            "notcontains", "doesnotcontain" -> values.none { text.contains(it, true) }
            "startswith" -> values.any { text.startsWith(it, true) }
            "endswith" -> values.any { text.endsWith(it, true) }
            "isempty" -> text.isEmpty()
            "isnotempty" -> text.isNotEmpty()
            else -> false
        }
    }
}
