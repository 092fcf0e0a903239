/*
 * Renders one of several wardrobe UI pieces, chosen by caseIndex, all built around the same
 * content callback. Cases 0 to 5 make the same button call and differ only in the icon content
 * passed to it. Case 6 places content in a rounded card. Any other index lays out a row holding a
 * text column, which says an image URL could not be detected, followed by the button. Every case
 * first checks flags and composer.x(), and calls only composer.K() when that check holds.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement

import com.calvoza.telrevel.virtualtryon.R

/**
 * caseIndex selects the branch in invoke; every value outside 0 to 6, negative ones included,
 * falls to the else branch.
 */
class WardrobeContentLambda(val caseIndex: Int, val content: Callable2?): ComposableFunction2 {
    /**
     * o must be the st0 composer and o1 an Int of flags, as the casts require.
     */
    override operator fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as st0
        val flags = o1 as Int
        when (caseIndex) {
            0 -> {
                // Only the two lowest bits of flags count. For flags 6 (binary 110) the masked
                // value is 2, so if composer.x() is true nothing is emitted. For flags 7 the
                // masked value is 3 and the button is emitted.
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, wf4.b_3, composer, 196608, 30)
                }
            }
            1 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, ComposeLayout.iconContent, composer, 196608, 30)
                }
            }
            2 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, FocusUtils.iconContent, composer, 196608, 30)
                }
            }
            3 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, CacheRegistry.iconContent, composer, 196608, 30)
                }
            }
            4 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, CoroutineRouterIcons.iconContent, composer, 196608, 30)
                }
            }
            5 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    KeyMappingDefaults.button(content, null, false, null, PainterHelper.iconContent, composer, 196608, 30)
                }
            }
            6 -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The card is rounded by 16 and colored with the card background. content is
                    // not called here directly; it is handed to the card as ClickAction(6,
                    // content), wrapped in a composableLambda with a fixed key.
                    ComposeSetter.container(androidx.compose.foundation.layout.a.j(f34.b, 16f, 0f, 2).j(androidx.compose.foundation.layout.d.a), DpDimension.rounded(16f), ViewBoundsUtils.colors(ColorPrimary.cardBackground, composer, 24576), null, null, ComposableLambdas.composableLambda(-1708197304, ClickAction(6, content), composer), composer, 196614, 24)
                }
            }
            else -> {
                if ((flags and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // One fill modifier serves twice: as the row's modifier and, with weight 1 and
                    // fill true, as the base of the column, so the column takes the width left
                    // after the spacer.
                    val fillModifier = androidx.compose.foundation.layout.d.a
                    val rowPolicy = LayoutMeasurer.measurePolicy(AlignmentPreset.rowArrangement, VerticalAlignment.rowAlignment, composer, 0)
                    // The key hash and locals are captured before composer.U(), and the hash is
                    // later compared with composer.G().
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = ComposeLayout.materialize(composer, fillModifier)
                    val nodeFactory = ComposeNodeFactories.nodeFactory
                    composer.U()
                    // composer.O decides between creating the node with nodeFactory through
                    // composer.l and calling composer.d0; the setters below run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy
                    ComposeSetter.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = ComposeNodeFactories.setLocalMap
                    ComposeSetter.set(composer, setLocalMap, rowLocals)
                    val setKeyHash = ComposeNodeFactories.setKeyHash
                    // The key hash is applied only when composer.O is true or composer.G() differs
                    // from the captured hash.
                    if (composer.O || composer.G() != rowKeyHash) {
                        CompositionHelper.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeFactories.setModifier
                    ComposeSetter.set(composer, setModifier, rowModifier)
                    SpacerComposable.rowSpacer(16, 6, composer)
                    val columnModifier = androidx.compose.foundation.layout.a.j(fillModifier.j(LayoutWeightElement(1f, true)), 0f, 16f, 1)
                    // The column repeats the row's node setup in the same order, with its own
                    // policy, hash, locals and modifier, reusing the same factory and setters.
                    val columnPolicy = ColumnLayout.measurePolicy(AlignmentPreset.columnArrangement, VerticalAlignment.columnAlignment, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val materializedColumn = ComposeLayout.materialize(composer, columnModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    ComposeSetter.set(composer, setMeasurePolicy, columnPolicy)
                    ComposeSetter.set(composer, setLocalMap, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        CompositionHelper.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeSetter.set(composer, setModifier, materializedColumn)
                    val title = StringResources.string(R.string.wardrobe_cant_detect_img_url_title, composer)
                    val typographyKey = LocalTypographyKey.key
                    // Title and body take different styles, h and k, from the same typography
                    // local, and only the title also gets titleWeight.
                    val titleStyle = (composer.k(typographyKey) as du6).h
                    val titleWeight = FontFamilyDefault.titleWeight
                    TextComposables.text(title, null, ColorPrimary.primaryText, 0L, null, titleWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65498)
                    SpacerComposable.columnSpacer(8, 6, composer)
                    val body = StringResources.string(R.string.wardrobe_cant_detect_img_url_body, composer)
                    val bodyStyle = (composer.k(typographyKey) as du6).k
                    TextComposables.text(body, null, ColorPrimary.secondaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                    // The two composer.p(true) calls mirror the two composer.U() calls in reverse
                    // order: this one follows the column's texts, and the next follows the button,
                    // which therefore comes after the column inside the row.
                    composer.p(true)
                    KeyMappingDefaults.button(content, null, false, null, LazyListComposable.iconContent, composer, 196608, 30)
                    composer.p(true)
                }
            }
        }
        return wv6.a
    }
}
