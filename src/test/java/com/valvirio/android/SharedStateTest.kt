/*
 * Checks that several holders of session state share one value each. It also checks that the
 * chosen language is saved and announced to listeners, and that a list shows skeleton rows while
 * loading and gets its own adapter back when they are hidden.
 */
package com.valvirio.android

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonAdapter
import com.valvirio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedStateTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun sessionValuesSetUnderOneNameAreReadUnderTheOthers() {
        // A screen set through the tracker's AppConfig is read back through AppConfig, and the
        // same holds for setSelectedItem.
        AnalyticsTracker.AppConfig.trackEvent("ITEM_EARN")
        assertEquals("ITEM_EARN", AppConfig.currentItemScreen())
        AnalyticsTracker.appConfig.setSelectedItem("ITEM_WALLET")
        assertEquals("ITEM_WALLET", AppConfig.currentItemScreen())

        val user = UserInfo(id = 42, defaultCurrency = "USD")
        // One UserInfo set on UserSession is the same instance through AppConfig and AppSession.
        // userId turns the numeric id 42 into "42".
        UserSession.userInfo = user
        assertSame(user, AppConfig.getUserInfo())
        assertSame(user, AppSession.user)
        assertEquals("42", AppConfig.userId())

        AppConfig.Builder.setText("Verified")
        assertEquals("Verified", AppConfig.KycNoticeStyle.noticeText())
        // isSameCode ignores case, while isSameText does not.
        assertTrue(StringUtils.isSameCode("sgd", "SGD") && !StringUtils.isSameText("sgd", "SGD"))
    }

    @Test
    fun theChosenLanguageIsKeptAndTold() {
        // Preferences are initialized first, because setLocale is checked to save the code under
        // "language_code".
        AppPreferences.initialize(context)
        var told = 0
        CountFormatter.addListener(object : CountFormatter.LocaleChangeListener {
            override fun onLocaleChanged() {
                told++
            }
        })
        CountFormatter.setLocale("vi")
        assertEquals("vi", CountFormatter.getCurrentLocale())
        assertEquals("vi", AppPreferences.getString("language_code", null))
        assertEquals("Tiếng Việt", CountFormatter.getLanguageName("vi"))
        // One setLocale call notifies the listener exactly once.
        assertEquals(1, told)
    }

    @Test
    fun aListShowsSkeletonRowsUntilHidden() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        FrameLayout(context).addView(list)
        // A SkeletonAdapter stands as the list's own adapter only so its identity can be compared
        // after hide.
        val real = SkeletonAdapter(R.layout.row_change_language, 1, false, 0)
        val screen = Skeleton.bind(list).adapter(real).load(R.layout.row_change_language).count(3).show()
        assertTrue(list.adapter is SkeletonAdapter && list.adapter !== real)
        // count(3) gives three placeholder rows.
        assertEquals(3, list.adapter!!.itemCount)
        screen.hide()
        assertSame(real, list.adapter)
    }
}
