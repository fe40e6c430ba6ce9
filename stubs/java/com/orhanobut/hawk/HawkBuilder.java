// Stand-in for Hawk 1.x's HawkBuilder: picks the storage; encryption and log level are accepted and ignored.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    private final Context context;
    private Storage storage;

    public enum EncryptionMethod {
        MEDIUM
    }

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * This storage is one SharedPreferences file, not the SQLite database that Hawk's storage
     * uses.
     */
    public static Storage newSqliteStorage(Context context) {
        return new Storage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.prefs = (storage == null ? new Storage(context) : storage).prefs;
    }
}
