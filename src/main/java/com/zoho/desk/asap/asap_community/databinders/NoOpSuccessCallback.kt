package com.zoho.desk.asap.asap_community.databinders

/**
 * A success callback that does nothing, used where success needs no further work.
 */
object NoOpSuccessCallback : () -> Unit {
    override fun invoke() {}
}
