// Stand-in for the Google account chooser (Credential Manager's Google ID option): it answers with the device's one Google account, an ID token that names it.
package unnamed

import android.content.Context
import android.provider.Settings

object GoogleAccounts {
    @JvmStatic fun idToken(context: Context): String =
        "google-account-" + (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "device")
}
