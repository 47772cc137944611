/*
 * Notifies a callback about promised payments from one process to another through Binder: a
 * request with no data, an added or removed identifier, and a full state update. asInterface
 * returns the local object or a proxy around the remote binder. Each proxy method writes the
 * interface token and its arguments into a Parcel, sends it synchronously with its own code and
 * reads back any exception. The stub's onTransact verifies the token, decodes the arguments in
 * write order and calls the concrete subclass. The state update sends four booleans as ints and
 * decodes them with a nonzero test. Calls the remote reports as unhandled go to one static default
 * implementation shared by all proxies of this interface.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/***
 Binder callback interface for promised payments, with stub and proxy classes.
 */
public interface SkatPromisedPaymentsCallback extends IInterface {
    void onPaymentsRequested () throws RemoteException;

    void onPromisedPaymentAdded(String payment_id) throws RemoteException;

    void onPromisedPaymentRemoved(String order_id) throws RemoteException;

    void onPromisedPaymentUpdated(double amount_total, double amount_paid, boolean payment_debt, boolean expand_payment,
                                  double seconds_left, boolean payment_overdue, boolean payment_executing) throws RemoteException;
    /***
     Binder stub that dispatches incoming transactions to this callback.
     */
    public abstract class SkatPromisedPaymentsCallbackStub extends Binder implements SkatPromisedPaymentsCallback {
        /**
         * Four codes, each matched by the proxy method of the same name and by one switch case; a
         * code changed on one side only reaches the wrong method or none.
         */
        static final int TRANSACTION_onPaymentsRequested = 1;
        static final int TRANSACTION_onPromisedPaymentAdded = 2;
        static final int TRANSACTION_onPromisedPaymentRemoved = 3;
        static final int TRANSACTION_onPromisedPaymentUpdated = 4;

        public SkatPromisedPaymentsCallbackStub() {
            // Registering under the descriptor lets queryLocalInterface in the same process find
            // this object, so asInterface returns it without a proxy.
            attachInterface(this, "su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");
        }

        public static SkatPromisedPaymentsCallback asInterface(IBinder iBinder) {
            // A null binder gives null, not a proxy.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface("su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");
            if (iInterface == null || !(iInterface instanceof SkatPromisedPaymentsCallback)) {
                return new SkatPromisedPaymentsCallbackProxy(iBinder);
            }

            return (SkatPromisedPaymentsCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Must match the token every proxy method writes.
            String descriptor = "su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback";

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query without checking a token or reading data.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onPaymentsRequested: {
                    data.enforceInterface(descriptor);
                    // Nothing follows the token for this call, so nothing is read.
                    this.onPaymentsRequested();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onPromisedPaymentAdded: {
                    data.enforceInterface(descriptor);
                    // The identifier may be null: a null written with writeString reads back as
                    // null.
                    this.onPromisedPaymentAdded(data.readString());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onPromisedPaymentRemoved: {
                    data.enforceInterface(descriptor);
                    this.onPromisedPaymentRemoved(data.readString());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onPromisedPaymentUpdated: {
                    data.enforceInterface(descriptor);

                    // Seven values in proxy order: double total, double paid, int debt flag, int
                    // expand flag, double seconds_left, int overdue flag, int executing flag.
                    // Example: 500.0, 200.0, true, false, 90.0, false, true is sent as 500.0,
                    // 200.0, 1, 0, 90.0, 0, 1, and each int becomes a boolean by comparison with
                    // 0. Java's left-to-right argument evaluation keeps the reads in this order.
                    this.onPromisedPaymentUpdated(data.readDouble(), data.readDouble(),
                            data.readInt() != 0, data.readInt() != 0, data.readDouble(),
                            data.readInt() != 0, data.readInt() != 0);

                    // Reports success, so the proxy's readException returns quietly.
                    reply.writeNoException();
                    return true;
                }

            }
            // Unknown codes go to Binder, whose false result makes the proxy try the default
            // implementation.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /***
         Forwards calls to a remote binder.
         */
        private static class SkatPromisedPaymentsCallbackProxy implements SkatPromisedPaymentsCallback {
            private IBinder remote;
            /**
             * Static, so it is shared by all proxies of this interface and changed only through
             * the stub's setter.
             */
            public static SkatPromisedPaymentsCallback defaultImpl;

            SkatPromisedPaymentsCallbackProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public void onPaymentsRequested () throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // Only the token is written, and the stub reads nothing after checking it.
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");

                    // Flags 0 blocks until the reply arrives; false means the remote did not
                    // handle the code.
                    boolean remoteRet = this.remote.transact(TRANSACTION_onPaymentsRequested, data, reply, 0);
                    // Only an unhandled call with a default set takes this path, and finally still
                    // recycles both parcels.
                    if (!remoteRet && SkatPromisedPaymentsCallbackStub.getDefaultImpl() != null) {
                        SkatPromisedPaymentsCallbackStub.getDefaultImpl().onPaymentsRequested();
                        return;
                    }
                    // Rethrows what the stub side reported, if anything.
                    reply.readException();
                }
                finally {
                    // Both parcels go back to the pool on every exit.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPromisedPaymentAdded(String payment_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");
                    // Written as a nullable string and read on the other side with readString.
                    data.writeString(payment_id);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onPromisedPaymentAdded, data, reply, 0);
                    if (!remoteRet && SkatPromisedPaymentsCallbackStub.getDefaultImpl() != null) {
                        SkatPromisedPaymentsCallbackStub.getDefaultImpl().onPromisedPaymentAdded(payment_id);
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
            public void onPromisedPaymentRemoved(String order_id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");
                    data.writeString(order_id);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onPromisedPaymentRemoved, data, reply, 0);
                    if (!remoteRet && SkatPromisedPaymentsCallbackStub.getDefaultImpl() != null) {
                        SkatPromisedPaymentsCallbackStub.getDefaultImpl().onPromisedPaymentRemoved(order_id);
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
            public void onPromisedPaymentUpdated(double amount_total, double amount_paid, boolean payment_debt, boolean expand_payment,
                                                 double seconds_left, boolean payment_overdue, boolean payment_executing) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatPromisedPaymentsCallback");
                    // This order must mirror the reads in onTransact exactly. Adding, removing or
                    // moving one field shifts every later value unless both sides change together.
                    data.writeDouble(amount_total);
                    data.writeDouble(amount_paid);
                    // Each flag goes as 1 or 0; the stub treats any nonzero int as true.
                    data.writeInt(payment_debt ? 1 : 0);
                    data.writeInt(expand_payment ? 1 : 0);
                    // A double sits between the flag pairs, so it must be written at this point,
                    // not grouped with the amounts.
                    data.writeDouble(seconds_left);
                    data.writeInt(payment_overdue ? 1 : 0);
                    data.writeInt(payment_executing ? 1 : 0);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onPromisedPaymentUpdated, data, reply, 0);
                    // The fallback receives the original argument values directly, without a round
                    // trip through the parcel.
                    if (!remoteRet && SkatPromisedPaymentsCallbackStub.getDefaultImpl() != null) {
                        SkatPromisedPaymentsCallbackStub.getDefaultImpl().onPromisedPaymentUpdated(amount_total, amount_paid,
                                payment_debt, expand_payment, seconds_left, payment_overdue,payment_executing);
                        return;
                    }
                    // Rethrows an exception written by the receiving stub.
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

        public static SkatPromisedPaymentsCallback getDefaultImpl() {
            return SkatPromisedPaymentsCallbackProxy.defaultImpl;
        }

        public static void setDefaultImpl(SkatPromisedPaymentsCallback impl) {
            // Replaces the fallback for every proxy of this interface; null disables it.
            SkatPromisedPaymentsCallbackProxy.defaultImpl = impl;
        }
    }
}
