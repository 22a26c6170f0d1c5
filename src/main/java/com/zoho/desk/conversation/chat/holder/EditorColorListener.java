/*
 * Feeds the rich text editor its colours and bubble direction as strings, reading theme colours
 * from ZDThemeUtil and the text direction from the editor's locale.
 */
package com.zoho.desk.conversation.chat.holder;

import androidx.core.text.TextUtilsCompat;
import com.zoho.desk.conversation.ZDEditorUtils;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.util.ZDColorUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

public final class EditorColorListener implements ZDEditorUtils.EditorListener {
    public final ZDRichTextEditor editor;

    @Override
    public final String editorTextColor() {
        // The primary text colour is turned into a string by ZDColorUtil, and so is the accent
        // colour below.
        return ZDColorUtil.INSTANCE.getColorString(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
    }

    @Override
    public final String showMoreTextColor() {
        return ZDColorUtil.INSTANCE.getColorString(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
    }

    @Override
    public final String bubbleBackground() {
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte, and "%06x" pads to six lowercase
        // hex digits, so 0xFF1A2B3C becomes "#1a2b3c" and 0xFF00000A becomes "#00000a".
        String background = String.format("#%06x", Integer.valueOf(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR) & 16777215));

        return background;
    }

    @Override
    public final String bubbleDirection() {
        // getLayoutDirectionFromLocale returns 0 for left-to-right locales, which gives "left";
        // right-to-left locales give "right".
        return TextUtilsCompat.getLayoutDirectionFromLocale(this.editor.getResources().getConfiguration().locale) == 0 ? "left" : "right";
    }

    public EditorColorListener(ZDRichTextEditor editor) {
        this.editor = editor;
    }
}
