/*
 * Sets the state holder to the item's id and then runs the collector, with the same steps for
 * every tag.
 */
package unnamed

class ItemStateUpdateCoroutine(
    private val item: PortraitItem,
    private val collector: StateCollector,
    private val state: MutableStateHolder,
    private val tag: Int
) {
    operator suspend fun invoke() {
        when (tag) {
            0 -> {
                state.setValue(item.id)
                collector.collect()
            }
            else -> {
                state.setValue(item.id)
                collector.collect()
            }
        }
    }
}
