package com.calvoza.telrevel

import com.calvoza.telrevel.screen.MainActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startCreatesTheAppAndTheMainActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is TelreVelApp)
        assertSame(activity.application, TelreVelApp.instance)
    }
}
