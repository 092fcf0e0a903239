// Stand-in name: the UI toolkit's changed-flags update as the Java files of app.telrevel.ui call it (see unnamed.ChangedFlags).
package runtime

object ChangedFlags { @JvmStatic fun update(flags: Int): Int = unnamed.ChangedFlags.update(flags) }
