// Stand-in for the subway data server (not reachable): serves the files of a folder over HTTP on loopback.
// A Range header is read as the offset the client already holds (its first run of digits) and answered 206
// from there, so downloads can resume. Uses the JDK's HTTP server.
package subway

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class SubwayDataServer(private val root: File, port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val requests = mutableListOf<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): SubwayDataServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val range = exchange.requestHeaders.getFirst("Range")
        synchronized(requests) { requests.add(exchange.requestURI.path + (range?.let { " $it" } ?: "")) }
        val file = File(root, exchange.requestURI.path.trimStart('/')).canonicalFile
        if (!file.path.startsWith(root.canonicalPath) || !file.isFile) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val bytes = file.readBytes()
        val start = range?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() }?.coerceIn(0, bytes.size) ?: 0
        if (range != null) {
            exchange.responseHeaders.add("Content-Range", "bytes $start-${bytes.size - 1}/${bytes.size}")
        }
        val body = bytes.copyOfRange(start, bytes.size)
        exchange.sendResponseHeaders(if (range != null) 206 else 200, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }
}
