/*
 * Lays out a sheet for reviewing several clothing items one at a time: a header with a close
 * button and a count, a pager over the items with arrow buttons and a thumbnail strip, a lower
 * panel, and a button row. The item in focus lives in clothesState, a MutableState that the
 * arrows, the thumbnails, the filter callbacks and the confirm action all receive. The label, the
 * lower panel and the main button's text all read it, so any of them can change what the rest of
 * the sheet shows. Every user action goes to a top-level helper along with the view model,
 * navigator or pager state. The composable itself only decides what to display.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.virtualtryon.R

/**
 * Composable content for the Add Multiple Clothes screen
 */
@Composable
internal fun ColumnScope.AddMultipleClothesContent(
    dimensions: LayoutConfig,
    viewModel: AddMultipleClothesViewModel,
    navigator: Navigator,
    onBack: () -> Unit,
    clothes: List<ClothesState>,
    pagerState: PagerState,
    clothesState: MutableState<ClothesState>,
    dataType: ClothType,
    dataTypes1: Filter?,
    dataTypes: FilterOptions,
    onSelectedClothType: MutableState<Filter?>,
    onSelectedClothType1: (Filter?) -> Unit,
    onSelectedClothType2: (Filter?) -> Unit,
    navigateToAddClothes: AddClothesAction,
) {
    // Children stack top to bottom: handle, header, pager area, panel, buttons. Only the pager
    // area has weight(1f), so it takes whatever height the fixed-size sections leave.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(SheetBackground),
    ) {
        // Drag handle
        Box(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp)
                    .width(40.dp)
                    .height(6.dp)
                    .background(HandleColor, RoundedCornerShape(20.dp)),
        )
        VerticalSpacer(4)
        // Top navigation area
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(46.dp),
        ) {
            // Closing goes through closeScreen, which gets the view model, navigator and onBack
            // together.
            IconButton(
                onClick = { closeScreen(viewModel, navigator, onBack) },
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            // The horizontal padding keeps the centred title clear of the close button at the
            // start, and leaves the same margin at the end.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.check_green400),
                    contentDescription = null,
                    tint = CheckTint,
                )
                // The title argument reads counted/total. For example, three items of which two
                // are FirstClothState or SecondClothState give "2/3".
                HorizontalSpacer(6)
                // Counted again on every composition
                val totalClothes =
                    clothes.count { it is FirstClothState || it is SecondClothState }
                // Title
                Text(
                    text =
                        stringResource(
                            R.string.screen_clothes_detail_title_add_multiple_clothes,
                            "$totalClothes/${clothes.size}",
                        ),
                    color = ColorPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Children of this Box draw in order, so the background image sits under the pager, and
        // the label, arrows and thumbnails draw over the pager.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .weight(1f),
        ) {
            // transparent image background
            Image(
                painter = painterResource(R.drawable.transparent_bg_add_clothe),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Each page renders from the full list plus its index. The page count comes from
            // pagerState, not from clothes.size.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                ClothPage(clothes, page)
            }
            // The label follows clothesState rather than pagerState.currentPage, so it shows
            // whatever item the helpers last stored.
            ClothStateLabel(
                clothesState.value,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(16.dp),
            )
            // The 20dp top padding moves the arrows slightly below the vertical centre of the
            // pager area.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Previous page button
                if (pagerState.currentPage > 0) {
                    // The previous arrow only appears past the first page. On page 0 of 3, only
                    // the next arrow is drawn.
                    HorizontalSpacer(8)
                    // showPreviousCloth gets the pager state, the list and the shared selection,
                    // so paging and selection stay together.
                    Surface(
                        onClick = { showPreviousCloth(pagerState, clothes, clothesState) },
                        modifier = Modifier.size(40.dp),
                        shape = CircleShape,
                        color = Color(0x80000000),
                    ) {
                        Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                    }
                }
                // The weighted spacer pushes the next arrow to the far edge even when the previous
                // arrow is absent.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f),
                )
                // Next page button
                if (pagerState.currentPage < pagerState.pageCount - 1) {
                    // The next arrow is hidden on the last page. With 3 pages it disappears on
                    // page 2, and with a single page neither arrow is shown.
                    Surface(
                        onClick = { showNextCloth(pagerState, clothes, clothesState) },
                        modifier = Modifier.size(40.dp),
                        shape = CircleShape,
                        color = Color(0x80000000),
                    ) {
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                    }
                    HorizontalSpacer(8)
                }
            }
            // The thumbnail strip and the rounded strip are pinned to the bottom of the pager
            // area, over the pager itself.
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
            ) {
                // clothThumbnails adds the list items and gets clothesState, so tapping a
                // thumbnail can change the shared selection.
                LazyRow(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(60.dp),
                    contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp),
                ) {
                    clothThumbnails(clothes, clothesState)
                }
                VerticalSpacer(8)
                // This sheet-coloured strip has rounded top corners over the image, so the panel
                // below appears to start with a rounded edge.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(
                                SheetBackground,
                                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                            ),
                )
            }
        }

        // The panel's height is fixed by dimensions.panel.height, whichever branch is shown.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(dimensions.panel.height),
        ) {
            // The panel depends on the selected item's type: an image guide for ClothStateImage,
            // and filter controls for everything else.
            if (clothesState.value is ClothStateImage) {
                // The scroll state is remembered inside this branch. It is dropped when another
                // item type is selected and starts at the top again on return.
                val scrollState = rememberScrollState()
                // derivedStateOf makes readers react only when the at-top flag flips, not on every
                // scrolled pixel.
                val isScrolledToTop = remember { derivedStateOf { scrollState.value == 0 } }
                // nestedScroll is applied before verticalScroll, so PanelNestedScrollConnection
                // receives this column's scroll deltas. It reads the at-top flag through a lambda,
                // getting the current value at scroll time.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(SheetBackground)
                            .padding(horizontal = 16.dp)
                            .nestedScroll(
                                PanelNestedScrollConnection({ isScrolledToTop.value }, dimensions),
                            ).verticalScroll(scrollState),
                ) {
                    ClothImageGuide(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                    )
                }
            } else {
                // Both callbacks pass the shared onSelectedClothType and clothesState to their
                // helpers. A removable item gets half alpha and enabled = false, so its filters
                // are shown but cannot be changed.
                FilterRow(
                    dataType,
                    dataTypes1,
                    dataTypes,
                    { value -> selectClothType(dataType, onSelectedClothType, clothesState, value) },
                    { value -> selectFilterOption(dataTypes, onSelectedClothType, clothesState, value) },
                    Modifier
                        .fillMaxWidth()
                        .alpha(if (clothesState.value.isRemovable()) 0.5f else 1f),
                    dimensions,
                    enabled = !clothesState.value.isRemovable(),
                )
            }
        }
        VerticalSpacer(16)

        // Bottom button section
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The add button hands the list, the view model and navigator, and both cloth-type
            // states to addMoreClothes.
            OutlinedButton(
                onClick = {
                    addMoreClothes(viewModel, navigator, clothes, onSelectedClothType1, onSelectedClothType)
                },
                modifier = Modifier.height(48.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
            HorizontalSpacer(8)
            // The order of the checks matters. An image item always gets the "got it" text, even
            // if isRemovable() would also be true for it.
            val buttonText =
                when {
                    clothesState.value is ClothStateImage -> stringResource(R.string.common_got_it)
                    clothesState.value.isRemovable() -> stringResource(R.string.button_remove_and_continue)
                    else -> stringResource(R.string.button_save_and_continue)
                }
            // confirmCurrentCloth gets the pager state, list, view model, shared states and
            // navigateToAddClothes. It acts on the item in clothesState, whichever text the button
            // shows.
            PrimaryButton(
                text = buttonText,
                onClick = {
                    confirmCurrentCloth(
                        pagerState,
                        clothes,
                        onSelectedClothType2,
                        viewModel,
                        clothesState,
                        onSelectedClothType,
                        navigateToAddClothes,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                height = 48.dp,
            )
        }
        // Bottom margin under the buttons, matching the 16dp gap above them.
        VerticalSpacer(16)
    }
}
