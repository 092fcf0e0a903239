/*
 * Editor event that carries one ToastData value and compares by value.
 */
package editor

import unnamed.ToastData

data class Toast(val toastData: ToastData) : EditorEvent()
