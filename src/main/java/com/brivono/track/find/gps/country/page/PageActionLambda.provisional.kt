// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// Bridge on main until the first-commit file of the same name compiles; then delete this file.
package com.brivono.track.find.gps.country.page

import app.areas.AreaViewModel
import app.areas.PoliceListActivity
import app.lifecycle.effect.MultiActionTask

class PageActionLambda(val captured: Any?, val id: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        val event = arg as AreaViewModel.UiEvent
        val activity = captured as PoliceListActivity
        when (event) {
            is AreaViewModel.UiEvent.Empty -> activity.onBackPressed()
            is AreaViewModel.UiEvent.ShowArea -> MultiActionTask(4, activity, event.area).invoke()
        }
        return Unit
    }
}
