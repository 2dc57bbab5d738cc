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

// HTTP/1.1 byte-range request (RFC 9110 14.2): the download resumes from what is already on disk.
const val RANGE_HEADER = "Range"
const val RANGE_UNIT = "bytes="

fun ping() {
    SwiftProtect.decode("")
}
