/*
 * Holds KB options set through a nested builder; article-detail search stays allowed unless the
 * builder is told otherwise before build.
 */
package com.zoho.desk.asap.kb.utils

class ZDPKBConfiguration private constructor(
    val isArticleDetailSearchAllowed: Boolean = true,
) {
    class Builder {
        var isArticleDetailSearchAllowed: Boolean = true

        fun isArticleDetailSearchAllowed(isArticleDetailSearchAllowed: Boolean) = apply {
            this.isArticleDetailSearchAllowed = isArticleDetailSearchAllowed
        }

        fun build() = ZDPKBConfiguration(
            isArticleDetailSearchAllowed = this.isArticleDetailSearchAllowed
        )
    }
}
