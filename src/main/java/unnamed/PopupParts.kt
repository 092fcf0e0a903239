/*
 * What the popups (ExitRatingPopup) draw with: their colours, the button and icon contents (the
 * compiled singletons of ScreenContentLambda and ScreenContentLambda2) and their click handlers.
 */
package unnamed

import android.content.Context

val ColorPrimary.textPrimary: Long get() = primaryText
val ColorPrimary.textSecondary: Long get() = tertiaryText
val ColorPrimary.textTertiary: Long get() = 0xFF98A2B3
val ColorPrimary.buttonBackground: Long get() = 0xFFF2F4F7

/** The back popup's "Stay" label. */
val FilterUiHelpers.clothesItemLambda: Function3<Any?, Any?, Any?, Any?> get() = ScreenContentLambda(10)
object ClothCheckLambdas {
    @JvmField val closeIcon = ScreenContentLambda2(13)
    /** The warning's "Continue anyway" label. */
    @JvmField val buttonContent = ScreenContentLambda(19)
}
object RatingLambdas { @JvmField val closeIcon = ScreenContentLambda2(22) }

/** A popup's handler: 9 (exit) and 10 (stay) run the callback they wrap; 26 and 27, the sheet host's, take a value and do nothing. */
class IndexedCallback(@JvmField val index: Int, @JvmField val callback: NoArgFunction?) : () -> Any?, (Any?) -> Any? {
    constructor(index: Int) : this(index, null)
    override fun invoke(): Any? = callback?.invoke() ?: UnitValue.INSTANCE
    override fun invoke(value: Any?): Any? = UnitValue.INSTANCE
}

/** The rating choices: 0 (dislike) asks for feedback and closes, 1 (like) opens the store page and confirms. */
class RatingClickHandler(@JvmField val context: Context, @JvmField val onConfirm: NoArgFunction, @JvmField val onExit: NoArgFunction,
                         @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) { BitmapSaveUtil.sendFeedback(context); onExit() } else { BitmapSaveUtil.rateApp(context); onConfirm() }
}
