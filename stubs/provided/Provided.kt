// Stand-in for a library's renamed lazy constants ("provided.*"), which no served package holds.
package provided

object ProvidedKeys {
    const val KEY = "provided"
}

class ProvidedItem
