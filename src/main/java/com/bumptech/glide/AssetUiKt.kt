/*
 * Compose screens and helpers for browsing media assets. A horizontal pager shows one photo or
 * looping video per page, and the current page index decides which video plays; a lifecycle
 * observer also plays and pauses it. The file also has a quit dialog and a banner card. Non-UI
 * helpers turn image-load failures into error results, map channel capacity and overflow settings
 * to channel implementations, and read theme attributes. Others pack text-unit values into a Long,
 * build navigation arguments, and look up a serializer for a reflected type, using the module's
 * cache before contextual or polymorphic serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import analytics.AppTrack

import android.content.Context
import android.util.TypedValue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.paging.compose.LazyPagingItems

import cleanup.SourceCloseable

import coil3.compose.AsyncImage
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException

import com.facebook.internal.BoltsMeasurementEventListener

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters

import media.Asset
import media.MediaType as AssetType

import okio.FileSystem
import okio.Path

import preview.AssetPreviewViewModel

import source.FileSource

import theme.AppColors

import kotlin.reflect.KType

/**
 * Adds a border drawn with a solid brush of one color, after whatever the receiver already holds.
 */
fun Modifier.withBorder(
    width: Dp,
    color: Color,
    shape: Shape
) = then(BorderModifierNodeElement(width, SolidColor(color), shape))

/** Shrinks both dimensions by [value], never going below zero. */
private infix fun Size.minusCoerceMin(value: Float): Size {
    // For example, Size(10f, 3f) minusCoerceMin 5f gives Size(5f, 0f), not a negative height.
    return Size(
        maxOf(0f, width - value),
        maxOf(0f, height - value),
    )
}

@Composable
fun AssetPreview(
    asset: Asset,
    playing: Boolean,
    modifier: Modifier
) {
    Box(modifier) {
        // Any asset type other than PHOTO goes to the video path.
        if (asset.type == AssetType.PHOTO) {
            PhotoPreview(asset)
        } else {
            VideoPreview(asset, playing)
        }
    }
}

@Composable
private fun VideoPreview(
    asset: Asset,
    @Suppress("SameParameterValue")
    playing: Boolean,
    modifier: Modifier = Modifier
) {
    Box(modifier.fillMaxSize().clipToBounds()) {
        val context = LocalContext.current
        // The player is built once per composition of this preview and reused on recomposition;
        // REPEAT_MODE_ONE loops the single item.
        val videoPlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
            }
        }

        // Keyed on the asset, so a recycled page that gets a different asset swaps and re-prepares
        // the media item instead of keeping the old one.
        LaunchedEffect(asset) {
            videoPlayer.setMediaItem(MediaItem.fromUri(asset.uri))
            videoPlayer.prepare()
        }

        // Setting playWhenReady lets the player start by itself once prepared, so a page that
        // becomes current before loading finishes still plays.
        LaunchedEffect(playing) {
            videoPlayer.playWhenReady = playing
        }

        // The factory runs only once; the PlayerView keeps pointing at the remembered player, and
        // the built-in controls are hidden.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    player = videoPlayer
                    useController = false
                }
            }
        )

        // Keyed on Unit, so the player is released only when this preview leaves composition;
        // without it each scrolled-away page would hold on to a decoder.
        DisposableEffect(Unit) {
            onDispose { videoPlayer.release() }
        }

        // The callbacks are bound to ON_RESUME and ON_PAUSE, so backgrounding the app pauses
        // playback and returning calls play().
        ObserveLifecycle(
            onEnter = { videoPlayer.play() },
            onExit = { videoPlayer.pause() }
        )

        // Still frame shown while the video is not playing
        AnimatedVisibility(
            visible = !playing,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AsyncImage(
                model = asset.uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetGridScreen(
    assetPagingItems: LazyPagingItems<Asset>,
    viewModel: AssetPreviewViewModel,
    selectedAssetId: Long?,
    onNavigateUp: () -> Unit,
    onAssetClick: (Asset) -> Unit,
    @Suppress("SameParameterValue") modifier: Modifier = Modifier
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Start on the selected asset; anything not found past the first item falls back to page 0
    val initialPage = remember(selectedAssetId) {
        // Only items already loaded into the snapshot are searched, and the result is computed
        // again only when selectedAssetId changes. For example, the id at index 3 gives page 3,
        // while a miss (-1) gives 0.
        assetPagingItems.itemSnapshotList.items
            .indexOfFirst { it.id == selectedAssetId }
            .takeIf { it > 0 } ?: 0
    }
    // The page count lambda reads itemCount on each call, so the pager grows as more pages load.
    val pagerState = rememberPagerState(initialPage = initialPage) { assetPagingItems.itemCount }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "${pagerState.currentPage + 1} / ${assetPagingItems.itemCount}")
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateUp) {
                        Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
                    }
                }
            )
        }
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(paddingValues)
        ) { page ->
            assetPagingItems[page]?.also { item ->
                AssetPreview(
                    asset = item,
                    playing = pagerState.currentPage == page,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onAssetClick(item) }
                )
            }
        }
    }
}

@Composable
private fun PhotoPreview(
    asset: Asset,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = asset.uri,
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
private fun ContentBanner(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = remember { { } }
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12),
        colors = CardDefaults.cardColors(containerColor = AppColors.bannerContainer)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
            }
        }
    }
}

@Composable
fun ConfirmQuitDialog(
    onDismissRequest: () -> Unit,
    onRateClick: () -> Unit,
) {
    AppTrack("EDITOR_POPUP_CONFIRM_QUIT_LAUNCH")
    // Outside clicks and back presses do not dismiss it, so it closes only through the two
    // buttons.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false
        ),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onDismissRequest) {
                Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
            }
            // The rate callback runs before the dialog is dismissed.
            IconButton(
                onClick = {
                    onRateClick()
                    onDismissRequest()
                }
            ) {
                Icon(imageVector = Icons.Outlined.Star, contentDescription = null)
            }
        }
    }
}

/**
 * Passes the path, file system, optional cache key and closeable straight through, with the last
 * argument always null.
 */
fun createRequest(
    file: Path,
    fileSystem: FileSystem,
    diskCacheKey: String? = null,
    closeable: SourceCloseable? = null
) = FileSource(file, fileSystem, diskCacheKey, closeable, null)

fun resolveFailure(
    request: ImageRequest,
    throwable: Throwable
): ErrorResult {
    // For missing request data, fallback factories are tried before error factories. Other
    // throwables use error factories only. In each chain the request's own factory wins over its
    // defaults, and the result may still be null.
    val errorNode = when (throwable) {
        is NullRequestDataException -> {
            request.fallbackFactory(request) ?: request.defaults.fallbackFactory(request)
            ?: request.errorFactory(request) ?: request.defaults.errorFactory(request)
        }

        else -> request.errorFactory(request) ?: request.defaults.errorFactory(request)
    }
    return ErrorResult(errorNode, request, throwable)
}

/** Creates a channel for the given capacity and overflow strategy. */
fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Channel<E> =
    when (capacity) {
        // RENDEZVOUS with a dropping strategy becomes a one-slot buffer that applies that
        // strategy, because a zero-size buffer cannot drop anything.
        Channel.RENDEZVOUS -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(Channel.RENDEZVOUS)
            } else {
                ConflatedBufferedChannel(1, onBufferOverflow)
            }
        }

        Channel.CONFLATED -> {
            // Any strategy other than SUSPEND fails here with IllegalArgumentException; with
            // SUSPEND the result keeps only the newest element.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
        }

        // An unbounded buffer never overflows, so onBufferOverflow is ignored.
        Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)

        // With SUSPEND this uses the default buffer size; otherwise the size is one. For example,
        // createChannel(Channel.BUFFERED, BufferOverflow.DROP_LATEST) yields
        // ConflatedBufferedChannel(1, DROP_LATEST).
        Channel.BUFFERED -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
            } else {
                ConflatedBufferedChannel(1, onBufferOverflow)
            }
        }

        else -> {
            // An explicit size keeps its value in both branches; createChannel(5,
            // BufferOverflow.DROP_OLDEST) holds five elements and drops the oldest on the sixth
            // send.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                BufferedChannel(capacity)
            } else {
                ConflatedBufferedChannel(capacity, onBufferOverflow)
            }
        }
    }

fun registerMeasurementReceiver(context: Context) {
    // Creates the listener once and registers it for measurement event broadcasts
    BoltsMeasurementEventListener.getInstance(context)
}

@Composable
fun rememberState(): SaveableStateHolder = rememberSaveableStateHolder()

@Composable
private fun ObserveLifecycle(
    onEnter: () -> Unit,
    onExit: () -> Unit
) {
    // The effect below restarts only when the lifecycle owner changes. The onEnter and onExit
    // lambdas captured when it started stay in use until then.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onEnter()
                Lifecycle.Event.ON_PAUSE -> onExit()
                else -> {}
            }
        }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps a finished composition from receiving events from
        // a longer-lived lifecycle.
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/** Packed text unit in sp (unit type 0x1_0000_0000) for a double value. */
fun spFromDouble(value: Double): Long = packTextUnit(0x100000000L, value.toFloat())

/** Packed text unit in sp (unit type 0x1_0000_0000) for an int value. */
fun spFromInt(value: Int): Long = packTextUnit(0x100000000L, value.toFloat())

/** True when the unit type bits of a packed text unit are empty. */
fun isUnspecifiedUnit(packedValue: Long): Boolean = (packedValue and 0xff00000000L) == 0L

/** Combines the unit type bits with the raw float bits of [value]. */
fun packTextUnit(unitType: Long, value: Float): Long =
    unitType or (value.toBits().toLong() and 0xffffffffL)

/**
 * Applies the caller's configuration to a fresh builder, then pairs the built argument with its
 * name.
 */
fun namedArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument {
    val argumentBuilder = NavArgumentBuilder()
    argumentBuilder.builder()
    return NamedNavArgument(name, argumentBuilder.build())
}

fun resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
    val typedValue = TypedValue()
    // Passing true follows attribute references to the final value; a false result means the theme
    // does not define the attribute, and null is returned.
    if (context.theme.resolveAttribute(attributeResId, typedValue, true)) {
        return typedValue
    }
    return null
}

fun resolveBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
    val typedValue = resolveAttribute(context, attributeResId)
    // A resolved attribute of any type other than boolean also falls back to defaultValue; any
    // non-zero data counts as true.
    if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
        return typedValue.data != 0
    }
    return defaultValue
}

fun resolveOrThrow(context: Context, attributeResId: Int, errorMessageComponent: String): TypedValue {
    // The message names the caller's component and the attribute's resource name. getResourceName
    // throws Resources.NotFoundException itself if the id is not a valid resource.
    return resolveAttribute(context, attributeResId)
        ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                errorMessageComponent,
                context.resources.getResourceName(attributeResId)
            )
        )
}

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
private fun SerializersModule.serializerForType(
    type: KType,
    failOnMissingTypeArgSerializer: Boolean
): KSerializer<Any?>? {
    val rootClass = type.kclass()
    val isNullable = type.isMarkedNullable
    // A star-projected argument has no type, so the !! throws for it.
    val typeArguments = type.arguments.map { it.type!! }

    val cachedSerializer = if (typeArguments.isEmpty()) {
        // A non-generic interface with a contextual registration skips the cache, so the
        // contextual serializer is used instead of a cached polymorphic one.
        if (rootClass.isInterface() && getContextual(rootClass) != null) {
            null
        } else {
            findCachedSerializer(rootClass, isNullable)
        }
    } else {
        // The parametrized cache returns a Result; getOrNull turns a failed lookup into a miss.
        findParametrizedCachedSerializer(rootClass, typeArguments, isNullable).getOrNull()
    }
    // Cached serializers already account for nullability, so they are returned without wrapping.
    if (cachedSerializer != null) return cachedSerializer

    val contextualSerializer: KSerializer<out Any?>? = if (typeArguments.isEmpty()) {
        // Fallback order is the class's own serializer, then the module's contextual one, then
        // polymorphic for interfaces; other classes yield null.
        rootClass.serializerOrNull()
            ?: getContextual(rootClass)
            ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
    } else {
        // A type argument with no serializer returns null here, unless
        // failOnMissingTypeArgSerializer makes the lookup throw instead.
        val serializers = serializersForParameters(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
            ?: getContextual(rootClass, serializers)
            ?: if (rootClass.isInterface()) PolymorphicSerializer(rootClass) else null
    }

    @Suppress("UNCHECKED_CAST")
    val serializer = contextualSerializer as KSerializer<Any>? ?: return null
    // Only this uncached path wraps with nullable, matching the isMarkedNullable flag of the
    // requested type.
    @Suppress("UNCHECKED_CAST")
    return if (isNullable) serializer.nullable else serializer as KSerializer<Any?>
}
