/*
 * Receives the finished description text and stores it under "description" in the shared request
 * map, replacing any earlier value. It then has the binder send the request with the given
 * callbacks.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import java.util.HashMap

class DescriptionSubmitListener(private val map: HashMap<String, Any?>, private val binder: AddEditTicketBinder,
                                private val onSuccess: (Any?) -> Unit,
                                private val onFail: (Any?) -> Unit) : (String) -> Unit {
    override fun invoke(descContent: String) {
        map["description"] = descContent
        binder.triggerSendAPI(map, onSuccess, onFail)
    }
}
