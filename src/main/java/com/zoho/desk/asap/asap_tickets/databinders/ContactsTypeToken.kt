/*
 * Captures List<ASAPContact> as a runtime generic type for Gson deserialization.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.response.ASAPContact

internal class ContactsTypeToken: TypeToken<List<ASAPContact>>()
