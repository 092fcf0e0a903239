/*
 * The main screen's activity, started from the launcher entry of the manifest.
 */
package com.calvoza.telrevel.screen

import android.app.Activity
import android.os.Bundle

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
