/*
 * Marks the job of a JobInfo builder as expedited and returns the same builder for chaining.
 */
package app.jobs

import android.app.job.JobInfo

object JobBuilderApi31 {
    @JvmStatic
    fun configure(builder: JobInfo.Builder): JobInfo.Builder = builder.setExpedited(true)
}
