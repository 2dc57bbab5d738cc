// Stand-in for the tracker backend, which cannot be had: a small HTTP server on loopback that answers every call of
// the app's REST client (com.brivono.track.find.gps.api.ApiRequests), speaks its payload cipher (crypto.PayloadCipher:
// bodies travel as {data: cipher}) and keeps in memory the phones, their security codes, friends and reports.
// The client names every payload field by a hidden string, all blank in this tree, so a payload holds one field: the
// server reads that one value (the last one the client put) and answers under the same name.
// Start it with `trackerserver.TrackerServerKt` (port as the first argument) or `TrackerServer().start()` in a test.
package trackerserver

import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.utils.ConfigStore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import crypto.PayloadCipher
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TrackerServer(port: Int = 0) {

    inner class Device(val code: String) {
        val friends = LinkedHashSet<String>()
        val reports = ArrayList<JsonElement>()
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val devices = ConcurrentHashMap<String, Device>()
    private val byCode = ConcurrentHashMap<String, Device>()
    private val calls = ConcurrentHashMap<String, Int>()
    private val stopped = AtomicBoolean()

    val baseUrl: String get() = "http://${http.address.address.hostAddress}:${http.address.port}/"

    private val routes: Map<String, (Device, JsonElement?) -> JsonElement> = mapOf(
        "location/report" to { device, given -> given?.let { device.reports.add(it) }; JsonPrimitive(0) },
        "users/list" to { device, _ -> friendList(device) },
        "users/add" to { device, given ->
            val code = given.text()
            if (code != device.code && byCode.containsKey(code)) device.friends.add(code)
            friendList(device)
        },
        "users/modify" to { device, given -> require(given.text() in device.friends); friendList(device) },
        "users/remove" to { device, given -> device.friends.remove(given.text()); friendList(device) },
        "users/track" to { device, given ->
            val friend = byCode[given.text()]?.takeIf { it.code in device.friends }
            JsonArray(friend?.let { synchronized(it) { ArrayList(it.reports) } }.orEmpty())
        },
        "code/get" to { device, _ -> JsonPrimitive(device.code) },
        "code/check" to { device, given -> given.text().let { JsonPrimitive(it != device.code && byCode.containsKey(it)) } },
    )

    fun start(): TrackerServer {
        routes.keys.forEach { path -> http.createContext("/$path") { serve(it, path) } }
        http.start()
        return this
    }

    fun stop() {
        if (stopped.compareAndSet(false, true)) http.stop(0)
    }

    /** Calls served so far on a path such as "code/get". */
    fun calls(path: String) = calls[path] ?: 0

    /** A phone of the install [installId] (made on its first call); answers its security code. */
    fun device(installId: String): String = deviceOf(installId).code

    /** Makes the phone with [code] a friend of the phone of [installId], as an add that carries the code does. */
    fun befriend(installId: String, code: String) {
        deviceOf(installId).let { synchronized(it) { it.friends.add(code) } }
    }

    /** The codes of the friends the phone of [installId] keeps. */
    fun friendsOf(installId: String): Set<String> = deviceOf(installId).let { synchronized(it) { LinkedHashSet(it.friends) } }

    private fun deviceOf(installId: String): Device = devices.computeIfAbsent(installId) {
        var code: String
        do {
            code = LETTERS.random().toString() + (1..5).map { CODE_CHARS.random() }.joinToString("")
        } while (byCode.containsKey(code))
        Device(code).also { byCode[code] = it }
    }

    private fun serve(exchange: HttpExchange, path: String) {
        exchange.use {
            val answer = try {
                val installId = exchange.requestHeaders.getFirst(RequestUtils.INSTALL_HEADER)
                    ?: return reply(exchange, 400, "{}")
                val wrapped = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val given = wrapped[ConfigStore.jsonFieldKey]?.jsonPrimitive?.content
                    ?.let { Json.parseToJsonElement(PayloadCipher.decode(it)).jsonObject[FIELD] }
                val device = deviceOf(installId)
                calls.merge(path, 1, Int::plus)
                JsonObject(mapOf(FIELD to synchronized(device) { routes.getValue(path)(device, given) }))
            } catch (e: Exception) {
                return reply(exchange, 400, "{}")
            }
            reply(exchange, 200, JsonObject(mapOf(ConfigStore.jsonFieldKey to JsonPrimitive(PayloadCipher.encrypt(answer.toString())))).toString())
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The phone's friends; of each the server holds only the code, the one value an add carries. */
    private fun friendList(device: Device): JsonElement = JsonArray(device.friends.map { JsonObject(mapOf(FIELD to JsonPrimitive(it))) })

    private companion object {
        /** The one payload field name: the client's field names are hidden strings, blank in this tree. */
        const val FIELD = ""
        const val LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ"
        const val CODE_CHARS = LETTERS + "23456789"

        fun JsonElement?.text(): String = (this as? JsonPrimitive)?.content.orEmpty()
    }
}

fun main(args: Array<String>) {
    val server = TrackerServer(args.firstOrNull()?.toInt() ?: 8765).start()
    println("Tracker stand-in server on ${server.baseUrl} (point the app at it with -Dtracker.api.url=${server.baseUrl})")
}
