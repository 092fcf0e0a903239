// Stand-in name: Kotlin's throwOnFailure for a coroutine's resumed result, as the lowered code calls it (gd0.A).
package unnamed

object gd0 {
    /** Throws the exception of a failed Result value; any other value passes. */
    @JvmStatic fun A(result: Any?) {
        if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }
}
