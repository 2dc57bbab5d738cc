/*
 * Keeps one AdHelper in a static field. prepare creates it if needed and sets its flag to true.
 */
package app.location

/** Marks a trip to a system screen made on purpose, so coming back from it shows no app-open ad. */
class AdHelper {
    var openFrom25HoursBackground = false

    companion object {
        @JvmStatic
        var instance: AdHelper? = null

        @JvmStatic
        fun initialize() {
            // An existing instance and its flag are left unchanged.
            if (instance == null) instance = AdHelper()
        }

        @JvmStatic
        fun prepare() {
            initialize()
            instance!!.openFrom25HoursBackground = true
        }
    }
}
