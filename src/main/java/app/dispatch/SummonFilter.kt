package app.dispatch

/** A trigger's extra settings from the remote config; for the custom trigger, one action's own timing. */
data class SummonFilter(val trigger: Int, val extras: Map<String, Any>)
