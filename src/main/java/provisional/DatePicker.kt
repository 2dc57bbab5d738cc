// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.Composable

@Composable
fun DatePicker(isVisible: Boolean, minDate1: Long, maxDate1: Long, onResetClick: () -> Unit, onDoneClick: (Long) -> Unit) {}
