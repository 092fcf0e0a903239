// Stand-in for media3's ExoPlayer, the player device: its builder gives a player that keeps its item, repeat mode and play state (it decodes and renders nothing).
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

interface ExoPlayer {
    val playWhenReady: Boolean

    class Builder(private val context: Context) { fun build() = DevicePlayer() }

    class DevicePlayer : ExoPlayer {
        override var playWhenReady = false
        var repeatMode = Player.REPEAT_MODE_OFF
        var mediaItem: MediaItem? = null
            private set
        var prepared = false
            private set
        var released = false
            private set
        fun setMediaItem(item: MediaItem) { mediaItem = item; prepared = false }
        fun prepare() { prepared = true }
        fun play() { playWhenReady = true }
        fun pause() { playWhenReady = false }
        fun release() { released = true }
    }
}
