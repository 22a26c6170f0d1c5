package com.zoho.desk.conversation;

/**
 * Contracts of the rich text editor.
 */
public final class ZDEditorUtils {

    private ZDEditorUtils() {
    }

    /**
     * Answers the page script's questions about how the bubble looks.
     */
    public interface EditorListener {
        String editorTextColor();

        String bubbleBackground();

        String bubbleDirection();

        String showMoreTextColor();
    }
}
