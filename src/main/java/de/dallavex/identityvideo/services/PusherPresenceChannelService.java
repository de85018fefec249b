/*
 * Keeps one presence-channel subscription alive inside a foreground service while any task of this
 * app's package is running. Callers send START, carrying channel, session id, key and cluster, or
 * STOP through the static helpers. onStartCommand hands START to connect, which builds a client on
 * first use and then picks a step from the client's connection state. onCreate starts a one-second
 * polling thread and a connectivity receiver. The poller tears the client down and stops the
 * service once no task remains, and regained connectivity re-runs connect with the stored values.
 * The poller posts its teardown to the main thread, where the other client changes also run.
 */
package de.dallavex.identityvideo.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;

import de.dallavex.identityvideo.broadcasts.network.NetworkBroadcastReceiver;
import de.dallavex.identityvideo.broadcasts.network.callback.INetworkStateChangedCallback;
import de.dallavex.identityvideo.network.UrlConfig;

import java.util.HashMap;
import java.util.List;

public class PusherPresenceChannelService extends Service implements INetworkStateChangedCallback {
    private static final String APP_KEY_NAME = "app";
    private static final String APP_KEY_VALUE = "identification";
    public static final String P2P_SESSION_ID = "p2p_session_id";
    public static final String PRESENCE_CHANNEL = "presence_channel";
    public static final String PUSHER_KEY = "pusher_key";
    public static final String PUSHER_CLUSTER = "pusher_cluster";
    public static final String INTENT_ACTION = "intent_start";
    /**
     * Values for the INTENT_ACTION extra; an intent without that extra reads as 0 and matches
     * neither.
     */
    public static final int START = 1;
    public static final int STOP = 2;

    private static final String TAG = "PusherPresenceChannelService";

    /**
     * Null until the first START and again after disconnect; onNetworkStateChanged uses this null
     * to tell that there is nothing to restore.
     */
    private Pusher pusher;
    /**
     * Channel most recently passed to reconnect; a new START is compared against it to decide
     * whether to switch channels.
     */
    private String presenceChannel;
    private String pusherKey;
    private String pusherCluster;
    private String p2pSessionId;
    private NetworkBroadcastReceiver networkChangeReceiver;
    /**
     * Kept so onDestroy can interrupt the polling thread.
     */
    private Thread activeTasksThread;

    public PusherPresenceChannelService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Key and cluster are stored on every call, but the session id is stored only when a new
     * client is built, so a later channel switch reuses the stored session id.
     */
    private void connect(String channelName, String p2pSessionId, String pusherKey, String pusherCluster) {
        Log.i(TAG, "Subscribing to presence channel: " + channelName);
        Log.d(TAG, "Current p2p_session_id: " + p2pSessionId);

        this.pusherKey = pusherKey;
        this.pusherCluster = pusherCluster;

        if (pusher == null) {
            this.p2pSessionId = p2pSessionId;
            initPublisher(p2pSessionId, pusherKey, pusherCluster);
        }

        // DISCONNECTED and DISCONNECTING resubscribe on the current client; CONNECTED or
        // CONNECTING with the same channel changes nothing, so a repeated START for that channel
        // does nothing.
        switch (pusher.getConnection().getState()) {
            case DISCONNECTED: {
                // The channel can be null here when connect() is reached from
                // onNetworkStateChanged and no START has stored one.
                if (channelName != null)
                    pusher.unsubscribe(channelName);
                reconnect(channelName);
                break;
            }
            case CONNECTED:
            case CONNECTING:
                // For example, when connected to channel A and START names B, A is dropped, a new
                // client is built and B is subscribed on it.
                if (!presenceChannel.equals(channelName)) {
                    pusher.unsubscribe(presenceChannel);
                    pusher.disconnect();
                    // the old client is still disconnecting and would ignore connect, so use a
                    // fresh client for the new channel
                    initPublisher(this.p2pSessionId, pusherKey, pusherCluster);
                    reconnect(channelName);
                }
                break;
            case DISCONNECTING: {
                pusher.unsubscribe(presenceChannel);
                reconnect(channelName);
                break;
            }
            case ALL: {
                Log.e(TAG, "Unexpected pusher connection state: ALL");
                break;
            }
        }
    }

    /**
     * Records the channel before connecting so later state checks and network callbacks compare
     * against it and resubscribe to it; the subscription is requested right after connect, without
     * waiting for the connection.
     */
    private void reconnect(String channelName) {
        presenceChannel = channelName;
        pusher.connect();
        pusher.subscribePresence(channelName);
    }

    /**
     * Clearing both fields makes the next START build a fresh client and makes network callbacks
     * do nothing until then.
     */
    private void disconnect() {
        if (pusher != null) {
            pusher.disconnect();
            pusher = null;
            presenceChannel = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Polling and the receiver start once per service instance, not once per start command.
        subscribeForActiveTasks();
        initNetworkReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");

        // Foreground is entered on every start command, including STOP and sticky restarts, before
        // the intent is read; only releases above TIRAMISU pass the data-sync service type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
            startForeground(1, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        else
            startForeground(1, getNotification());

        // A sticky restart delivers a null intent
        if (intent != null && intent.getIntExtra(INTENT_ACTION, 0) == START) {
            Log.d(TAG, "onStartCommand: connect presence channel");

            String presenceChannel = intent.getStringExtra(PRESENCE_CHANNEL);
            String p2pSessionId = intent.getStringExtra(P2P_SESSION_ID);
            String pusherKey = intent.getStringExtra(PUSHER_KEY);
            String pusherCluster = intent.getStringExtra(PUSHER_CLUSTER);

            connect(presenceChannel, p2pSessionId, pusherKey, pusherCluster);
        }
        else if (intent != null && intent.getIntExtra(INTENT_ACTION, 0) == STOP) {
            Log.d(TAG, "onStartCommand: disconnect presence channel");
            // STOP releases the receiver, then the client, then the service itself.
            unregistration();
            disconnect();
            this.stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // only re-enters foreground and does not resubscribe, since the null intent carries no
        // START.
        return START_STICKY;
    }

    /**
     * Builds a new client and replaces the field without disconnecting any earlier one; connect
     * disconnects the old client itself before calling this.
     */
    private void initPublisher(String p2pSessionId, String pusherKey, String pusherCluster) {
        String authUrl = UrlConfig.Vos.getEndpointUrl() + "pusher/auth";
        PusherOptions pusherOptions = new PusherOptions();
        pusherOptions.setUseTLS(true);
        pusherOptions.setCluster(pusherCluster);
        // Channel authorization requests go to the service's "pusher/auth" endpoint, with the app
        // marker and the session id sent as headers.
        com.pusher.client.util.HttpAuthorizer authorizer = new com.pusher.client.util.HttpAuthorizer(authUrl);

        HashMap<String, String> headers = new HashMap<>();
        headers.put(APP_KEY_NAME, APP_KEY_VALUE);
        headers.put(P2P_SESSION_ID, p2pSessionId);
        authorizer.setHeaders(headers);
        pusherOptions.setAuthorizer(authorizer);

        pusher = new Pusher(pusherKey, UrlConfig.Vos.pusherOptions(pusherOptions));
    }

    private Notification getNotification() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // The channel is created only once, with IMPORTANCE_NONE, so the ongoing notification that
        // foreground mode needs is not shown.
        if (notificationManager.getNotificationChannel("Identity") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("Identity", "Identity", NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(this, "Identity").setOngoing(true).build();
    }

    /**
     * True when any running task's base activity belongs to this package, compared
     * case-insensitively; Integer.MAX_VALUE keeps the limit from cutting off any task.
     */
    public boolean areActiveTasks() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo aTaskInfoList : taskInfoList) {
            if (this.getPackageName().equalsIgnoreCase(aTaskInfoList.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls once per second. The first check happens after one sleep. When no task is left, the
     * service disconnects and stops itself. An interrupt is logged and ends polling.
     */
    private void subscribeForActiveTasks() {
        Thread thread = new Thread(() -> {
            do {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (areActiveTasks());
            // Teardown is posted to the main looper so it runs on the same thread as
            // onStartCommand and the network callback, which also change the client fields.
            new Handler(Looper.getMainLooper()).post(() -> {
                disconnect();
                stopSelf();
            });
        });
        thread.start();
        activeTasksThread = thread;
    }

    private void initNetworkReceiver() {
        Log.d(TAG, "initNetworkReceiver");
        networkChangeReceiver = new NetworkBroadcastReceiver();
        // Connectivity changes arrive in this service's onNetworkStateChanged.
        networkChangeReceiver.setCallback(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // registerReceiver returns the last sticky broadcast for this action, if there is one, and
        // it is only logged.
        Intent intent = registerReceiver(networkChangeReceiver, intentFilter);
        if (intent != null) {
            Log.d(TAG, "initNetworkReceiver: " + intent.getData());
        }
    }

    /**
     * Called from both STOP and onDestroy; the second call finds the receiver already gone, and
     * the exception that throws is swallowed.
     */
    private void unregistration() {
        if (networkChangeReceiver != null)
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (Exception e) {
                Log.d(TAG, "unregistration: ");
            }
    }

    @Override
    public void onDestroy() {
        // Interrupting ends the polling loop, so it no longer posts a teardown for this instance.
        if (activeTasksThread != null)
            activeTasksThread.interrupt();
        unregistration();
        super.onDestroy();
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        Log.d(TAG, "onNetworkChanged: " + isConnected);
        if (pusher == null)
            return;
        Log.d(TAG, "pusher connection state: " + pusher.getConnection().getState());

        // Only regained connectivity acts; a loss is just logged.
        if (isConnected) {
            // Reuses the stored channel and credentials; if the client is still CONNECTED to that
            // channel, connect changes nothing.
            connect(presenceChannel, p2pSessionId, pusherKey, pusherCluster);
        }
    }

    /**
     * STOP goes through startService; when the system refuses to start services, for example with
     * the app in the background, the IllegalStateException is only logged.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, PusherPresenceChannelService.class);
        intent.putExtra(INTENT_ACTION, STOP);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Failed to stop pusher service.", e);
        }
    }

    /**
     * Delivers START with everything connect needs; it uses startService, so it must be called
     * while the app may start services.
     */
    public static void start(Context context, final String presenceChannels, String currentP2PSessionId, String pusherKey, String pusherCluster) {
        Intent intent = new Intent(context, PusherPresenceChannelService.class);
        intent.putExtra(INTENT_ACTION, START);
        intent.putExtra(PRESENCE_CHANNEL, presenceChannels);
        intent.putExtra(P2P_SESSION_ID, currentP2PSessionId);
        intent.putExtra(PUSHER_KEY, pusherKey);
        intent.putExtra(PUSHER_CLUSTER, pusherCluster);
        context.startService(intent);
    }
}
