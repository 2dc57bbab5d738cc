/*
 * Turns a Home feature tile into a no-argument action. Invoking it first calls the view model's
 * prepareBottomExpressShowWhenOnBack, then starts the activity that screenOf maps the feature type
 * to. screenOf is an exhaustive when over FunType, so adding a FunType value stops compilation
 * until it gets a screen here.
 */
package app.home

import android.app.Activity
import android.content.Intent
import app.detail.AddFriendActivity
import app.fragment.ComposeHostEffect
import app.areas.PoliceListActivity
import app.location.nearby.LocationAdsActivity
import app.location.ui.LocationActivity
import app.location.ui3.InstallDateActivity
import com.brivono.track.find.gps.ft.FunType

/** Opens the screen of a Home feature once its ad step has continued. */
class HomeFunctionClickProvider(
    val viewModel: HomeViewModel,
    val type: FunType,
    val activity: Activity
) : () -> Unit {

    override fun invoke() {
        // Runs before startActivity, while this activity is still the one in front.
        viewModel.prepareBottomExpressShowWhenOnBack()
        activity.startActivity(Intent(activity, screenOf(type)))
    }

    companion object {
        /** The screen each feature opens, as the feature registry names them. */
        @JvmStatic
        fun screenOf(type: FunType): Class<out Activity> = when (type) {
            // Two different classes named MainActivity are mapped, so both are written fully
            // qualified to tell them apart.
            FunType.SHARE_SECURITY_CODE -> app.ui.MainActivity::class.java
            FunType.ADD_FRIEND -> AddFriendActivity::class.java
            FunType.AREA_NOTIFICATION -> InstallDateActivity::class.java
            // AREA_NOTIFICATION_DETAIL and LOCATION both open LocationActivity.
            FunType.AREA_NOTIFICATION_DETAIL -> LocationActivity::class.java
            FunType.NEARBY -> LocationAdsActivity::class.java
            FunType.TRACK_FRIEND -> HomeActivity::class.java
            FunType.SEARCH_WITH_MOBILE_NUMBER -> app.ui.country.MainActivity::class.java
            FunType.SUBWAY -> ComposeHostEffect::class.java
            FunType.ALARM_AREA -> PoliceListActivity::class.java
            FunType.LOCATION -> LocationActivity::class.java
        }
    }
}
