/*
 * Checks that ContentSummonDataPicker chooses features in proportion to the weights read from
 * Firebase Remote Config under SummonClient.logTag, and that an event carrying an action list
 * offers only features in that list. pick() builds a SummonEvent with the optional list and
 * returns the tag of the chosen group, or null when nothing is chosen.
 */
package com.brivono.track.find.gps.summon.content

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import app.dispatch.SummonClient
import app.dispatch.SummonEvent
import app.limits.KeyTable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentSummonDataPickerTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @After
    fun restoreDefaults() {
        // Puts the default rules back, so weights set by one test do not reach the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to SummonClient.defaultRules))
    }

    private fun pick(actions: ArrayList<String>? = null): String? {
        val extras = Bundle()
        actions?.let { extras.putStringArrayList(KeyTable.keyFive.value, it) }
        return runBlocking { ContentSummonDataPicker(app).collectGroups(app, SummonEvent(1, extras)) }?.tag
    }

    @Test
    fun featuresArePickedByTheirWeight() {
        FeatureRegistry.populateRegistry()
        // Every registered feature starts at weight 0, so only nearby (3) and add-friend (1) can
        // be picked; nearby expects 3/4 of 400 = 300 picks, and 250..350 leaves room for chance.
        val weights = FeatureRegistry.featuresByKey.keys.associateWith { 0 }.toMutableMap()
        weights[FeatureRegistry.nearbyKey] = 3
        weights[FeatureRegistry.addFriendKey] = 1
        // Builds one JSON object whose keys are each feature key followed by _weight.
        val json = weights.entries.joinToString(",", "{", "}") { "\"${it.key}_weight\": ${it.value}" }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(SummonClient.logTag to json))

        val picks = (1..400).map { pick() }
        assertTrue(picks.all { it == FeatureRegistry.nearbyKey || it == FeatureRegistry.addFriendKey })
        assertTrue(picks.count { it == FeatureRegistry.nearbyKey } in 250..350)
        // A trigger for given actions offers only the features it names.
        assertEquals(FeatureRegistry.addFriendKey, pick(arrayListOf(FeatureRegistry.addFriendKey)))
        // Subway is named in the list but has weight 0, so nothing is picked and the tag is null.
        assertNull(pick(arrayListOf(FeatureRegistry.subwayKey)))
    }
}
