/*
 * A ThreadFactory for an executor that numbers its threads download-1, download-2 and so on.
 */
package app.download

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

// Names the download threads and keeps them from holding the process open.
class ComposeCallbacks : ThreadFactory {
    /**
     * The counter is atomic, so threads created at the same time still get distinct numbers.
     * incrementAndGet runs before use, so numbering starts at 1.
     */
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "download-" + count.incrementAndGet()).apply { isDaemon = true }
}
