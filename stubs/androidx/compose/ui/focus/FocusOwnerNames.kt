// Stand-in name: Compose's focus owner as ActionReference case 20 reads it (its root target f and the focus-clearing callback c).
package androidx.compose.ui.focus

class b(@JvmField val f: unnamed.TargetNode, @JvmField val c: () -> Any?)
