/*
 * Loaded state that carries the portrait list and has a shorter toString label.
 */
package unnamed

import com.calvoza.telrevel.data.model.Portrait

data class PortraitsLoaded(val portraits: List<Portrait>) : PortraitsState() {
    override fun toString(): String = "Loaded(portraits=$portraits)"
}
