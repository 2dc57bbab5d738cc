/*
 * Holds the values of a config load request and gives each property the JSON key Gson uses for it,
 * such as appId to app_id.
 */
package config

import com.google.gson.annotations.SerializedName as JsonName

data class ConfigLoaderRequest(
    @field:JsonName("app_id") val appId: String,
    @field:JsonName("ad_unit_id") val adUnitId: String?,
    @field:JsonName("is_init") val isCalledFromInit: Boolean,
    @field:JsonName("pn") val packageName: String?,
    @field:JsonName("version") val versionCode: Int?,
    @field:JsonName("js") val afmaVersion: String,
    @field:JsonName("experiment_ids") val experimentIds: String,
)
