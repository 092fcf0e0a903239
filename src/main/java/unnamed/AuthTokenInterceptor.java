/*
 * Adds authentication headers to each request passing through this OkHttp interceptor. For URLs
 * starting with the base_endpoint resource, a missing or empty Authorization or X-INTEGRITY-TOKEN
 * is set to a Bearer value. The token is renewed from tokenRepository when its stored expiry is
 * less than a minute away, and the renewed token and expiry are saved to SessionPreferences;
 * otherwise the stored token is used. X-PURCHASE-TOKEN is then added to every request, and
 * X-FIREBASE-TOKEN is added when firebaseAuth has a current user.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.calvoza.telrevel.virtualtryon.R;

import java.io.IOException;
import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthTokenInterceptor implements Interceptor {
    public final TokenRepository tokenRepository;
    public final Context context;
    public final SessionPreferences tokenPreferences;

    public AuthTokenInterceptor(TokenRepository tokenRepository, Context context, SessionPreferences tokenPreferences) {
        super();
        this.tokenRepository = tokenRepository;
        this.context = context;
        this.tokenPreferences = tokenPreferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Headers headers = request.headers();
        HttpUrl url = request.url();
        String authToken = headers.get("Authorization");
        Context context = this.context;
        TokenRepository tokenRepository = this.tokenRepository;
        SessionPreferences userPreferences = this.tokenPreferences;
        String authorization;
        boolean startWith;

        String integrityToken;
        String purchaseToken;
        // Below, authorization and authToken are reused to hold the URL string and the
        // base_endpoint value, not header values.
        if (authToken == null || authToken.length() == 0) {
            authorization = url.url().toString();
            authToken = context.getString(R.string.base_endpoint);
            startWith = StringsKt.startsWith(authorization, authToken, false);
            if (startWith) {
                // Both times are in milliseconds. For example, an expiry of 1,000,000 with a
                // current time of 950,000 gives 50,000, which is under 60,000, so the token is
                // renewed. An expiry already passed gives a negative difference and is renewed
                // too.
                long expiredDate = userPreferences.getAccessTokenExpireAt();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Refresh the access token when it expires within a minute
                if (expiredDate - currentTime < 60000L) {
                    AuthToken token = tokenRepository.fetchToken();
                    // On a null token the method returns at once with the original request, so no
                    // integrity, purchase or Firebase header is added for this call.
                    if (token == null) {
                        return chain.proceed(request);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Bearer" + " ");
                    String accessToken = token.token;
                    stringBuilder.append(accessToken);
                    builder.addHeader("Authorization", stringBuilder.toString());
                    // Saving the new token and its expiry sends later calls within its lifetime to
                    // the else branch.
                    userPreferences.setAccessToken(accessToken);
                    userPreferences.setAccessTokenExpireAt(token.expireAt);
                } else {
                    String accessToken = userPreferences.getAccessToken();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Bearer" + " ");
                    stringBuilder.append(accessToken);
                    String finalAccessToken = stringBuilder.toString();
                    builder.addHeader("Authorization", finalAccessToken);
                }
            }
        }

        integrityToken = request.header("X-INTEGRITY-TOKEN");
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        if (integrityToken == null || integrityToken.length() == 0) {
            authorization = url.url().toString();
            authToken = context.getString(R.string.base_endpoint);
            startWith = StringsKt.startsWith(authorization, authToken, false);
            if (startWith) {
                // The value named endpoint is used as the integrity token's expiry time and is
                // checked with the same one-minute rule.
                long endpoint = ((Number) ComposerHolder.runBlocking(dispatcher, new PreferencesReadLambda(userPreferences, (Continuation) null, 6))).longValue();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Refresh the integrity token when it expires within a minute
                if (endpoint - currentTime < 60000L) {
                    AuthToken token = (AuthToken) ComposerHolder.runBlocking(dispatcher, new ScreenSuspendLambda(tokenRepository, (Continuation) null, 28));
                    // On a null token the request goes on without X-INTEGRITY-TOKEN, and nothing
                    // is saved.
                    if (token != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Bearer" + " ");
                        String tokenValue = token.token;
                        stringBuilder.append(tokenValue);
                        String bearerToken = stringBuilder.toString();
                        builder.addHeader("X-INTEGRITY-TOKEN", bearerToken);
                        // The raw token is saved without the Bearer prefix, which the else branch
                        // adds back when it reuses the value.
                        ComposerHolder.runBlockingDefault(new PreferencesStringWriteLambda(userPreferences, tokenValue, (Continuation) null, 1));
                        long expiredDate = token.expireAt;
                        ComposerHolder.runBlockingDefault(new PreferencesLongWriteLambda(userPreferences, expiredDate, (Continuation) null, 1));
                    }
                } else {
                    integrityToken = (String) ComposerHolder.runBlocking(dispatcher, new PreferencesReadLambda(userPreferences, (Continuation) null, 5));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Bearer" + " ");
                    stringBuilder.append(integrityToken);
                    String bearerToken = stringBuilder.toString();
                    builder.addHeader("X-INTEGRITY-TOKEN", bearerToken);
                }
            }
        }

        // Added on every request, whatever the URL and whether a value is already present.
        purchaseToken = (String) ComposerHolder.runBlocking(dispatcher, new PreferencesReadLambda(userPreferences, (Continuation) null, 14));
        builder.addHeader("X-PURCHASE-TOKEN", purchaseToken);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(FirebaseAppProvider.getApp("sign_in_firebase"));
        // Only attach the Firebase token when a user is signed in
        if (firebaseAuth.getCurrentUser() != null) {
            String firebaseToken = (String) ComposerHolder.runBlocking(dispatcher, new PreferencesReadLambda(userPreferences, (Continuation) null, 3));
            builder.addHeader("X-FIREBASE-TOKEN", firebaseToken);
        }

        // The header changes made through builder only reach the chain here, which is why the
        // early return above leaves them out.
        return chain.proceed(builder.build());
    }


}
