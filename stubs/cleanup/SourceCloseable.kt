// Stand-in name: Coil's closeable of an image source (Kotlin's AutoCloseable).
package cleanup

typealias SourceCloseable = AutoCloseable
