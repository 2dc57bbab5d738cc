/*
 * Runs one of many small UI actions through a single function object: the integer kind picks a
 * branch, target is cast to the type that branch needs, and the branch's result is returned as
 * Any?. Branches cover back navigation, finishing an activity, resetting state, posting view-model
 * events, reading an intent extra, building a descriptor and binding an inflated layout. A target
 * of the wrong type for the chosen kind fails at the cast with a ClassCastException.
 */
package app.actions

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.ellaria.protect.SwiftProtect

import app.home.HomeActivity

import app.splash.LayoutData

import ads.nativead.ServiceLocator
import ads.nativead.MainActivity

import ads.appupdate.AppUpdateHelper

import app.compose.AppState

import app.fragment.HostFragment

import app.location.nearby.LocationAdsActivity

import app.areas.AreaViewModel

import app.location.ui3.CountryItem

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.AdState

import databinding.HostListBinding

import descriptors.Descriptor
import descriptors.DescriptorKind
import descriptors.Descriptors

import logging.EventLogger

/**
 * Runs one of several small actions on [target]; [kind] selects which one.
 */
class ViewModelClickHandler(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Builds a sealed descriptor with no element descriptors, handing target to a
            // DescriptorBuildAction that carries its own kind 0.
            0 -> Descriptors.build(
                "",
                DescriptorKind.Sealed,
                emptyArray<Descriptor>(),
                DescriptorBuildAction(target as SealedSerializer, 0)
            )
            // Returns true only while the ad state holds a non-null value.
            1 -> (target as AdState).value != null
            2 -> {
                (target as (Boolean) -> Any?).invoke(false)
                Unit
            }
            3 -> {
                (target as (() -> Any?)?)?.invoke()
                Unit
            }
            4 -> (target as HomeActivity).onBackPressedDispatcher.onBackPressed()
            5 -> {
                (target as LayoutData).uiState.value = LayoutData.UiState.Idle
                Unit
            }
            6 -> (target as ServiceLocator).onBackPressedDispatcher.onBackPressed()
            7 -> {
                val activity: Activity = target as MainActivity
                // The update helper receives the activity before finish is called on it.
                AppUpdateHelper.onExit(activity)
                activity.finish()
                Unit
            }
            8 -> {
                EventLogger.log(SwiftProtect.decode(""))
                (target as AppState).setItems(emptyList())
                Unit
            }
            9 -> {
                // Binds the inflated layout; the id of the first missing child is reported
                val view = (target as HostFragment).layoutInflater.inflate(R.layout.b9, null, false)
                // missingId is moved forward before each lookup, so when a lookup returns null it
                // already names that child; for example, if nj is found but qr is not, the
                // exception reports qr.
                var missingId = R.id.ey
                val divider = ViewBindings.findChildViewById<View>(view, R.id.ey)
                if (divider != null) {
                    missingId = R.id.nj
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.nj)
                    if (recyclerView != null) {
                        missingId = R.id.qr
                        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.qr)
                        if (firstText != null) {
                            missingId = R.id.r5
                            val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.r5)
                            if (secondText != null) {
                                // Reached only when all four children exist; the root view is cast
                                // to FrameLayout.
                                return HostListBinding(view as FrameLayout, divider, recyclerView, firstText, secondText)
                            }
                        }
                    }
                }
                // Turns the numeric id into its full resource name for the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(SwiftProtect.decode("") + resourceName)
            }
            // The elvis fallback is used when the intent has no such extra.
            10 -> (target as LocationAdsActivity)
                .intent.getStringExtra(SwiftProtect.decode("")) ?: SwiftProtect.decode("")
            11 -> {
                (target as AreaViewModel).postEvent(AreaViewModel.UiEvent.Empty)
                Unit
            }
            else -> {
                (target as CountryItem).postEvent(CountryItem.UiEvent.SelectionChanged(false))
                Unit
            }
        }
    }
}
