package app.dispatch

import ads.nativead.LanguagePicker

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class IndexedStringSupplier(private val index: Int) : () -> Any {
    override fun invoke(): Any = LanguagePicker
}

class IndexedProvider(private val index: Int) : () -> Any {
    override fun invoke(): Any = Unit
}

class ResourceProvider(private val index: Int) : () -> Any {
    override fun invoke(): Any = 0
}
