/*
 * Repository jobs run on a given dispatcher (SharedFunctions.withContext). Kind 3 fetches the
 * clothes-filter catalog from the URL that remote config names for it.
 */
package unnamed

import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class RepositoryTask(val repository: ClothesFilterRepository, val completion: Any?, val kind: Int) {
    suspend fun run(): Any? = when (kind) {
        3 -> repository.apiService.getFilter(repository.remoteConfig.getClotheFilterUrlConfig().clothesFilterPickerUrl.orEmpty()).body() as FilterResponse?
        else -> throw IllegalArgumentException("RepositoryTask kind $kind")
    }
}

object IoDispatcher {
    @JvmField
    val instance: CoroutineDispatcher = Dispatchers.IO
}

object SharedFunctions {
    @JvmStatic
    suspend fun withContext(context: CoroutineContext, task: RepositoryTask): Any? =
        kotlinx.coroutines.withContext(context) { task.run() }
}
