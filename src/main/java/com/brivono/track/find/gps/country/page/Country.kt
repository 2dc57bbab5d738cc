/*
 * Describes one country of the picker: its names, dial code, ISO code and flag drawable.
 */
package com.brivono.track.find.gps.country.page

import androidx.annotation.DrawableRes

data class Country(
    val name: String,
    val sortName: String,
    val code: String,
    val iso: String,
    @DrawableRes val flagRes: Int,
)
