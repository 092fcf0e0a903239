/*
 * The asset picker's screen. The editor starts it with an AssetPickerConfig (i_2.v) for a result;
 * it shows the picker list (AssetPickerListContent) over its own ImagePickerViewModel and, once
 * that view model has a picked asset, returns the asset's id as the "asset_id" extra that
 * AssetPickerCallback reads.
 */
package com.calvoza.telrevel.screen.imagepicker.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import app.telrevel.actions.ActionLambda
import com.bumptech.glide.ConfirmQuitDialog
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.byCase
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ASSET_PICKER_CONFIG
import unnamed.ActionReference
import unnamed.ActivityLifecycle
import unnamed.AppOpenGuard
import unnamed.CameraLauncher
import unnamed.AssetPickerListContent
import unnamed.AssetPickerState
import unnamed.AssetSelectedEvent
import unnamed.ClickAction2
import unnamed.DeselectedAssetEvent
import unnamed.ImagePickerContent
import unnamed.ImagePickerViewModel
import unnamed.LocalMediaPermission
import unnamed.MediaAccess
import unnamed.MediaPermission
import unnamed.ProviderHolder
import unnamed.LazyScope
import unnamed.PagedData
import unnamed.PermissionStatus
import unnamed.PortraitItem
import unnamed.ScreenContentLambda
import unnamed.nx3
import unnamed.pg3
import warning.WarningState

class AssetPickerActivity : Activity() {
    private val store = ViewModelStore()
    private val permission = MutableStateFlow(PermissionStatus.Idle)
    /** The screen's media access (LocalMediaPermission): Denied once the user refused the request. */
    private val access = MutableStateFlow(MediaAccess.Full)
    /** The picker's warning host, whose shown warning Continue (ActionLambda 22) dismisses. */
    private val warning = WarningState()
    private val confirmQuit = androidx.compose.runtime.mutableStateOf(false)

    /** Built by DependencyFactory case 9 once this activity left its config for it. */
    val viewModel: ImagePickerViewModel by lazy {
        val app = TelreVelApp.instance
        app.scope.get<SavedStateHandle>()[ASSET_PICKER_CONFIG] = intent.getSerializableExtra(EXTRA_CONFIG) as AssetPickerConfig?
        ViewModelProvider.create(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = app.scope.byCase(9) as T
        })[ImagePickerViewModel::class]
    }

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSelfPermission(MEDIA_PERMISSION) == PackageManager.PERMISSION_GRANTED) onMediaAllowed()
        viewModel.loadSampleClothes()
        viewModel.viewModelScope.launch {
            val assetId = viewModel.resultState.filterNotNull().first() as String
            setResult(RESULT_OK, Intent().putExtra("asset_id", assetId))
            finish()
        }
        val onSample = object : ClickAction2 {
            override fun invoke(item: Any?) = viewModel.onSampleClotheSelected(item as AssetSelectedEvent)
        }
        setContent {
            val state = viewModel.uiState.collectAsState().value as AssetPickerState
            val photos = (viewModel.pagedAssets.collectAsState().value as PagedData).pages.collectAsState(emptyList<Any?>()).value as List<*>
            val selected = viewModel.selectedAssets.collectAsState().value as List<*>
            val grid = ProviderHolder {
                AssetPickerListContent(
                    state, pg3(photos), selected, onSample,
                    { album -> viewModel.selectedAlbum.value = album as PortraitItem },
                    ActionReference(0, this, AssetPickerActivity::class.java, "openCamera", "openCamera()V", 0, 8),
                    { uri -> onPhotoPicked(uri as Uri) },
                    { uri -> viewModel.selectedAssets.value = selected.filter { (it as DeselectedAssetEvent).uri != uri } },
                    {},
                    permission.collectAsState(),
                    nx3 { requestPermissions(arrayOf(MEDIA_PERMISSION), 1) },
                ).invoke(this as LazyScope)
            }
            // The multiple pick's add button hands the picked photos back; the settings prompt's opens the app's settings.
            CompositionLocalProvider(LocalMediaPermission provides MediaPermission(access)) {
                ImagePickerContent(
                    viewModel, grid, { onBackPressed() }, {}, { id -> viewModel.onSampleClotheSelected(AssetSelectedEvent(id)) }, {}, {},
                    { finishWithPicks(selected) }, { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))) }
                )
            }
            if (confirmQuit.value) ConfirmQuitDialog({ confirmQuit.value = false }, { finish() })
            // A rejected portrait's popup (PortraitUploadCoroutine's errorPopup).
            viewModel.errorPopup.collectAsState().value?.let {
                unnamed.ErrorDialog({ viewModel.errorPopup.value = null }, getString(it.title), getString(it.message)) {
                    // A pose warning keeps the portrait: Continue saves and selects it as a good one (ActionLambda 22).
                    if (viewModel.portrait != null) Button(onClick = { viewModel.errorPopup.value = null; ActionLambda(22, viewModel, warning).invoke() }) {
                        ScreenContentLambda(19).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }

    /** Back with photos picked asks first (the confirm-quit dialog); else it leaves. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if ((viewModel.selectedAssets.value as List<*>).isNotEmpty()) confirmQuit.value = true else super.onBackPressed()
    }

    /** The camera (ActionReference 8): its capture launch, the app-open ad guard, and the photo it wrote. */
    @JvmField val cameraLauncher = CameraLauncher(this)
    @JvmField val appOpenGuard = lazy { AppOpenGuard() }
    fun getSupportFragmentManager() = fragments
    fun getLifecycle() = lifecycle
    private val fragments = androidx.fragment.app.FragmentManager()
    private val lifecycle = ActivityLifecycle()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val file = viewModel.cameraFile
        if (requestCode == CameraLauncher.REQUEST_CAMERA && resultCode == RESULT_OK && file != null) onPhotoPicked(Uri.fromFile(file))
        else super.onActivityResult(requestCode, resultCode, data)
    }

    /** One photo goes the single pick's way; more are handed back and imported as a batch (ActionReference 10, which finishes). */
    private fun finishWithPicks(selected: List<*>) {
        if (selected.size == 1) return viewModel.onImagePicked((selected[0] as DeselectedAssetEvent).uri)
        val uris = selected.map { (it as DeselectedAssetEvent).uri.toString() }
        setResult(RESULT_OK, Intent().putStringArrayListExtra("asset_uris", ArrayList(uris)))
        ActionReference(0, this, AssetPickerActivity::class.java, "upload", "upload()V", 0, 10).invoke()
    }

    /** One pick goes to the view model's pick; a multiple pick collects the photos. */
    private fun onPhotoPicked(uri: Uri) {
        if (viewModel.getPickerConfig().selectionType is SelectionType.Multiple) {
            viewModel.selectedAssets.value = viewModel.selectedAssets.value as List<*> + DeselectedAssetEvent(uri)
        } else {
            viewModel.onImagePicked(uri)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onMediaAllowed() else { permission.value = PermissionStatus.Denied; access.value = MediaAccess.Denied }
    }

    /** Lists the device's albums of the picked media; the first (newest photos) is selected. */
    private fun onMediaAllowed() {
        permission.value = PermissionStatus.Granted
        viewModel.viewModelScope.launch {
            viewModel.albumRepository.observeAlbums("albums", viewModel.getPickerConfig().mediaType).collect { albums ->
                viewModel.albums.value = albums ?: emptyList<Any?>()
                if (viewModel.selectedAlbum.value == null) viewModel.selectedAlbum.value = (albums as List<*>?)?.firstOrNull()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store.clear()
    }

    companion object {
        const val EXTRA_CONFIG = "config"
        val MEDIA_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
