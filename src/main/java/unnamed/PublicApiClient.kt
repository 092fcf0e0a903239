/*
 * The backend's calls that need no token (built on the "noAuth" client, DependencyFactory case 4):
 * the access-token refresh for a device.
 */
package unnamed

import com.calvoza.telrevel.data.remote.network.interceptor.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PublicApiClient {
    @FormUrlEncoded
    @POST("api/v1/token/refresh")
    suspend fun refresh(@Field("device_id") deviceId: String): Response<TokenResponse>
}
