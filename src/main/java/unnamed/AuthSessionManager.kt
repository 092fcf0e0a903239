/*
 * Keeps the user's session and subscription state in the SessionPreferences store in step with the
 * backend. A fetched UserInfo goes to checkSubscription, which checks V1 and V2 plans against the
 * stored server time and writes the result into the store. Sign-in first runs a credential task
 * and then a post-sign-in task, each with a 30 second limit. signInFirebase makes a FirebaseAuth
 * call and then resets the stored premium, expiry and token values.
 */
package unnamed

import android.app.Activity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.calvoza.telrevel.data.remote.network.response.UserInfo
import com.calvoza.telrevel.data.remote.network.response.UserInfoResponse
import com.calvoza.telrevel.screen.login.LoginActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

class AuthSessionManager(val config: ApiClient, val prefs: UserPrefs, val userRepository: SessionPreferences) {
    val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Gives the server-based time used for expiry checks. While no server time is stored, every
     * call asks prefs.clock to sync again.
     */
    fun currentTimeMillis(): Long {
        val serverTime = prefs.serverTime()
        if (serverTime == null) {
            // Sync once and retry before falling back to the device clock
            prefs.clock.sync()
            return prefs.serverTime() ?: System.currentTimeMillis()
        }
        return serverTime
    }

    /**
     * Returns null both on an error result and when the response has no userData or user. A
     * success payload is cast to UserInfoResponse, so any other payload type throws.
     */
    suspend fun fetchUser(userId: String): UserInfo? {
        return when (val result = safeApiCall(UserInfoTask(this, userId, null, 4))) {
            is ErrorResult -> null
            is SaveSuccess -> (result.data as UserInfoResponse).userData?.user
        }
    }

    suspend fun checkSubscription(userInfo: UserInfo, accessToken: String) {
        this.userRepository.setAccessToken(accessToken)
        // Expiry dates arrive in seconds and are converted to milliseconds, so an expireDate of 90
        // becomes 90,000 ms and counts as expired. A missing subscriber or date yields 0, which is
        // never active.
        val subscriberV1 = userInfo.subscriber?.expireDate?.let { java.util.concurrent.TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L
        val isActiveV1 = userInfo.subscriber != null && subscriberV1 > currentTimeMillis()
        val subscriberV2 = userInfo.subscriberV2?.expiresDate?.let { java.util.concurrent.TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L
        val isActiveV2 = userInfo.subscriberV2 != null && subscriberV2 > currentTimeMillis() && userInfo.subscriberV2?.subPackage != "free"
        val isActive = when {
            isActiveV1 -> true
            isActiveV2 -> true
            else -> false
        }

        // Reset the access token expiry if the active status changed
        val currentActiveStatus =
            this.userRepository.hasProOrLifetimeAccess()
        // Comparing with the stored pro state means the token expiry is zeroed only when the
        // status changes, such as stored true but computed false.
        if (currentActiveStatus != isActive) {
            this.userRepository.setAccessTokenExpireAt(0L)
        }

        this.userRepository.setIsProUser(isActive)

        // Set isFromAppsumo flag only for active subscription
        this.userRepository.setIsAppsumoActiveSubscription(
            isActiveV2 && userInfo.subscriberV2?.isFromAppsumo == true
        )

        val newUserId = userInfo.userId ?: ""
        this.userRepository.setUserId(newUserId)
        this.userRepository.setIsPricingPlanV2(isActiveV2)

        // V1 takes precedence when both plans are active. If neither is active, only the
        // subscription ID is cleared, and the stored URL and expiry stay as they were. A V2 plan
        // without the flag also keeps the URL that was stored before.
        when {
            isActiveV1 -> {
                this.userRepository.setUpdatePaymentUrl(userInfo.subscriber?.updateUrl ?: "")
                this.userRepository.setWebSubscriptionId(userInfo.subscriber?.subscriptionId ?: "")
                this.userRepository.setSubscriberExpireDate((userInfo.subscriber?.expireDate?.let { TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L).toString())
            }
            isActiveV2 -> {
                if (userInfo.subscriberV2?.isFromAppsumo == true) {
                    this.userRepository.setUpdatePaymentUrl("https://appsumo.com/account/products/")
                }
                this.userRepository.setSubscriberExpireDate((userInfo.subscriberV2?.expiresDate?.let { TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L).toString())
                this.userRepository.setWebSubscriptionId(userInfo.subscriberV2?.subscriptionId ?: "")
            }
            else -> {
                this.userRepository.setWebSubscriptionId("")
            }
        }
    }

    suspend fun signInWithCredential(activity: Activity, credential: AuthCredential): Boolean {
        // Any result other than Boolean true, including null, counts as a failed sign-in.
        val signedIn = withTimeoutOrNull(30000L, SignInTask(credential, activity, null, 21)) // 30 seconds timeout
        return (signedIn as Boolean?) == true
    }

    suspend fun signInWithGoogle(activity: LoginActivity, credential: GoogleAuthCredential): Any? {
        val signInResult = signInWithCredential(activity, credential)
        // The post-sign-in task runs only after the credential sign-in succeeds, and its result is
        // returned unchanged.
        if (!signInResult) return null
        return withTimeout30s()
    }

    suspend fun signInFirebase() {
        FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase"))
            .signOut()

        // After the FirebaseAuth call these values are reset, so later checks see no active plan
        // until checkSubscription runs again.
        userRepository.setIsProUser(false)
        userRepository.setSubscriberExpireDate((0L).toString())
        userRepository.setAccessToken("")
    }

    companion object {
        suspend fun withTimeout30s(): Any? {
            return withTimeoutOrNull(30000L, PostSignInTask(2, 3, null))
        }
    }
}
