// Stand-in for Coil's file image source (Coil is not served): a file in a file system, its disk cache key and what closes it.
package source

import cleanup.SourceCloseable
import okio.FileSystem
import okio.Path

class FileSource(val file: Path, val fileSystem: FileSystem, val diskCacheKey: String?, val closeable: SourceCloseable?, val metadata: Any?)
