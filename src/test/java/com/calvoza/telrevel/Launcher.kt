/*
 * Starts the app under Robolectric and drives it from standard input:
 *   show | tap TEXT | type TEXT | back | media COLOR... | wait SECONDS | restart | quit
 * Each command is followed by the screen as text. Run it with the README's start command.
 * After each command the main looper runs, its clock moving with real time, until it has had
 * nothing to do for a while (so answers from the backend arrive); `wait` runs it that long.
 * `media` puts one photo a colour (a java.awt.Color name or #rrggbb, 600x800 or COLOR:WxH) into the device's MediaStore.
 * `restart` ends the app and starts it again as a new Robolectric app with the first one's data
 * directory (database, preferences, files) moved in, the old path linked to it: a second start on the same device.
 */
package com.calvoza.telrevel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import unnamed.photo
import unnamed.MediaRows
import java.awt.Color
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        // The first run's data directory becomes this one's, and its path a link here: paths that the data holds stay good.
        kept?.let { val data = RuntimeEnvironment.getApplication().dataDir; it.copyRecursively(data, overwrite = true); it.deleteRecursively(); java.nio.file.Files.createSymbolicLink(it.toPath(), data.toPath()) }
        kept = null
        // The user has allowed the app's photo access before this start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity: Activity = controller.get()
        var refused = false
        val below = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
        println("app: ${activity.application.javaClass.name}")
        println("activity: ${activity.javaClass.name}")
        println(screen(activity))
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "")
            when (command) {
                "quit" -> break
                "restart" -> { kept = activity.application.dataDir; break }
                "show" -> {}
                "wait" -> run(argument.toDouble().times(1000).toLong())
                "tap" -> if (!tap(activity.window.decorView, argument)) println("nothing shows \"$argument\"")
                "type" -> if (!type(activity.window.decorView, argument)) println("no text field has the focus")
                "back" -> activity.onBackPressed()
                "deny" -> { shadowOf(activity.application).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES); refused = true }
                "media" -> argument.split(' ').filter { it.isNotBlank() }.forEach { Photos.add(it) }
                "" -> continue
                else -> println("commands: show, tap TEXT, type TEXT, back, media COLOR..., deny, wait SECONDS, restart, quit")
            }
            settle()
            shadowOf(activity).nextStartedActivity?.let {
                println("started: " + (it.component?.className ?: it.action) + (it.dataString?.let { d -> " $d" } ?: ""))
                // After `deny` the user refuses the permission dialog.
                if (refused && it.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS) shadowOf(activity).lastRequestedPermission?.let { r ->
                    activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
                    settle()
                }
                // An activity of the app is entered; its screen shows until it finishes.
                val target = it.component?.className?.let { name -> Class.forName(name).asSubclass(Activity::class.java) }
                if (target != null) {
                    below.add(controller to it)
                    controller = Robolectric.buildActivity(target, it).setup()
                    activity = controller.get()
                    settle()
                }
            }
            if (activity.isFinishing) {
                println("activity finished")
                if (below.isEmpty()) break
                val result = shadowOf(activity)
                controller.pause().stop().destroy()
                val (previous, started) = below.removeAt(below.size - 1)
                controller = previous
                activity = controller.get()
                // The finished activity's result goes back to the one that started it.
                shadowOf(activity).receiveResult(started, result.resultCode, result.resultIntent)
                settle()
            }
            println(screen(activity))
        }
        controller.pause().stop().destroy()
        below.reversed().forEach { it.first.pause().stop().destroy() }
        settle()
        kept?.let {
            // The app's data as it is at its end: the database closed, the preferences written.
            TelreVelApp.instance.database.takeIf { d -> d.isInitialized() }?.value?.close()
            android.app.QueuedWork.waitToFinish()
            println("restart: the app ends; it starts again with its data")
        }
    }

    /** The device's MediaStore for the `media` command: solid-colour photos of the Camera album, newest first. */
    class Photos : MediaRows() {
        override fun rows() = colours.indices.reversed().map { Triple(it + 1L, "Camera", it + 1L) }
        override fun photoOf(id: Long) = colours[id.toInt() - 1].let { (colour, size) -> photo("photo_$id.jpg", size[0], size[1], colour) }
        override fun getType(uri: Uri): String = "image/jpeg"

        companion object {
            private val colours = ArrayList<Pair<Color, List<Int>>>()

            fun add(photo: String) {
                if (colours.isEmpty()) Robolectric.buildContentProvider(Photos::class.java).create("media")
                val name = photo.substringBefore(':')
                val colour = if (name.startsWith("#")) Color.decode(name) else Color::class.java.getField(name.lowercase()).get(null) as Color
                colours.add(colour to photo.substringAfter(':', "600x800").split('x').map { it.toInt() })
                println("media: ${colours.size} photo(s)")
            }
        }
    }

    companion object {
        // Each start runs in a Robolectric sandbox of its own classes, so the runs share these through the system properties.
        private val input get() = System.getProperties().getOrPut("launcher.input") { System.`in`.bufferedReader() } as java.io.BufferedReader
        /** The data directory that the next start takes over (`restart`). */
        private var kept: File?
            get() = System.getProperty("launcher.kept")?.let { File(it) }
            set(value) { if (value == null) System.clearProperty("launcher.kept") else System.setProperty("launcher.kept", value.path) }

        /** Runs the main looper for [millis] ms of real time, its clock moving along. */
        private fun run(millis: Long) {
            for (step in 0 until millis / 50) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        }

        /** Runs the main looper until it has had nothing to run for 400 ms (10 s at most). */
        private fun settle() {
            var quiet = 0
            for (step in 0 until 200) {
                if (quiet == 8) return
                quiet = if (shadowOf(Looper.getMainLooper()).isIdle) quiet + 1 else 0
                run(50)
            }
        }

        /** The screen as indented text: one line a view, with its text or content description. */
        fun screen(activity: Activity): String = StringBuilder().also { dump(activity.window.decorView, 0, it) }.toString()

        private fun dump(view: View, depth: Int, out: StringBuilder) {
            if (view.visibility != View.VISIBLE) return
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            (view as? TextView)?.text?.let { out.append(" \"").append(it).append('"') }
            view.contentDescription?.let { out.append(" [").append(it).append(']') }
            out.append('\n')
            if (view is ComposeView) out.append(view.dump(depth + 1))
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }

        private fun tap(view: View, text: String): Boolean {
            if (view.visibility != View.VISIBLE) return false
            if (view is ComposeView) return view.tap(text)
            if ((view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text) {
                return view.performClick()
            }
            return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        }

        private fun type(view: View, text: String): Boolean = when {
            view is ComposeView -> view.type(text)
            view.isFocused && view is EditText -> { view.append(text); true }
            view is ViewGroup -> (0 until view.childCount).any { type(view.getChildAt(it), text) }
            else -> false
        }

        @JvmStatic
        fun main(args: Array<String>) {
            var result = JUnitCore().run(Request.method(Launcher::class.java, "run"))
            while (result.wasSuccessful() && kept != null) result = JUnitCore().run(Request.method(Launcher::class.java, "run"))
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
