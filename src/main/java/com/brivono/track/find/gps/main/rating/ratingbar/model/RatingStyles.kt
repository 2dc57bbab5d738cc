/*
 * Holds the color filters a rating bar applies to its filled and empty stars.
 */
package com.brivono.track.find.gps.main.rating.ratingbar.model

import androidx.compose.ui.graphics.ColorFilter

/** Tints for the filled and empty stars of a rating bar. */
class RatingStyles(val filled: ColorFilter?, val empty: ColorFilter?) {
    companion object {
        /**
         * No filter for either state.
         */
        val Default = RatingStyles(null, null)
    }
}
