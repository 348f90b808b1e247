/*
 * Builds and posts the alert shown when the user approaches or leaves customers. make registers
 * the channel on Android 8.0 and later, then builds the notification through
 * makeNotificationBuilder. That builder attaches a PendingIntent from
 * makeNotificationPendingIntent carrying the parties and the location. Every call posts under the
 * same fixed ID, so a new alert replaces the previous one.
 */
package ir.jalderia.distribution.livetracking.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Icon
import android.location.Location
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import ir.jalderia.distribution.R
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.ArrayList

class NearbyPartiesNotification(val context: Context) {

    /**
     * The channel registration and the Android 8.0+ builder both read this ID, so they always
     * refer to the same channel.
     */
    private val notificationChannelId = "publisher_emit_service_notification"
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The channel is created on every call; on Android 8.0+ recreating an existing channel does
     * not reset its importance, lights, vibration or sound.
     */
    fun make(nearbyParties: ArrayList<Party>?,location: Location, isLeaving:Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            configNotificationForNewerAPIs()
        notificationManager.notify(ConstantValues.NEAR_CUSTOMER_NOTIFICATION_ID, makeNotificationBuilder(nearbyParties,location,isLeaving).build())
    }

    private fun configNotificationForNewerAPIs() {
        val notificationChannel = NotificationChannel(
            notificationChannelId,
            "اعلان رسیدن",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description =
            context.getString(R.string.customer_approach_service)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(300, 100, 300, 100)
        notificationChannel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            // Set the notification sound for the channel.
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )

        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun makeNotificationBuilder(nearbyParties: ArrayList<Party>?,location: Location, isLeaving: Boolean): Notification.Builder {
        // Before Android 8.0 there are no channels, so vibration, sound and priority are set on
        // the builder, using the same pattern as the channel.
        val notificationBuilder: Notification.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(context.applicationContext, notificationChannelId)
            } else {
                Notification.Builder(context.applicationContext)
                    .setVibrate(longArrayOf(300, 100, 300, 100))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setPriority(Notification.PRIORITY_HIGH)
            }
        notificationBuilder
            .setContentTitle( if(isLeaving)context.getString(R.string.leaving_customer) else context.getString(R.string.approaching_customer, nearbyParties?.size))
            .setContentText("جهت ثبت ساعت ویزیت طرف حساب ذکر شده کلیک کنید.")
            .setContentIntent(makeNotificationPendingIntent(nearbyParties,location))
            .setSmallIcon(R.drawable.ic_exclamation_mark)
            .setTicker("you are near your destination")
            .setOngoing(false)


        // Icon-based large icons need API 23, so older devices show only the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            notificationBuilder.setLargeIcon(
                Icon.createWithResource(
                    context.applicationContext,
                    R.mipmap.ic_pakhsh_logo
                )
            )

        return notificationBuilder
    }

    private fun makeNotificationPendingIntent(nearbyParties: ArrayList<Party>?, location:Location): PendingIntent {

        // Request code 100 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent. Its extras are replaced on each call, so a tap delivers the parties and
        // location from the most recent call.
        return PendingIntent.getActivity(
            context.applicationContext,
            100,
            Intent("ir.jalderia.tncHoloo.SHOW_INSERT_VISITOR_TIME_DIALOG")
                .apply {
                    putExtra("NEARBY_PARTIES_KEY", nearbyParties)
                    putExtra("LOCATION_TO_LOG", location)
                },
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
