package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuspendLambdaTest {
    @After
    fun clear() = FirebaseRemoteConfig.published.clear()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theImportCheckSuspendsAtItsEmitAndResumesToTheEnd() {
        FirebaseRemoteConfig.published["IS_IMPORT_FROM_ONLINE_STORE_ENABLED"] = "true"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = TelreVelApp.instance
        // 1 GiB of RAM is below the 2048 MB limit, so the remote flag alone does not enable import.
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1L shl 30; availMem = 1L shl 29 })
        val viewModel = app.scope.get<WardrobeViewModel>()
        val body = ResourceCheckSuspendLambda(viewModel, null, 0) as suspend FlowCollector<Any?>.() -> Unit
        val received = Channel<Any?>()
        val job = viewModel.viewModelScope.launch { flow(body).collect { received.send(it) } }

        assertFalse(job.isCompleted)
        assertEquals(false, runBlocking { received.receive() })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
        assertFalse(job.isCancelled)
    }
}
