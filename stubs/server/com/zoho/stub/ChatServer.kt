/*
 * Stand-in for Zoho's chat back-ends (they can't be had): the Desk IM API
 * (imapi/integrations/imtalk.do, told apart by its "action" query), the guided-conversation API
 * (api/v1/gc/...) and the Zia bots API (api/v1/bots/...), on one mockwebserver on loopback. Every
 * session walks the same in-memory flow: a choice, a typed answer, a file, then a closing text.
 * The IM API answers a chat with the stored user message and delivers the bot's next message
 * through the WMS stand-in (ZohoMessenger.push), as the real socket does; the GC and Zia APIs
 * return it in the reply's "data".
 */
package com.zoho.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.messenger.api.ZohoMessenger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.Hashtable

class ChatServer {

    class Session(val id: String, val appId: String, val wmsId: String) {
        /** Every message of the conversation, as the server keeps it. */
        val messages = ArrayList<Map<String, Any?>>()
        var step = 0
    }

    class Attachment(val id: String, val name: String, val type: String, val bytes: ByteArray)

    private val gson = Gson()
    private val server = MockWebServer()
    val sessions = LinkedHashMap<String, Session>()
    val attachments = LinkedHashMap<String, Attachment>()
    /** The requests as they came, "METHOD path?query", for tests to read. */
    val log = ArrayList<String>()
    /** The sessionVariableValues each GC initiate or variables update carried, as JSON. */
    val variables = ArrayList<String>()
    /** When set, the GC and Zia session initiates fail with a server error. */
    var refuseInitiate = false
    lateinit var url: String

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@ChatServer) { route(request) }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        url = server.url("/").toString()
        return url
    }

    fun shutdown() = server.shutdown()

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimStart('/')
        log.add("${request.method} $path?${request.requestUrl!!.encodedQuery ?: ""}")
        val query = { name: String -> request.requestUrl!!.queryParameter(name) }
        val parts = path.split("/")
        return when {
            path == "imapi/integrations/imtalk.do" -> imTalk(query("action"), query, request)
            path.startsWith("files/") -> attachments[parts[1]]?.let { MockResponse().setBody(Buffer().write(it.bytes)) } ?: error(404, "NOT_FOUND")
            path.matches(Regex("api/v1/gc/(widgets|flows)/[^/]+/embed")) ->
                json(mapOf("name" to "Support flow", "serverUrl" to url,
                    "properties" to mapOf("actions" to listOf(mapOf("action" to "deleteConversation")))))
            path == "api/v1/gc/resources/static" -> json(mapOf("labels" to LABELS, "version" to 1))
            path == "api/v1/bots/public/resources/static" -> json(resources())
            refuseInitiate && path.endsWith("/initiate") -> error(500, "INTERNAL_SERVER_ERROR")
            path == "api/v1/gc/public/initiate" || path == "api/v1/bots/public/sessions/initiate" -> {
                if (path.startsWith("api/v1/gc")) variables.add(body(request).get("sessionVariableValues").toString())
                json(newSession(query("botId") ?: query("flowId") ?: "").let { mapOf("sessionId" to it.id, "data" to it.messages) })
            }
            path == "api/v1/gc/public/chat" || path == "api/v1/bots/public/sessions/chat" -> inSession(query("sessionId")) { session ->
                val data = listOf(answer(session, body(request)), nextStep(session))
                // A guided conversation says when it is over, after its closing message.
                json(mapOf("data" to if (path.startsWith("api/v1/gc") && session.step >= FLOW.size) data + nextStep(session, ENDED) else data))
            }
            path == "api/v1/gc/public/skip" -> inSession(query("sessionId")) { json(mapOf("data" to listOf(nextStep(it)))) }
            path == "api/v1/gc/attachment" -> uploaded(json(mapOf("attachment" to attachmentJson(upload(request)))))
            path == "api/v1/gc/public/sessions/variables" -> {
                variables.add(body(request).get("sessionVariableValues").toString())
                MockResponse().setResponseCode(200)
            }
            else -> error(404, "NOT_FOUND")
        }
    }

    private fun imTalk(action: String?, query: (String) -> String?, request: RecordedRequest): MockResponse = when (action) {
        "initiate" -> json(newSession(query("appId") ?: "").let {
            mapOf("id" to it.id, "appId" to it.appId, "scopeId" to "scope-${it.id}",
                "user" to mapOf("type" to "GUEST", "wmsId" to it.wmsId), "data" to it.messages)
        })
        "reinitiate" -> inSession(query("sessionId")) { json(mapOf("id" to it.id, "appId" to it.appId)) }
        "resources" -> json(if (query("type") == "timeZones") mapOf("timeZones" to listOf("Asia/Kolkata", "Europe/London"), "version" to 1) else resources())
        "conversation" -> inSession(query("sessionId")) { json(mapOf("data" to it.messages, "isHasMore" to false)) }
        "chat" -> inSession(query("sessionId")) { session ->
            val reply = json(answer(session, body(request)))
            push(session, nextStep(session))
            reply
        }
        "skip" -> inSession(query("sessionId")) { session -> push(session, nextStep(session)); json(mapOf<String, Any>()) }
        "attach" -> uploaded(json(mapOf("attachments" to listOf(attachmentJson(upload(request))))))
        "transfer", "rate" -> MockResponse().setResponseCode(200).setBody("{}")
        else -> error(400, "INVALID_DATA")
    }

    private fun newSession(appId: String): Session {
        val id = "${1000 + sessions.size}"
        val session = Session(id, appId, "wms-$id")
        sessions[id] = session
        nextStep(session)
        return session
    }

    private fun inSession(id: String?, block: (Session) -> MockResponse): MockResponse =
        sessions[id]?.let(block) ?: error(403, "INVALID_DATA")

    private fun body(request: RecordedRequest): JsonObject {
        val text = request.body.readUtf8()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** Stores the user's answer to the last bot message, as the message the client shows for it. */
    private fun answer(session: Session, body: JsonObject): Map<String, Any?> {
        val asked = session.messages.last()
        val message = LinkedHashMap<String, Any?>()
        message["id"] = "${(asked["id"] as String).toLong() + 1}"
        message["index"] = session.messages.size + 1
        message["direction"] = "in"
        message["status"] = ""
        message["createdTime"] = "${System.currentTimeMillis()}"
        message["actor"] = mapOf("id" to "user_", "name" to "", "type" to "END_USER", "service" to "IM_TALK", "photoUrl" to "")
        when {
            body.has("selectedElementIds") -> {
                val ids = body.getAsJsonArray("selectedElementIds").map { it.asString }
                @Suppress("UNCHECKED_CAST")
                val rows = (asked["layout"] as Map<String, List<Map<String, Any?>>>).values.flatten()
                val columns = rows.flatMap { it["columns"] as List<Map<String, Any?>> }.filter { it["id"] in ids }
                message["type"] = "LAYOUT"
                message["layout"] = mapOf("rows" to listOf(mapOf("arrangement" to "vertical", "columns" to columns)))
            }
            body.has("attachments") && body.getAsJsonArray("attachments").size() > 0 -> {
                val file = attachments.getValue(body.getAsJsonArray("attachments")[0].asString)
                message["type"] = "ATTACHMENT"
                message["attachment"] = attachmentJson(file) + ("attachmentId" to file.id)
            }
            else -> {
                message["type"] = "TEXT"
                message["text"] = mapOf("message" to (body.get("message")?.asString ?: ""))
            }
        }
        session.messages.add(message)
        return message
    }

    /** Adds the flow's next bot message to the session and returns it. */
    private fun nextStep(session: Session, template: Map<String, Any?> = FLOW[minOf(session.step++, FLOW.size - 1)]): Map<String, Any?> {
        val last = session.messages.lastOrNull()
        val message = LinkedHashMap<String, Any?>(template)
        message["id"] = "${(last?.get("id") as String?)?.toLong()?.plus(1) ?: 1}"
        message["index"] = session.messages.size + 1
        message["direction"] = "out"
        message["status"] = ""
        message["createdTime"] = "${System.currentTimeMillis()}"
        message["actor"] = mapOf("id" to "bot-1", "name" to "Support bot", "type" to "BOT", "service" to "DESK_GC_BOT", "photoUrl" to "")
        session.messages.add(message)
        return message
    }

    /** What the socket would deliver: the message as nested tables, under an imTalk envelope. */
    private fun push(session: Session, message: Map<String, Any?>) {
        val envelope = Hashtable<String, Any>()
        envelope["type"] = "imTalk"
        envelope["appId"] = session.appId
        envelope["message"] = tables(message)
        ZohoMessenger.push(session.wmsId, envelope)
    }

    private fun tables(value: Any?): Any? = when (value) {
        is Map<*, *> -> Hashtable<String, Any>().also { table -> value.forEach { (k, v) -> tables(v)?.let { table[k as String] = it } } }
        is List<*> -> ArrayList(value.map { tables(it) })
        else -> value
    }

    private fun upload(request: RecordedRequest): Attachment {
        val contentType = request.getHeader("Content-Type") ?: ""
        val boundary = contentType.substringAfter("boundary=")
        val raw = request.body.readByteArray()
        val text = String(raw, Charsets.ISO_8859_1)
        val partStart = text.indexOf("\r\n\r\n") + 4
        val partEnd = text.indexOf("\r\n--$boundary", partStart)
        val headers = text.substring(0, partStart)
        val name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: "file"
        val type = Regex("Content-Type: ([^\r\n]*)").find(headers)?.groupValues?.get(1) ?: "application/octet-stream"
        val file = Attachment("${5000 + attachments.size}", name, type, raw.copyOfRange(partStart, partEnd))
        attachments[file.id] = file
        return file
    }

    private fun attachmentJson(file: Attachment) = mapOf("id" to file.id, "name" to file.name, "type" to file.type,
        "size" to "${file.bytes.size}", "url" to "${url}files/${file.id}", "createdTime" to "${System.currentTimeMillis()}")

    private fun resources() = mapOf("deskGcBot" to mapOf("labels" to LABELS), "deskZiaBot" to mapOf("labels" to LABELS),
        "imtalk" to mapOf("labels" to mapOf("im.imtalk.chat.window.title" to "Chat with us")), "version" to 1)

    /**
     * An upload's reply comes a moment later, as over a real network: the client registers the
     * upload only after sending it, and drops a reply that comes before that.
     */
    private fun uploaded(reply: MockResponse) = reply.setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(status: Int, code: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("message" to code.lowercase(), "errorCode" to code)))

    companion object {
        private val LABELS = mapOf("gc.chat.message.button.submit" to "Submit", "gc.chat.question.block.enter.text" to "Type here")

        private fun column(id: String, type: String, content: Map<String, Any?>) = mapOf("id" to id, "type" to type, type.lowercase() to content)

        private fun layout(vararg rows: List<Map<String, Any?>>) = mapOf("type" to "LAYOUT",
            "layout" to mapOf("rows" to rows.map { mapOf("arrangement" to "vertical", "columns" to it) }))

        /**
         * The bot's messages, in order; the last one repeats once the flow has run out. Column ids
         * are unique across the flow and sort in display order, as the client lists a message's
         * layouts by id.
         */
        val FLOW: List<Map<String, Any?>> = listOf(
            layout(listOf(column("s1c1", "TEXT", mapOf("text" to "Hi! What do you need help with?"))),
                listOf(column("s1c2", "BUTTON", mapOf("text" to "Deposits", "action" to "REPLY")),
                    column("s1c3", "BUTTON", mapOf("text" to "Withdrawals", "action" to "REPLY"))),
                listOf(column("s1c4", "SUBMIT", mapOf("text" to "Submit")))),
            layout(listOf(column("s2c1", "TEXT", mapOf("text" to "Tell us what happened."))),
                listOf(column("s2c2", "INPUT", mapOf("type" to "TEXT"))),
                listOf(column("s2c3", "SUBMIT", mapOf("text" to "Submit")))),
            layout(listOf(column("s3c1", "TEXT", mapOf("text" to "Attach a screenshot, please."))),
                listOf(column("s3c2", "INPUT", mapOf("type" to "FILE", "accept" to "image/png,image/jpeg", "size" to "5000000"))),
                listOf(column("s3c3", "SUBMIT", mapOf("text" to "Submit")))),
            mapOf("type" to "TEXT", "text" to mapOf("message" to "Thanks! An agent will reply here."))
        )

        /** The end of a guided conversation; the client reads a type's object under "external_Info". */
        val ENDED = mapOf("type" to "EXTERNAL_INFO", "external_Info" to mapOf("action" to "GC_CONVERSATION_ENDED"))
    }
}
