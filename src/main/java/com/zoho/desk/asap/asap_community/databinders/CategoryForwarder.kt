/*
 * Wraps a category callback in a function object that passes each category entity straight
 * through, unchanged.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity

class CategoryForwarder(
    private val onCategory: (CommunityCategoryEntity) -> Unit,
) : (CommunityCategoryEntity) -> Unit {

    override fun invoke(entity: CommunityCategoryEntity) {
        onCategory(entity)
    }
}
