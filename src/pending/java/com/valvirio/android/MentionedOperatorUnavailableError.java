/*
 * SalesIQError preset with code 6016 and the mentioned-operator-unavailable string resource; the
 * last argument is null.
 */
package com.valvirio.android;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError;

public final class MentionedOperatorUnavailableError extends SalesIQError {
    public MentionedOperatorUnavailableError() {
        super(6016, R.string.mobilisten_conversation_error_operation_not_available_for_mentioned_operator, null);
    }
}
