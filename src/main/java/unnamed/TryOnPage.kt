/*
 * The pieces of the try-on screen that TryOnScreenContent composes: the page shown by the pager,
 * the tab bar that switches pages, the bar that holds it, and the loading overlay. The settings page
 * holds the premium banner and the settings entries; the home page's menu icon leads to it.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


typealias IndexedActionReference = (Int) -> Any?
typealias ResultActionReference = (Any?) -> Any?

/** The pager's page count. */
class PageCountLambda(private val count: Int) : () -> Int {
    override fun invoke(): Int = count
}

/** The tab labels, one a page, in page order. */
val TRY_ON_TABS = intArrayOf(
    R.string.tabbar_home, R.string.common_tryon, R.string.tabbar_wardrobe, R.string.tabbar_outfit, R.string.setting_title, R.string.my_profile
)

/** The settings page's entries: the SettingsClickAction kind each starts, and its label. */
val SETTINGS_ENTRIES = listOf(
    3 to R.string.setting_item_account, 4 to R.string.setting_item_login, 8 to R.string.setting_item_language,
    5 to R.string.setting_item_rate, 6 to R.string.setting_item_share, 7 to R.string.setting_item_feedback,
    9 to R.string.setting_item_faq, 10 to R.string.setting_item_terms
)

@Composable
fun TryOnPage(
    page: Int,
    showLoading: Boolean,
    onBack: () -> Any?,
    onRetry: () -> Unit,
    context: Context,
    uiState: TryOnUiState,
    onClose: () -> Unit,
    addOnEditFace: (Any?) -> Unit,
    onAccept: (Any?) -> Unit,
    onReject: (Any?) -> Unit,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onSelect: () -> Any?,
    onShowBottomSheet: () -> Any?,
    configLabelProvider: () -> Any?,
    tryOnResultsState: IndexedActionReference,
    onTryOnClick: () -> Unit,
    configProvider: () -> Any?,
    costumeStateHolder: ResultActionReference,
) {
    // The navigator's settings and history routes turn this pager.
    (navigation.LocalNavigator.current as? AppNavigator)?.toPage = { coroutineScope.launch { pagerState.animateScrollToPage(it) } }
    Column(modifier = Modifier.fillMaxSize()) {
        Text(text = context.getString(TRY_ON_TABS[page]))
        if (page == 0) {
            val toSettings = HomeSettingClickAction(object : ClickCallback {
                override fun invoke(): Any? = coroutineScope.launch { pagerState.animateScrollToPage(4) }
            }, 0)
            Icon(painterResource(R.drawable.settings_02), "Menu", Modifier.clickable { toSettings.invoke() })
            HomeGuide(remember { (context.applicationContext as TelreVelApp).scope.get<PortraitViewModel>() })
        }
        if (page == 0) {
            // The stored portraits and clothes: a tap picks the portrait, or puts the clothe in its slot.
            Row { uiState.portraits.forEachIndexed { index, portrait -> PieceImage(portrait.thumbnailUri, "Portrait ${index + 1}") { tryOnResultsState(index) } } }
            Row { for (clothe in uiState.clothes) PieceImage(clothe.thumbnailUri, clothe.id) { onAccept(clothe) } }
        }
        if (page == 1) {
            // The preview: the result, or the portrait until a result comes (the eye compares the result with the
            // portrait); the pieces' slots (an empty one's add turns to the home page, which picks a piece); change
            // portrait. Then generate, its progress, the loading overlay and the daily limit.
            ComposeErrors.TryOnPreview(
                uiState.selectedId, uiState.pieces, uiState.resultImage ?: uiState.portrait?.uri, uiState.portrait?.uri.takeIf { uiState.resultImage != null },
                { coroutineScope.launch { pagerState.animateScrollToPage(0) } }, { onReject(it) }, { costumeStateHolder(it) },
                { PortraitEntry.openPicker(context) }, Modifier, currentComposer, 0
            )
            Button(onClick = onTryOnClick) { Text(text = stringResource(R.string.common_generate)) }
            Box { uiState.progress?.let { Text(text = "$it%") } }
            Box { if (showLoading) LoadingOverlay() }
            Box { if (uiState.showLimit) DailyLimitDialogKt.DailyLimitDialog(uiState.dailyLimit, { onClose() }, currentComposer, 0) }
        }
        if (page == 2) WardrobePage(context)
        if (page == 3) OutfitPage(context)
        if (page == 5) Text(text = stringResource(R.string.setting_item_account), modifier = Modifier.clickable { configLabelProvider() })
        if (page == 4) {
            val isUnlocked = remember { (context.applicationContext as TelreVelApp).settings.value.hasProOrLifetimeAccess() }
            Column(modifier = Modifier.fillMaxWidth().clickable { SettingsClickAction(context, 2).invoke() }) {
                PremiumBannerContent(isUnlocked).e(this, currentComposer, 0)
            }
            for ((kind, label) in SETTINGS_ENTRIES) {
                Text(text = stringResource(label), modifier = Modifier.clickable { SettingsClickAction(context, kind).invoke() })
            }
        }
    }
}

/** A stored portrait, clothe or result image, tapped to pick it. */
@Composable
fun PieceImage(uri: String?, description: String, onClick: () -> Unit) {
    ev3.b(uri, description, Modifier.clickable { onClick() }, null, currentComposer, 0, 0)
}

@Composable
fun BottomBar(containerColor: Color, content: @Composable RowScope.() -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().background(containerColor), content = content)
}

@Composable
fun PagerTabBar(pagerState: PagerState, coroutineScope: CoroutineScope) {
    for (page in 0 until pagerState.pageCount) {
        Tab(
            selected = pagerState.currentPage == page,
            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
            text = { Text(text = stringResource(TRY_ON_TABS[page])) }
        )
    }
}

@Composable
fun LoadingOverlay(modifier: Modifier? = null) {
    Box(modifier = modifier ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
