/*
 * Builds a download notification from a custom RemoteViews layout with an image, title, body,
 * progress bar, chronometer and stop button, and hands it to BaseNotification to post.
 * generateNotification stamps the chronometer start, fills the view and posts it.
 * updateNotification stores a new percentage, refills the view and asks the superclass to refresh
 * it, reusing the start time from the last generateNotification. Filling depends on API level: the
 * newer path configures the shared builder and wires the stop button, while the older path sets
 * the legacy notification fields and hides the stop button.
 */
package ir.jalderia.tncFramework.basegui;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.BaseNotification;
import ir.jalderia.tncFramework.baseclass.NotificationListener;
import ir.jalderia.tncFramework.baseclass.PersianReshape;

public class SimpleDownloadNotification extends BaseNotification
{	
	private String txtTicker;
    private String txtTitle;
    private String txtBody;

    private Integer imgTickerResource;
    private Integer imgBodyResource;

    private RemoteViews contentView;
    private boolean indeterminate;
    /**
     * Elapsed-realtime start of the chronometer; stays 0 until generateNotification runs.
     */
    private long chronometerBase;

    public static final String CANCEL_BUTTON_PRESSED = "_canceled";
    public static final String PROGRESS = "_progress";

	/**
	 * Last accepted percentage, 0 to 100; it is also sent with the delete intent.
	 */
	private int progress=0;

	public SimpleDownloadNotification(Context c, Integer imgTickerResource, String strTicker, Integer imgBodyResource, String title, String body, boolean indeterminate) {
		super(c);

        this.txtTicker = strTicker;
        this.txtTitle = title;
        this.txtBody = body;

        this.imgTickerResource =imgTickerResource;
        this.imgBodyResource = imgBodyResource;

        this.indeterminate=indeterminate;
		this.contentView =  new RemoteViews(c.getPackageName(), R.layout.notification_download);
	}


    public void generateNotification(NotificationListener listener) {
        this.chronometerBase = SystemClock.elapsedRealtime();
        fillContentView();
        super.generateNotification(listener);
    }

    private void fillContentView() {
        // A fresh RemoteViews is built on every fill so actions recorded by earlier fills are not
        // carried along with the new ones.
        this.contentView = new RemoteViews(contentView.getPackage(), R.layout.notification_download);
        if (getAPIVersion().equals(APIVersions.versoinUp3)) {
			this.contentView.setImageViewResource(R.id.imgLarge, (imgBodyResource!=null? imgBodyResource : R.drawable.download_icon));
			this.contentView.setTextViewText(R.id.tvTitle, PersianReshape.reshape(txtTitle));
			this.contentView.setTextViewText(R.id.tvBody, PersianReshape.reshape(txtBody));
			this.contentView.setProgressBar(R.id.pbProgress, 100, progress, indeterminate);
			// The chronometer base is taken in generateNotification, so elapsed time counts from each
			// generateNotification call.
			this.contentView.setChronometer(R.id.chronometer, chronometerBase, "%s", true);
			// Tapping stop sends the base class's pending intent with reason set to
			// CANCEL_BUTTON_PRESSED.
			this.contentView.setOnClickPendingIntent(R.id.imgbtnStop, getPendingIntent(new IFillIntent() {
				@Override
				public void fillExtras(Intent intent) {
					intent.putExtra("reason", CANCEL_BUTTON_PRESSED);
				}
			}));
	        builder.setTicker(PersianReshape.reshape(txtTicker));
			builder.setSmallIcon( this.imgTickerResource!=null? this.imgTickerResource: android.R.drawable.arrow_down_float);
			builder.setContent(contentView);
        }else {
			this.contentView.setImageViewResource(R.id.imgLarge, (imgBodyResource!=null? imgBodyResource : R.drawable.download_icon));
			this.contentView.setTextViewText(R.id.tvTitle, PersianReshape.reshape(txtTitle));
			this.contentView.setTextViewText(R.id.tvBody, PersianReshape.reshape(txtBody));
			this.contentView.setProgressBar(R.id.pbProgress, 100, progress, indeterminate);
			if (!indeterminate){
				this.contentView.setInt(R.id.pbProgress, "setProgress", progress);
			}
			this.contentView.setChronometer(R.id.chronometer, chronometerBase, "%s", true);
			// The stop button is hidden here, so this path offers no cancel action of its own.
			this.contentView.setInt(R.id.imgbtnStop, "setVisibility", View.GONE);


	        lowVersionNotification.tickerText = txtTicker;
	        lowVersionNotification.icon = (this.imgTickerResource!=null?imgTickerResource : android.R.drawable.arrow_down_float);
	        lowVersionNotification.contentView = this.contentView;
        }
    }

    protected void putExtraForOnDeleteClick(Intent intent) {
    	super.putExtraForOnDeleteClick(intent);
    	// For determinate downloads the delete intent also carries the last progress, for example
    	// 40 if the user dismisses the notification at 40 percent.
    	if (!indeterminate) intent.putExtra(PROGRESS, progress);
    }

	public void updateNotification(int progress){
		// Out-of-range values such as -1 or 150 are dropped and leave the display unchanged;
		// indeterminate notifications never update through this method.
		if (indeterminate || progress < 0 || progress >100) return;

		this.progress = progress;

        fillContentView();
		super.updateNotification();
	}

}
