/*
 * A one-off navigation request that a view model sends to its screen.
 */
package unnamed

abstract class NavigationEvent
