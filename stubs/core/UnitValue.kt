// Stand-in name: Kotlin's Unit under the name the Java files of app.telrevel.ui import (see unnamed.UnitValue).
package core

class UnitValue private constructor() : unnamed.UnitValue()
