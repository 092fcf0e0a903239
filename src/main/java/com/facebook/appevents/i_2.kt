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
    /** An online store option (the store picker's item). */
    @JvmStatic fun m(config: com.calvoza.telrevel.data.remote.config.model.StoreConfig, isSelected: Boolean, onClick: unnamed.ClickAction2,
                     modifier: unnamed.Modifier?, composer: unnamed.st0, changed: Int) = unnamed.PremiumDialogs.storeOption(config, isSelected, onClick, modifier, composer, changed)
}
