/*
 * Runs JumpstartMessagingService, built by Robolectric, against a StandInServer and checks what
 * happens on an incoming message and on a new token. setUp publishes the server's address through
 * DataModule.BASE_URL_PROPERTY before it builds the service, so the service's repositories talk to
 * this server. Posted notifications are read back from the shadow NotificationManager, along with
 * the intent saved behind each one's tap.
 */
package notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.DataModule
import com.google.firebase.messaging.RemoteMessage
import com.velvotor.androidai.features.notifications.JumpstartMessagingService
import com.velvotor.androidai.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class JumpstartMessagingServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var service: JumpstartMessagingService

    @Before
    fun setUp() {
        System.setProperty(DataModule.BASE_URL_PROPERTY, server.start())
        // Built after the property is set, so the service starts with this server's address.
        service = Robolectric.buildService(JumpstartMessagingService::class.java).create().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(DataModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Both variants carry the same data and id. Only the notification payload differs, so the
     * tests show that the payload decides whether anything is posted.
     */
    private fun message(withNotification: Boolean) = RemoteMessage(
        data = mapOf("url" to "/news/1"),
        notification = if (withNotification) RemoteMessage.Notification("Hello", "World") else null,
        messageId = "m-1"
    )

    @Test
    fun aMessageWithANotificationPayloadIsShownAndOpensItsUrl() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A data-only message posts nothing, even with the permission granted.
        service.onMessageReceived(message(withNotification = false))
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        service.onMessageReceived(message(withNotification = true))

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Default", posted.channelId)
        assertEquals("Hello", shadowOf(posted).contentTitle.toString())
        assertEquals("World", shadowOf(posted).contentText.toString())
        // Tapping the notification opens MainActivity with the message's url and id as extras, the
        // same extras MainActivity routes on at launch.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("/news/1", intent.getStringExtra("url"))
        assertEquals("m-1", intent.getStringExtra("google.message_id"))
    }

    @Test
    fun nothingIsShownWithoutThePermission() {
        // With the permission denied, even a message with a notification payload posts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message(withNotification = true))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun aNewTokenReachesTheServerOnlyWhenSignedIn() {
        // Before sign-in, the token does not reach the server.
        service.onNewToken("token-before")
        assertTrue(server.tokens().isEmpty())

        // Signs in through the service's own repository, so the session is the one onNewToken
        // sends with.
        runBlocking { service.userRepository.signIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD) }
        service.onNewToken("token-after")

        // Only the token that arrived after sign-in reached the server.
        assertEquals(listOf("token-after"), server.tokens())
    }
}
