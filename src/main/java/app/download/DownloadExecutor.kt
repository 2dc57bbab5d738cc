/*
 * Wraps one thread pool of at most 20 threads, with idle threads ending after 60 seconds. Its
 * PriorityBlockingQueue orders waiting Runnables by their compareTo.
 */
package app.download

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DownloadExecutor {
    val executor = ThreadPoolExecutor(
        0,
        20,
        60L,
        TimeUnit.SECONDS,
        PriorityBlockingQueue<Runnable>(),
        ComposeCallbacks()
    )
}
