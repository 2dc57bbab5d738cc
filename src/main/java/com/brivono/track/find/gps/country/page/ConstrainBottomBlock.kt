/*
 * Turns one click into one of several navigation or ad actions, chosen by an integer kind, and
 * casts the two untyped slots to whatever that kind expects. Each instance is a plain no-argument
 * function, so it can be passed wherever a () -> Unit click handler is taken. If kind does not
 * match the runtime types of target and extra, the click fails with a ClassCastException when it
 * is invoked, not when the object is built.
 */
package com.brivono.track.find.gps.country.page

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.ump.UserMessagingPlatform
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.consent.PrivacyOptionsDismissListener
import country.CountryActivity
import home.HomeRefreshAction
import app.home.HomeViewModel
import app.home.MainActivity
import language.LanguageActivity
import app.location.ui.LocationActivity
import location.LocationViewModel
import settings.AboutActivity
import settings.ConsentActivity
import settings.ConsentActivity.Companion.SettingFunction
import settings.NotificationToolbarActivity
import app.config.EventLogger
import app.webpage.WebPageActivity

// Click handler whose action is chosen by [kind]; [target] and [extra] hold that action's inputs.
internal class ConstrainBottomBlock(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : () -> Unit {
    /**
     * Builds the kind 2 handler, which opens the location screen for a permission list item and
     * carries the context in extra.
     */
    constructor(context: Context, item: PermissionResult.ListItem) : this(
        kind = 2,
        target = item,
        extra = context,
    )

    /**
     * Casts target and extra again on every click and caches nothing between calls; any kind other
     * than 0 to 3 falls through to the settings branch.
     */
    override fun invoke() {
        when (kind) {
            // Kind 0 expects extra to be a Context and target an activity-result launcher, so the
            // country screen's result comes back to that launcher's callback.
            0 -> {
                EventLogger.log(SwiftProtect.decode(""))
                val context = extra as Context
                val intent = Intent(context, CountryActivity::class.java)
                (target as ManagedActivityResultLauncher<Intent, ActivityResult>).launch(intent)
            }

            1 -> {
                val viewModel = target as HomeViewModel
                val home = extra as MainActivity
                // Schedules the refresh before the ad is requested; the HomeRefreshAction is
                // handed to showAd as its onAdDismissed callback.
                viewModel.scheduleRefresh()
                EventLogger.log(SwiftProtect.decode(""))
                val refresh = HomeRefreshAction(viewModel, home)
                viewModel.showAd(
                    activity = home,
                    dialogMessage = MainActivity.dialogMessage,
                    onAdDismissed = refresh
                )
            }

            2 -> {
                // Passes false and true positionally; LocationLauncher.launch gives these two
                // flags their meaning.
                LocationActivity.LocationLauncher.launch(
                    extra as Context,
                    target as PermissionResult.ListItem,
                    false,
                    true,
                    SwiftProtect.decode(""),
                )
            }

            3 -> {
                val viewModel = target as LocationViewModel
                // Kind 3 shows the ad through the view model's action handler, not directly, with
                // the LocationActivity from extra as its host.
                viewModel.handleAction(
                    LocationViewModel.MapAction.ShowInterstitialAd(
                        activity = extra as LocationActivity
                    )
                )
            }

            else -> {
                // For any other kind, target is the settings fragment and extra is the
                // SettingFunction of the tapped row.
                val fragment = target as ConsentActivity
                val context = fragment.context
                // Nothing happens while the fragment is detached.
                if (context != null) {
                    when (extra as SettingFunction) {
                        SettingFunction.RATE -> {
                            EventLogger.log(SwiftProtect.decode(""))
                            // Only sets the fragment's state flag; whatever observes
                            // showRateDialog shows the dialog.
                            fragment.showRateDialog.value = true
                        }

                        SettingFunction.ABOUT_ME -> {
                            context.startActivity(Intent(context, AboutActivity::class.java))
                        }

                        SettingFunction.LANGUAGE -> {
                            LanguageActivity.start(context, true)
                            EventLogger.log(SwiftProtect.decode(""))
                        }

                        SettingFunction.PRIVACY_POLICY -> {
                            EventLogger.log(SwiftProtect.decode(""))
                            // Both strings come from the fragment's resources and are passed to
                            // WebPageActivity.start in this order.
                            val psText = fragment.resources.getString(R.string.ps)
                            val prText = fragment.resources.getString(R.string.pr)
                            WebPageActivity.start(context, psText, prText)
                        }

                        SettingFunction.NOTIFICATION_TOOLBAR -> {
                            val intent = Intent(context, NotificationToolbarActivity::class.java)
                            // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP
                            // reuses an existing toolbar screen by clearing the activities above
                            // it.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(intent)
                        }

                        SettingFunction.EU_DATA_PREFERENCES -> {
                            // requireActivity throws if the fragment has no host activity; this
                            // row needs an Activity, while the other rows use the plain Context.
                            val activity = fragment.requireActivity()
                            UserMessagingPlatform.showPrivacyOptionsForm(
                                activity,
                                PrivacyOptionsDismissListener(activity, null),
                            )
                        }
                    }
                }
            }
        }
    }
}
