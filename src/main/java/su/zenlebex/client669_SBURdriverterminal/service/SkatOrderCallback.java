/*
 * Passes a single Order object, or a status change for an order id, from one process to another
 * through Binder. asInterface returns the local callback when it lives in this process and a proxy
 * otherwise. The proxy writes the token and arguments, sends them synchronously with a per-method
 * code and reads back any exception. The stub's onTransact checks the token, rebuilds the
 * arguments in write order and calls the concrete subclass. A static default implementation,
 * shared by all proxies of this interface, takes calls that the remote end did not handle.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import su.zenlebex.client669_SBURdriverterminal.model.Order;

/***
 Binder callback interface for a single order and its status updates, with stub and proxy classes.
 */

public interface SkatOrderCallback extends IInterface {
    void onOrderReceived (Order order) throws RemoteException;

    void onOrderStatusChanged (int order_id, int new_status) throws RemoteException;
    /***
     Binder stub that dispatches incoming transactions to this callback.
     */
    public abstract class SkatOrderCallbackStub extends Binder implements SkatOrderCallback {
        /**
         * Must match between proxy and switch; adding a method means picking an unused code on
         * both sides.
         */
        static final int TRANSACTION_onOrderReceived = 1;
        static final int TRANSACTION_onOrderStatusChanged = 2;

        public SkatOrderCallbackStub() {
            attachInterface(this, "su.zenlebex.client669_SBURdriverterminal.service.ISkatOrderCallback");
        }

        public static SkatOrderCallback asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrderCallback");
            if (iInterface == null || !(iInterface instanceof SkatOrderCallback)) {
                return new SkatOrderCallbackProxy(iBinder);
            }

            return (SkatOrderCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = "su.zenlebex.client669_SBURdriverterminal.service.ISkatOrderCallback";

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onOrderReceived: {
                    data.enforceInterface(descriptor);
                    // The leading int is a presence flag written by the proxy. 0 means the order
                    // was null and nothing follows; nonzero means an Order body follows, rebuilt
                    // by Order.CREATOR. Reading a body without checking the flag would misread the
                    // parcel whenever null was sent.
                    this.onOrderReceived(data.readInt() != 0
                            ? Order.CREATOR.createFromParcel(data) : null);

                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onOrderStatusChanged: {
                    data.enforceInterface(descriptor);

                    // order_id, then new_status. Example: order 42 moving to status 3 is written
                    // as 42, 3 and read the same way; swapping the reads would swap the values
                    // silently.
                    this.onOrderStatusChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }

            }
            // Unhandled codes return false from Binder, which triggers the proxy's fallback.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /***
         Forwards calls to a remote binder.
         */
        private static class SkatOrderCallbackProxy implements SkatOrderCallback {
            private IBinder remote;
            /**
             * Static, so setting it through the stub affects every proxy of this interface.
             */
            public static SkatOrderCallback defaultImpl;

            SkatOrderCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void onOrderStatusChanged (int order_id, int new_status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrderCallback");
                    data.writeInt(order_id);
                    data.writeInt(new_status);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onOrderStatusChanged, data, reply, 0);
                    if (!remoteRet && SkatOrderCallbackStub.getDefaultImpl() != null) {
                        SkatOrderCallbackStub.getDefaultImpl().onOrderStatusChanged(order_id, new_status);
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
            public void onOrderReceived (Order order) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrderCallback");
                    // Writes 1 followed by the order's own fields, or just 0, so the stub knows
                    // whether a body follows. order.writeToParcel and Order.CREATOR must stay in
                    // step.
                    if (order != null) {
                        data.writeInt(1);
                        order.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // Blocking call with flags 0; false means the receiving side did not know the
                    // code.
                    boolean remoteRet = this.remote.transact(TRANSACTION_onOrderReceived, data, reply, 0);
                    if (!remoteRet && SkatOrderCallbackStub.getDefaultImpl() != null) {
                        // The fallback receives the caller's Order object itself, not a copy read
                        // from the parcel.
                        SkatOrderCallbackStub.getDefaultImpl().onOrderReceived(order);
                        return;
                    }
                    // Rethrows an exception the stub side wrote into the reply.
                    reply.readException();
                }
                finally {
                    // Returned to the pool on every exit path, including the fallback return.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static SkatOrderCallback getDefaultImpl() {
            return SkatOrderCallbackProxy.defaultImpl;
        }

        public static void setDefaultImpl(SkatOrderCallback impl) {
            // Null disables the fallback for all order proxies.
            SkatOrderCallbackProxy.defaultImpl = impl;
        }
    }
}
