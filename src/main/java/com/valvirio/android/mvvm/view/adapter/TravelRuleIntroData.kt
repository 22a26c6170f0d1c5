/*
 * One intro row, holding an Int image, a title and a value text.
 */
package com.valvirio.android.mvvm.view.adapter

data class TravelRuleIntroData(
    val image: Int,
    val title: String,
    val value: String
)
