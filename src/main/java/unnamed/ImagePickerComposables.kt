/*
 * Builds the image picker screen in Compose. ImagePickerContent collects the view model's state,
 * portrait, pick result, loading, error and filter flows. It turns each of them into a dialog,
 * snackbar, overlay or filter panel around a Scaffold whose body is handed to
 * PickerSectionContent. Dialog callbacks go back into the view model (onImagePicked,
 * onImageHandled, dismissError, onGuideShown), and the new flow values it emits recompose the
 * screen. MultiSelectionContent lays out the gallery grid with a partial-access notice above it
 * and a multi-add button over its bottom edge, and the rest are small building blocks used by
 * these.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.virtualtryon.R
import kotlinx.coroutines.launch

/**
 * Shows every portrait item as a tab in a horizontally scrolling row and reports taps through
 * onItemClick. The selection is passed in rather than kept here, so the caller must pass a new
 * item for the highlight to move.
 */
@Composable
fun ItemIndicatorRow(
    item: PortraitItem,
    items: List<PortraitItem>,
    onItemClick: (PortraitItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(46.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // indexOf returns -1 when item is not in items, and maxOf clamps that to 0 so
        // ScrollableTabRow always gets a non-negative index. For example, a missing item scrolls
        // the row to the first tab, but no tab is marked selected, because selected compares by
        // equality.
        val currentPage = maxOf(items.indexOf(item), 0)
        // The empty indicator and divider lambdas remove the default underline and bottom line.
        // That leaves PortraitItemTab's own selected styling as the only cue.
        ScrollableTabRow(
            selectedTabIndex = currentPage,
            edgePadding = 4.dp,
            indicator = {},
            divider = {}
        ) {
            items.forEach { tabItem ->
                PortraitItemTab(
                    item = tabItem,
                    selected = tabItem == item,
                    onClick = { onItemClick(tabItem) }
                )
            }
        }
    }
}

@Composable
fun ImagePickerContent(
    viewModel: ImagePickerViewModel,
    providerHolder: ProviderHolder,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onSelectSample: (String) -> Unit,
    onRetry: (Boolean) -> Unit,
    onDismissError: (Boolean) -> Unit,
    onPermissionRequest: () -> Unit,
    onPermissionSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each collectAsState subscribes for as long as this composable stays in composition. A new
    // value from any of these flows recomposes the function, so dialogs appear and disappear
    // purely from view model state.
    val uiState by viewModel.state.collectAsState()
    val portrait by viewModel.selectedAssets.collectAsState()
    val pickResult by viewModel.pickResult.collectAsState()
    val isLoading by viewModel.loading.collectAsState()

    // Reset to the loading flag whenever that flag changes
    val showGuide = remember(isLoading) { mutableStateOf(isLoading) }
    // The top bar's guide button sets the flag back to true. Dismissing either guide reports
    // onGuideShown to the view model before hiding the dialog locally.
    if (showGuide.value) {
        // Portrait assets get the portrait guide, and every other asset type gets the clothing
        // guide.
        if (uiState.asset.type == AssetType.PORTRAIT) {
            PortraitGuideDialog(
                onDismiss = {
                    viewModel.onGuideShown()
                    showGuide.value = false
                }
            )
        } else {
            ClotheGuideDialog(
                onDismiss = {
                    viewModel.onGuideShown()
                    showGuide.value = false
                }
            )
        }
    }

    val error by viewModel.error.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // error is a delegated property, and Kotlin cannot smart-cast delegated properties, so each
    // access below uses !!. The same applies to pickResult and filter.
    if (error != null) {
        // isDialog picks how the error is shown: a modal built from title and message resources
        // that closes through dismissError, or a transient snackbar.
        if (error!!.isDialog) {
            val title = stringResource(error!!.titleRes)
            val message = stringResource(error!!.messageRes)
            ErrorDialog(
                onDismiss = { viewModel.dismissError() },
                title = title,
                message = message
            )
        } else {
            // Keyed on error, so the effect starts again whenever a different error value arrives.
            // showSnackbar suspends until the snackbar is dismissed or times out, and only then
            // does dismissError run, which clears the branch.
            val message = stringResource(error!!.messageRes)
            LaunchedEffect(error) {
                snackbarHostState.showSnackbar(message = message)
                viewModel.dismissError()
            }
        }
    }

    // The image issue chooses the dialog. WARNING and SUGGESTION let the user keep the image
    // through onImagePicked with the picked uri. INVALID wires both buttons to onImageHandled, so
    // the image cannot be kept.
    if (pickResult is PickedImage) {
        val uri = (pickResult!! as PickedImage).uri
        when ((pickResult!! as PickedImage).issue) {
            ImageIssue.WARNING -> ImageWarningDialog(
                onConfirm = { viewModel.onImagePicked(uri) },
                onDismiss = { viewModel.onImageHandled() }
            )

            ImageIssue.INVALID -> InvalidImageDialog(
                onConfirm = viewModel::onImageHandled,
                onDismiss = viewModel::onImageHandled
            )

            ImageIssue.SUGGESTION -> ImageSuggestionDialog(
                onConfirm = { viewModel.onImagePicked(uri) },
                onDismiss = { viewModel.onImageHandled() }
            )
        }
    }

    // The Box lets the loading overlay cover the whole Scaffold, top bar included, instead of only
    // its padded content area.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                PickerTopBar(
                    uiState = uiState,
                    onBack = onBack,
                    onGuideClick = { showGuide.value = true }
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            },
            content = { innerPadding ->
                PickerSectionContent(
                    PickerSelection(providerHolder, onPermissionSettings), viewModel, onSelectSample, onRetry, onBack,
                    onDismissError, onDone, onPermissionRequest, mutableStateOf<Any?>(uiState), mutableStateOf<Any?>(portrait)
                ).invoke(innerPadding, currentComposer, 0)
            }
        )

        // While an image is being checked, the overlay fills the screen. Only clothing assets get
        // a text message, and other asset types pass null.
        if (pickResult is CheckingImage) {
            LoadingOverlay(
                modifier = Modifier.fillMaxSize(),
                message = if (uiState.asset.type == AssetType.CLOTHE) {
                    stringResource(R.string.clothes_input_checking_message)
                } else {
                    null
                }
            )
        }
    }

    // The filter panel needs all three conditions at once: a clothing asset, a ClotheSelection
    // result, and a non-null filter value.
    if (uiState.asset.type == AssetType.CLOTHE && pickResult is ClotheSelection) {
        val selectedClothe = (pickResult!! as ClotheSelection).clothe
        // This scope is tied to the composition, so its jobs are cancelled if this branch leaves
        // composition, for example when the pick result changes.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val filter by viewModel.filter.collectAsState()
        if (filter != null) {
            FilterPanelSection(
                clothe = selectedClothe,
                filter = filter!!,
                onChanged = { option, value ->
                    scope.launch {
                        // Every change in the panel reselects the same clothe with the new option
                        // and value. The Android context is read from composition and passed
                        // along.
                        viewModel.onSampleClotheSelected(selectedClothe, option, value, context)
                    }
                },
                onSubmit = { option, value ->
                    scope.launch {
                        // onBack runs inside the same coroutine after loadSampleClothes returns,
                        // so leaving the screen waits for the load to finish.
                        viewModel.loadSampleClothes(selectedClothe, option, value)
                        onBack()
                    }
                },
                onDismiss = {
                    viewModel.clearSelectedAsset()
                }
            )
        }
    }
}

/**
 * Shows the gallery as a three-column grid. The items come from the imagePickerGridItems
 * extension, which receives all the callbacks together with the current media access.
 */
@Composable
fun MultiSelectionContent(
    assetState: AssetPickerState,
    multiImages: List<PortraitItem>,
    providerHolder: ProviderHolder,
    onBack: (Boolean) -> Unit,
    onDone: (Boolean) -> Unit,
    onSelectSample: (String) -> Unit,
    onCameraClick: () -> Unit,
    onItemClick: (PortraitItem) -> Unit,
    onRetry: () -> Unit,
    onDismiss: (Boolean) -> Unit,
    onPermissionRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // The media permission holder comes from a composition local, so callers must provide
        // LocalMediaPermission above this composable.
        val mediaPermission = LocalMediaPermission.current
        val mediaAccess by mediaPermission.access.collectAsState()
        // Only Partial access shows the notice, and tapping it calls onRetry.
        if (mediaAccess == MediaAccess.Partial) {
            PermissionUpdateNotice(onClick = onRetry)
        }

        Box(
            modifier = Modifier.fillMaxSize().pickerGridArea()
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                imagePickerGridItems(
                    assetState = assetState,
                    providerHolder = providerHolder,
                    multiImages = multiImages,
                    onSelectSample = onSelectSample,
                    onBack = onBack,
                    onCameraClick = onCameraClick,
                    onDone = onDone,
                    onItemClick = onItemClick,
                    onDismiss = onDismiss,
                    mediaAccess = mediaAccess,
                    mediaPermission = mediaPermission
                )
            }

            // Aligned to the bottom centre of the Box, so the button floats over the grid's last
            // rows instead of shrinking the grid.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // Only Multiple selection shows the button. It stays disabled until at least one
                // image is chosen, and its label is formatted with the count, so three picked
                // images pass 3 into the string resource.
                if (assetState.asset.selection is SelectionType.Multiple) {
                    AddMultiImageButton(
                        count = multiImages.size,
                        enabled = multiImages.isNotEmpty(),
                        onClick = onPermissionRequest,
                        modifier = Modifier.padding(16.dp).fillMaxWidth()
                    )
                }
            }
        }
    }
}

/* ---------- Add Multi Button ---------- */

@Composable
fun AddMultiImageButton(
    count: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A wrapper around ButtonComposable with a fixed height of 56dp. The label is a format
    // resource that takes the image count.
    ButtonComposable(
        text = stringResource(
            R.string.image_picker_button_add_multi_image,
            count
        ),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        height = 56.dp
    )
}

/**
 * Shows centred explanation text above an icon-only button that calls onOpenSettings.
 */
@Composable
fun PermissionSettingsPrompt(
    onOpenSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.popup_open_setting_message_allow_permission),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = PromptTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(Modifier.height(16.dp))

        Button(onClick = onOpenSettings) {
            Icon(
                painter = painterResource(R.drawable.icon_setting),
                contentDescription = null
            )
        }
    }

}

/* ---------- Update Multi Images Permission Note ---------- */

@Composable
fun PermissionUpdateNotice(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: background and clickable come before padding, so both the tint
    // and the tap area include the 12dp inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(NoticeBackgroundColor, NoticeShape)
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_info),
            contentDescription = null,
            tint = ColorPrimary
        )
        Spacer(Modifier.width(8.dp))
        val fullText = stringResource(R.string.image_picker_prompt_update_permission)
        val highlight = stringResource(R.string.image_picker_prompt_update_permission_highlight)

        // indexOf returns -1 when the highlight phrase does not appear in the full text, for
        // example in a translation that rewords it. In that case the text is shown unstyled rather
        // than styled over an invalid range.
        val startIndex = fullText.indexOf(highlight)

        val annotatedText = buildAnnotatedString {
            append(fullText)

            if (startIndex != -1) {
                // The end index is exclusive. For example, a highlight that starts at 10 and is 8
                // characters long makes characters 10 through 17 bold and underlined.
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    ),
                    start = startIndex,
                    end = startIndex + highlight.length
                )
            }
        }
        Text(
            text = annotatedText,
            color = NoticeTextColor,
            style = MaterialTheme.typography.labelMedium
        )

    }
}
