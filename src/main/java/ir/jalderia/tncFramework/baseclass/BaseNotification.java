/*
 * Base for a posted notification whose content tap and dismissal are delivered as broadcasts to a
 * subclass-supplied receiver. Each instance takes a unique id and derives an action name from it,
 * used both as the notification tag and as the broadcast action its PendingIntents fire.
 * Subclasses fill builder and then call generateNotification, which registers the receiver and
 * posts once. updateNotification re-posts, cancelNotification removes the notification and
 * unregisters, and restart repeats generation with the last receiver.
 */
package ir.jalderia.tncFramework.baseclass;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

public class BaseNotification { 
    public enum APIVersions
    {
        versoinUp3,
        lowVersion
    }
    public static final String REASON= "reason";
    private APIVersions version;
    /**
     * Shared across instances and incremented once per instance, so each notification gets its own
     * tag and id.
     */
    private static int globalIDCounter=0;
    /**
     * Incremented for each PendingIntent, so the content and delete intents, which share one
     * action, get distinct request codes and FLAG_UPDATE_CURRENT does not merge them.
     */
    private static int globalIntentID=100;
    protected Notification lowVersionNotification;
    protected NotificationCompat.Builder builder;
    private NotificationManager mNotificatoinManager;
    private Context context;
    private int myID;
    private String myFilterName;
    private NotificationListener listener=null;
    private boolean isCreated=false;
    public static final String ONCONTENTCLICK="_onContent";
    public static final String ONDELETECLICK="_onDelete";
    protected BaseNotification (Context context)
    {
        this.context=context;
        myID=getMyID();
        myFilterName="NotiBase"+myID;
        lowVersionNotification=new Notification();
        builder=new NotificationCompat.Builder(context);
        this.version=APIVersions.versoinUp3;
    }
    private synchronized int getMyID()
    {
        return globalIDCounter++;
    }
    private synchronized int getIntentID()
    {
        return globalIntentID++;
    }
    private void createNotification()
    {
        // Posting happens at most once until cancelNotification clears isCreated, so a second
        // generateNotification only re-registers the receiver.
        if(isCreated)
            return;
        switch (version) {
            case lowVersion:
                lowVersionNotification.contentIntent=getPendingIntent(new IFillIntent() {
                    @Override
                    public void fillExtras(Intent intent) {
                        putExtraForOnContentClick(intent);
                    }
                });
                lowVersionNotification.deleteIntent=getPendingIntent(new IFillIntent() {
                    @Override
                    public void fillExtras(Intent intent) {
                        putExtraForOnDeleteClick(intent);
                    }
                });
                break;
            case versoinUp3:
                builder
                        .setContentIntent(getPendingIntent(new IFillIntent() {
                            @Override
                            public void fillExtras(Intent intent) {
                                putExtraForOnContentClick(intent);
                            }
                        }))
                        .setDeleteIntent(getPendingIntent(new IFillIntent() {
                            @Override
                            public void fillExtras(Intent intent) {
                                putExtraForOnDeleteClick(intent);
                            }
                        }));
                break;
            default:
                break;
        }
        showNotification();
    }
    private void showNotification()
    {
        // The manager is first obtained here, which is why updateNotification and
        // cancelNotification return early until isCreated is set.
        mNotificatoinManager=(NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        if(getAPIVersion().equals(BaseNotification.APIVersions.versoinUp3))
            mNotificatoinManager.notify(myFilterName,myID,builder.build());
        else
            mNotificatoinManager.notify(myFilterName,myID,lowVersionNotification);
        isCreated=true;
    }
    protected final PendingIntent getPendingIntent(IFillIntent fillIntent)
    {
        // The action is the per-instance name the receiver was registered for in
        // generateNotification.
        Intent intent=new Intent(myFilterName);
        fillIntent.fillExtras(intent);
        return PendingIntent.getBroadcast(context,myID+getIntentID(),intent,PendingIntent. FLAG_UPDATE_CURRENT);
    }
    protected void putExtraForOnContentClick(Intent intent)
    {
        // Receivers read the REASON extra to tell a content tap from a dismissal. Subclasses may
        // override these methods to add extras.
        intent.putExtra(REASON, BaseNotification.ONCONTENTCLICK);
    }
    protected void putExtraForOnDeleteClick(Intent intent)
    {
        intent.putExtra(REASON, BaseNotification.ONDELETECLICK);
    }
    protected void unregisterBroadcastReceiver()
    {
        if(listener!=null)
            context.unregisterReceiver(listener);
    }
    public void updateNotification()
    {
        if(!isCreated)
            return;
        // Re-posting with the same tag and id replaces the shown notification with the builder's
        // current state.
        mNotificatoinManager.notify(myFilterName,myID, builder.build());
    }
    public void cancelNotification()
    {
        if(!isCreated)
            return;
        mNotificatoinManager.cancel(myFilterName,myID);
        unregisterBroadcastReceiver();
        isCreated=false;
    }
    protected void generateNotification(NotificationListener notificationListener)
    {
        if(notificationListener!=null)
        {
            // Unregistering first keeps the previous receiver from staying registered when the
            // same instance is generated again while shown.
            if(isCreated)
                unregisterBroadcastReceiver();
            IntentFilter filter=new IntentFilter(myFilterName);
            context.registerReceiver(notificationListener,filter);
            listener=notificationListener;
        }
        createNotification();
    }
    protected final APIVersions getAPIVersion()
    {
        return version;
    }
    public void restart()
    {
        // After cancelNotification, this re-registers the stored listener and posts again. With a
        // null listener it only posts.
        generateNotification(listener);
    }
    public interface IFillIntent
    {
        void fillExtras(Intent intent);
    }
}
