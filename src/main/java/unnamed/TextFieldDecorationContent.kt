/*
 * Renders a text-field decoration slot as a Compose lambda of arity two, which takes a composer
 * and a changed-flags integer. One class serves three bodies, and the variant picks which one
 * runs. Variants 0 and 1 pass the label, icons, style and both icon colors to
 * DecorationContents.decorationContent, and variant 1 adds a skip check and a group around that
 * call. Variant 2 emits a layout node measured by DecorationMeasurePolicy, with an optional
 * leading icon box, a label row and an optional trailing icon box as children. Each icon gets its
 * color through ContentColorLocal.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Each constructor passes 2 to Lambda, the arity matching Function2, and fixes variant; the
 * constructors differ in parameter order, so the argument order a caller uses decides the variant.
 */
class TextFieldDecorationContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which of the merged composable bodies invoke() runs
    val variant: Int
    val label: ComposableContent
    /**
     * A null icon means no icon: variant 2 then emits only the empty wrapper group for that slot,
     * while variants 0 and 1 pass the null on to decorationContent.
     */
    val leadingIcon: Function2<Any?, Any?, Any?>?
    val trailingIcon: Function2<Any?, Any?, Any?>?

    // A ContentStyle for variants 0 and 1, a ContentPadding for variant 2
    val extra: Any?
    val leadingIconColor: Long
    val trailingIconColor: Long

    constructor(
        leadingIcon: Function2<Any?, Any?, Any?>?,
        label: ComposableContent,
        trailingIcon: Function2<Any?, Any?, Any?>?,
        style: ContentStyle,
        leadingIconColor: Long,
        trailingIconColor: Long,
    ) : super(2) {
        variant = 1
        this.leadingIcon = leadingIcon
        this.label = label
        this.trailingIcon = trailingIcon
        extra = style
        this.leadingIconColor = leadingIconColor
        this.trailingIconColor = trailingIconColor
    }

    constructor(
        padding: ContentPadding,
        leadingIcon: Function2<Any?, Any?, Any?>?,
        trailingIcon: Function2<Any?, Any?, Any?>?,
        leadingIconColor: Long,
        label: ComposableContent,
        trailingIconColor: Long,
    ) : super(2) {
        variant = 2
        extra = padding
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        this.leadingIconColor = leadingIconColor
        this.label = label
        this.trailingIconColor = trailingIconColor
    }

    constructor(
        label: ComposableContent,
        leadingIcon: Function2<Any?, Any?, Any?>?,
        trailingIcon: Function2<Any?, Any?, Any?>?,
        style: ContentStyle,
        leadingIconColor: Long,
        trailingIconColor: Long,
        changed: Int,
    ) : super(2) {
        variant = 0
        this.label = label
        this.leadingIcon = leadingIcon
        this.trailingIcon = trailingIcon
        extra = style
        this.leadingIconColor = leadingIconColor
        this.trailingIconColor = trailingIconColor
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val extra = this.extra
        when (variant) {
            0 -> {
                // Variant 0 never checks for skipping: it always calls decorationContent with
                // flags from ChangedFlags.update(1), and the incoming p2 is only cast to Number.
                val composer = p1 as CompositionComposer
                (p2 as Number).toInt()
                val style = extra as ContentStyle
                val trailingColor = this.trailingIconColor
                val changed = ChangedFlags.update(1)
                DecorationContents.decorationContent(
                    this.label, this.leadingIcon, this.trailingIcon, style,
                    this.leadingIconColor, trailingColor, composer, changed,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as CompositionComposer
                // The low two bits of p2 decide skipping: for p2 = 2, 2 and 3 = 2, so the body is
                // skipped if the composer reports skipping; for p2 = 0 or 3 the body runs.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // This startGroup is paired with endGroup(false) below, and both must stay on
                    // the same branch or the composer's group stack is left unbalanced.
                    composer.startGroup(-810701708)
                    val style = extra as ContentStyle
                    val trailingColor = this.trailingIconColor
                    DecorationContents.decorationContent(
                        this.label, this.leadingIcon, this.trailingIcon, style,
                        this.leadingIconColor, trailingColor, composer, 0,
                    )
                    composer.endGroup(false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as CompositionComposer
                val changed = (p2 as Number).toInt()
                val boxAlignment = Alignments.boxAlignment
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = BaseModifier.instance
                    // The outer node's modifier is built from the base modifier, the value 32.0f
                    // and the ContentPadding held in extra, then materialized against the
                    // composer.
                    val paddedModifier = androidx.compose.foundation.layout.a.g(
                        androidx.compose.foundation.layout.d.b(32.0f, 1, modifier),
                        extra as ContentPadding,
                    )
                    val measurePolicy = DecorationMeasurePolicy.instance
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val nodeFactory = NodeOperations.nodeFactory
                    // Node emission follows a fixed order that the three children repeat: open a
                    // reusable node, create it when inserting or else reuse it, set the measure
                    // policy, locals, key hash and modifier, emit the children, then close with
                    // endGroup(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOperations.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, measurePolicy)
                    val setLocals = NodeOperations.setLocals
                    NodeUpdater.set(composer, setLocals, locals)
                    val setKeyHash = NodeOperations.setKeyHash
                    // The key hash is written only on first insertion or when the slot holds a
                    // different hash, such as a reused node under a new compound key.
                    if (composer.inserting || composer.nextSlot() != hash) {
                        KeyHashUpdater.update(hash, composer, hash, setKeyHash)
                    }
                    val setModifier = NodeOperations.setModifier
                    NodeUpdater.set(composer, setModifier, materialized)

                    // This group opens even when leadingIcon is null, so the label node after it
                    // keeps the same group position whether or not the icon exists.
                    composer.startGroup(-1293169671)
                    val leading = this.leadingIcon
                    if (leading != null) {
                        // The leading icon gets its own box node, built from the base modifier and
                        // the string "leadingIcon" and measured by a box policy using
                        // boxAlignment.
                        val leadingModifier = androidx.compose.ui.layout.a.c(modifier, "leadingIcon")
                        val boxPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
                        val leadingHash = composer.compoundKeyHash
                        val leadingLocals = composer.currentLocals()
                        val leadingMaterialized = ModifierMaterializer.materialize(composer, leadingModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                        NodeUpdater.set(composer, setLocals, leadingLocals)
                        if (composer.inserting || composer.nextSlot() != leadingHash) {
                            KeyHashUpdater.update(leadingHash, composer, leadingHash, setKeyHash)
                        }
                        NodeUpdater.set(composer, setModifier, leadingMaterialized)
                        if (leading != null) {
                            composer.startGroup(832788565)
                            // The icon content runs with ContentColorLocal set to
                            // leadingIconColor, so icon composables that read that local get this
                            // color.
                            LocalProvider.provide(
                                ContentColorLocal.local.provides(ColorValue(this.leadingIconColor)),
                                leading, composer, 8,
                            )
                            composer.endGroup(false)
                        } else {
                            composer.startGroup(833040347)
                            composer.endGroup(false)
                        }
                        // This closes the icon box node; the endGroup(false) that follows closes
                        // the wrapper group opened before the null check.
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)

                    val labelModifier = androidx.compose.ui.layout.a.c(modifier, "label")
                    // The label node uses the base modifier with the string "label" and the values
                    // 8.0f and 0.0f, and lays out the label with a row policy built from
                    // rowArrangement and rowAlignment.
                    val labelPadded = androidx.compose.foundation.layout.a.i(labelModifier, 8.0f, 0.0f)
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composer, 54)
                    val labelHash = composer.compoundKeyHash
                    val labelLocals = composer.currentLocals()
                    val labelMaterialized = ModifierMaterializer.materialize(composer, labelPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
                    NodeUpdater.set(composer, setLocals, labelLocals)
                    if (composer.inserting || composer.nextSlot() != labelHash) {
                        KeyHashUpdater.update(labelHash, composer, labelHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, labelMaterialized)
                    this.label.invoke(composer, 0)
                    composer.endGroup(true)

                    // This is the same wrapper as the leading slot, opened whatever trailingIcon
                    // holds, so the slot table's shape does not depend on a trailing icon being
                    // set.
                    composer.startGroup(-1293135324)
                    val trailing = this.trailingIcon
                    if (trailing != null) {
                        val trailingModifier = androidx.compose.ui.layout.a.c(modifier, "trailingIcon")
                        val boxPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
                        val trailingHash = composer.compoundKeyHash
                        val trailingLocals = composer.currentLocals()
                        val trailingMaterialized = ModifierMaterializer.materialize(composer, trailingModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
                        NodeUpdater.set(composer, setLocals, trailingLocals)
                        if (composer.inserting || composer.nextSlot() != trailingHash) {
                            KeyHashUpdater.update(trailingHash, composer, trailingHash, setKeyHash)
                        }
                        NodeUpdater.set(composer, setModifier, trailingMaterialized)
                        LocalProvider.provide(
                            ContentColorLocal.local.provides(ColorValue(this.trailingIconColor)),
                            trailing, composer, 8,
                        )
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)
                    // This closes the outer decoration node; the endGroup(false) just before it
                    // closes only the trailing wrapper group.
                    composer.endGroup(true)
                }
                return Unit
            }
        }
    }
}
