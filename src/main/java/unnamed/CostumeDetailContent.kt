/*
 * Lays out a costume detail sheet as one full-size column: a drag handle, a header with the name
 * stacked over the thumbnail, a scrolling detail list, and a row holding an icon button and a
 * try-on button. Header sizes come from the shared CostumeHeaderSizes and are read through
 * State.value, so a change to them recomposes the header. The list's scrolling goes through the
 * caller's NestedScrollConnection. Both button handlers are built from the caller's coroutine
 * scope and SheetState, so the caller owns all sheet and list state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDisplayName
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CostumeDetailContent(
    nestedScrollConnection: NestedScrollConnection,
    costumeListState: CostumeListStateHolder,
    costume: TraditionalCostume,
    dimensionsState: State<CostumeHeaderSizes>,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDetailsClick: () -> Unit,
    onShareClick: () -> Unit,
    onTryOnClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Drag handle
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .width(40.dp)
                .height(6.dp)
                .background(wo0.d, RoundedCornerShape(20.dp))
        )

        VerticalSpace(16)

        // Header: thumbnail with the name laid over it
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionsState.value.thumbnailHeight + dimensionsState.value.headerExtraHeight)
        ) {
            // The header Box is thumbnailHeight + headerExtraHeight tall. For example, 100.dp +
            // 24.dp gives 124.dp, so the image fills the top 100.dp and the extra 24.dp stays free
            // below it for the title.
            RemoteImage(
                model = costume.thumbnailUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .width(dimensionsState.value.thumbnailWidth)
                    .height(dimensionsState.value.thumbnailHeight)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = vz0.a
            )

            // Box draws its children in order, so this text is drawn over the image. Its start and
            // top padding from DimensionsState decide where it sits, and the fixed 16.dp end
            // padding with fillMaxWidth keeps long names inside the sheet.
            Text(
                text = costume.getDisplayName(),
                modifier = Modifier
                    .padding(
                        start = dimensionsState.value.titleStartPadding,
                        top = dimensionsState.value.titleTopPadding,
                        end = 16.dp
                    )
                    .fillMaxWidth(),
                color = ro0.c,
                fontSize = 18.sp,
                fontWeight = ih2.d,
                style = (eu6.a.current as du6).h
            )
        }

        VerticalSpace(8)

        // weight(1f) gives the list all the height left after the handle, header, spacers and
        // button row. nestedScroll lets the connection see scroll deltas before and after the list
        // consumes them. The content lambda is remembered with costume as its key, so it is
        // rebuilt only when a different costume is shown.
        CostumeDetailList(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .nestedScroll(nestedScrollConnection),
            state = costumeListState,
            content = remember(costume) { CapturedValueLambda(costume, 27) }
        )

        // Row with the action buttons
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The remember keys are every value the handler captures, so the onClick instance
            // stays stable across recompositions and is replaced only when one of them changes.
            OutlinedIconButton(
                onClick = remember(coroutineScope, sheetState, onDetailsClick, onShareClick) {
                    ScopedSheetLambda(coroutineScope, sheetState, onDetailsClick, onShareClick, 5)
                },
                modifier = Modifier.height(48.dp),
                shape = RoundedCornerShape(12.dp),
                content = { SecondaryActionIcon() }
            )

            HorizontalSpace(8)

            // Inside the Row, weight(1f) after fillMaxWidth gives this button the width left over
            // after the icon button and the 8.dp spacer.
            PrimaryButton(
                text = stringResource(R.string.common_tryon),
                onClick = remember(coroutineScope, sheetState, onTryOnClick) {
                    ScopedSheetCallbackLambda(coroutineScope, sheetState, onTryOnClick, 10)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                height = 48.dp
            )
        }

        VerticalSpace(16)
    }
}
