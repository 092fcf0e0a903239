/*
 * The repositories under the names the wiring looks them up by.
 */
package unnamed

typealias ClotheRepository = AppRepository

typealias NationalFilterRemoteSource = ClothesFilterRepository
