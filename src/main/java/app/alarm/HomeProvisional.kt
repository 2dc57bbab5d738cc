package app.alarm

// Provisional stand-in written by the home area so that home compiles on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object AlarmNotifier {
    fun setAlarmEnabled(enabled: Boolean) {}

    fun reportStatus() {}

    fun startTrackingService(forceStart: Boolean) {}

    fun stopTrackingService() {}
}
