package unnamed

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparatorTest {
    private fun clothe(id: String, gender: Gender) = Clothe(id, "", "", "", ClothType.TOP, SourceType.TOP, false, 0L, 0L, gender)

    @Test
    fun clothesOfTheGivenGenderComeFirstAndTheRestKeepTheirOrder() {
        val clothes = listOf(clothe("a", Gender.MALE), clothe("b", Gender.FEMALE), clothe("c", Gender.UNISEX), clothe("d", Gender.FEMALE))
        @Suppress("UNCHECKED_CAST")
        val sorted = clothes.sortedWith(SortComparator(Gender.FEMALE, 2) as Comparator<Clothe>)
        assertEquals(listOf("b", "d", "a", "c"), sorted.map { it.id })
    }
}
