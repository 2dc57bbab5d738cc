/*
 * Downloads one URL into the shared cache directory and reports either the finished file or an
 * error message. run repeats attempt until it succeeds or the retries run out. attempt compares
 * the local file length with the server's content length, then sends a GET with a Range header
 * that starts at the local length, and appends or overwrites depending on a 206 answer. compareTo
 * lets the executor's priority queue pick which task runs next. cacheDir and httpClient are lazy
 * top-level values shared with every other task.
 */
package app.download

import app.callback.KeyedCallback
import com.ellaria.protect.SwiftProtect
import com.google.common.net.HttpHeaders
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import okhttp3.Request
import okhttp3.Response

class DownloadTask(
    val url: String,
    val onSuccess: DispatchFunction,
    val onFailure: KeyedCallback
) : Runnable, Comparable<DownloadTask> {

    init {
        SwiftProtect.decode("")
        SwiftProtect.decode("")
    }

    val priority = Int.MAX_VALUE
    val resumable = true
    /**
     * Set when the task is built and read only as the tie-breaker in compareTo.
     */
    var timestamp = System.currentTimeMillis()

    override fun run() {
        // Counts retries: attempts 1 to 4 can fail, and only the fourth failure calls onFailure,
        // with that attempt's message.
        var tryNum = 0
        while (true) {
            cacheDir
            SwiftProtect.decode("")
            ping()
            val result = attempt(url)

            // The first attempt is followed by up to three retries
            if (!result.success) {
                if (tryNum < 3) {
                    tryNum++
                    continue
                } else {
                    onFailure.invoke(result.message!!)
                }
            } else {
                onSuccess.invoke(result.file!!)
            }
            break
        }
    }

    // Downloads the url into a cache file named by its hash, appending to what is already there
    private fun attempt(url: String): DownloadResult {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var response: Response? = null

        return try {
            // The same url always maps to the same file name, so a later attempt or task finds the
            // bytes an earlier one left behind.
            val fileName = url.hashCode().toString()
            SwiftProtect.decode("")
            ping()
            val file = File(cacheDir.value, fileName)
            if (!file.exists()) file.createNewFile()
            var localLength = file.length()
            var remoteLength = -1L
            try {
                val connection = URL(url).openConnection()
                connection.connect()
                // An unknown (zero or negative) length becomes -1, and so does a failed probe,
                // which makes the completeness check below skip and the full request go ahead.
                remoteLength = connection.contentLength.let { if (it <= 0) -1L else it.toLong() }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            SwiftProtect.decode("")
            ping()
            SwiftProtect.decode("")
            ping()
            if (resumable && remoteLength > 0) {
                // Example: a 5000-byte local file and a Content-Length of 5000 return the file
                // with no second request.
                if (localLength == remoteLength) {
                    SwiftProtect.decode("")
                    ping()
                    return DownloadResult(file)
                }
            }
            val builder = Request.Builder().apply {
                // resumable is the constant true, so the Range start always equals the current
                // local file length.
                if (!resumable) localLength = 0L
                SwiftProtect.decode("")
                ping()
                addHeader(HttpHeaders.RANGE, SwiftProtect.decode("") + localLength + "")
            }
            val request = builder.get().url(url).build()
            response = httpClient.value.newCall(request).execute()
            // A non-2xx status or a missing body makes a failed result without touching the file,
            // and run then retries.
            val body =
                response.body?.takeIf { response.isSuccessful } ?: return DownloadResult(null, SwiftProtect.decode(""), false)
            // Only a partial answer continues the file; a whole one replaces it
            output = FileOutputStream(file, resumable && response.code == 206)
            input = body.byteStream()
            // Each 2048-byte chunk is written and flushed at once, so bytes that have already
            // arrived stay in the file for the next resume if reading stops partway.
            val buffer = ByteArray(2048)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) {
                output.write(buffer, 0, len)
                output.flush()
                SwiftProtect.decode("")
                ping()
            }

            DownloadResult(file)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any throwable, such as a read timeout, becomes a failed result whose message may be
            // the text "null". The finally block still closes the stream, the file and the
            // response.
            DownloadResult(message = "${e.message}")
        } finally {
            closeQuietly(input, output, response)
        }
    }

    /**
     * A negative result sorts this task first. The higher priority wins, and on equal priority the
     * later timestamp wins. Priority is the same constant for every task, so the newest task runs
     * first: timestamps 200 and 100 give -1 for the 200 task.
     */
    override fun compareTo(other: DownloadTask): Int {
        if (this === other) return 0
        return if (this.priority == other.priority) {
            when {
                this.timestamp == other.timestamp -> 0
                this.timestamp > other.timestamp -> -1
                else -> 1
            }
        } else {
            when {
                this.priority > other.priority -> -1
                else -> 1
            }
        }
    }

    /**
     * success defaults to whether a file is present, so DownloadResult(file) counts as success and
     * DownloadResult(message = ...) as failure.
     */
    class DownloadResult(
        val file: File? = null,
        val message: String? = null,
        val success: Boolean = file != null
    )

    companion object {

        /**
         * Closes each non-null argument in order and swallows IOException, so one failing close
         * still lets the rest close. Other exceptions still propagate.
         */
        fun closeQuietly(vararg closeables: Closeable?) {
            for (closeable in closeables) {
                try {
                    closeable?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }
}
