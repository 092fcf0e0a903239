/*
 * How the premium screen is shown; it travels in the screen_mode extra as its ordinal.
 */
package unnamed

enum class ScreenMode { NORMAL }
