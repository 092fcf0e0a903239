// Stand-in name: Material 3's modal bottom sheet state (the stand-in's sheet state, L.V1_2).
package androidx.compose.material3

typealias SheetState = L.V1_2
