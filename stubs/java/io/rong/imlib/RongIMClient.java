// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.RongIMClient): connects by asking the backend stand-in
// (<server_url>_im/check) whether it issued the token, then polls <server_url>_im/poll for the text messages
// queued for that user and hands them to the receive listener on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static String serverUrl;
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile ConnectionStatusListener statusListener;
    private static volatile Poller poller;

    public static void init(Context context, String appKey) {
        stopPolling();
        receiveListener = null;
        statusListener = null;
        // appKey is ignored and the address comes from the app's server_url string resource, while
        // RongCloud's client uses the key to reach its own servers.
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        serverUrl = context.getResources().getString(id);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        stopPolling();
        status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = null;
                try {
                    reply = call("_im/check", token);
                } catch (IOException e) {
                    // reply stays null: network error
                }
                final JsonObject r = reply;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (r == null) {
                            status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                            if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                        } else if (r.has("status") && r.get("status").getAsInt() == 200 && r.has("data")) {
                            stopPolling();
                            Poller p = new Poller(token);
                            poller = p;
                            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                            if (callback != null) callback.onSuccess(r.get("data").getAsString());
                            p.start();
                        } else {
                            if (callback != null) callback.onTokenIncorrect();
                        }
                    }
                });
            }
        }, "rong-connect").start();
    }

    public void disconnect() {
        if (stopPolling()) {
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static boolean stopPolling() {
        Poller p = poller;
        poller = null;
        if (p == null) return false;
        p.running = false;
        p.interrupt();
        return true;
    }

    private static void status(final ConnectionStatusListener.ConnectionStatus s) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ConnectionStatusListener l = statusListener;
                if (l != null) l.onChanged(s);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main().post(r);
    }

    private static JsonObject call(String path, String token) throws IOException {
        URL url = new URL(serverUrl + path + "?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try {
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) return new JsonObject();
            JsonObject o = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        } finally {
            c.disconnect();
        }
    }

    private static class Poller extends Thread {
        private final String token;
        volatile boolean running = true;
        private boolean offline;

        Poller(String token) {
            super("rong-poll");
            this.token = token;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                if (receiveListener == null) continue;
                JsonObject r;
                try {
                    r = call("_im/poll", token);
                } catch (IOException e) {
                    if (!offline) status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    offline = true;
                    continue;
                }
                if (!running) return;
                if (offline) status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                offline = false;
                // Any non-200 poll reply ends polling with TOKEN_INCORRECT; this client never
                // reports the other states RongCloud uses, such as KICKED_OFFLINE_BY_OTHER_CLIENT
                // when the same user connects elsewhere.
                if (!r.has("status") || r.get("status").getAsInt() != 200) {
                    running = false;
                    if (poller == this) poller = null;
                    status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    return;
                }
                if (r.has("data") && r.get("data").isJsonArray()) deliver(r.getAsJsonArray("data"));
            }
        }

        private void deliver(JsonArray list) {
            final int n = list.size();
            for (int i = 0; i < n; i++) {
                JsonObject o = list.get(i).getAsJsonObject();
                // Each item becomes a TextMessage built from its content and extra fields, while
                // RongCloud also delivers images, voice and other content types.
                TextMessage text = TextMessage.obtain(str(o.get("content")));
                text.setExtra(str(o.get("extra")));
                final Message m = new Message();
                m.setContent(text);
                // left counts only the rest of this poll's batch: three items give 2, 1 and 0 even
                // if more are already queued for the next poll, whereas RongCloud counts every
                // message still to arrive.
                final int left = n - 1 - i;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        OnReceiveMessageListener l = receiveListener;
                        if (l != null && poller == Poller.this) l.onReceived(m, left);
                    }
                });
            }
        }

        private static String str(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, NETWORK_UNAVAILABLE, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT,
            SERVER_INVALID
        }
    }
}
