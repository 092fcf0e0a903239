/*
 * Loads a clothing filter catalog and a national filter from remote sources and keeps the raw
 * responses in memory. It maps filter responses into localized Category, Occasion, Season and
 * Color lists. loadFilter serves the cached response when one exists, otherwise it fetches through
 * fetchFilterResponse or through a picker URL from remote config, and buildDefaultClothCategory
 * builds on loadFilter. Names follow the device language from getLanguageCode, falling back to
 * English and then to the item id.
 */
package unnamed

import android.content.Context

import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse

import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

public class ClothesFilterRepository(
    public val context: Context,
    public val apiService: ApiClient,
    public val remoteConfig: RemoteConfigManager,
) {
    companion object {
        @JvmStatic
        fun getLanguageCode(): String {
            // Lowercasing with Locale.ROOT keeps the result free of locale-specific case rules,
            // such as the Turkish dotted i.
            val language = Locale.getDefault().language.lowercase(Locale.ROOT)
            // Indonesian is mapped to its legacy code "in"
            return if (language == "id") "in" else language
        }

        @JvmStatic
        fun getCountryCode(): String = Locale.getDefault().country.lowercase(Locale.ROOT)

        @JvmStatic
        fun mapFilter(response: FilterResponse): Filter {
            val language = getLanguageCode()
            val categoryResponses = response.categories
            val categories = categoryResponses?.map {
                // A name comes from the language key, else the "en" value, else the id; for
                // example, language "fr" with only {"en": "Tops"} yields "Tops", and null
                // localizations yield the id. A null list becomes an empty list and null flags
                // become false.
                val name = it.localizations?.getOrDefault(language, it.localizations.get("en")) ?: it.id
                Category(it.id, name, "", it.fallback ?: false, SourceType.fromType(it.sourceType ?: ""))
            } ?: emptyList()
            val occasionResponses = response.occasions
            val occasions = occasionResponses?.map {
                val name = it.localizations?.getOrDefault(language, it.localizations.get("en")) ?: it.id
                Occasion(it.id, name, it.icon ?: "", it.fallback ?: false, it.isEditable ?: false, it.isFeatured ?: false)
            } ?: emptyList()
            val seasonResponses = response.seasons
            val seasons = seasonResponses?.map {
                val name = it.localizations?.getOrDefault(language, it.localizations.get("en")) ?: it.id
                Season(it.id, name, it.icon ?: "")
            } ?: emptyList()
            val colorResponses = response.colors
            return Filter(categories, occasions, seasons, colorResponses?.map {
                Color(it.id, it.localizations?.getOrDefault(language, it.localizations.get("en")) ?: it.id, it.hex)
            } ?: emptyList())
        }
    }

    /**
     * Once this is non-null, loadFilter maps it directly without any network call.
     */
    public var cachedFilterResponse: FilterResponse? = null
    public var cachedNationalFilterResponse: NationalFilterResponse? = null

    public suspend fun loadFilter(): Filter? {
        val cached = this.cachedFilterResponse
        if (cached != null) {
            return mapFilter(cached)
        }
        // The cache is first filled from fetchFilterResponse, then overwritten below by the picker
        // result, which may be null.
        this.cachedFilterResponse = fetchFilterResponse()
        val pickerUrl = this.remoteConfig.getClotheFilterUrlConfig().clothesFilterPickerUrl
        try {
            val remoteResponse = if (pickerUrl == null || pickerUrl.length == 0) {
                fetchFilterResponse()
            } else {
                try {
                    // A null body or a body that is not a FilterResponse throws here and is
                    // caught, so the picker path falls back to fetchFilterResponse.
                    this.apiService.getFilter(pickerUrl).body()!! as FilterResponse
                } catch (e: Exception) {
                    fetchFilterResponse()
                }
            }
            this.cachedFilterResponse = remoteResponse
            if (remoteResponse != null) {
                return mapFilter(remoteResponse)
            }
            return null
        } catch (e: Exception) {
            // Falls back to fetchFilterResponse() without caching the result
            val fallbackResponse = fetchFilterResponse()
            if (fallbackResponse != null) {
                return mapFilter(fallbackResponse)
            }
            return null
        }
    }

    public suspend fun loadNationalFilter(): NationalFilterResponse? {
        val cached = this.cachedNationalFilterResponse
        if (cached != null) return cached
        // An empty URL returns null without touching the cache, and a null body is stored as null,
        // so later calls try the network again; any exception yields null.
        return try {
            val nationalFilterUrl = this.remoteConfig.getClotheFilterUrlConfig().nationalFilterUrl
            if (nationalFilterUrl == null || nationalFilterUrl.length == 0) return null
            this.cachedNationalFilterResponse =
                this.apiService.getNationalFilter(nationalFilterUrl).body() as NationalFilterResponse?
            this.cachedNationalFilterResponse
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    /**
     * The filter's occasions that the national filter orders by country, as groups without
     * clothes; null while the filter cannot be loaded.
     */
    public suspend fun loadNationalOccasions(): List<OccasionClotheGroup>? {
        val nationalOccasions = loadNationalFilter()?.filteredOccasions.orEmpty()
        return loadFilter()?.occasions?.filter { it.id in nationalOccasions }?.map { OccasionClotheGroup(0, it, emptyList()) }
    }

    public suspend fun fetchFilterResponse(): FilterResponse? {
        return try {
            // The request runs as RepositoryTask on the IO dispatcher; any exception but a
            // cancellation is logged through Logger2 and turned into null.
            SharedFunctions.withContext(IoDispatcher.instance, RepositoryTask(this, null, 3)) as FilterResponse?
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger2.instance.error(e)
            null
        }
    }

    public suspend fun buildDefaultClothCategory(): ClothCategoryResponse? {
        val filter = this.loadFilter()
        if (filter == null) {
            return null
        }
        val categories = filter.categories
        // The first entry flagged fallback wins, else the first entry: categories [A, B with
        // fallback] pick B, and [A, B] with no flag pick A. If either list is empty the result is
        // null.
        val category = categories.firstOrNull { it.fallback } ?: categories.firstOrNull()
        val occasions = filter.occasions
        val occasion = occasions.firstOrNull { it.fallback } ?: occasions.firstOrNull()
        val result = if (category != null && occasion != null) {
            val emptyItems = emptyList<Any>()
            // Both item lists are the same empty list, and the source type is always FULL_SET.
            ClothCategoryResponse(category.id, occasion.id, emptyItems, emptyItems, SourceType.FULL_SET)
        } else {
            null
        }
        return result
    }
}

/** The device language and country codes, as view models read them from their repository. */
fun ClothesFilterRepository.getLanguageCode(): String = ClothesFilterRepository.getLanguageCode()

fun ClothesFilterRepository.getCountryCode(): String = ClothesFilterRepository.getCountryCode()
