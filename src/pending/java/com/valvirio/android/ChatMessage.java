/*
 * Chat message model built from a Hashtable with the keys "msg", "dname" and "meta", and
 * convertible back into the same shape. When meta is present it is wrapped in a ChatMeta, and a
 * string resource id for a label is chosen from the meta's field key or its department. toString
 * rebuilds the Hashtable and passes it to TimeSlotEncoder.encode.
 */
package com.valvirio.android;

import com.zoho.livechat.android.R;

import java.util.Hashtable;

public class ChatMessage {
    public String message;
    public String displayName;
    public ChatMeta meta;
    public Integer labelResId;
    public boolean ready = false;

    public ChatMessage(Hashtable sMsg) {
        // A missing key leaves the field null; a value that is not a String throws a
        // ClassCastException.
        this.message = (String) sMsg.get("msg");
        this.displayName = (String) sMsg.get("dname");
        if(sMsg.containsKey("meta")) {
            this.meta = new ChatMeta((Hashtable) sMsg.get("meta"));
            // Runs only when meta exists, so labelResId stays null for messages without meta.
            resolveLabelResId();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMessage() {
        return message;
    }

    public ChatMeta getMeta() {
        return meta;
    }

    public Integer getLabelResId() {
        return labelResId;
    }

    // Picks the pre-chat form label that matches the meta's field key, or the department label.
    public void resolveLabelResId() {
        if(meta != null) {
            // A field takes priority: when one is present the department is never checked, and an
            // unrecognised key leaves labelResId unchanged.
            if(meta.getField() != null) {
                String label = meta.getField().getKey();
                // Matching ignores case, so "Visitor_Name" also selects the name label; a null key
                // would throw here.
                if (label.equalsIgnoreCase("visitor_name")) {
                    labelResId = R.string.livechat_messages_prechatform_conversation_name;
                } else if (label.equalsIgnoreCase("visitor_email")) {
                    labelResId = R.string.livechat_messages_prechatform_conversation_email;
                } else if (label.equalsIgnoreCase("visitor_phone")) {
                    labelResId = R.string.livechat_messages_prechatform_conversation_phone;
                } else if (label.equalsIgnoreCase("campaign")) {
                    labelResId = R.string.livechat_messages_prechatform_conversation_campaign;
                }
            } else if(meta.getDepartment() != null) {
                labelResId = R.string.livechat_messages_prechatform_conversation_dept;
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null fields are left out because Hashtable rejects null values; meta is nested as its own
     * Hashtable.
     */
    public Hashtable toHashtable() {
        Hashtable sMsg = new Hashtable<>();
        if (message != null) {
            sMsg.put("msg", message);
        }
        if (displayName != null) {
            sMsg.put("dname", displayName);
        }
        if (meta != null) {
            sMsg.put("meta", meta.toHashtable());
        }
        return sMsg;
    }

    @Override
    public String toString() {
        return TimeSlotEncoder.encode(this.toHashtable());
    }
}
