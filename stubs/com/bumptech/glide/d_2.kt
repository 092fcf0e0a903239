// Stand-in name: the sp text unit under the compiled name the Java files of app.telrevel.ui call.
package com.bumptech.glide

object d_2 { @JvmStatic fun n(value: Int): Long = value.toLong() }
