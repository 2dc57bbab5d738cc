/*
 * Checks RemoteConfig.getSection against defaults set on FirebaseRemoteConfig. A section's values
 * come from the JSON stored under its name. A key named as the section plus the field, such as
 * adslimit or adsids, wins over the same field in that JSON. After the test the defaults are set
 * back to the single SummonClient entry.
 */
package com.brivono.track.find.gps.config

import app.dispatch.SummonClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigSectionTest {
    @After
    fun restoreDefaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to SummonClient.defaultRules))
    }

    @Test
    fun prefixedRemoteKeyWinsOverTheSectionJson() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>(
                "ads" to """{"limit": 3, "on": true, "name": "a", "ids": [1, 2]}""",
                "adslimit" to "7",
                "adsids" to "[5]",
            )
        )
        val section = RemoteConfig.getSection("ads")
        // adslimit 7 beats limit 3 from the JSON, whether read as Long or as Int.
        assertEquals(7L, section.getLong("limit", 0L))
        assertEquals(7, section.getInt("limit", 0))
        assertTrue(section.getBoolean("on", false))
        assertEquals("a", section.getString("name", ""))
        // adsids [5] replaces ids [1, 2] from the JSON.
        assertEquals(5, section.getJSONArray("ids")!!.getInt(0))
        assertEquals(9, section.getInt("missing", 9))
        // A section with no config at all still returns the fallback.
        assertEquals("fallback", RemoteConfig.getSection("none").getString("name", "fallback"))
    }
}
