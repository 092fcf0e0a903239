// Stand-in for Material Components' side sheet behavior: the sheet's measured fields that its edge delegates read (l width, m parent width, n inner margin, o child margin).
package com.google.android.material.sidesheet

class SideSheetBehavior<V> {
    @JvmField var l: Int = 0
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0
}
