package com.brivono.track.find.gps.main.rating.ratingbar.model

/** The step a rating bar snaps to. */
enum class RatingInterval(val step: Float) { Full(1f), Half(0.5f) }
