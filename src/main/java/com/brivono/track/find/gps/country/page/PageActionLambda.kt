/*
 * Dispatches a one-argument callback by id. Each id casts the captured value and the argument to
 * the types its branch expects, then acts on them: moving a map camera, copying ad event
 * parameters, opening web pages, loading a URL, drawing a drawable, handling area events, updating
 * a dialog flag or laying out a constraint set. A captured value or argument of the wrong type for
 * the id fails at the cast with a ClassCastException. Ids 0 to 7 return Unit; any other id returns
 * the captured target's own result.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.core.graphics.drawable.updateBounds
import android.graphics.drawable.Drawable
import android.webkit.WebView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.alert.widget.ConstraintAnchorLambda
import com.brivono.track.find.gps.database.AreaTypeConverter
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.internal.BaseAd
import app.actions.StateAction
import app.lifecycle.effect.MultiActionTask
import app.analytics.AnalyticsTracker
import alert.widget.IntentExtras
import app.areas.AreaViewModel
import app.areas.MapViewModel
import app.areas.PoliceListActivity
import alert.widget.SplashActivity
import app.splash.LayoutData
import app.webpage.WebPageActivity
import app.location.ui3.HomeScreen2
import location.TopConstraint
import ads.nativead.ConstraintBlock2
import nativead.ConstraintBlock3
import kotlin.text.`DgnezfWV8z7GGwQYd$n2HOjJhRrf9C6`

// One callback class shared by several screens; [id] selects the behaviour.
class PageActionLambda(
    val captured: Any?,
    val id: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                // Centers the camera on the captured coordinate at a fixed zoom of 5; assigning
                // position moves the camera without animation.
                val map = arg as CameraPositionState;
                val v = captured as MutableState<LatLng>;
                map.position = CameraPosition.fromLatLngZoom(v.value, 5f);
                return Unit
            }

            1 -> {
                val params = arg as MutableMap<String, Any?>;
                val ad = captured as BaseAd;
                // Ad event parameters are merged into the caller's map, and putAll overwrites any
                // keys already present.
                params.putAll(ad.getEventParams());
                return Unit
            }

            2 -> {
                val ev = arg as LayoutData.UiState;
                val activity = captured as SplashActivity;
                // Idle does nothing, so only PrivacyPolicy and TermsOfUse open a WebPageActivity,
                // each with its own pair of string resources.
                when (ev) {
                    LayoutData.UiState.PrivacyPolicy -> {
                        WebPageActivity.Launcher.start(
                            activity,
                            activity.getString(R.string.ps),
                            activity.getString(R.string.pr),
                        )
                    }

                    LayoutData.UiState.TermsOfUse -> {
                        WebPageActivity.Launcher.start(
                            activity,
                            activity.getString(R.string.sb),
                            activity.getString(R.string.sa),
                        )
                    }

                    LayoutData.UiState.Idle -> {}
                }

                return Unit
            }

            3 -> {
                val webView = arg as WebView
                val url = captured as String
                webView.loadUrl(url);
                return Unit
            }

            4 -> {
                val canvas = arg as DrawScope
                // A null drawable draws nothing. The bounds take the canvas size truncated by
                // toInt, so a 200.7 by 100.2 canvas gives bounds 0, 0, 200, 100.
                val drawable = captured as Drawable?
                if (drawable != null) {
                    // Set the size of the drawable based on the canvas size
                    drawable.updateBounds(
                        0,
                        0,
                        canvas.size.width.toInt(),
                        canvas.size.height.toInt()
                    )
                    // Draw the drawable onto the canvas
                    drawable.draw(canvas.drawContext.canvas.nativeCanvas)
                }

                return Unit
            }

            5 -> {
                val ev1 = arg as AreaViewModel.UiEvent;
                val activity = captured as PoliceListActivity
                // Empty closes the screen through back navigation. ShowArea logs an analytics
                // event, then runs the area action either through the ad path or directly.
                when (ev1) {
                    is AreaViewModel.UiEvent.Empty -> {
                        activity.onBackPressed()
                    }

                    is AreaViewModel.UiEvent.ShowArea -> {
                        val areaType = ev1.area.areaType;
                        val type = when (areaType) {
                            AreaTypeConverter.AreaType.HOME -> SwiftProtect.decode("");
                            AreaTypeConverter.AreaType.COMPANY -> SwiftProtect.decode("");
                            AreaTypeConverter.AreaType.SCHOOL -> SwiftProtect.decode("");
                            AreaTypeConverter.AreaType.OTHER -> SwiftProtect.decode("");
                        };
                        val paramKey = SwiftProtect.decode("");
                        val param = mapOf(paramKey to type);
                        // An empty title logs an event with the area type parameter; a non-empty
                        // title logs a separate event with no parameters.
                        if (ev1.area.areaTitle.isEmpty()) {
                            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), param);
                        } else {
                            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null);
                        }

                        val unitId = IntentExtras.withPrefix(activity, SwiftProtect.decode(""));
                        val action = MultiActionTask(4, activity, ev1.area);
                        // Offline, the action runs at once and no ad is involved. Online, the view
                        // model's enabled flag is set only when the ad unit is enabled, and the
                        // action is handed to showAdOrContinue wrapped in a StateAction.
                        if (ConnectionChecker.isConnected(activity)) {
                            if (SwiftAdsControl.isAdEnabled(unitId)) {
                                activity.areaViewModel.enabled.value = true
                            }
                            SwiftAdsControl.showAdOrContinue(activity, unitId, StateAction(action::invoke, 10))
                        } else {
                            action()
                        }
                    }
                }

                return Unit
            }

            6 -> {
                val bl = arg as Boolean;
                // Only true hides the permission dialog; false leaves the flag as it is.
                if (bl) {
                    (captured as MapViewModel).`showPermissionDialog`.value = false
                }

                return Unit
            }

            7 -> {
                val scope = arg as ConstraintSetScope;
                val screen = captured as HomeScreen2;
                val titleId = scope.createRefFor(screen.titleTag);
                val descId = scope.createRefFor(screen.subtitleTag);
                val buttonId = scope.createRefFor(screen.listTag);
                val clickableId = scope.createRefFor(screen.footerTag);
                // SpreadInside pins the first and last references to the chain ends and spreads
                // the remaining space between the views.
                scope.createVerticalChain(
                    titleId, descId, buttonId, clickableId,
                    chainStyle = ChainStyle.SpreadInside
                );

                // Each reference then gets its own constraint block, and the title and description
                // blocks receive neighbouring references.
                scope.constrain(clickableId, ConstraintBlock2(1)::invoke);

                scope.constrain(titleId, TopConstraint(clickableId, descId));

                scope.constrain(descId, ConstraintBlock3(1, titleId, buttonId));

                scope.constrain(buttonId, ConstraintAnchorLambda(titleId, 2));

                return Unit
            }

            else -> {
                // Every id outside 0 to 7 lands here. The argument must be an Int, and the
                // captured object's result is returned unchanged.
                val p1 = arg as Int;
                val target = captured as `DgnezfWV8z7GGwQYd$n2HOjJhRrf9C6`;
                return target.xG9jSaTr9C913rbjOqTitk1o(p1);
            }
        }
    }

}
