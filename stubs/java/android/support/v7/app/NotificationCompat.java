// Stand-in for appcompat-v7's android.support.v7.app.NotificationCompat: hands on to the support-v4 builder.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat {
    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
