// Stand-in: androidx ConstraintLayout, as a plain FrameLayout-like group (the permission dialog's root).
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
