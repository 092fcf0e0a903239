/*
 * Signs in from the login screen, then checks that a newly built account screen shows the
 * signed-in account and drops it after sign out. The login screen finishes by itself when sign-in
 * completes, so the test waits for that before building the account screen.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.calvoza.telrevel.screen.account.AccountInfoActivity
import com.calvoza.telrevel.screen.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private fun host(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    @Test
    fun signInReturnsAndTheAccountShowsItUntilSignOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(host(login).tap("Sign in"))
        runMainLooperUntil { login.isFinishing }
        // Built after sign-in, so it reads the signed-in state from the start.
        val account = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()
        val screen = host(account)
        // The account name begins with google-account-; the whole dump serves as the failure
        // message.
        assertTrue(screen.dump(), screen.dump().contains("Text \"google-account-"))
        assertTrue(screen.dump().contains("Text \"Unlock Premium\""))
        assertTrue(screen.tap("Sign out"))
        // Sign out takes effect later, so the check is waiting until the name leaves the dump.
        runMainLooperUntil { !screen.dump().contains("google-account-") }
    }
}
