/*
 * Stand-in for Firebase Realtime Database's REST reads (the database can't be had): a mockwebserver
 * on loopback that answers GET /PATH.json with that node of the in-memory database (stubs/lib's
 * FirebaseDatabase, the one the app's listeners hear), as JSON; null where the node is empty.
 * start() points the app at it (the `valvirio.database.url` setting).
 */
package com.google.firebase.database

import com.google.gson.Gson
import com.valvirio.android.EnvironmentConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class DatabaseServer(private val database: FirebaseDatabase) {
    private val server = MockWebServer()

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath.orEmpty()
                if (request.method != "GET" || !path.endsWith(".json")) return MockResponse().setResponseCode(404)
                val value = database.getReference(path.removeSuffix(".json")).snapshot().value
                return MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(value))
            }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        return server.url("/").toString().also { System.setProperty(EnvironmentConfig.DATABASE_URL_PROPERTY, it) }
    }

    fun shutdown() {
        System.clearProperty(EnvironmentConfig.DATABASE_URL_PROPERTY)
        server.shutdown()
    }
}
