/*
 * Stand-in for the exchange backend (it can't be had): a mockwebserver on loopback whose
 * Dispatcher routes each request by method and path to the handler of its family, working on the
 * in-memory ExchangeState. Replies use the app's envelope {"status","code","error_code","data"};
 * errors are {"message","error_type","detail"} with an HTTP error status. A request is signed in by
 * its X-CHK-APIKEY header. Families: AuthEndpoints, WalletEndpoints, PriceEndpoints, TwoFaEndpoints,
 * PriceAlertEndpoints, HomeEndpoints, TradeEndpoints, RecurringEndpoints; add a family
 * by writing an object with a register(server) method and listing it in `families`.
 */
package com.valvirio.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ExchangeServer(val state: ExchangeState = ExchangeState()) {

    /** What a handler reads of a request: path parameters, query, JSON body and the signed-in account. */
    class Call(val request: RecordedRequest, val params: Map<String, String>, val account: ExchangeState.Account?) {
        val body: JsonObject by lazy {
            val text = request.body.readUtf8()
            if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
                JsonObject().also { form -> text.split('&').filter { '=' in it }.forEach { pair ->
                    val (name, value) = pair.split('=', limit = 2).map { java.net.URLDecoder.decode(it, "UTF-8") }
                    form.addProperty(name, value)
                } }
            } else if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun field(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun user(): ExchangeState.Account = account ?: throw ApiError(401, "You need to sign in.", "unauthorized")
    }

    class ApiError(val status: Int, message: String, val type: String, val detail: String? = null) : Exception(message)

    private class Route(val method: String, val version: String?, val segments: List<String>, val handler: (Call) -> MockResponse)

    private val routes = mutableListOf<Route>()
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val server = MockWebServer()

    /** Adds a route; `path` is relative to `api/vN/`, `{name}` segments are parameters, `version` pins v3/v4. */
    fun route(method: String, path: String, version: String? = null, handler: (Call) -> MockResponse) {
        routes += Route(method, version, path.trim('/').split('/'), handler)
    }

    fun ok(data: Any?): MockResponse = json(200, mapOf("status" to 200, "code" to 0, "error_code" to 0, "data" to data))

    fun json(status: Int, body: Any?): MockResponse = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty().trim('/')
        val version = Regex("^api/(v\\d+)/").find(path)?.groupValues?.get(1)
        val segments = path.replaceFirst(Regex("^api/v\\d+/"), "").split('/').filter { it.isNotEmpty() }
        val candidates = routes.filter { it.method == request.method && it.segments.size == segments.size &&
            it.segments.zip(segments).all { (p, s) -> p.startsWith("{") || p == s } }
            .sortedBy { r -> r.segments.count { it.startsWith("{") } } // a named path before a {parameter}
        val route = candidates.firstOrNull { it.version == version } ?: candidates.firstOrNull { it.version == null }
            ?: return json(404, mapOf("message" to "No route for ${request.method} /$path", "error_type" to "not_found"))
        val params = route.segments.zip(segments).filter { it.first.startsWith("{") }
            .associate { it.first.trim('{', '}') to it.second }
        return try {
            synchronized(state) {
                route.handler(Call(request, params, state.sessions[request.getHeader("X-CHK-APIKEY")]))
            }
        } catch (e: ApiError) {
            json(e.status, mapOf("message" to e.message, "error_type" to e.type, "detail" to e.detail))
        }
    }

    private val families = listOf<EndpointFamily>(AuthEndpoints, WalletEndpoints, PriceEndpoints, TwoFaEndpoints, PriceAlertEndpoints, HomeEndpoints, WalletFlowEndpoints, TradeEndpoints, RecurringEndpoints, AccountEndpoints, TradingEndpoints, AppScreensEndpoints, EarnEndpoints, SatoshiEndpoints, AddressBookEndpoints, TravelRulesEndpoints, SendCoinEndpoints)

    /** Starts on loopback and points the app at it (the `valvirio.api.url` setting); returns that URL. */
    fun start(): String {
        families.forEach { it.register(this) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@ExchangeServer.dispatch(request)
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        val url = server.url("/").toString()
        state.url = url
        System.setProperty("valvirio.api.url", url)
        return url
    }

    fun shutdown() {
        System.clearProperty("valvirio.api.url")
        server.shutdown()
    }

}

/** A family of endpoints. */
interface EndpointFamily {
    fun register(server: ExchangeServer)
}
