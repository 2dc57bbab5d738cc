package app.util

object ValueHelper {
    @JvmStatic
    fun valueOrDefault(value: String?, defaultValue: String): String = value ?: defaultValue
}
