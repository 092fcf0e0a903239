/*
 * Fills the scope with the asset picker's entries in a fixed order: demo header and demo assets,
 * album tab, camera entry, photo items, permission request and bottom spacer. Each section is
 * added only while its state condition holds, and the call order is the display order.
 */
package unnamed

import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType

class AssetPickerListContent(
    val state: AssetPickerState,
    val photoItems: pg3<*>,
    val selectedAssets: List<*>,
    val assetItemContent: ok2,
    val albumItemContent: ok2,
    val onCameraClick: nk2,
    val itemContent: ok2,
    val emptyContent: ok2,
    val loadingContent: ok2,
    val permissionState: g74<*>,
    val permissionLauncher: nx3
) : ok2 {
    override fun invoke(
        scope: Any?
    ): Any? {
        scope as vd3
        val state = this.state
        val config: AssetPickerConfig = state.config
        // The demo header and demo assets are added together, only when demoAssets has at least
        // one entry. Each demo asset becomes one item rendered through assetItemContent.
        if (state.demoAssets.isNotEmpty()) {
            vd3.e(
                scope,
                "DemoHeader",
                m8(6),
                c05.c, 4
            )
            val demoAssets = state.demoAssets
            val keyFactory = m8(7)
            val size: Int = demoAssets.size
            scope.f(
                size,
                bd(10, keyFactory, demoAssets),
                yu(demoAssets, 0),
                fs0(
                    699646206,
                    zu(demoAssets, state, assetItemContent, 0),
                    true
                )
            )
        }
        if (state.albums.isNotEmpty()) {
            vd3.e(
                scope,
                "AlbumTab",
                m8(8),
                fs0(
                    725235241,
                    ju(1, state, albumItemContent),
                    true
                ), 4
            )
            // The camera entry sits inside the albums check, so it needs albums as well as
            // isCameraEnabled. It is the only entry added with a null key factory.
            if (config.isCameraEnabled) {
                vd3.e(
                    scope,
                    "CameraItem",
                    null,
                    fs0(
                        -742831548,
                        uu(0, onCameraClick),
                        true
                    ), 6
                )
            }
        }
        // Photo items are always added, counted by photoItems.b(). emptyContent and loadingContent
        // are passed to vu.
        scope.f(
            photoItems.b(), null,
            r61.L,
            fs0(
                -337463874,
                vu(
                    photoItems,
                    selectedAssets,
                    state,
                    itemContent,
                    emptyContent,
                    loadingContent
                ), true
            )
        )
        // value must be a PermissionStatus or the cast throws. The request entry follows the
        // photos only for Idle.
        val status = permissionState.value as PermissionStatus
        if (status == PermissionStatus.Idle) {
            val keyFactory = m8(9)
            vd3.e(
                scope,
                "RequestPermissionItem",
                keyFactory,
                fs0(
                    1810593066,
                    dt(permissionLauncher, 1),
                    true
                ), 4
            )
        }
        // The bottom spacer needs Multiple selection and at least one selected asset.
        if (selectedAssets.isNotEmpty()
            && config.selectionType is SelectionType.Multiple
        ) {
            vd3.e(
                scope,
                "SpacerBottom",
                m8(10),
                c05.spacerBottom, 4
            )
        }
        return wv6.a
    }
}
