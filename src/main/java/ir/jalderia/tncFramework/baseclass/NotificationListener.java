/*
 * Receives notification broadcasts, cancels the wrapped notification when the "reason" extra
 * equals "_onDelete", then passes every intent to the subclass hook; each intent must carry that
 * extra.
 */
package ir.jalderia.tncFramework.baseclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationListener extends BroadcastReceiver
{
	private BaseNotification noti;

	public NotificationListener(BaseNotification noti)
	{
		this.noti =noti;
	}

	@Override
	public void onReceive(Context context,Intent intent)
	{
		if(intent.getStringExtra("reason").equals("_onDelete"))
			noti.cancelNotification();
		onNotificationEvent(context,intent);
	}

	public abstract void onNotificationEvent(Context context,Intent intent);
}
