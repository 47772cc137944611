/*
 * Sends whole lists of orders or free orders from one process to another through Binder.
 * asInterface yields the local object or a proxy. The proxy flattens a list with writeTypedList
 * behind the interface token and sends it synchronously under the code of the method called. The
 * stub checks the token, rebuilds the list with the element type's CREATOR and hands it to the
 * concrete callback. Loading and updating orders share one payload format and differ only in
 * transaction code. A static default implementation, common to all proxies of this interface,
 * takes calls that the remote did not handle.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import su.zenlebex.client669_SBURdriverterminal.model.FreeOrder;
import su.zenlebex.client669_SBURdriverterminal.model.Order;

/***
 Binder callback interface for order lists, with stub and proxy classes.
 */
public interface SkatOrdersCallback extends IInterface {
    void onOrdersLoaded (List<Order> offers) throws RemoteException;

    void onFreeOrdersLoaded (List<FreeOrder> offers) throws RemoteException;

    void onOrdersUpdated (List<Order> orders) throws RemoteException;
    /***
     Binder stub that dispatches incoming transactions to this callback.
     */
    public abstract class SkatOrdersCallbackStub extends Binder implements SkatOrdersCallback {
        /**
         * onFreeOrdersLoaded is code 1 even though it is declared second; only agreement between
         * proxy and switch matters.
         */
        static final int TRANSACTION_onFreeOrdersLoaded = 1;
        static final int TRANSACTION_onOrdersLoaded = 2;
        static final int TRANSACTION_onOrdersUpdated = 3;

        public SkatOrdersCallbackStub() {
            attachInterface(this, "su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback");
        }

        public static SkatOrdersCallback asInterface(IBinder iBinder) {
            // Null gives null; callers must check before use.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback");
            if (iInterface == null || !(iInterface instanceof SkatOrdersCallback)) {
                return new SkatOrdersCallbackProxy(iBinder);
            }

            return (SkatOrdersCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Must equal the token in each proxy method, or enforceInterface refuses the call.
            String descriptor = "su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback";

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onFreeOrdersLoaded: {
                    data.enforceInterface(descriptor);
                    // Free-order lists use FreeOrder.CREATOR. A typed list carries no class names,
                    // so the element type read here must be the type the proxy wrote.
                    this.onFreeOrdersLoaded(data.createTypedArrayList(FreeOrder.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onOrdersLoaded: {
                    data.enforceInterface(descriptor);
                    // onOrdersLoaded and onOrdersUpdated carry the same payload, a list of Order,
                    // so only the transaction code tells them apart. Sending one code with the
                    // other's list would still parse.
                    this.onOrdersLoaded(data.createTypedArrayList(Order.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onOrdersUpdated: {
                    data.enforceInterface(descriptor);
                    this.onOrdersUpdated(data.createTypedArrayList(Order.CREATOR));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder, and its false result triggers the proxy's
            // fallback.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /***
         Forwards calls to a remote binder.
         */
        private static class SkatOrdersCallbackProxy implements SkatOrdersCallback {
            private IBinder remote;
            /**
             * One slot for all proxies of this interface, reached through the stub's static
             * accessors.
             */
            public static SkatOrdersCallback defaultImpl;

            SkatOrdersCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void onOrdersLoaded (List<Order> offers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback");
                    // A null list is written as a length of -1, and createTypedArrayList on the
                    // stub side returns null for it. Receivers may therefore get null as well as
                    // an empty list.
                    data.writeTypedList(offers);

                    // Synchronous, flags 0; false means the receiving side skipped the code.
                    boolean remoteRet = this.remote.transact(TRANSACTION_onOrdersLoaded, data, reply, 0);
                    if (!remoteRet && SkatOrdersCallbackStub.getDefaultImpl() != null) {
                        // The fallback gets the caller's list unchanged, not a copy.
                        SkatOrdersCallbackStub.getDefaultImpl().onOrdersLoaded(offers);
                        return;
                    }
                    // Rethrows an exception the receiving stub reported.
                    reply.readException();
                }
                finally {
                    // Parcels go back to the pool on every path.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFreeOrdersLoaded (List<FreeOrder> offers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback");
                    data.writeTypedList(offers);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onFreeOrdersLoaded, data, reply, 0);
                    if (!remoteRet && SkatOrdersCallbackStub.getDefaultImpl() != null) {
                        SkatOrdersCallbackStub.getDefaultImpl().onFreeOrdersLoaded(offers);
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
            public void onOrdersUpdated (List<Order> orders) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOrdersCallback");
                    data.writeTypedList(orders);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onOrdersUpdated, data, reply, 0);
                    if (!remoteRet && SkatOrdersCallbackStub.getDefaultImpl() != null) {
                        SkatOrdersCallbackStub.getDefaultImpl().onOrdersUpdated(orders);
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

        public static SkatOrdersCallback getDefaultImpl() {
            return SkatOrdersCallbackProxy.defaultImpl;
        }

        public static void setDefaultImpl(SkatOrdersCallback impl) {
            // Null turns off the fallback for every proxy of this interface.
            SkatOrdersCallbackProxy.defaultImpl = impl;
        }
    }
}
