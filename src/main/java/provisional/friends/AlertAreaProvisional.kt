// PROVISIONAL (friends area): stands in for the areas area's database/AlertArea.kt, with the one field PlaceholderText reads.
package com.brivono.track.find.gps.database

class AlertArea(val name: String)
