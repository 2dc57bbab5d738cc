// Stand-in for the tracker backend, which cannot be had: a small HTTP server on loopback that answers every call of
// the app's REST client (com.brivono.track.find.gps.api.ApiRequests), speaks its payload cipher (crypto.PayloadCipher:
// bodies travel as {F: cipher}) and keeps in memory the devices, security codes, friends and tracks it is given.
// Start it with `trackerserver.TrackerServerKt` (port as the first argument) or `TrackerServer().start()` in a test.
package trackerserver

import com.brivono.track.find.gps.api.ApiRequests.Keys
import com.brivono.track.find.gps.api.RequestUtils
import com.brivono.track.find.gps.utils.ConfigStore
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import crypto.PayloadCipher
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class TrackerServer(port: Int = 0) {

    class Point(val lat: Double, val lng: Double, val ts: Long)

    class Friend(var alias: String, var avatar: Int, var state: Int)

    inner class Device(val code: String) {
        val friends = LinkedHashMap<String, Friend>()
        val track = ArrayList<Point>()
        val location: Point? get() = track.lastOrNull()
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val devices = ConcurrentHashMap<String, Device>()
    private val byCode = ConcurrentHashMap<String, Device>()
    private val calls = ConcurrentHashMap<String, Int>()

    /** How long the client may keep my security code before asking again. */
    @Volatile
    var codeTtlMillis = 24 * 60 * 60 * 1000L

    val baseUrl: String get() = "http://${http.address.address.hostAddress}:${http.address.port}/"

    private val routes: Map<String, (Device, JsonObject) -> JsonObject> = mapOf(
        "location/report" to ::report,
        "users/list" to { device, _ -> friendList(device) },
        "users/add" to ::add,
        "users/modify" to ::modify,
        "users/remove" to ::remove,
        "users/track" to ::track,
        "code/get" to { device, _ -> buildJsonObject { put(Keys.SECURE_CODE, device.code); put(Keys.TTL, codeTtlMillis) } },
        "code/check" to { device, body ->
            val code = body.string(Keys.ID)
            buildJsonObject { put(Keys.VALID, code != device.code && byCode.containsKey(code)) }
        },
    )

    fun start(): TrackerServer {
        routes.keys.forEach { path -> http.createContext("/$path") { serve(it, path) } }
        http.start()
        return this
    }

    private val stopped = java.util.concurrent.atomic.AtomicBoolean()

    fun stop() {
        if (stopped.compareAndSet(false, true)) http.stop(0)
    }

    /** Calls served so far on a path such as "code/get". */
    fun calls(path: String) = calls[path] ?: 0

    /** A phone of the install [installId] (made on its first call); answers its security code. */
    fun device(installId: String): String = deviceOf(installId).code

    /** Gives the phone with [code] a location, as its own report would. */
    fun report(code: String, lat: Double, lng: Double, ts: Long) {
        val device = byCode.getValue(code)
        synchronized(device) { device.track.add(Point(lat, lng, ts)) }
    }

    /** The friends the phone of [installId] keeps: code to (alias, avatar, state). */
    fun friendsOf(installId: String): Map<String, Friend> = deviceOf(installId).let { synchronized(it) { LinkedHashMap(it.friends) } }

    private fun deviceOf(installId: String): Device = devices.computeIfAbsent(installId) {
        var code: String
        do {
            code = (1..6).map { CODE_CHARS.random() }.joinToString("")
        } while (byCode.containsKey(code))
        Device(code).also { byCode[code] = it }
    }

    private fun serve(exchange: HttpExchange, path: String) {
        exchange.use {
            val answer = try {
                val installId = exchange.requestHeaders.getFirst(RequestUtils.INSTALL_HEADER)
                    ?: return reply(exchange, 400, "{}")
                val wrapped = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val body = wrapped[ConfigStore.jsonFieldKey]?.jsonPrimitive?.content
                    ?.let { Json.parseToJsonElement(PayloadCipher.decode(it)).jsonObject } ?: JsonObject(emptyMap())
                val device = deviceOf(installId)
                calls.merge(path, 1, Int::plus)
                synchronized(device) { routes.getValue(path)(device, body) }
            } catch (e: Exception) {
                return reply(exchange, 400, "{}")
            }
            reply(exchange, 200, buildJsonObject { put(ConfigStore.jsonFieldKey, PayloadCipher.encrypt(answer.toString())) }.toString())
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun report(device: Device, body: JsonObject): JsonObject {
        val location = body[Keys.LOCATION]?.jsonObject ?: return result(1)
        device.track.add(Point(location.double(Keys.LAT), location.double(Keys.LNG), location.long(Keys.TS)))
        return result(0)
    }

    private fun add(device: Device, body: JsonObject): JsonObject {
        val code = body.string(Keys.ID)
        if (code == device.code || !byCode.containsKey(code)) return friendList(device, result = 1)
        device.friends.putIfAbsent(code, Friend(body.string(Keys.ALIAS), body.int(Keys.AVATAR, 3), body.int(Keys.STATE, 1)))
        return friendList(device, result = 0)
    }

    private fun modify(device: Device, body: JsonObject): JsonObject {
        device.friends[body.string(Keys.ID)]?.apply {
            alias = body.string(Keys.ALIAS)
            avatar = body.int(Keys.AVATAR, avatar)
            state = body.int(Keys.STATE, state)
        }
        return friendList(device)
    }

    private fun remove(device: Device, body: JsonObject): JsonObject {
        device.friends.remove(body.string(Keys.ID))
        return friendList(device)
    }

    private fun track(device: Device, body: JsonObject): JsonObject {
        val friend = byCode[body.string(Keys.ID)]?.takeIf { device.friends.containsKey(it.code) }
        val day = body.string(Keys.DATE)
        val format = SimpleDateFormat(Keys.DATE_PATTERN, Locale.US)
        val points = friend?.let { synchronized(it) { it.track.filter { p -> format.format(Date(p.ts)) == day } } }.orEmpty()
        return buildJsonObject {
            put(Keys.POINTS, buildJsonArray {
                points.forEach { add(buildJsonObject { put(Keys.TS, it.ts); put(Keys.LAT, it.lat); put(Keys.LNG, it.lng) }) }
            })
        }
    }

    /** The phone's friends as the client reads them; a paused friend's position is not given. */
    private fun friendList(device: Device, result: Int = 0): JsonObject = buildJsonObject {
        put(Keys.RESULT, result)
        put(Keys.LIST, buildJsonArray {
            device.friends.forEach { (code, friend) ->
                val where = byCode[code]?.let { synchronized(it) { it.location } }
                add(buildJsonObject {
                    put(Keys.USER_ID, code)
                    put(Keys.ALIAS, friend.alias)
                    put(Keys.FLAG, friend.state)
                    put(Keys.STATUS, if (where != null) 1 else 0)
                    put(Keys.TS, where?.ts ?: 0L)
                    put(Keys.ACC, friend.avatar)
                    if (where != null && friend.state == 1) {
                        put(Keys.LOCATION, buildJsonObject { put(Keys.LAT, where.lat); put(Keys.LNG, where.lng) })
                    }
                })
            }
        })
    }

    private fun result(code: Int) = buildJsonObject { put(Keys.RESULT, code) }

    private companion object {
        const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        fun JsonObject.primitive(key: String): JsonPrimitive? = (this[key] as? JsonElement)?.jsonPrimitive
        fun JsonObject.string(key: String) = primitive(key)?.content.orEmpty()
        fun JsonObject.int(key: String, default: Int) = primitive(key)?.intOrNull ?: default
        fun JsonObject.long(key: String) = primitive(key)?.longOrNull ?: 0L
        fun JsonObject.double(key: String) = primitive(key)?.doubleOrNull ?: 0.0
    }
}

fun main(args: Array<String>) {
    val server = TrackerServer(args.firstOrNull()?.toInt() ?: 8765).start()
    println("Tracker stand-in server on ${server.baseUrl} (point the app at it with -Dtracker.api.url=${server.baseUrl})")
}
