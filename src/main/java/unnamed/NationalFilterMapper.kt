/*
 * Orders an occasion's clothes by the national filter: when the occasion is nationally filtered,
 * the clothes of the user's country (found by language or by region, as the filter's sortBy says)
 * come first, the rest keep their order.
 */
package unnamed

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse

object NationalFilterMapper {
    fun mapClothes(
        clothes: List<Clothe>,
        occasionId: String,
        languageCode: String,
        countryCode: String,
        apiResponse: NationalFilterResponse?,
    ): List<Clothe> {
        if (apiResponse?.filteredOccasions?.contains(occasionId) != true) return clothes
        val match = if (apiResponse.sortBy == "lang_code") {
            apiResponse.nationals?.find { it.langCode?.equals(languageCode, ignoreCase = true) == true }
        } else {
            apiResponse.nationals?.find { it.regionCode?.equals(countryCode, ignoreCase = true) == true }
        }
        val country = match?.countryName ?: return clothes
        return clothes.sortedWith(compareByDescending { it.national == country })
    }
}
