package remote

import com.velvotor.androidai.http.models.AddNotificationTokenRequest
import com.velvotor.androidai.http.models.EmptyResponse
import com.velvotor.androidai.http.models.NavigationTabData
import com.velvotor.androidai.http.models.SignInRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The site's API, relative to "$baseUrl/api/v1/". The session travels as the web views' cookie
 * (HeaderInterceptor); a sign-in answer sets it.
 */
interface UserDataSource {

    /** The answer's Set-Cookie headers carry the new session. */
    @POST("auth")
    suspend fun signIn(@Body request: SignInRequest): Response<EmptyResponse>

    /**
     * Ends the server's session. UserRepositoryImpl clears the cookie and the signed-in flag only
     * after this succeeds.
     */
    @DELETE("auth")
    suspend fun signOut(): EmptyResponse

    /**
     * Sent with the session cookie, so the token is tied to whoever is signed in at that moment.
     */
    @POST("notification_tokens")
    suspend fun addNotificationToken(@Body request: AddNotificationTokenRequest): EmptyResponse

    /**
     * appId fills the path. Any failure throws, and UserApiImpl turns that into an empty list.
     */
    @GET("apps/{appId}/navigation_tabs.json")
    suspend fun navigationTabs(@Path("appId") appId: String): List<NavigationTabData>
}
