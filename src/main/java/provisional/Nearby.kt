// Provisional (location area): the nearby screen's grid lambdas that ContentLambda case 1 hands to LazyGrid.
package app.location.nearby

import androidx.fragment.app.FragmentActivity

class LocationAdsActivity : FragmentActivity()

object ItemsDefault1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

class ItemsDefault2(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

class ItemsDefault4(private val type: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(items[index])
}

class ItemsDefault5(private val items: List<Any?>, private val activity: LocationAdsActivity)
