/*
 * Checks two pieces of shared SDK state. The first is which accent colour ZDThemeUtil returns for
 * the LIGHT, DARK and SYSTEM theme types, using one light theme and one dark theme registered
 * through ZohoGCUtil. The second is that ZDResourceUtil fills a built-in English label's
 * placeholder, and that a server label with the same key replaces that text.
 */
package com.zoho.gc.gc_base

import android.app.Application
import android.content.res.Configuration
import com.zoho.desk.conversation.database.ZDLabelEntity
import com.zoho.desk.conversation.util.ZDResourceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat colours follow the configured light/dark theme; labels are English until the server's replace them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeAndLabelsTest {

    @Test
    fun coloursFollowTheThemeType() {
        // Two themes with different accents are registered so that each assert shows which one was
        // chosen. The asserts show that the builder made with false supplies the LIGHT colours and
        // the one made with true supplies the DARK colours.
        ZohoGCUtil.setThemeBuilder(ZDTheme.Builder(false).setColorAccent(0xFF112233.toInt()).build())
        ZohoGCUtil.setThemeBuilder(ZDTheme.Builder(true).setColorAccent(0xFF445566.toInt()).build())
        ZohoGCUtil.setThemeType(ZDThemeType.LIGHT)
        assertEquals(0xFF112233.toInt(), ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        ZohoGCUtil.setThemeType(ZDThemeType.DARK)
        assertEquals(0xFF445566.toInt(), ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        // SYSTEM goes by the device's night mode.
        ZohoGCUtil.setThemeType(ZDThemeType.SYSTEM)
        // Under SYSTEM the stored night-mode flag decides: UI_MODE_NIGHT_YES gives the dark accent
        // and UI_MODE_NIGHT_NO gives the light one.
        ZohoGCUtil.setNightModeFlags(Configuration.UI_MODE_NIGHT_YES)
        assertEquals(0xFF445566.toInt(), ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        ZohoGCUtil.setNightModeFlags(Configuration.UI_MODE_NIGHT_NO)
        assertEquals(0xFF112233.toInt(), ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
    }

    @Test
    fun labelsAreReplacedByTheServers() {
        // The built-in label has a {0} slot, which renderLabel fills with the argument "5 MB".
        assertEquals("File size should be less than or equal to 5 MB", ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, "5 MB"))
        // A server label with the same key replaces the built-in text, so "Max {0}" renders as
        // "Max 5 MB".
        ZDResourceUtil.setLablesList(listOf(ZDLabelEntity().apply { key = "gc.chat.attachment.size.validate"; value = "Max {0}" }))
        assertEquals("Max 5 MB", ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, "5 MB"))
        // localizedStrings is shared between tests, so the English text is put back for tests that
        // expect it.
        ZDResourceUtil.localizedStrings["gc.chat.attachment.size.validate"] = "File size should be less than or equal to {0}"
    }
}
