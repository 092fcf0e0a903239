/*
 * The state of a portrait list load.
 */
package unnamed

abstract class PortraitsState
