package app.content

import app.context.MainApplication
import coil3.util.ServiceLoaderComponentRegistry
import com.brivono.track.find.gps.summon.content.ContentSummonDataPicker
import com.ellaria.protect.SwiftProtect
import keyed.KeyedFactory
import named.NamedFactory
import provided.ProvidedItem
import provided.ProvidedKeys
import shared.SharedDefault
import java.io.File

/**
 * Supplies the value selected by [index].
 */
class ObjectProvider(@JvmField val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> Unit
        1 -> {
            val context = MainApplication.getInstance().applicationContext

            // Directory under the app's files dir, created on first use
            val dirName = SwiftProtect.decode("")

            File(context.filesDir, dirName).also {
                if (!it.exists()) it.mkdirs()
            }
        }
        2 -> KeyedFactory.create(2131663932, "", "", "")
        3 -> KeyedFactory.create(2131663932, "", "", "")
        4 -> ServiceLoaderComponentRegistry.fetchers
            .sortedByDescending { it.priority() }
            .mapNotNull { target ->
                val factory = target.factory() ?: return@mapNotNull null
                val type = target.type() ?: return@mapNotNull null
                factory to type
            }
        5 -> NamedFactory.create("", SharedDefault.instance)
        6 -> NamedFactory.create("", SharedDefault.instance)
        7 -> NamedFactory.create("", SharedDefault.instance)
        8 -> NamedFactory.create("", SharedDefault.instance)
        9 -> ContentSummonDataPicker(MainApplication.getInstance().applicationContext)
        10 -> NamedFactory.create("", SharedDefault.instance)
        11 -> NamedFactory.create("", SharedDefault.instance)
        12 -> KeyedFactory.create(1757680140, "", "", "")
        13 -> KeyedFactory.create(1757680140, "", "", "")
        14 -> KeyedFactory.create(1757680140, "", "", "")
        15 -> KeyedFactory.create(1757680140, "", "", "")
        16 -> KeyedFactory.create(1757680140, "", "", "")
        17 -> NamedFactory.create("", SharedDefault.instance)
        18 -> {
            ProvidedKeys.KEY
            ProvidedItem()
        }
        19 -> NamedFactory.create("", SharedDefault.instance)
        20 -> NamedFactory.create("", SharedDefault.instance)
        21 -> NamedFactory.create("", SharedDefault.instance)
        22 -> NamedFactory.create("", SharedDefault.instance)
        23 -> NamedFactory.create("", SharedDefault.instance)
        24 -> NamedFactory.create("", SharedDefault.instance)
        25 -> NamedFactory.create("", SharedDefault.instance)
        26 -> NamedFactory.create("", SharedDefault.instance)
        27 -> NamedFactory.create("", SharedDefault.instance)
        28 -> NamedFactory.create("", SharedDefault.instance)
        else -> NamedFactory.create("", SharedDefault.instance)
    }
}
