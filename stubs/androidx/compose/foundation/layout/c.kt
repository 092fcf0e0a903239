// Stand-in name: Compose's BoxScope under its compiled name (c).
package androidx.compose.foundation.layout

typealias c = BoxScope
