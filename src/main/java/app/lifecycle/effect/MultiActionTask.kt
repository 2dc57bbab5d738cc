/*
 * Runs one of several unrelated actions chosen by id, each reading its two untyped inputs through
 * casts. Ids 0 and 1 only compute a value: a Boolean or a Pair. Ids 2, 3 and 4 trigger navigation
 * or ad display and return Unit. Any other id builds a name-to-index map for a serial descriptor
 * from JsonNames aliases and, in case-insensitive enum mode, lowercased element names. A caller
 * must pair each id with inputs of the types its branch casts to.
 */
package app.lifecycle.effect

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.fragment.app.Fragment
import app.actions.ContextCallback
import app.areas.AlertAreaActivity
import app.areas.PoliceListActivity
import app.config.ActionDispatcher
import app.home.HomeViewModel
import app.location.nearby.LocationAdsActivity
import app.location.ui.MapViewModel
import com.brivono.track.find.gps.database.AlertArea
import com.ellaria.protect.SwiftProtect
import kotlin.collections.VAHezmR0lE
import kotlin.collections.pwlwTeWvKpLzWAQMM
import kotlin.reflect.CdY2p6j3LbIeDrEqVDKhYtp9Ifc
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.b1e62q5nSjYG6FybArcqDJ

/** Lambda body shared by several call sites; [id] selects the branch that runs. */
class MultiActionTask(
    val id: Int,
    val firstValue: Any?,
    val secondValue: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val firstValue = this.firstValue
        val secondValue = this.secondValue
        // Any id outside 0 to 4 falls through to the serialization branch rather than failing.
        when (id) {
            // True only when the first flag is set and the second is not; first true and second
            // false gives true, both true gives false.
            0 -> return (firstValue as MutableState<Boolean>).value &&
                !(secondValue as MutableState<Boolean>).value
            1 -> return Pair(
                firstValue as LocationAdsActivity.Launcher,
                secondValue as CdY2p6j3LbIeDrEqVDKhYtp9Ifc<*>,
            )
            2 -> {
                // The dispatch runs even when the fragment has no activity.
                ActionDispatcher.dispatch(SwiftProtect.decode(""), null)
                val fragment: Fragment = firstValue as Fragment
                val activity = fragment.activity
                // A fragment not attached to an activity skips showing the ad, and the branch
                // still returns Unit.
                if (activity != null) {
                    val key = SwiftProtect.decode("")
                    val callback = ContextCallback(activity, 4)
                    (secondValue as HomeViewModel).showAdForFragment(fragment, key, callback)
                }
                return Unit
            }
            3 -> {
                (firstValue as MapViewModel).reset()
                val localEntry: ProvidableCompositionLocal<LocationAdsActivity.Launcher.Route> = LocationAdsActivity.localRoute
                // The UI state is cast to Selected only after reset has already run, so a state of
                // any other kind throws with the view model already reset.
                LocationAdsActivity.Launcher.start(
                    ((secondValue as MapViewModel.UiState) as MapViewModel.UiState.Selected).target,
                    SwiftProtect.decode(""),
                )
                return Unit
            }
            4 -> {
                val companion = PoliceListActivity.Launcher
                val activity = firstValue as PoliceListActivity
                // The enabled flag is cleared before the alert area screen starts.
                activity.areaViewModel.enabled.value = false
                val area = secondValue as AlertArea
                val intent = Intent(activity, AlertAreaActivity::class.java)
                intent.putExtra(SwiftProtect.decode(""), area)
                // Request code 10 tags the result that comes back from the alert area screen.
                activity.startActivityForResult(intent, 10)
                return Unit
            }
            else -> {
                // Insertion order is kept, so entries appear in element order and then alias
                // order.
                val map = LinkedHashMap<String, Int>()
                val json = secondValue as Json
                val decodeCaseInsensitive = json.configuration.decodeEnumsCaseInsensitive
                val descriptor = firstValue as SerialDescriptor
                // Enum names are matched in lower case when the configuration asks for it.
                val lowercaseNames = decodeCaseInsensitive && descriptor.kind == SerialKind.ENUM
                b1e62q5nSjYG6FybArcqDJ.PXyzU5Ecare0(descriptor, json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index)
                    val jsonNamesList = ArrayList<JsonNames>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // The collected JsonNames annotations are turned into a single JsonNames or
                    // null; null skips alias handling for this element.
                    val jsonNames = pwlwTeWvKpLzWAQMM.o0WHeaffxGJVquHri53bas4Kyfg(jsonNamesList)
                    if (jsonNames != null) {
                        val aliases = jsonNames.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                var name = alias
                                if (lowercaseNames) {
                                    name = name.lowercase()
                                }
                                // With case-insensitive enum mode on, an element "Red" at index 0
                                // with alias "CRIMSON" sends "crimson" here and "red" below, both
                                // with index 0.
                                b1e62q5nSjYG6FybArcqDJ.mvgO1trTo6O0rHrkJ08qedIf(map, descriptor, name, index)
                            }
                        }
                    }
                    // Plain element names are only added in lowercase mode; otherwise an element
                    // without aliases gets no entry at all.
                    val elementName: String? = if (lowercaseNames) {
                        descriptor.getElementName(index).lowercase()
                    } else {
                        null
                    }
                    if (elementName != null) {
                        b1e62q5nSjYG6FybArcqDJ.mvgO1trTo6O0rHrkJ08qedIf(map, descriptor, elementName, index)
                    }
                }
                // When no alias or lowercased name was added, the result of
                // VAHezmR0lE.bmQm04NYdFQTzMcU7LGO() is returned instead of the empty map.
                return if (map.isEmpty()) VAHezmR0lE.bmQm04NYdFQTzMcU7LGO() else map
            }
        }
    }
}
