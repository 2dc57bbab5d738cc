/*
 * Turns the extras carried by a SummonEvent into a flat key/value form. extractExtras builds a
 * fresh Bundle from an optional tag string and an optional nested bundle. putExtras copies that
 * Bundle's non-null entries into a map the caller supplies. Because putExtras goes through
 * extractExtras, any key rule added there also applies to the map.
 */
package app.remote

import android.os.Bundle
import app.config.BundleKeys
import app.dispatch.SummonKeys2
import app.dispatch.SummonEvent
import app.limits.ProtectedKeys

// Resolved when this file's class is loaded; the values themselves are not used.
private val protectedKeyOne: String = ProtectedKeys.keyOne.value as String
private val protectedKeyTwo: String = ProtectedKeys.keyTwo.value as String
private val protectedKeyThree: String = ProtectedKeys.keyThree.value as String
private val protectedKeyFour: String = ProtectedKeys.keyFour.value as String
private val protectedKeyFive: String = ProtectedKeys.keyFive.value as String
private val protectedKeySix: String = ProtectedKeys.keySix.value as String
private val protectedKeySeven: String = ProtectedKeys.keySeven.value as String
private val protectedKeyEight: String = ProtectedKeys.keyEight.value as String
private val protectedKeyNine: String = ProtectedKeys.keyNine.value as String
private val protectedKeyTen: String = ProtectedKeys.keyTen.value as String
private val protectedKeyEleven: String = ProtectedKeys.keyEleven.value as String
private val protectedKeyTwelve: String = ProtectedKeys.keyTwelve.value as String
private val protectedKeyThirteen: String = ProtectedKeys.keyThirteen.value as String
private val protectedKeyFourteen: String = ProtectedKeys.keyFourteen.value as String
private val protectedKeyFifteen: String = ProtectedKeys.keyFifteen.value as String
private val protectedKeySixteen: String = ProtectedKeys.keySixteen.value as String
private val protectedKeySeventeen: String = ProtectedKeys.keySeventeen.value as String
private val protectedKeyEighteen: String = ProtectedKeys.keyEighteen.value as String
private val protectedKeyNineteen: String = ProtectedKeys.keyNineteen.value as String
private val protectedKeyTwenty: String = ProtectedKeys.keyTwenty.value as String

/**
 * Returns a new Bundle on every call. It is empty when the event holds neither a non-empty tag nor
 * a nested bundle.
 */
fun extractExtras(args: SummonEvent): Bundle {
    val result = Bundle()
    val extras = args.triggerExtras
    // With the empty-string default and the isNullOrEmpty check, a missing, null or empty tag is
    // never stored, so the result never holds an empty tag.
    val tag = extras.getString(SummonKeys2.CusTriggerKeys.tagKey, "")
    if (!tag.isNullOrEmpty()) {
        result.putString(BundleKeys.tagKey, tag)
    }
    val extrasBundle = extras.getBundle(SummonKeys2.EXTRAS_BUNDLE_KEY)
    // putAll runs after the tag is stored, so a nested bundle holding the same key as
    // BundleKeys.tagKey overwrites the tag.
    if (extrasBundle != null) {
        result.putAll(extrasBundle)
    }
    return result
}

/**
 * Entries already in target under the same key are replaced. Keys of target that the bundle lacks
 * are left untouched. An empty bundle leaves target unchanged.
 */
fun putExtras(args: SummonEvent, target: MutableMap<String, Any>) {
    val bundle = extractExtras(args)
    if (!bundle.isEmpty) {
        for (key in bundle.keySet()) {
            // get can still yield null for a key from keySet when a null was stored, and the map
            // only accepts non-null values, so such keys are skipped.
            val value = bundle.get(key)
            if (value != null) {
                target.put(key, value)
            }
        }
    }
}
