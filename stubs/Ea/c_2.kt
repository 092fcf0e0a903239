// Stand-in name: kotlinx-coroutines' CoroutineScope under its compiled name.
package Ea

typealias c_2 = kotlinx.coroutines.CoroutineScope
