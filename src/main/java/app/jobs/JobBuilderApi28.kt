/*
 * Turns on prefetch in a JobInfo builder and returns the same builder for chaining.
 */
package app.jobs

import android.app.job.JobInfo

object JobBuilderApi28 {
    @JvmStatic
    fun configure(builder: JobInfo.Builder): JobInfo.Builder = builder.setPrefetch(true)
}
