/*
 * Unchecked exception for a protobuf-lite message that lacks required fields; it can be turned
 * into the checked protobuf exception.
 */
package com.valvirio.android;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;
import androidx.datastore.preferences.protobuf.MessageLite;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
    public final List<String> missingFields;

    /**
     * partial is accepted but not stored anywhere.
     */
    public MissingFieldsException(MessageLite partial) {
      super(
          "Message was missing required fields.  (Lite runtime could not determine which fields"
              + " were missing).");
      // The lite runtime can't name the absent fields, so this list is always null and readers
      // must check before using it.
      missingFields = null;
    }

    /**
     * Converts this exception to an {@link InvalidProtocolBufferException} with the same message.
     */
    public InvalidProtocolBufferException toProtobufException() {
       return new InvalidProtocolBufferException(getMessage());
    }

}
