/*
 * Serves as one shared three-argument callback whose kind picks the behaviour. Most kinds are
 * composable content that reads the composer from p2 and the change flags from p3, while a few are
 * plain actions that ignore the arguments or take them as data. The composable kinds share one
 * pattern: if the flag test passes and the composer is skipping, the group is skipped; otherwise
 * they emit images, buttons, text or a spacer. They remember any click callback in the composer so
 * recomposition reuses it. The captured value is the only state, its type depends on kind, and
 * every kind returns Unit.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.virtualtryon.R

class ComposeContentLambda(private val kind: Int, private val captured: Any?) : (Any?, Any?, Any?) -> Any? {

    constructor(host: ClothesHost, owner: LockOwner?) : this(8, host)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val resizeBitmap = captured as DeselectedAssetEvent
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // Skipping keeps the previous output for this group when nothing forces a redraw;
                // the same test opens every composable kind below.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The asset is painted at the large size, filling the available space over the
                    // base colour in the background shape, with an empty content description.
                    AppImage(
                        CameraComposables.rememberAssetPainter(resizeBitmap, ImageSize.LARGE, composer),
                        "",
                        Modifier.fillMaxSize().background(BaseColor, BackgroundShape),
                        null,
                        ImageContentScale,
                        0f,
                        composer,
                        25016,
                        104,
                    )
                }
            }

            1 -> {
                val host = captured as ImageDecoderHost
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The click lambda is rebuilt only when host changed or nothing was remembered
                    // yet, so a recomposition with the same host hands ActionButton the same
                    // instance.
                    val hostChanged = composer.changed(host)
                    var onClick = composer.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = HostActionLambda(host, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button is placed with 100 dp of top padding.
                    ActionButton(onClick as () -> Unit, Modifier.padding(top = 100.dp), composer, 48)
                }
            }

            2 -> {
                // Error forwarding: p1 is taken as the Throwable and handed straight to the
                // captured handler, with no composer involved.
                val e = captured as (Throwable) -> Any?
                val exception = p1 as Throwable
                e.invoke(exception)
            }

            3 -> {
                val launcher = captured as SelectionCallback
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same remember pattern as kind 1, keyed on the launcher, so Logger.show gets
                    // a stable confirm callback.
                    val launcherChanged = composer.changed(launcher)
                    var onConfirm = composer.rememberedValue()
                    if (launcherChanged || onConfirm === androidx.compose.runtime.Composer.Empty) {
                        onConfirm = SelectionClickLambda(launcher, 0)
                        composer.updateRememberedValue(onConfirm)
                    }
                    Logger.show(onConfirm as () -> Unit, null, false, null, DefaultActionContent, composer, 196608, 30)
                }
            }

            4 -> {
                // Kinds 4, 5 and 11 only render text: 4 from a resource id in ColorPrimary at 14
                // sp, 5 from a literal tag in the bodyMedium style, and 11 from the marker's title
                // resource.
                val stringResId = captured as Int
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = StringResources.get(stringResId, composer)
                    val fontSize = 14.sp
                    TextComposables.text(
                        text, null, ColorPrimary, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058
                    )
                }
            }

            5 -> {
                val tag = captured as String
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        tag, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(LocalAppTypography) as AppTypography).bodyMedium,
                        composer, 0, 0, 65534
                    )
                }
            }

            6 -> {
                // Reading floatValue during composition records a snapshot read, so this group
                // recomposes when the progress value changes.
                val showProgress = captured as ParcelableSnapshotMutableFloatState
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SpacerComposables.spacer(
                        showProgress.floatValue,
                        Modifier.fillMaxWidth().height(4.dp),
                        composer,
                        48
                    )
                }
            }

            7 -> {
                val launcher = captured as PickerCallback
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val launcherChanged = composer.changed(launcher)
                    var onDismiss = composer.rememberedValue()
                    if (launcherChanged || onDismiss === androidx.compose.runtime.Composer.Empty) {
                        // A bound method reference is a new object each time it is created, so it
                        // is remembered and recreated only when the launcher changes.
                        val reference = launcher::onDisclaimerDismiss
                        composer.updateRememberedValue(reference)
                        onDismiss = reference
                    }
                    CvvInput(0, 1, composer, onDismiss as () -> Unit, null)
                }
            }

            8 -> {
                // Not composable: first resets the owner field to null through the shared updater,
                // then calls unlock with no owner, ignoring all three arguments.
                val viewModel = captured as ClothesHost
                ClothesHost.ownerUpdater.set(viewModel, null)
                viewModel.unlock(null)
            }

            9 -> {
                val viewModel = captured as PlanViewModel
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column node
                    val columnModifier = Modifier.fillMaxSize()
                    // Emits a full-size column by hand: the measure policy, composition locals and
                    // materialized modifier are computed first, then a reusable node is created on
                    // first composition or reused afterwards.
                    val columnPolicy = columnMeasurePolicy(ColumnArrangement, ColumnAlignment, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumnModifier = materializeModifier(composer, columnModifier)
                    val nodeFactory = NodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, SetMeasurePolicy, columnPolicy)
                    updateNode(composer, SetCompositionLocals, columnLocals)
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs, so an unchanged node skips that update.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, SetCompositeKeyHash)
                    }
                    updateNode(composer, SetModifier, materializedColumnModifier)

                    // Box node holding the plan title
                    val boxModifier = Modifier.fillMaxWidth().height(44.dp)
                        .background(colorWithAlpha(BaseColor, 0.05f), BackgroundShape)
                    // The box is emitted the same way inside the still-open column, and both stay
                    // open until their matching end(true) calls.
                    val boxPolicy = boxMeasurePolicy(BoxAlignment, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val materializedBoxModifier = materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, SetMeasurePolicy, boxPolicy)
                    updateNode(composer, SetCompositionLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, SetCompositeKeyHash)
                    }
                    updateNode(composer, SetModifier, materializedBoxModifier)

                    val title: String
                    // Each title branch sits in its own replace group with a distinct key, so
                    // switching between lifetime and subscription replaces the group's content
                    // instead of mixing slots. Lifetime shows a fixed title; otherwise the plan
                    // name is formatted into the subscription text.
                    if (viewModel.isLifetime) {
                        composer.startReplaceGroup(1872037606)
                        title = StringResources.get(R.string.premium_plan_lifetime_title, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1872151066)
                        title = StringResources.getFormatted(
                            R.string.premium_plan_current_subscription,
                            arrayOf<Any?>(viewModel.planName),
                            composer
                        )
                        composer.end(false)
                    }
                    val typographyLocal = LocalAppTypography
                    val titleStyle = (composer.consume(typographyLocal) as AppTypography).titleStyle
                    TextComposables.text(
                        title, null, 0L, 14.sp, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 3072, 0, 65526
                    )
                    // Closes the box node; the subtitle below is emitted as a sibling of the box
                    // within the column.
                    composer.end(true)

                    // A vertical gap separates the title box from the smaller subtitle, which uses
                    // the secondary colour at 10 sp.
                    VerticalSpace(10, 6, composer)
                    val subtitle = StringResources.get(R.string.premium_plan_purchased_subtitle, composer)
                    val subtitleStyle = (composer.consume(typographyLocal) as AppTypography).subtitleStyle
                    val subtitleSize = 10.sp
                    TextComposables.text(
                        subtitle, null, ColorSecondary, subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0,
                        subtitleStyle, composer, 3072, 0, 65522
                    )
                    // Closes the column node opened for this kind.
                    composer.end(true)
                }
            }

            10 -> {
                val viewModel = captured as DrawerHost
                // Not composable: closes the drawer and ignores all three arguments.
                viewModel.close()
            }

            11 -> {
                val value = captured as SourceMarker
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposables.text(
                        StringResources.get(value.titleResId, composer), null, ColorPrimary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                    )
                }
            }

            else -> {
                val viewModel = captured as WardrobeViewModel
                val filterResult = p1 as FilterResult
                val existingClothe = p2 as Clothe
                val type = p3 as ClothType

                // Rebuilds the garment from the picked type and the filter. Only the first style,
                // category and occasion are used, each becoming null when its set is empty, while
                // seasons are copied whole.
                val targetType = type.toSourceType()
                val style = filterResult.styles.firstOrNull()
                val newClothe = existingClothe.copy(
                    clothType = type,
                    sourceType = targetType,
                    category = filterResult.categories.firstOrNull(),
                    national = style,
                    seasons = filterResult.seasons,
                    occasion = filterResult.occasions.firstOrNull(),
                )
                // The update coroutine starts in the view model's scope only when the copy is not
                // equal to the existing item, so a choice that reproduces its current values
                // launches no write.
                if (newClothe != existingClothe) {
                    launch(Analytics.scopeOf(viewModel), null, null, WardrobeUpdateLambda(viewModel, newClothe, null, 1), 3)
                }
            }
        }
        return Unit
    }
}
