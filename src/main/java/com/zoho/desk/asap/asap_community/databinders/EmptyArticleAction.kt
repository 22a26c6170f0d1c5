package com.zoho.desk.asap.asap_community.databinders

// Default click action that does nothing.
internal object EmptyArticleAction: () -> Unit {

    /**
     * Has no body, so onArticleClicked can always be called without a null check.
     */
    override fun invoke() {

    }

}
