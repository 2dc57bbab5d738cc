/*
 * Lazily builds a File for a subdirectory of the application cache dir and one OkHttpClient with a
 * 6-second connect and 2-second read timeout. Both are shared by all downloads.
 */
package app.download

import app.context.MainApplication
import com.ellaria.protect.SwiftProtect
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

val cacheDir: Lazy<File> = lazy {
    ping()
    SwiftProtect.decode("")
    File(MainApplication.getInstance().cacheDir, SwiftProtect.decode(""))
}

val httpClient: Lazy<OkHttpClient> = lazy {
    OkHttpClient.Builder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .readTimeout(2, TimeUnit.SECONDS)
        .build()
}

fun ping() {
    SwiftProtect.decode("")
}
