package com.velvotor.androidai.features.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.di.DrawableResIds
import app.di.StringResIds
import app.di.ThemeResIds
import com.velvotor.androidai.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import logging.logDebug
import dispatchers.AppDispatchers
import service.HiltMessagingService
import repository.NotificationRepository
import repository.UserRepository
import util.NotificationUtils

/**
 * This class overrides the onMessageReceived method and onNewToken method from [FirebaseMessagingService] in order to
 * allow app developers to receive push notifications and have them displayed using their
 * own messaging service.
 */
class JumpstartMessagingService : HiltMessagingService() {

  @Inject
  lateinit var notificationRepository: NotificationRepository

  @Inject
  lateinit var userRepository: UserRepository

  @Inject
  lateinit var coroutineExceptionHandler: CoroutineExceptionHandler

  @Inject
  lateinit var dispatchers: AppDispatchers

  override fun onCreate() {
    super.onCreate()
    logDebug { "Messaging Service Created" }
  }

  /**
   * Called when a message is received from Firebase. If the message has a notification payload,
   * it is displayed.
   *
   * @param remoteMessage - Represents a message sent from Firebase
   */
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    logDebug { "Message received from: ${remoteMessage.from}" }
    var url: String? = null
    // url stays null when the data payload is empty or has no "url" key.
    if (remoteMessage.data.isNotEmpty()) {
      logDebug { "Message data payload: ${remoteMessage.data}" }
      url = remoteMessage.data["url"]
    }

    // send a notification when the message has a notification payload
    remoteMessage.notification?.let {
      logDebug { "Message Notification Body: ${it.body}" }
      showNotification(
        it,
        remoteMessage.messageId ?: "",
        url ?: ""
      )
    }
  }

  /**
   * This method is called when the Firebase application updates the token.
   *
   * @param token the new token
   */
  override fun onNewToken(token: String) {
    super.onNewToken(token)
  
    logDebug { "New FCM Token delivered via service" }
    // updates the token with the API if the user is logged in.
    if (userRepository.isAuthenticated) {
      // runBlocking holds this callback until sendToken finishes on the io dispatcher, so the
      // token is sent before onNewToken returns; under supervisorScope a failure of the send goes
      // to the exception handler instead of out of runBlocking.
      runBlocking(coroutineExceptionHandler) {
        supervisorScope {
          launch(dispatchers.io() + coroutineExceptionHandler) {
            notificationRepository.sendToken(token)
          }
        }
      }
    } else {
      logDebug { "User not logged in, not sending FCM token to API." }
    }
  }

  /**
   * Runs before every notification; creating a channel whose ID already exists leaves it in place,
   * so repeat calls are harmless.
   */
  private fun createNotificationChannel() {
    val name = getString(StringResIds.channelName)
    val descriptionText = getString(StringResIds.channelDescription)
    val notificationChannel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
    notificationChannel.setDescription(descriptionText)

    // Register the channel with the system
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(notificationChannel)
  }

  /**
   * This method handles displaying notifications. It takes in both the notification
   * object from firebase and the url, and creates a notification. An intent is then created so when
   * the user presses on the notification they are taken to the app.
   *
   * @param notification - represents a notification from the server
   * @param url - link to be opened in the notification
   */
  private fun showNotification(
    notification: RemoteMessage.Notification,
    messageId: String,
    url: String
  ) {

    createNotificationChannel()

    val intent = Intent(this, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      // A different action each time makes every intent distinct, so PendingIntent.getActivity,
      // which always uses request code 0 here, builds a new PendingIntent instead of reusing an
      // earlier one with older extras.
      action = SystemClock.uptimeMillis().toString()
    }

    // If there is both a URL and Message ID then add them to the notifications extras
    // and open it in the MainActivity
    if (!url.isBlank() && !messageId.isBlank()) {
      logDebug { "URL from Notification: $url (google.message_id: $messageId" }
      intent.putExtra("google.message_id", messageId)
      intent.putExtra("url", url)
    } else {
      logDebug {
        "Message ID or URl was blank, notification url and message ID not set in " +
                "intent extras. MessageId: $messageId, Url: $url"
      }
    }
    val pendingIntent = PendingIntent.getActivity(
      this,
      0,
      intent,
      PendingIntent.FLAG_IMMUTABLE
    )

    val builder = NotificationCompat.Builder(this, CHANNEL_ID)
      .setSmallIcon(DrawableResIds.notificationIcon)
      .setColor(getColor(ThemeResIds.notificationColor))
      .setContentTitle(notification.title)
      .setContentText(notification.body)
      .setContentIntent(pendingIntent)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      .setAutoCancel(true)

    with(NotificationManagerCompat.from(this)) {
      // The ID comes from uptime, so notifications posted at different moments get different IDs
      // and do not replace each other. Converting Long to Int keeps only the low 32 bits.
      val notificationId = SystemClock.uptimeMillis().toInt()

      // If posting is not allowed, the notification is built but never shown.
      if (NotificationUtils.hasPermission(this@JumpstartMessagingService)) {
        notify(notificationId, builder.build())
      }
    }
  }

  companion object {

    /**
     * Channel id for the notification channel defined for this app.
     */
    private const val CHANNEL_ID = "Default"
  }
}
