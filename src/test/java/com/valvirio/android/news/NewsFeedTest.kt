/*
 * Opens the news list through AppScreensApp, which is started before each test and stopped after
 * it. The test walks from the unfiltered feed through the filter screen and back to the narrowed
 * feed. Titles are read from the items of the list's NewsAdapter. app.until waits for each screen
 * to load its page. A pull-to-refresh is fired by calling the layout's listener directly.
 */
package com.valvirio.android.news

import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvirio.android.appscreens.AppScreensApp
import com.valvirio.android.mvvm.common.news.NewsAdapter
import com.valvirio.android.news.ui.NewsFilterFragment
import com.valvirio.android.news.ui.NewsFragmentK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news feed shows the stand-in's articles by pages of 25; following a category narrows it, once reloaded, to that category. */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own app.
     */
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    private fun feed() = app.screen<NewsFragmentK>()

    /**
     * Before the adapter is attached this returns an empty list instead of failing, so it can be
     * polled from app.until.
     */
    private fun titles(): List<String?> =
        ((feed().binding.rvNews.adapter as? NewsAdapter)?.mItems ?: emptyList()).map { it.title }

    @Test
    fun followingACategoryShowsOnlyItsArticles() {
        app.open(screen = NewsFragmentK::class.java, args = bundleOf("IS_OPEN_NEWS_FROM_NEW_MENU" to true))
        // The first page of the unfiltered feed holds 25 articles.
        app.until { titles().size == 25 }
        assertEquals("Market news 1", titles().first())

        app.tap(feed().binding.ibNewsHeaderFilter)
        val filter = app.screen<NewsFilterFragment>()
        app.until { filter.binding.rcvFilterNews.findViewHolderForAdapterPosition(1) != null }
        // The row at adapter position 1 is the category the test follows; the refreshed feed shows
        // only "Bitcoin news" titles.
        app.tap(filter.binding.rcvFilterNews.findViewHolderForAdapterPosition(1)!!.itemView)
        app.tap(filter.binding.txtDone)

        // Waits until tapping Done has brought the feed back as the current screen.
        app.until { app.screen<androidx.fragment.app.Fragment>() is NewsFragmentK }
        app.until { feed().binding.tvNewsFilterNumber.text.toString() == "1" }

        // Pulling the feed down reloads it from the first page.
        pullToRefresh(feed().binding.swipeRefresh)
        // After the refresh, the filtered first page holds 10 articles.
        app.until { titles().size == 10 }
        assertTrue(titles().all { it!!.startsWith("Bitcoin news") })
    }

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // setRefreshing(true) does not call the OnRefreshListener, so the test reads the private
        // mListener field by reflection and calls it directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
