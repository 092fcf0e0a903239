/*
 * Snapshots paged data and, given an absolute item index, finds the page that holds it.
 */
package unnamed

/**
 * The loaded [pages], the last accessed [anchorPosition], the [config] and the number of
 * placeholder items before the [pages].
 */
public class PagingState<Key : Any, Value : Any> (
    public val pages: List<PageItem<Key, Value>>,
    public val anchorPosition: Int?,
    public val config: PagingConfigType,
    public val leadingPlaceholderCount: Int
) {
    /**
     * Retrieves the [PageItem] from [pages] that holds [index], counting the leading placeholders.
     *
     * @return The closest [PageItem] or `null` if no page holds any data.
     */
    public fun getPageForIndex(index: Int): PageItem<Key, Value>? {
        // Returns null when there are no pages or every page is empty.
        if (pages.all { it.data.isEmpty() }) return null

        // With 2 leading placeholders and page sizes [3, 4], index 6 leaves 4, which passes page
        // 0's last index 2. Subtracting 3 leaves 1, so page 1 is returned. Index 1 leaves -1, so
        // the first page is returned. Indexes past the end stop at the last page.
        var remainderFromAnchor: Int = index - leadingPlaceholderCount
        var pageDataIndex: Int = 0
        while (
            pageDataIndex < pages.lastIndex &&
            remainderFromAnchor > pages[pageDataIndex].data.lastIndex
        ) {
            remainderFromAnchor -= pages[pageDataIndex].data.size
            pageDataIndex++
        }

        return if (remainderFromAnchor < 0) {
            pages.first()
        } else {
            pages[pageDataIndex]
        }
    }

    override fun equals(other: Any?): Boolean {
        // The config is compared by identity, so two states with equal but distinct config objects
        // are unequal.
        return (
            other is PagingState<*, *> &&
                pages == other.pages &&
                anchorPosition == other.anchorPosition &&
                config === other.config &&
                leadingPlaceholderCount == other.leadingPlaceholderCount
            )
    }

    override fun hashCode(): Int {
        return pages.hashCode() + anchorPosition.hashCode() + config.hashCode() + leadingPlaceholderCount.hashCode()
    }

    override fun toString(): String {
        return "PagingState(pages=$pages, anchorPosition=$anchorPosition, " +
            "config=$config, leadingPlaceholderCount=$leadingPlaceholderCount)"
    }
}
