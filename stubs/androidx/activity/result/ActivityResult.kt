// Stand-in: AndroidX Activity's activity result (the result code and the returned intent).
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)
