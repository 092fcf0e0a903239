// Stand-in name: colour helpers as the Java files of app.telrevel.ui call them (a colour is its ARGB bits).
package graphics

object ColorValues { @JvmStatic fun fromArgb(argb: Int): Long = argb.toLong() and 0xFFFFFFFFL }
