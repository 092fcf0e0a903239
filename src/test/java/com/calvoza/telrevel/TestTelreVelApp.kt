/*
 * The app as the tests and the launcher start it (robolectric.properties names it): the backend
 * stand-in, a server outside the app, is up at R.string.base_endpoint before the app starts.
 */
package com.calvoza.telrevel

import backend.TryOnBackend
import com.calvoza.telrevel.virtualtryon.R

class TestTelreVelApp : TelreVelApp() {
    override fun onCreate() {
        TryOnBackend.start(getString(R.string.base_endpoint))
        super.onCreate()
    }
}
