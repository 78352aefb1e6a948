package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.R

/** The "coins generating" notification, with the coin sound, while a lucky ad is open. */
object CoinNotification {
    private const val ID = 8800
    private const val CHANNEL = "coin"

    fun show(context: Context) {
        val manager = manager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL,
                context.getString(R.string.coin_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        manager.notify(ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.star_on)
            .setContentTitle(context.getString(R.string.coin_notification_title))
            .setContentText(context.getString(R.string.coin_notification_text))
            .build())
        AdManager.soundPlayer.play()
    }

    fun cancel(context: Context) = manager(context).cancel(ID)

    private fun manager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
