/*
 * Stand-in for Zoho Desk's portal API (it can't be had): the help centre's configuration
 * (portal/api/web/mobileapp), the knowledge base (categories, articles, votes, comments, feedback), tickets (guest and
 * signed-in creation, lists, details, conversations, replies) and the community (topics, drafts,
 * comments), on one mockwebserver on loopback, with in-memory state. As the real API does, it
 * reads every request parameter from the headers (portalId, categoryId, from, limit...). The
 * portal's domain in the configuration is the server itself. A user is whoever holds a token
 * ("Authorization: Zoho-oauthtoken <token>", as the app's sign-in gives it): each token is one
 * user, who sees only their own tickets.
 */
package com.zoho.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class DeskServer {

    private val gson = Gson()
    private val server = MockWebServer()
    val portalId = "edbsn0001"
    val categories = arrayListOf(mutableMapOf<String, Any?>("id" to "100", "name" to "Getting started", "translatedName" to "Getting started", "permalink" to "getting-started",
        "locale" to "en", "articlesCount" to 0, "sectionsCount" to 0, "child" to ArrayList<Any>()))
    val articles = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** Each article's comments (written on the portal's web pages), oldest first; and the feedback sent on disliked articles. */
    val articleComments = HashMap<String, ArrayList<MutableMap<String, Any?>>>()
    val feedbacks = ArrayList<MutableMap<String, Any?>>()
    val tickets = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** Each ticket's threads, oldest first. */
    val threads = HashMap<String, ArrayList<MutableMap<String, Any?>>>()
    /** Each ticket's comments, oldest first. */
    val ticketComments = HashMap<String, ArrayList<MutableMap<String, Any?>>>()
    /** The one ticket layout of department 1: the submit-ticket form's fields, in order; a mandatory one may not be empty. */
    val layout = mutableMapOf<String, Any?>("id" to "10", "layoutName" to "Support request", "departmentId" to "1", "isDefaultLayout" to true)
    /** The layout's rules (none unless a test adds one): when a rule's conditions hold, the fields it names are shown. */
    val layoutRules = ArrayList<Map<String, Any?>>()
    val ticketFields = arrayListOf(field("departmentId", "Department", "LookUp", true), field("email", "Email", "Email", true),
        field("subject", "Subject", "Text", true), field("description", "Description", "Textarea", false),
        field("phone", "Phone", "Phone", false))
    /** The status field, with the kind of status each of its values stands for; the ticket detail closes a ticket with it. */
    private val statusField = field("status", "Status", "Picklist", false) +
        ("statusMapping" to listOf("Open", "On Hold", "Closed").map { mapOf("name" to it, "mappingValue" to it) })
    val topics = LinkedHashMap<String, MutableMap<String, Any?>>()
    val comments = HashMap<String, ArrayList<MutableMap<String, Any?>>>()
    /** The community's one forum, the configuration's communityCategoryId, open to posts. */
    val forum = mutableMapOf<String, Any?>("id" to "200", "name" to "General", "description" to "Ask and share", "permalink" to "general",
        "followersCount" to "0", "isFollowing" to false, "isLocked" to false, "permissions" to listOf("POST", "RESPOND"))
    /** The requests as they came, "METHOD path", for tests to read. */
    val log = ArrayList<String>()
    private var nextId = 1000
    lateinit var url: String

    init {
        addArticle("How do I reset my password?", "Open Settings, then Security, and choose Reset password.")
        addArticle("Which coins can I deposit?", "Every coin the wallet lists under Receive.")
    }

    fun addArticle(title: String, answer: String): MutableMap<String, Any?> {
        val id = (nextId++).toString()
        val article = mutableMapOf<String, Any?>("id" to id, "title" to title, "summary" to answer, "answer" to answer,
            "locale" to "en", "permalink" to title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-'), "status" to "Published",
            "categoryId" to "100", "rootCategoryId" to "100", "likeCount" to 0, "dislikeCount" to 0, "viewCount" to 0,
            "commentCount" to 0, "likeOrDislike" to 0, "createdTime" to now(), "modifiedTime" to now())
        articles[id] = article
        categories[0]["articlesCount"] = articles.size
        return article
    }

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@DeskServer) { route(request) }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        url = server.url("/").toString()
        return url
    }

    fun shutdown() = server.shutdown()

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/portal/api/").trimEnd('/')
        log.add("${request.method} $path")
        val p = path.split("/")
        val get = request.method == "GET"
        if (path != "web/mobileapp" && request.getHeader("portalId") != portalId) return error(400, "INVALID_PORTAL", "Unknown portal")
        return when {
            path == "web/mobileapp" -> json(config(request))
            path == "kbRootCategories" -> json(mapOf("data" to categories))
            p[0] == "kbRootCategories" && p.size == 3 -> categories.firstOrNull { it["id"] == p[1] }?.let { json(it) } ?: notFound()
            path == "kbArticles" && get -> json(mapOf("data" to page(articles.values.filter {
                request.getHeader("categoryId").let { c -> c == null || c == it["categoryId"] }
            }, request)))
            path == "kbArticles/search" -> json(mapOf("data" to page(articles.values.filter {
                (it["title"] as String).contains(request.getHeader("searchStr") ?: "", true)
            }, request)))
            path == "kbArticles/articleByPermalink" -> articles.values.firstOrNull { it["permalink"] == request.getHeader("permalink") }
                ?.let { view(it) } ?: notFound()
            p[0] == "kbArticles" && p.size == 4 && get -> articles[p[1]]?.let { view(it) } ?: notFound()
            p[0] == "kbArticles" && p.size == 5 && (p[4] == "like" || p[4] == "dislike") -> articles[p[1]]?.let { vote(it, p[4]) } ?: notFound()
            p[0] == "kbArticles" && p.size == 5 && p[4] == "comments" -> json(mapOf("data" to page(articleComments[p[1]].orEmpty().reversed(), request)))
            p[0] == "kbArticles" && p.size == 5 && p[4] == "feedbacks" -> articles[p[1]]?.let { feedback(it, p[3], body(request)) } ?: notFound()
            p[0] == "kbArticles" && p.size == 5 && p[4] == "relatedArticles" -> json(mapOf("data" to articles.values.filter { it["id"] != p[1] }))
            path == "me" -> user(request.getHeader("Authorization"))?.let {
                json(if (request.method == "POST") mapOf("userDetails" to it) else it)
            } ?: error(401, "UNAUTHORIZED", "Sign in first")
            path == "myLayouts" -> json(mapOf("data" to listOf(layout).filter { request.getHeader("departmentId").let { d -> d == null || d == it["departmentId"] } }))
            path == "ticketForm" -> json(mapOf("form" to mapOf("sections" to listOf(mapOf("id" to "1", "sectionName" to "Ticket Information",
                "isCustomSection" to false, "fields" to ticketFields)))))
            path == "layoutRules" -> json(mapOf("data" to layoutRules))
            path == "ticketsFields" -> json(mapOf("data" to ticketFields + listOf(statusField)))
            path == "departments" -> json(mapOf("data" to listOf(mapOf("id" to "1", "name" to "Support", "nameInCustomerPortal" to "Support", "isDefault" to true))))
            (path == "createTickets" || path == "tickets") && !get -> createTicket(body(request), request.getHeader("Authorization"))
            p[0] == "tickets" && user(request.getHeader("Authorization")) == null -> error(401, "UNAUTHORIZED", "Sign in first")
            path == "tickets" || path == "tickets/search" -> json(mapOf("data" to page(tickets.values.filter {
                it["email"] == user(request.getHeader("Authorization"))!!["emailAddress"] &&
                    request.getHeader("status").let { s -> s == null || s.equals("all", true) || s.equals(it["status"] as String, true) } &&
                    request.getHeader("departmentId").let { d -> d == null || d == it["departmentId"] } &&
                    request.getHeader("searchStr").let { q -> q == null || (it["subject"] as String).contains(q, true) }
            }.reversed(), request)))
            p[0] == "tickets" && tickets[p[1]]?.get("email") != user(request.getHeader("Authorization"))!!["emailAddress"] -> notFound()
            p[0] == "tickets" && p.size == 2 && request.method == "PUT" -> json(tickets.getValue(p[1]).apply {
                body(request).entrySet().forEach { (k, v) -> if (k in listOf("status", "subject", "description", "phone")) put(k, v.asString) }
                put("modifiedTime", now())
            })
            p[0] == "tickets" && p.size == 2 -> json(tickets.getValue(p[1]))
            p[0] == "tickets" && p.size == 3 && p[2] == "conversations" -> threads[p[1]]?.let { list ->
                json(mapOf("data" to (list.reversed().map { it + ("type" to "thread") } + ticketComments[p[1]].orEmpty().reversed().map { it + ("type" to "comment") })
                    .sortedByDescending { java.time.Instant.parse((it["createdTime"] ?: it["commentedTime"]) as String) }))
            } ?: notFound()
            p[0] == "tickets" && p.size == 3 && p[2] == "threads" && get -> threads[p[1]]?.let { json(mapOf("data" to it.reversed())) } ?: notFound()
            p[0] == "tickets" && p.size == 3 && p[2] == "threads" -> tickets[p[1]]?.let { reply(it, body(request)) } ?: notFound()
            p[0] == "tickets" && p.size == 4 && p[2] == "threads" && get -> threads[p[1]]?.firstOrNull { it["id"] == p[3] }?.let { json(it) } ?: notFound()
            p[0] == "tickets" && p.size == 3 && p[2] == "comments" && !get -> tickets[p[1]]?.let { comment(it, body(request)) } ?: notFound()
            path == "communityTopics" && get -> json(mapOf("data" to page(topics.values.filter { topic -> topic["isDraft"] != true &&
                listOf("categoryId", "type", "status").all { request.getHeader(it).let { v -> v == null || v == topic[it] } }
            }.reversed(), request)))
            path == "communityMyDraftedTopics" -> topics.values.filter { it["isDraft"] == true && it["creator"] == user(request.getHeader("Authorization")) }
                .let { drafts -> json(mapOf("data" to page(drafts.reversed(), request), "count" to drafts.size)) }
            path == "communityTopics" -> addTopic(body(request), request.getHeader("Authorization"))
            p[0] == "communityTopics" && p.size == 2 && request.method == "DELETE" -> topics.remove(p[1])?.let { MockResponse().setBody("") } ?: notFound()
            p[0] == "communityTopics" && p.size == 2 -> topics[p[1]]?.let { json(it) } ?: notFound()
            path == "communityPreferences" -> json(mapOf("landingPage" to "RECENTTOPICS", "defaultTopicType" to "QUESTION",
                "topicTypes" to listOf("QUESTION", "IDEA", "PROBLEM", "DISCUSSION")))
            path == "communityCategory" -> json(mapOf("data" to listOf(forumView())))
            path == "communityCategory/200" -> json(forumView())
            p[0] == "communityTopics" && p.size == 3 && p[2] == "comments" && get -> comments[p[1]]?.let { json(it) } ?: notFound()
            p[0] == "communityTopics" && p.size == 3 && p[2] == "comments" -> topics[p[1]]?.let { addComment(it, body(request), request.getHeader("Authorization")) } ?: notFound()
            p[0] == "communityTopics" && p.size == 3 && p[2] == "like" -> topics[p[1]]?.let {
                it["likeCount"] = (it["likeCount"] as Int) + 1; it["isVoted"] = true; MockResponse().setBody("")
            } ?: notFound()
            else -> notFound()
        }
    }

    private fun config(request: RecordedRequest): Any {
        if (request.getHeader("appId").isNullOrEmpty() || request.getHeader("orgId").isNullOrEmpty()) {
            return error(400, "INVALID_DATA", "appId and orgId are required")
        }
        return mapOf("deskKey" to portalId, "portalId" to portalId, "domain" to url, "asapId" to "1", "hcId" to "1",
            "orgId" to request.getHeader("orgId"), "departmentId" to "1", "communityCategoryId" to "200",
            "kbRootCategIds" to categories.map { it["id"] }, "isHelpCenterPublic" to true, "isKBVisible" to true,
            "isForumVisible" to true, "isTagsVisible" to false, "showSubmitTicketForGuest" to true, "isZiaBotEnabled" to true,
            "locales" to listOf(mapOf("locale" to "en", "name" to "English")), "defaultLocale" to "en")
    }

    /** The forum with the count of the topics posted in it. */
    private fun forumView() = forum + ("postCount" to topics.values.count { it["categoryId"] == forum["id"] && it["isDraft"] != true }.toString())

    private fun view(article: MutableMap<String, Any?>): MockResponse {
        article["viewCount"] = (article["viewCount"] as Int) + 1
        return json(article)
    }

    /** One vote a reader: a like after a dislike moves the vote over. */
    private fun vote(article: MutableMap<String, Any?>, kind: String): MockResponse {
        val was = article["likeOrDislike"] as Int
        val now = if (kind == "like") 1 else 2
        if (was == now) return error(422, "ALREADY_VOTED", "Already voted")
        if (was != 0) article[if (was == 1) "likeCount" else "dislikeCount"] = (article[if (was == 1) "likeCount" else "dislikeCount"] as Int) - 1
        article[kind + "Count"] = (article[kind + "Count"] as Int) + 1
        article["likeOrDislike"] = now
        return MockResponse().setBody("")
    }

    fun addArticleComment(articleId: String, name: String, content: String): MutableMap<String, Any?> {
        val comment = mutableMapOf<String, Any?>("id" to (nextId++).toString(), "content" to content, "contentType" to "plainText",
            "commentedTime" to now(), "commenter" to mapOf("name" to name))
        articleComments.getOrPut(articleId) { ArrayList() }.add(comment)
        articles.getValue(articleId)["commentCount"] = articleComments.getValue(articleId).size
        return comment
    }

    private fun feedback(article: MutableMap<String, Any?>, locale: String, body: JsonObject): MockResponse {
        val text = body.get("feedback")?.asString
        if (text.isNullOrBlank()) return error(422, "INVALID_DATA", "Required: feedback")
        val feedback = mutableMapOf<String, Any?>("id" to (nextId++).toString(), "articleId" to article["id"], "locale" to locale,
            "email" to body.get("email")?.asString, "feedback" to text, "createdTime" to now())
        feedbacks.add(feedback)
        return json(feedback)
    }

    private fun field(apiName: String, label: String, type: String, mandatory: Boolean) = mapOf("id" to apiName, "apiName" to apiName,
        "name" to apiName, "fieldName" to apiName, "displayLabel" to label, "type" to type, "isMandatory" to mandatory,
        "isCustomField" to false, "isReadOnly" to false)

    /** The layout's mandatory fields must hold a value; a signed-in user's email is the account's own. */
    private fun createTicket(body: JsonObject, auth: String?): MockResponse {
        val missing = ticketFields.filter { it["isMandatory"] == true }.map { it["apiName"] as String }
            .filter { auth == null || it != "email" }
            .filter { body.get(it)?.takeIf { v -> !v.isJsonNull }?.asString.isNullOrBlank() }
        if (missing.isNotEmpty()) return error(422, "INVALID_DATA", "Required: " + missing.joinToString())
        val id = (nextId++).toString()
        val ticket = mutableMapOf<String, Any?>("id" to id, "ticketNumber" to (100 + tickets.size + 1).toString(),
            "subject" to body.get("subject").asString, "description" to body.get("description")?.asString, "phone" to body.get("phone")?.asString,
            "status" to "Open", "statusType" to "Open", "departmentId" to body.get("departmentId").asString,
            "layoutId" to (body.get("layoutId")?.asString ?: layout["id"]),
            "email" to (user(auth)?.get("emailAddress") ?: body.get("email").asString), "channel" to "Mobile", "createdTime" to now(),
            "modifiedTime" to now(), "threadCount" to "1", "commentCount" to "0")
        tickets[id] = ticket
        threads[id] = arrayListOf(thread(ticket["description"] as String? ?: "", "in", ticket["email"] as String))
        return json(ticket)
    }

    private fun reply(ticket: MutableMap<String, Any?>, body: JsonObject): MockResponse {
        val content = body.get("content")?.asString
        if (content.isNullOrBlank()) return error(422, "INVALID_DATA", "Required: content")
        val list = threads.getValue(ticket["id"] as String)
        val thread = thread(content, "in", ticket["email"] as String)
        list.add(thread)
        ticket["threadCount"] = list.size.toString()
        return json(thread)
    }

    private fun comment(ticket: MutableMap<String, Any?>, body: JsonObject): MockResponse {
        val content = body.get("content")?.asString
        if (content.isNullOrBlank()) return error(422, "INVALID_DATA", "Required: content")
        val comment = mutableMapOf<String, Any?>("id" to (nextId++).toString(), "content" to content, "contentType" to "plainText",
            "isPublic" to true, "commentedTime" to now(), "modifiedTime" to now(),
            "commenter" to mapOf("name" to ticket["email"], "email" to ticket["email"]))
        ticketComments.getOrPut(ticket["id"] as String) { ArrayList() }.add(comment)
        ticket["commentCount"] = ticketComments.getValue(ticket["id"] as String).size.toString()
        return json(comment)
    }

    private fun thread(content: String, direction: String, from: String) = mutableMapOf<String, Any?>("id" to (nextId++).toString(),
        "content" to content, "contentType" to "text/plain", "summary" to content.take(100), "direction" to direction,
        "channel" to "Mobile", "fromEmailAddress" to from, "author" to mapOf("name" to from, "email" to from), "status" to "SUCCESS",
        "createdTime" to now())

    private fun addTopic(body: JsonObject, auth: String?): MockResponse {
        if (auth == null) return error(401, "UNAUTHORIZED", "Sign in to post")
        val subject = body.get("subject")?.asString
        if (subject.isNullOrBlank() || body.get("categoryId") == null) return error(422, "INVALID_DATA", "Required: subject, categoryId")
        val id = (nextId++).toString()
        val topic = mutableMapOf<String, Any?>("id" to id, "subject" to subject, "content" to body.get("content")?.asString,
            "contentType" to "html", "type" to (body.get("type")?.asString ?: "DISCUSSION"), "status" to "PUBLISHED",
            "categoryId" to body.get("categoryId").asString, "createdTime" to now(), "commentCount" to 0, "likeCount" to 0,
            "viewCount" to 0, "followersCount" to 0, "isVoted" to false, "isFollowing" to false, "isDraft" to (body.get("isDraft")?.asBoolean == true), "creator" to user(auth))
        topics[id] = topic
        comments[id] = ArrayList()
        return json(topic)
    }

    private fun addComment(topic: MutableMap<String, Any?>, body: JsonObject, auth: String?): MockResponse {
        if (auth == null) return error(401, "UNAUTHORIZED", "Sign in to comment")
        val content = body.get("content")?.asString
        if (content.isNullOrBlank()) return error(422, "INVALID_DATA", "Required: content")
        val comment = mutableMapOf<String, Any?>("id" to (nextId++).toString(), "topicId" to topic["id"], "content" to content,
            "contentType" to "html", "status" to "PUBLISHED", "createdTime" to now(), "creator" to user(auth))
        comments.getValue(topic["id"] as String).add(comment)
        topic["commentCount"] = comments.getValue(topic["id"] as String).size
        topic["latestCommentTime"] = now()
        return json(comment)
    }

    /** The user of a token: its profile, with the token's text as the name of the mailbox. */
    private fun user(auth: String?): Map<String, Any?>? {
        // Any non-blank text after the "Zoho-oauthtoken " prefix counts as a signed-in user, whose
        // id, name and mailbox are made up from the token itself, so no account is ever looked up.
        // Zoho's OAuth-protected API instead rejects a token it did not issue. A header without
        // the prefix, or with nothing after it, gives no user.
        val token = auth?.removePrefix("Zoho-oauthtoken ")?.takeIf { it.isNotBlank() && it != auth } ?: return null
        return mapOf("id" to token.hashCode().toString(), "name" to token, "firstName" to token, "emailAddress" to "$token@mail.example",
            "langCode" to "en", "contactId" to token.hashCode().toString())
    }

    private fun <T> page(items: List<T>, request: RecordedRequest): List<T> {
        val from = (request.getHeader("from")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val limit = request.getHeader("limit")?.toIntOrNull() ?: 50
        return items.drop(from - 1).take(limit)
    }

    private fun body(request: RecordedRequest): JsonObject =
        runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrElse { JsonObject() }

    private fun now() = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()

    private fun json(body: Any): MockResponse = body as? MockResponse
        ?: MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, errorCode: String, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("errorCode" to errorCode, "message" to message)))

    private fun notFound() = error(404, "URL_NOT_FOUND", "Not found")
}
