// Stand-in names: Kotlin's Unit as the lowered code reads it (UnitValue.INSTANCE, UnitValue.instance, UnitResult.INSTANCE).
package unnamed

open class UnitValue protected constructor() {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
        @JvmField val instance: Unit = Unit
    }
}

/** The same under the name UnitResult (Java reads UnitResult.INSTANCE). */
open class UnitResult protected constructor() : UnitValue()
