// Stand-in for the AIDL interface com.okl.carcloudcommon.ProcessService (its generated Java form, in-process use).
package com.okl.carcloudcommon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ProcessService extends IInterface {
    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements ProcessService {
        private static final String DESCRIPTOR = "com.okl.carcloudcommon.ProcessService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, while generated AIDL code wraps it in a
         * proxy.
         */
        public static ProcessService asInterface(IBinder obj) {
            IInterface i = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return i instanceof ProcessService ? (ProcessService) i : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
