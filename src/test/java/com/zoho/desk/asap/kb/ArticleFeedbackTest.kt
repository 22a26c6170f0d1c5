package com.zoho.desk.asap.kb

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository
import com.zoho.desk.asap.common.activities.ZDPBaseActivity
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.resetDesk
import com.zoho.desk.asap.settle
import com.zoho.desk.asap.shown
import com.zoho.desk.asap.tagged
import com.zoho.desk.asap.texts
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An article's feedback and comments, from the app's settings as KnowledgeBaseTest opens the help centre: a dislike
 * opens the feedback form, whose text goes to the portal; the comments link lists what readers wrote.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleFeedbackTest {

    private val app = FlutterApp()
    private val desk = DeskServer()
    private val title = "How do I reset my password?"

    @Before
    fun setUp() {
        resetDesk(KnowledgeBaseRepository::class.java to "instance4", KBAPIRepo::class.java to "instance",
            DeskKBDatabase::class.java to "instance")
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        desk.shutdown()
        app.stop()
    }

    private fun tapKey(root: View, key: String) {
        tagged(root, key).first().performClick()
        app.settle(root)
    }

    /** The article, as a reader reaches it from settings. */
    private fun openArticle(): View {
        app.start()
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_OPEN_KNOWLEDGE_BASE")
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get().window.decorView
        app.settle(root)
        var row: View? = shown(root).first { it is TextView && it.text.toString() == title }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        app.settle(root)
        return root
    }

    @Test
    fun aDislikeOpensTheFeedbackFormWhoseTextReachesThePortal() {
        val root = openArticle()
        tapKey(root, "zpThumpsDownIcon")
        val article = desk.articles.values.first { it["title"] == title }
        assertEquals(1, article["dislikeCount"])

        // A guest gives an email with the feedback; an empty feedback, or one of 255 characters, is refused; a field
        // emptied while typing asks for the feedback again.
        val (email, text) = shown(root).filterIsInstance<EditText>()
        email.setText("reader@mail.example")
        tapKey(root, "zpsend")
        text.setText("x".repeat(255))
        tapKey(root, "zpsend")
        text.setText("")
        app.settle(root)
        assertTrue(texts(root).toString(), "Write your feedback" in texts(root))
        assertTrue(desk.feedbacks.isEmpty())
        text.setText("Step two is missing")
        tapKey(root, "zpsend")
        assertEquals(listOf("reader@mail.example" to "Step two is missing"), desk.feedbacks.map { it["email"] to it["feedback"] })
        assertEquals(article["id"], desk.feedbacks[0]["articleId"])
        // The form closes back onto the article.
        assertTrue(texts(root).toString(), "Was this article helpful?" in texts(root))
    }

    @Test
    fun theCommentsLinkListsTheArticlesComments() {
        desk.addArticleComment(desk.articles.values.first { it["title"] == title }["id"] as String, "Ann Reader", "Worked for me")
        val root = openArticle()
        tapKey(root, "zpCommentsIcon")
        assertTrue(texts(root).toString(), "Ann Reader" in texts(root))
    }
}
