// Stand-in for media3's ExoPlayer, the player device: only whether it plays when ready.
package androidx.media3.exoplayer

interface ExoPlayer { val playWhenReady: Boolean }
