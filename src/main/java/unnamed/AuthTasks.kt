/*
 * The jobs AuthSessionManager runs: the user info call, wrapped as a safe API call, the
 * credential sign-in on the sign-in Firebase app, and the post-sign-in step that reads the
 * signed-in user's ID token.
 */
package unnamed

import android.app.Activity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.getIdToken
import com.google.firebase.auth.signInWithCredential
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/** SaveSuccess with the response body, or ErrorResult with the wrapped call's error code. */
suspend fun safeApiCall(call: suspend () -> ApiResponse<*>): SaveResult =
    when (val result = ScopeRunner.runScoped(call)) {
        is ApiSuccess -> SaveSuccess(result.data)
        is ApiError -> ErrorResult(result.code, result.exception)
    }

class UserInfoTask(
    val manager: AuthSessionManager,
    val userId: String,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> = manager.config.getUserInfo(userId)
}

/** True once Firebase has signed in with the credential; a failed sign-in throws. */
class SignInTask(
    val credential: AuthCredential,
    val activity: Activity,
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase")).signInWithCredential(credential).await()
        return true
    }
}

/** The signed-in user's Firebase ID token, or null when no user is signed in. */
class PostSignInTask(val kind: Int, val arity: Int, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase")).currentUser?.getIdToken(true)?.await()?.token
}
