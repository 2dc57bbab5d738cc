/*
 * A shared integer constant, 1201, so every caller uses the same request code.
 */
package app.geofence

object Constants {
    const val LOITERING_REQUEST_CODE = 1201
}
