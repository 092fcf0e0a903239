/*
 * Builds the try-on screen: a full-size gradient background with a column on top that holds a
 * pager and a bottom bar. The same pagerState and coroutine scope go to every page and to
 * PagerTabBar, so the pages and the tabs drive one pager. Every screen callback and state holder
 * passes straight through to TryOnPage along with the page index.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.calvoza.telrevel.virtualtryon.R

@Composable
fun TryOnScreenContent(
    uiState: TryOnUiState,
    showLoading: Boolean,
    onBack: ActionReference,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    addOnEditFace: (Any?) -> Unit,
    onAccept: (Any?) -> Unit,
    onReject: (Any?) -> Unit,
    onSelect: ActionReference,
    onShowBottomSheet: ActionReference,
    configLabelProvider: ActionReference,
    tryOnResultsState: IndexedActionReference,
    onTryOnClick: () -> Unit,
    configProvider: ActionReference,
    costumeStateHolder: ResultActionReference,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.home_gradient_bg),
            contentDescription = "Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = vz0.a
        )

        // The pager state and scope are created here, above the pager, so they outlive page
        // changes. The page-count lambda is remembered, so it is built only once.
        val pagerState = rememberPagerState(pageCount = remember { PageCountLambda(6) })
        val coroutineScope = rememberCoroutineScope()

        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the pager all the height left above the bottom bar.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // Read once here and passed to every page.
                val context = LocalContext.current
                // Pages are switched only through the bottom bar
                HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
                    TryOnPage(
                        page,
                        showLoading,
                        onBack,
                        onRetry,
                        context,
                        uiState,
                        onClose,
                        addOnEditFace,
                        onAccept,
                        onReject,
                        coroutineScope,
                        pagerState,
                        onSelect,
                        onShowBottomSheet,
                        configLabelProvider,
                        tryOnResultsState,
                        onTryOnClick,
                        configProvider,
                        costumeStateHolder
                    )
                }
            }

            BottomBar(containerColor = Color(0xE50D121C)) {
                PagerTabBar(pagerState = pagerState, coroutineScope = coroutineScope)
            }
        }
    }

    // Emitted after the Box and only while uiState.isLoading is true, independently of the
    // showLoading flag handed to the pages.
    if (uiState.isLoading) {
        LoadingOverlay()
    }
}
