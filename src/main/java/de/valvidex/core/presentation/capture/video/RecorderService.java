/*
 * Foreground service that runs one screen recording session from a screen capture grant passed in
 * its start intent. onStartCommand stores the grant's result code and data, shows an ongoing
 * notification, and then builds a RecorderConfig and a RecorderSession and starts recording.
 * onDestroy stops the session and leaves the foreground. At most one session exists at a time,
 * held in recorderSession.
 */
package de.valvidex.core.presentation.capture.video;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import de.valvidex.core.IDnowOrchestrator;

public class RecorderService extends Service {

    private RecorderSession recorderSession = null;
    private int resultCode;
    private Intent resultData;

    /**
     * Runs before startRecorder, so the service is already in the foreground when the projection
     * is requested.
     */
    private void foregroundify() {

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String channelId = "channel_id_IDnow";
        String channelName = "channel_name_IDnow";
        // An existing channel is reused, so repeated starts do not create it again.
        NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(channelId);
        if (notificationChannel == null) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId);
        notification.setOngoing(true)
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setPriority(Notification.PRIORITY_LOW);
        startForeground(1234, notification.build());

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding gets no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        // The recording is stopped and finalized before the notification is removed.
        stopRecorder();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents without an action start recording, and their extras carry the result of the
        // user's screen capture consent.
        if (intent.getAction() == null) {
            resultCode = intent.getIntExtra("resultCode", 0);
            resultData = intent.getParcelableExtra("resultIntent");
            foregroundify();
            startRecorder();
        }
        // The service is not restarted automatically after it is killed, so it never runs without
        // these extras.
        return Service.START_NOT_STICKY;
    }

    private void startRecorder() {
        // This guard keeps a repeated start command from creating a second session.
        if (recorderSession == null) {
            MediaProjectionManager mgr =
                    (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            MediaProjection projection = mgr.getMediaProjection(resultCode, resultData);
            RecorderConfig screenMetrics = new RecorderConfig(this);
            recorderSession = new RecorderSession(screenMetrics, projection);
            recorderSession.prepare();
            recorderSession.start();
        }
    }

    private void stopRecorder() {
        if (recorderSession != null) {
            // With no current activity the recording is discarded; otherwise it is uploaded.
            // Clearing the field afterwards lets a later start create a fresh session.
            recorderSession.stop(IDnowOrchestrator.getInstance().currentActivity == null, true);
            recorderSession = null;
        }
    }
}
