/*
 * Carries fiscal status, error and record notifications from one process to another through
 * Binder. A sender wraps the remote IBinder with asInterface, which returns either the local
 * object or a proxy. Each proxy call writes the interface token and its arguments into a Parcel,
 * sends them synchronously under a fixed transaction code and waits for the reply. On the
 * receiving side the abstract stub's onTransact checks the token, reads the arguments back in the
 * same order and calls the matching method of the concrete subclass. One static default
 * implementation, shared by every proxy of this interface, takes calls that the remote end reports
 * it did not handle.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/***
 Binder callback interface for fiscal events.
 Contains stub and proxy classes.
 */
public interface SkatFiscalCallback extends IInterface {
    void onFiscalStatus (int status) throws RemoteException;

    void onFiscalError (int error_code, String message1, String message2) throws RemoteException;

    void onFiscalRecord (int record_code, String content_json, String time_stamp) throws RemoteException;
    /***
     Binder stub that dispatches incoming transactions to this callback.
     */
    public abstract class SkatFiscalCallbackStub extends Binder implements SkatFiscalCallback {
        /**
         * Transaction codes shared by the proxy, which sends them, and the switch in onTransact,
         * which matches them; changing a number on one side only sends calls to the wrong method
         * or to super.onTransact.
         */
        static final int TRANSACTION_onFiscalStatus = 1;
        static final int TRANSACTION_onFiscalError = 2;
        static final int TRANSACTION_onFiscalRecord = 3;

        public SkatFiscalCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it and asInterface can skip the proxy.
            attachInterface(this, "su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback");
        }

        public static SkatFiscalCallback asInterface(IBinder iBinder) {
            // A null binder gives null, not a proxy, so callers must check the result before
            // calling.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface("su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback");
            // A local object that does not implement this interface is also wrapped in a proxy, so
            // its calls still go through transact.
            if (iInterface == null || !(iInterface instanceof SkatFiscalCallback)) {
                return new SkatFiscalCallbackProxy(iBinder);
            }

            return (SkatFiscalCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Must equal the token every proxy writes, or enforceInterface rejects the call.
            String descriptor = "su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback";

            switch (code) {
                // Descriptor query: answered without reading data or checking the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onFiscalStatus: {
                    data.enforceInterface(descriptor);
                    this.onFiscalStatus(data.readInt());
                    // Marks the reply as successful, so readException on the proxy side returns
                    // without throwing.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onFiscalError: {
                    data.enforceInterface(descriptor);
                    // Reads the int code, then two strings. Java evaluates arguments left to
                    // right, so these reads follow the proxy's writes; a string written as null
                    // reads back as null.
                    this.onFiscalError(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFiscalRecord: {
                    data.enforceInterface(descriptor);
                    this.onFiscalRecord(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }

            }
            // Other codes go to Binder. For a code it does not know, it returns false, and the
            // calling proxy then falls back to the default implementation if one is set.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /***
         Forwards calls to a remote binder.
         */
        private static class SkatFiscalCallbackProxy implements SkatFiscalCallback {
            private IBinder remote;
            /**
             * Static, so one value serves every proxy of this interface; it is read and written
             * through the stub's getDefaultImpl and setDefaultImpl.
             */
            public static SkatFiscalCallback defaultImpl;

            SkatFiscalCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void onFiscalStatus (int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback");
                    data.writeInt(status);

                    // Flags 0 makes the call synchronous, so the caller blocks until the reply
                    // arrives; false means the remote did not handle this code.
                    boolean remoteRet = this.remote.transact(TRANSACTION_onFiscalStatus, data, reply, 0);
                    // The fallback runs only on that false result. The early return still passes
                    // through finally, so both parcels are recycled.
                    if (!remoteRet && SkatFiscalCallbackStub.getDefaultImpl() != null) {
                        SkatFiscalCallbackStub.getDefaultImpl().onFiscalStatus(status);
                        return;
                    }
                    // Rethrows any exception the remote wrote into the reply.
                    reply.readException();
                }
                finally {
                    // Parcels come from a shared pool and go back on every path, including when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFiscalError (int error_code, String message1, String message2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback");
                    data.writeInt(error_code);
                    data.writeString(message1);
                    data.writeString(message2);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onFiscalError, data, reply, 0);
                    if (!remoteRet && SkatFiscalCallbackStub.getDefaultImpl() != null) {
                        SkatFiscalCallbackStub.getDefaultImpl().onFiscalError(error_code, message1, message2);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFiscalRecord (int record_code, String content_json, String time_stamp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatFiscalCallback");
                    data.writeInt(record_code);
                    data.writeString(content_json);
                    data.writeString(time_stamp);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onFiscalRecord, data, reply, 0);
                    if (!remoteRet && SkatFiscalCallbackStub.getDefaultImpl() != null) {
                        SkatFiscalCallbackStub.getDefaultImpl().onFiscalRecord(record_code, content_json, time_stamp);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static SkatFiscalCallback getDefaultImpl() {
            return SkatFiscalCallbackProxy.defaultImpl;
        }

        public static void setDefaultImpl(SkatFiscalCallback impl) {
            // Affects all proxies of this interface at once; passing null turns the fallback off,
            // because each proxy checks for null first.
            SkatFiscalCallbackProxy.defaultImpl = impl;
        }
    }
}
