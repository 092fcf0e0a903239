/*
 * Starts the app under Robolectric and drives it from standard input:
 *   show | tap TEXT | type TEXT | back | quit
 * Each command is followed by the screen as text. Run it with the README's start command.
 */
package com.calvoza.telrevel

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity: Activity = controller.get()
        val below = ArrayList<ActivityController<out Activity>>()
        println("app: ${activity.application.javaClass.name}")
        println("activity: ${activity.javaClass.name}")
        println(screen(activity))
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "")
            when (command) {
                "quit" -> break
                "show" -> {}
                "tap" -> if (!tap(activity.window.decorView, argument)) println("nothing shows \"$argument\"")
                "type" -> if (!type(activity.window.decorView, argument)) println("no text field has the focus")
                "back" -> activity.onBackPressed()
                "" -> continue
                else -> println("commands: show, tap TEXT, type TEXT, back, quit")
            }
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let {
                println("started: " + (it.component?.className ?: it.action) + (it.dataString?.let { d -> " $d" } ?: ""))
                // An activity of the app is entered; its screen shows until it finishes.
                val target = it.component?.className?.let { name -> Class.forName(name).asSubclass(Activity::class.java) }
                if (target != null) {
                    below.add(controller)
                    controller = Robolectric.buildActivity(target, it).setup()
                    activity = controller.get()
                    ShadowLooper.idleMainLooper()
                }
            }
            if (activity.isFinishing) {
                println("activity finished")
                if (below.isEmpty()) break
                controller.pause().stop().destroy()
                controller = below.removeAt(below.size - 1)
                activity = controller.get()
            }
            println(screen(activity))
        }
        controller.pause().stop().destroy()
    }

    companion object {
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
            val result = JUnitCore().run(Request.method(Launcher::class.java, "run"))
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
