/*
 * The asset picker's start: the intent that opens AssetPickerActivity with its config.
 */
package com.facebook.appevents

import android.content.Context
import android.content.Intent
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity

object i_2 {
    @JvmStatic
    fun v(context: Context, config: AssetPickerConfig): Intent =
        Intent(context, AssetPickerActivity::class.java).putExtra(AssetPickerActivity.EXTRA_CONFIG, config)
}
