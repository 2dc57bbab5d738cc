/*
 * Maps an integer index to a value that is built anew on each invoke call. Index 1 yields a
 * directory under the app's filesDir, index 4 yields Coil's registered fetchers as factory-type
 * pairs, and 9 and 18 construct objects. Index 0 returns Unit, and most other indexes, along with
 * any unlisted one, return AlignedColumnPolicy.decrypt results.
 */
package app.content

import app.context.MainApplication
import coil3.annotation.InternalCoilApi
import coil3.util.ServiceLoaderComponentRegistry
import com.brivono.track.find.gps.summon.content.ContentSummonDataPicker
import com.ellaria.protect.SwiftProtect
import app.compose.align.AlignedColumnPolicy
import constants.ConstantKeys
import provided.ProvidedItem
import provided.ProvidedKeys
import java.io.File

/**
 * Supplies the value selected by [index].
 */
@OptIn(InternalCoilApi::class)
class ObjectProvider(@JvmField val index: Int) : () -> Any {

    /**
     * Nothing is cached, so two calls with the same index run the branch twice and index 9 or 18
     * returns a new instance each time.
     */
    override fun invoke(): Any = when (index) {
        0 -> Unit
        1 -> {
            val context = MainApplication.getInstance().applicationContext

            // Directory under the app's files dir, created on first use
            val dirName = SwiftProtect.decode("")

            File(context.filesDir, dirName).also {
                // The result of mkdirs() is ignored, so the File is returned even if creation
                // fails; callers should not assume the directory exists.
                if (!it.exists()) it.mkdirs()
            }
        }
        // The return type is Any, so a caller must cast the result according to the index it
        // passed.
        2 -> AlignedColumnPolicy.decrypt(2131663932, "", "", "")
        3 -> AlignedColumnPolicy.decrypt(2131663932, "", "", "")
        // Fetchers with higher priority() come first, and the stable sort keeps registry order for
        // ties, so priorities 5, 0, 5 give first, third, second.
        4 -> ServiceLoaderComponentRegistry.fetchers
            .sortedByDescending { it.priority() }
            .mapNotNull { target ->
                val factory = target.factory() ?: return@mapNotNull null
                // Entries whose factory() or type() is null are dropped, so the list can be
                // shorter than the registry.
                val type = target.type() ?: return@mapNotNull null
                factory to type
            }
        5 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        6 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        7 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        8 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        9 -> ContentSummonDataPicker(MainApplication.getInstance().applicationContext)
        10 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        11 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        12 -> AlignedColumnPolicy.decrypt(1757680140, "", "", "")
        13 -> AlignedColumnPolicy.decrypt(1757680140, "", "", "")
        14 -> AlignedColumnPolicy.decrypt(1757680140, "", "", "")
        15 -> AlignedColumnPolicy.decrypt(1757680140, "", "", "")
        16 -> AlignedColumnPolicy.decrypt(1757680140, "", "", "")
        17 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        18 -> {
            ProvidedKeys.KEY
            ProvidedItem()
        }
        // From 19 on, and for any unlisted index including negatives, the value comes from the
        // two-argument decrypt with ConstantKeys.
        19 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        20 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        21 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        22 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        23 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        24 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        25 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        26 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        27 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        28 -> AlignedColumnPolicy.decrypt("", ConstantKeys)
        else -> AlignedColumnPolicy.decrypt("", ConstantKeys)
    }
}
