/*
 * Checks the knowledge-base repository against a local stub portal. Root categories are fetched
 * through the portal API with a categories handler bound to the repository, then read back from
 * the device cache. A category's articles are then fetched and looked up in the local database.
 * Every call reports through a success or failure callback, so the private await helper turns that
 * pair into a Result by idling the main looper until one of them fires. setUp clears the
 * singletons and the database instance before starting the stub, so each test starts with nothing
 * cached and a fresh server URL.
 */
package com.zoho.desk.asap.kb

import android.os.Looper
import com.valvirio.android.SupportInit
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.repositorys.KnowledgeBaseRepository
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.repositorys.KBCategoriesHandler
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.resetDesk
import com.zoho.desk.asap.startDesk
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The knowledge base's repository: what the portal answers is kept on the device and read back from it. */
@RunWith(RobolectricTestRunner::class)
class KBRepositoryTest {

    private val server = DeskServer()

    @Before
    fun setUp() {
        // Each pair names a class and the static field holding its instance, so the repositories
        // and the article utility are built again for this test's server.
        resetDesk(KnowledgeBaseRepository::class.java to "instance4", KBAPIRepo::class.java to "instance",
            KBArticleUtil::class.java to "instance")
        // Clearing the static database field keeps anything stored by an earlier test from being
        // read back here.
        ReflectionHelpers.setStaticField(DeskKBDatabase::class.java, "instance", null)
        startDesk(server.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Only the first callback counts: once result is set, later success or failure calls are
     * ignored. The loop idles the main looper every 10 ms for up to 10 seconds, so callbacks
     * posted there get to run.
     */
    private fun <T> await(call: (done: (T) -> Unit, failed: (ZDPortalException) -> Unit) -> Unit): Result<T> {
        var result: Result<T>? = null
        call({ if (result == null) result = Result.success(it) }, { if (result == null) result = Result.failure(it) })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If neither callback fired before the deadline, result is still null and this throws a
        // NullPointerException instead of hanging the test.
        return result!!
    }

    @Test
    fun rootCategoriesAndACategorysArticlesAreKeptOnTheDevice() {
        val repo = KBAPIRepo.getInstance(RuntimeEnvironment.getApplication())
        // getOrThrow rethrows the ZDPortalException from the failure callback, so a portal error
        // fails the test with its own error.
        val categories = await<List<KBCategoryEntitiy>> { done, failed ->
            ZDPortalKBAPI.geRootKBCategories(KBCategoriesHandler(repo, { list: Any?, _: Any?, _: Any? ->
                @Suppress("UNCHECKED_CAST") done(list as List<KBCategoryEntitiy>) }, { e: Any? -> failed(e as ZDPortalException) }, 1, 50),
                hashMapOf("locale" to KBArticleUtil.getInstance().getLocale(repo.context)))
        }.getOrThrow()
        assertEquals(listOf("Getting started"), categories.map { it.name })
        // Read back from the device, as the list shows them before the portal answers.
        val kept = await<List<KBCategoryEntitiy>> { done, failed -> repo.getCachedArticles(null, { list, _, _ -> done(list) }, { failed(it) }, false, false) }
        // The cached list holds category "100", the one the portal served as "Getting started".
        assertEquals(listOf("100"), kept.getOrThrow().map { it.id })

        // Page 1 of category "100". The article is then read from the database by id and locale,
        // which shows that getArticles wrote it there.
        val articles = await<List<KBArticleEntity>> { done, failed -> repo.getArticles("100", 1, { list, _, _ -> done(list) }, { failed(it) }) }.getOrThrow()
        val article = articles.first { it.title == "How do I reset my password?" }
        val stored = repo.database.articlesDAO().getArticle(article.id, article.locale)
        assertEquals(article.title, stored?.title)

        // An article that is not kept on the device fails with "no data" from the cache.
        val missing = await<List<KBCategoryEntitiy>> { done, failed -> repo.getCachedArticles("404", { list, _, _ -> done(list) }, { failed(it) }, false, false) }
        // Nothing is kept under "404", so the failure callback fires and await wraps its
        // exception. The test expects error code 104.
        assertEquals(104, (missing.exceptionOrNull() as ZDPortalException).errorCode)
    }
}
