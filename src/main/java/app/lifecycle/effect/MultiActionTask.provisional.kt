// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// Bridge on main until the first-commit file of the same name compiles; then delete this file.
package app.lifecycle.effect

import android.content.Intent
import app.areas.AlertAreaActivity
import app.areas.PoliceListActivity
import com.brivono.track.find.gps.database.AlertArea

class MultiActionTask(val id: Int, val firstValue: Any?, val secondValue: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val activity = firstValue as PoliceListActivity
        activity.areaViewModel.enabled.value = false
        val intent = Intent(activity, AlertAreaActivity::class.java)
        intent.putExtra(AlertAreaActivity.alertAreaExtraKey, secondValue as AlertArea)
        activity.startActivityForResult(intent, 10)
        return Unit
    }
}
