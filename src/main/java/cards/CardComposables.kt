package cards

import unnamed.tile

object CardComposables {
    /** An item card: the item's image, selected or not; a tap runs [onClick]. */
    @JvmStatic fun itemCard(item: unnamed.OutfitItem, isSelected: Boolean, onClick: functions.ComposeThunk, modifier: unnamed.Modifier?,
                            composer: unnamed.st0, changed: Int) = composer.tile(item.url, modifier, isSelected, { onClick() })
}
