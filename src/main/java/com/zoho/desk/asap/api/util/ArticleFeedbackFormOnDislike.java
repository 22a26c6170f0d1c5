package com.zoho.desk.asap.api.util;

/** Whether the feedback form opens when a reader dislikes an article. */
public enum ArticleFeedbackFormOnDislike {
    SHOW("SHOW"),
    HIDE("HIDE");

    private final String key;

    ArticleFeedbackFormOnDislike(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
