/*
 * Fills the screen with one button per feature key in FeatureRegistry and posts notifications for
 * a given action. In onCreate the layout's container is emptied, the registry is populated, and
 * its keys are sorted and turned into buttons. Each button gets an ItemClickListener holding its
 * label, the two area-alert keys and this activity. Both post methods run in lifecycleScope. They
 * put the action into a SummonEvent's extras, ask the shared picker to collect groups, and hand
 * any result to SummonNotifyManager.
 */
package app.limits

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dispatch.SummonEvent
import app.home.HomeState
import com.brivono.track.find.gps.summon.content.AbstractSummonDataPicker
import com.brivono.track.find.gps.summon.content.FeatureRegistry
import com.brivono.track.find.gps.summon.notify.SummonNotifyManager
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * The layout is built only on first access, in onCreate, and the same instance then supplies
     * both the layout id and the container.
     */
    val lazyLayout: Lazy<LayoutHolder.Layout> = lazy { LayoutHolder.Layout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(lazyLayout.value.layoutId)
        val root = lazyLayout.value.container
        // Clearing the container first means it holds only the generated buttons.
        root.removeAllViews()

        val fullList = arrayListOf<String>()

        // The registry is filled before its keys are read, so the button list matches what
        // populateRegistry put there.
        FeatureRegistry.populateRegistry()

        // The sorted keys fix the button order, so keys "b" and "a" appear as "a" then "b".
        fullList.addAll(FeatureRegistry.featuresByKey.keys.sorted())

        // Every button's listener receives this same two-key list.
        val specificActivities = listOf(
            FeatureRegistry.areaNotificationDetailKey,
            FeatureRegistry.areaNotificationKey
        )

        for (label in fullList) {
            val btn = Button(this)
            btn.text = label
            btn.setOnClickListener(ItemClickListener(specificActivities, label, this))
            // Disable ALL CAPS
            btn.isAllCaps = false
            root.addView(btn, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    // Like postNotification, but also attaches the two HomeState values to the trigger extras.
    fun postDangerous(action: String) {
        lifecycleScope.launch {
            val picker = AbstractSummonDataPicker.lazyPicker.value
            val ex = bundleOf()
            val p = SummonEvent(-1, ex).also {
                ex.putStringArrayList(
                    KeyTable.keyFive.value,
                    arrayListOf(action)
                )
                ex.putString(
                    SwiftProtect.decode(""),
                    HomeState.flags.value
                )
                ex.putString(SwiftProtect.decode(""), HomeState.source.value)
            }
            // If collectGroups returns null, or getInstance returns null, nothing is sent.
            picker.collectGroups(this@MainActivity, p)?.let {

                SummonNotifyManager.getInstance()?.sendNotification(it, picker, p)

            }
        }
    }

    fun postNotification(action: String) {
        lifecycleScope.launch {
            val picker = AbstractSummonDataPicker.lazyPicker.value
            val ex = bundleOf()
            val p = SummonEvent(-1, ex).also {
                ex.putStringArrayList(
                    KeyTable.keyFive.value,
                    arrayListOf(action)
                )
            }
            // The result is sent only when collectGroups and getInstance both return non-null.
            picker.collectGroups(this@MainActivity, p)?.let {

                SummonNotifyManager.getInstance()?.sendNotification(it, picker, p)

            }
        }
    }
}
