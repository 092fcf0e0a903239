// Stand-in names: the DI library's (Koin) parameters holder and its instance-resolution error, as DependencyFactory's cases take and throw them.
package unnamed

/** The parameters a definition is called with; no definition here reads any. */
class SuccessResult

class ResolutionException(message: String, val kind: Int) : RuntimeException(message)
