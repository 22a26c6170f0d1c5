/*
 * Turns the current theme's colours into colour strings through ZDColorUtil for the editor's page
 * script. Each colour answer reads the theme again on every call, so a theme change shows on the
 * next query without a new listener.
 */
package com.zoho.desk.conversation;

import com.zoho.desk.conversation.util.ZDColorUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

/**
 * The editor's listener until a holder sets its own: the theme colours, left to right.
 */
public class DefaultEditorListener implements ZDEditorUtils.EditorListener {
    @Override
    public String editorTextColor() {
        return ZDColorUtil.getColorString(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
    }

    @Override
    public String bubbleBackground() {
        return ZDColorUtil.getColorString(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
    }

    @Override
    public String bubbleDirection() {
        // This is a fixed value, unlike the three colour methods around it.
        return "left";
    }

    @Override
    public String showMoreTextColor() {
        return ZDColorUtil.getColorString(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
    }
}
