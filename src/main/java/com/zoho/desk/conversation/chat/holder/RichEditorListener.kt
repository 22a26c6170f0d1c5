/*
 * Answers the rich editor's style queries from the current theme: colors as hex strings, and the
 * bubble side from the locale's layout direction.
 */
package com.zoho.desk.conversation.chat.holder

import androidx.core.text.TextUtilsCompat
import com.zoho.desk.conversation.ZDEditorUtils
import com.zoho.desk.conversation.ZDRichTextEditor
import com.zoho.desk.conversation.util.ZDColorUtil
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.getColor

class RichEditorListener(val editor: ZDRichTextEditor) : ZDEditorUtils.EditorListener {
    override fun bubbleBackground(): String {
        // Masking drops the alpha byte so six hex digits remain: 0xFF1A2B3C gives "#1a2b3c".
        return String.format("#%06x", getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR) and 0x00ffffff)
    }
    override fun editorTextColor(): String {
        return ZDColorUtil.getColorString(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
    }
    override fun showMoreTextColor(): String {
        return ZDColorUtil.getColorString(getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
    }
    override fun bubbleDirection(): String {
        // Direction 0 is left-to-right and gives "left"; right-to-left locales give "right".
        return if (TextUtilsCompat.getLayoutDirectionFromLocale(editor.resources.configuration.locale) == 0)  "left" else "right"
    }
}
