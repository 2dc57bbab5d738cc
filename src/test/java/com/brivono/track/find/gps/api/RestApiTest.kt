/*
 * Points ApiRequests at a local server through a system property and checks the cache of
 * GetSecureCodeRequest. A repeat call within the TTL the server sends reuses the answer, and a
 * call after it asks again. Once the server is gone, the last answer is still returned. The server
 * and the property are set up when the test instance is built and removed after the test.
 */
package com.brivono.track.find.gps.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.utils.ConfigStore
import com.sun.net.httpserver.HttpServer
import crypto.PayloadCipher
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A bare Application: the app's own start asks for my code in the background, the same cached call this test counts.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class RestApiTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * Incremented on the server's thread for every request that arrives.
     */
    private var calls = 0

    // Answers a TTL of 500 ms under the blank field name, the one name an answer has.
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            calls++
            val answer = JSONObject().put(ConfigStore.jsonFieldKey, PayloadCipher.encrypt("""{"":500}""")).toString().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
        // Set inside the initializer, so the base URL is in place before any request the test
        // makes.
        System.setProperty(ApiRequests.BASE_URL_PROPERTY, "http://${address.address.hostAddress}:${address.port}/")
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiRequests.BASE_URL_PROPERTY)
        http.stop(0)
    }

    /**
     * Blocks on the suspend call, throws if the result is a failure, and returns the string form
     * so answers can be compared.
     */
    private fun fetch() = runBlocking { ApiRequests.GetSecureCodeRequest(app).execute() }.getOrThrow().toString()

    @Test
    fun keepsAnAnswerForItsTtlThenAsksAgainAndServesTheStaleCopyWhenTheServerIsGone() {
        val first = fetch()
        assertEquals(first, fetch())
        assertEquals(1, calls)

        // 600 ms is past the 500 ms TTL, so the next fetch goes to the server.
        Thread.sleep(600)
        val second = fetch()
        assertEquals(2, calls)

        http.stop(0)
        // Waits out the TTL again with the server stopped; the fetch must still yield the second
        // answer instead of failing.
        Thread.sleep(600)
        assertEquals(second, fetch())
    }
}
