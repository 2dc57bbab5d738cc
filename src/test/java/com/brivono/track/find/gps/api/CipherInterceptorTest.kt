/*
 * Tests CipherInterceptor through a real OkHttp client against a loopback HttpServer. On the way
 * out, the request body must travel as a JSON object whose only field, ConfigStore.jsonFieldKey,
 * holds the PayloadCipher text of the original body. On the way back, an answer of that shape must
 * reach the caller with the field now holding the decrypted JSON object. A non-JSON error page
 * must pass through unchanged.
 */
package com.brivono.track.find.gps.api

import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.utils.ConfigStore
import com.sun.net.httpserver.HttpServer
import crypto.PayloadCipher
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CipherInterceptorTest {
    @Test
    fun sendsTheBodyEncryptedInItsOneFieldAndHandsBackTheDecryptedAnswer() {
        // Set on the server thread and read only after execute has returned.
        var sent = ""
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            sent = exchange.requestBody.readBytes().decodeToString()
            // The server answers in the wrapped shape: a single field holding the encrypted JSON
            // text.
            val answer = JSONObject().put(ConfigStore.jsonFieldKey, PayloadCipher.encrypt("""{"":true}""")).toString().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        http.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(CipherInterceptor(ApplicationProvider.getApplicationContext())).build()
            val request = Request.Builder()
                .url("http://${http.address.address.hostAddress}:${http.address.port}/code/check")
                .post("""{"":"K7Q2MX"}""".toRequestBody())
                .build()
            val answer = client.newCall(request).execute().use { JSONObject(it.body!!.string()) }

            val wrapped = JSONObject(sent)
            // The sent body must have exactly one key.
            assertEquals(listOf(ConfigStore.jsonFieldKey), wrapped.keys().asSequence().toList())
            // Decoding that field must give back the original body text unchanged.
            assertEquals("""{"":"K7Q2MX"}""", PayloadCipher.decode(wrapped.getString(ConfigStore.jsonFieldKey)))
            // After the interceptor, the field holds a parsed object instead of cipher text.
            assertTrue(answer.getJSONObject(ConfigStore.jsonFieldKey).getBoolean(""))
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun anAnswerThatIsNoJsonReachesTheCallerAsItCame() {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            val page = "Bad gateway".toByteArray()
            // A 502 with a plain-text body, which cannot be parsed as JSON.
            exchange.sendResponseHeaders(502, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        http.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(CipherInterceptor(ApplicationProvider.getApplicationContext())).build()
            val request = Request.Builder().url("http://${http.address.address.hostAddress}:${http.address.port}/users").build()
            // The caller gets the page text itself, without any exception from the interceptor.
            assertEquals("Bad gateway", client.newCall(request).execute().use { it.body!!.string() })
        } finally {
            http.stop(0)
        }
    }
}
