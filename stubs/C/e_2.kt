// Stand-in name: the pager state under its compiled name (h: the current page).
package C

class e_2(initialPage: Int, pageCount: () -> Int) : androidx.compose.foundation.pager.PagerState(initialPage, pageCount) {
    fun h() = currentPage
}
