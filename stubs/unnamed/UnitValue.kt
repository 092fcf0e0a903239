// Stand-in name: Kotlin's Unit as the lowered code reads it (UnitValue.INSTANCE, UnitValue.instance).
package unnamed

open class UnitValue protected constructor() {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
        @JvmField val instance: Unit = Unit
    }
}
