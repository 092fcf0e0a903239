// Stand-in name: Firebase's app registry as the code reaches it (FirebaseAppProvider.getApp(name)).
package unnamed

import com.google.firebase.FirebaseApp

object FirebaseAppProvider {
    @JvmStatic
    fun getApp(name: String): FirebaseApp = FirebaseApp.getInstance(name)
}
