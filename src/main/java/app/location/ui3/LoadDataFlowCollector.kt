/*
 * Sets the segment's isEmpty flag to true exactly when an emitted area count is zero.
 */
package app.location.ui3

internal class LoadDataFlowCollector(
    private val segment: CountryItem,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        segment.isEmpty.value = value == 0
    }
}
