package unnamed

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CostumeDetailContentTest {
    @Test
    fun theCostumeSheetShowsTheCostumeAndItsButtonsHideTheSheetFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val costume = TraditionalCostume("ao-dai", "img", "file:///ao-dai.jpg", "FULL_SET", "wedding", "vn", "Vietnam", null, null)
        val sheet = L.V1_2()
        val calls = mutableListOf<String>()
        val sizes = mutableStateOf(CostumeHeaderSizes(100.dp, 100.dp, 24.dp, 16.dp, 100.dp))
        val host = ComposeView(activity).apply {
            setContent {
                CostumeDetailContent(object : NestedScrollConnection {}, LazyListState(), costume, sizes, CoroutineScope(Dispatchers.Unconfined), sheet,
                    { calls += "details" }, { calls += "share" }, { calls += "try" })
            }
        }
        assertTrue(host.dump().contains("Text \"ao-dai\"") && host.dump().contains("LazyColumn"))
        assertTrue(host.tap("Share"))
        assertTrue(host.tap("Try on"))
        assertFalse(sheet.isVisible)
        assertEquals(listOf("details", "share", "try"), calls)
    }
}
