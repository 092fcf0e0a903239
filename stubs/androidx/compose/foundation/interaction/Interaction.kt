// Stand-in for Compose foundation interactions (no events are produced).
package androidx.compose.foundation.interaction

interface InteractionSource
class MutableInteractionSource : InteractionSource
