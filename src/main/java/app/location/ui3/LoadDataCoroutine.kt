/*
 * Fills a CountryItem with a date range and an empty flag. It reads the app's first install time
 * and widens it to a span from the start of that day to 23:59:59 today. It stores that span as
 * formatted text and raw millis, then feeds area-count emissions to LoadDataFlowCollector.
 */
package app.location.ui3

import android.content.Context
import com.brivono.track.find.gps.database.DatabaseManager
import com.brivono.track.find.gps.utils.TimeFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LoadDataCoroutine(
    private val segment: CountryItem,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = context.packageManager
        val packageName = context.packageName
        com.ellaria.protect.SwiftProtect.decode("")
        com.ellaria.protect.SwiftProtect.decode("")
        // Falls back to now when the package lookup fails, so the range then covers only today.
        var installMillis: Long = System.currentTimeMillis()
        try {
            val pkg = pm.getPackageInfo(
                packageName,
                android.content.pm.PackageManager.GET_PERMISSIONS
            )
            installMillis = Date(pkg.firstInstallTime).time
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Range runs from the start of the install day to the end of today
        val cal: Calendar = Calendar.getInstance()
        // The Calendar starts at the current instant, and milliseconds are never reset, so
        // endMillis keeps the current millisecond.
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        val endMillis: Long = cal.timeInMillis

        // Reuses the same Calendar only after endMillis is read; for example, an install at
        // 14:30:12 becomes 00:00:00 of that day.
        cal.timeInMillis = installMillis
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val startMillis: Long = cal.timeInMillis

        val fmt: String = com.ellaria.protect.SwiftProtect.decode("")
        segment.startDateText.value = TimeFormatter.formatTime(startMillis, fmt)
        segment.endDateText.value = TimeFormatter.formatTime(
            endMillis,
            com.ellaria.protect.SwiftProtect.decode("")
        )
        segment.startMillis.longValue = startMillis
        segment.endMillis.longValue = endMillis

        // Suspends here while the flow stays active; collectLatest cancels an unfinished collector
        // call when a newer count arrives.
        DatabaseManager.getAreaDao().countAreas().collectLatest(LoadDataFlowCollector(segment))
    }
}
