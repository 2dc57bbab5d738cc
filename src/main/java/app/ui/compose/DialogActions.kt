/*
 * Performs small UI and location actions as NodeFactory tasks whose invoke runs one fixed
 * behaviour. ActionTask picks its behaviour from an integer opcode and casts its untyped receiver
 * to the type that opcode expects. LocationCheckTask has two constructors, each fixing step and
 * the real types behind viewModel, permissionHolder and state. Its invoke branches on step: step 1
 * launches a HomeViewModel flow, and step 0 checks location providers and permissions on
 * MapViewModel before resetting a boolean state. Pairing a receiver with the wrong opcode, or
 * fields with the wrong step, throws ClassCastException.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
import android.location.LocationManager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

import com.google.accompanist.permissions.MWfsBGXmCQkogi1aWG

import com.brivono.track.find.gps.country.page.SettingsAction
import com.brivono.track.find.gps.database.DatabaseFlags
import com.brivono.track.find.gps.utils.LocationUtils

import com.ellaria.protect.SwiftProtect

import com.ellaria.tune.ads.AdsPreferences
import com.ellaria.tune.ads.internal.AdsStorage

import app.areas.MapViewModel
import callback.CompletionCallback
import dialog.DialogViewModel
import feature.FeatureConstants
import feature.FeatureController
import functions.NodeFactory
import home.ComposableRoot
import app.home.HomeViewModel
import app.location.AdHelper
import tracker.TrackerScreen
import tracker.TrackerViewModel
import tracking.TrackingActionDispatcher

import kotlin.collections.siw6utcy3iaMF1MBzm0opgLMFk

/**
 * Opcodes 0 to 8 each have their own branch, and any other value falls into the else branch, which
 * expects a DialogViewModel.
 */
class ActionTask : NodeFactory {
    val opcode: Int
    val receiver: Any?

    constructor(receiver: Any?, opcode: Int) {
        this.opcode = opcode
        this.receiver = receiver
    }

    override fun invoke(): Any? {
        val receiver = this.receiver
        when (this.opcode) {
            0 -> {
                (receiver as MutableState<Boolean>).value = false
                return Unit
            }

            1 -> {
                // The factories list is drained: its lists are passed with result to
                // TiSoBLbBCGFzW, then it is replaced by emptyList, so a second invoke loops zero
                // times and returns an empty ArrayList.
                val registry = receiver as coil3.n2HOjJhRrf9C6
                val factories = registry.Xh4pVywKOu8Dv8HtW6nZXxGIUL
                val result = ArrayList<Any?>()
                val size = factories.size
                for (index in 0 until size) {
                    siw6utcy3iaMF1MBzm0opgLMFk.TiSoBLbBCGFzW(
                        (factories[index] as NodeFactory).invoke() as List<*>,
                        result
                    )
                }
                registry.Xh4pVywKOu8Dv8HtW6nZXxGIUL = emptyList()
                return result
            }

            2 -> {
                val flags = receiver as DatabaseFlags
                // True when at least one of the two flags is set.
                return flags.isPrimarySet || flags.isSecondarySet
            }

            3 -> {
                // Mode 0 is Context.MODE_PRIVATE, and fileName.value must hold a String.
                return (receiver as AdsStorage).context
                    .getSharedPreferences(AdsPreferences.fileName.value as String, 0)
            }

            4 -> {
                val defaultValue = FeatureConstants.DEFAULT_VALUE
                // Returns the list's current size, 0 when empty.
                return (receiver as SnapshotStateList<*>).size
            }

            5 -> {
                val controller = receiver as FeatureController?
                if (controller != null) {
                    controller.onAction()
                }
                return Unit
            }

            // Asks the TrackerViewModel to refresh and returns Unit.
            6 -> {
                val defaults = TrackerScreen.defaults
                (receiver as TrackerViewModel).refresh()
                return Unit
            }

            7 -> {
                val defaults = TrackerScreen.defaults
                // The state's value must be a TrackerViewModel.UiState, whose data is returned.
                return ((receiver as State<*>).value as TrackerViewModel.UiState).data
            }

            8 -> {
                val action = MapViewModel.MapAction.OpenSettingsAction
                (receiver as MapViewModel).sendAction(action)
                return Unit
            }

            else -> {
                // Puts the dialog back into its Initial state.
                val initial = DialogViewModel.DialogState.Initial
                val dialogViewModel = receiver as DialogViewModel
                dialogViewModel.state.value = initial
                return Unit
            }
        }
    }
}

class LocationCheckTask : NodeFactory {
    /**
     * 0 comes from the MapViewModel constructor and 1 from the HomeViewModel one, and invoke casts
     * the other fields to match.
     */
    val step: Int

    val viewModel: ViewModel
    val permissionHolder: Any?
    val context: Context
    /**
     * Holds a MutableState<Boolean> for step 0 or a CompletionCallback for step 1.
     */
    val state: Any?

    constructor(
        viewModel: MapViewModel,
        context: Context,
        permissionHolder: MWfsBGXmCQkogi1aWG?,
        ss: MutableState<Boolean>,
    ) {
        this.step = 0
        this.viewModel = viewModel
        this.context = context
        this.permissionHolder = permissionHolder
        this.state = ss
    }

    constructor(
        viewModel: HomeViewModel,
        permissionHolder: ComposableRoot?,
        context: Context,
        callback: CompletionCallback,
    ) {
        this.step = 1
        this.viewModel = viewModel
        this.permissionHolder = permissionHolder
        this.context = context
        this.state = callback
    }

    override fun invoke(): Any? {
        if (this.step != 0) {
            TrackingActionDispatcher.log(SwiftProtect.decode(""))
            val screen = SwiftProtect.decode("")
            // The SettingsAction carries the context and the callback into the launched flow.
            val settingsAction = SettingsAction(this.context, this.state as CompletionCallback)
            (this.viewModel as HomeViewModel).launchFlow(
                this.permissionHolder as ComposableRoot,
                screen,
                settingsAction
            )
        } else {
            val adHelper = AdHelper.instance
            // Flags the ad helper, when one exists, before any screen is opened.
            if (adHelper != null) {
                adHelper.openFrom25HoursBackground = true
            }
            val mapViewModel = this.viewModel as MapViewModel
            val openProFlow = mapViewModel.openProFlow
            // With no openProFlow, or with neither provider enabled, control drops to the
            // startActivity call below.
            if (openProFlow != null) {
                val locationManager =
                    openProFlow.activity.getSystemService(SwiftProtect.decode("")) as LocationManager
                if (locationManager.isProviderEnabled(SwiftProtect.decode(""))
                    || locationManager.isProviderEnabled(SwiftProtect.decode(""))
                ) {
                    // openProFlow is read again, and if it is null the permission checks are
                    // skipped.
                    val currentFlow = mapViewModel.openProFlow
                    if (currentFlow != null) {
                        val permission = SwiftProtect.decode("")
                        val activity = currentFlow.activity
                        val showRequestPermissionRationale1 =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                permission
                            )
                        val showRequestPermissionRationale2 =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                SwiftProtect.decode("")
                            )
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted.
                        val z =
                            ContextCompat.checkSelfPermission(
                                activity,
                                SwiftProtect.decode("")
                            ) == 0
                        val z2 =
                            ContextCompat.checkSelfPermission(
                                activity,
                                SwiftProtect.decode("")
                            ) == 0
                        // Each side holds for a permission that is not granted and has no
                        // rationale to show; for example z=false with
                        // showRequestPermissionRationale1=false gives true, while z=true makes
                        // that side false.
                        if ((if (z) false else !showRequestPermissionRationale1) || (if (z2) false else !showRequestPermissionRationale2)) {
                            // App settings open and the state is cleared without calling the
                            // permission holder.
                            LocationUtils.openAppSettings(this.context)
                            (this.state as MutableState<Boolean>).value = false
                            return Unit
                        }
                    }
                    // Otherwise the permission holder's mvgO1trTo6O0rHrkJ08qedIf is called if
                    // present, and the state is cleared.
                    val permissionState = this.permissionHolder as MWfsBGXmCQkogi1aWG?
                    if (permissionState != null) {
                        permissionState.mvgO1trTo6O0rHrkJ08qedIf()
                    }
                    (this.state as MutableState<Boolean>).value = false
                    return Unit
                }
            }
            val defaultState = LocationUtils.DEFAULT_STATE
            try {
                // Any Throwable is caught and printed, so the state below is cleared even when no
                // activity can start.
                this.context.startActivity(Intent(SwiftProtect.decode("")))
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            (this.state as MutableState<Boolean>).value = false
        }
        return Unit
    }
}
