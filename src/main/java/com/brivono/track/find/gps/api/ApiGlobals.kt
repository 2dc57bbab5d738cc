/*
 * Holds process-wide state for the API layer: the application, a main-thread coroutine scope, the
 * current key, and Adjust attribution data with a flow that publishes attribution changes.
 */
package com.brivono.track.find.gps.api

import app.context.MainApplication
import com.adjust.sdk.AdjustAttribution
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

internal object ApiGlobals {
  lateinit var mainApp: MainApplication

  val applicationScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

  val keyLabel: String = SwiftProtect.decode("")

  var currentKey: String? = null

  var adjustAttribution: AdjustAttribution? = null

  var adjustId: String? = null

  /**
   * With no replay or buffer, a value emitted with no active collector is lost, and late
   * collectors see no earlier value.
   */
  val attributionFlow = MutableSharedFlow<AdjustAttribution?>(replay = 0, extraBufferCapacity = 0)
}
