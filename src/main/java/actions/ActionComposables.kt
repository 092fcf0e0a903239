package actions

import unnamed.sectionButtons

object ActionComposables {
    /** Two actions side by side: [dismiss] and [confirm] (enabled or not). */
    @JvmStatic fun actionPair(dismiss: functions.ComposeThunk, confirm: functions.ComposeThunk, enabled: Boolean, modifier: unnamed.Modifier?,
                              composer: unnamed.st0, changed: Int) = composer.sectionButtons("Row", dismiss, confirm, enabled)
}
