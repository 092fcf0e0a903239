// Stand-in for Coil's request, its defaults, error result and null-data failure (Coil is not served): the fallback and error images a request names.
package coil3.request

class ImageRequest(
    val data: Any?,
    val fallbackFactory: (ImageRequest) -> Any? = { null },
    val errorFactory: (ImageRequest) -> Any? = { null },
    val defaults: Defaults = Defaults(),
) {
    class Defaults(val fallbackFactory: (ImageRequest) -> Any? = { null }, val errorFactory: (ImageRequest) -> Any? = { null })
}

class ErrorResult(val image: Any?, val request: ImageRequest, val throwable: Throwable)

class NullRequestDataException : RuntimeException("The request's data is null.")
