/*
 * Delivers satellite lists, GPS connection status and position fixes from one process to another
 * through Binder. asInterface gives the caller either the registered local object or a proxy
 * around the remote binder. The proxy writes the token and the arguments into a Parcel and calls
 * transact with a per-method code. The stub's onTransact verifies the token and reads the
 * arguments back in the same order, with the same types, before invoking the concrete callback.
 * Calls the remote reports as unhandled go to a static default implementation shared by all
 * proxies of this interface.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import su.zenlebex.client669_SBURdriverterminal.model.GpsSatellite;

/***
 Binder callback interface for location and GPS status updates.
 Class contains stub and proxy classes.
 */

public interface SkatLocationCallback extends IInterface {
    void onSatellitesUpdated (List<GpsSatellite> satellites) throws RemoteException;

    void onGpsStatusChanged (boolean isConnected, int satellitesUsed, int maxSatellites) throws RemoteException;

    void onLocationChanged(double latitude, double longitude, float accuracy, float bearing, float speed) throws RemoteException;
    /***
     Binder stub that dispatches incoming transactions to this callback.
     */
    abstract class SkatLocationCallbackStub extends Binder implements SkatLocationCallback {
        /**
         * onLocationChanged has code 1 although it is declared last. The codes need not follow
         * declaration order, but each proxy method and its switch case must use the same number.
         */
        static final int TRANSACTION_onLocationChanged = 1;
        static final int TRANSACTION_onSatellitesUpdated = 2;
        static final int TRANSACTION_onGpsStatusChanged = 3;

        public SkatLocationCallbackStub() {
            attachInterface(this, "su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback");
        }

        /***
         Wraps a binder as a callback, using a proxy when it is not local.
         @param iBinder Binder object
         @return Callback object
         */
        public static SkatLocationCallback asInterface(IBinder iBinder) {
            // Null gives null, so callers must check before calling. A binder from another process
            // has no local interface and is always wrapped in a new proxy.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface("su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback");
            if (iInterface == null || !(iInterface instanceof SkatLocationCallback)) {
                return new SkatLocationCallbackProxy(iBinder);
            }

            return (SkatLocationCallback)iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Has to be identical to the token written in every proxy method below.
            String descriptor = "su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback";

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onLocationChanged: {
                    // Two doubles, then three floats, in proxy write order. Example: latitude
                    // 10.5, longitude 20.25, accuracy 4.0, bearing 90.0, speed 3.5 are written and
                    // read in exactly that sequence. Swapping two float reads would move values
                    // into the wrong parameters without any error.
                    data.enforceInterface(descriptor);

                    this.onLocationChanged(data.readDouble(), data.readDouble(),
                            data.readFloat(), data.readFloat(), data.readFloat());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onGpsStatusChanged: {
                    data.enforceInterface(descriptor);

                    // The connection flag travels as an int, and any nonzero value reads as true.
                    // Example: true, 7 used, 12 max is sent as 1, 7, 12 and arrives as true, 7,
                    // 12.
                    this.onGpsStatusChanged(data.readInt() != 0,
                            data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onSatellitesUpdated: {
                    data.enforceInterface(descriptor);
                    // Builds a new ArrayList through GpsSatellite.CREATOR, so each satellite's
                    // createFromParcel must read exactly what its writeToParcel wrote. A list sent
                    // as null arrives as null, not empty.
                    this.onSatellitesUpdated(data.createTypedArrayList(GpsSatellite.CREATOR));
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes are left to Binder. Its false result lets the sending proxy use the
            // default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /***
         Forwards calls to a remote binder.
         */
        private static class SkatLocationCallbackProxy implements SkatLocationCallback {
            private IBinder remote;
            /**
             * One static slot for all location proxies, set and read through the stub's static
             * accessors.
             */
            public static SkatLocationCallback defaultImpl;

            SkatLocationCallbackProxy(IBinder binder){
                remote = binder;
            }

            @Override
            public void onSatellitesUpdated (List<GpsSatellite> satellites) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback");
                    // Writes the size, then each element; a null list is written as a null marker,
                    // which the stub turns back into null.
                    data.writeTypedList(satellites);

                    // Synchronous call with flags 0; false means the receiving side did not
                    // recognise the code.
                    boolean remoteRet = this.remote.transact(TRANSACTION_onSatellitesUpdated, data, reply, 0);
                    // The fallback gets the caller's own list object, not one read back from a
                    // parcel.
                    if (!remoteRet && SkatLocationCallbackStub.getDefaultImpl() != null) {
                        SkatLocationCallbackStub.getDefaultImpl().onSatellitesUpdated(satellites);
                        return;
                    }
                    // Surfaces an exception the receiving side reported; it stays silent after
                    // writeNoException.
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onGpsStatusChanged (boolean isConnected, int satellitesUsed, int maxSatellites) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback");
                    // Booleans have no wire type here, so true goes as 1 and false as 0, matching
                    // the stub's nonzero test.
                    data.writeInt(isConnected ? 1 : 0);
                    data.writeInt(satellitesUsed);
                    data.writeInt(maxSatellites);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onGpsStatusChanged, data, reply, 0);
                    if (!remoteRet && SkatLocationCallbackStub.getDefaultImpl() != null) {
                        SkatLocationCallbackStub.getDefaultImpl().onGpsStatusChanged(isConnected, satellitesUsed, maxSatellites);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    // Recycled on every exit, including the fallback return and a thrown
                    // RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLocationChanged (double latitude, double longitude, float accuracy, float bearing, float speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatLocationCallback");
                    data.writeDouble(latitude);
                    data.writeDouble(longitude);
                    data.writeFloat(accuracy);
                    data.writeFloat(bearing);
                    data.writeFloat(speed);

                    boolean remoteRet = this.remote.transact(TRANSACTION_onLocationChanged, data, reply, 0);
                    if (!remoteRet && SkatLocationCallbackStub.getDefaultImpl() != null) {
                        SkatLocationCallbackStub.getDefaultImpl().onLocationChanged(latitude, longitude, accuracy, bearing, speed);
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

        public static SkatLocationCallback getDefaultImpl() {
            return SkatLocationCallbackProxy.defaultImpl;
        }

        public static void setDefaultImpl(SkatLocationCallback impl) {
            // Replaces the fallback for every location proxy at once; null disables it.
            SkatLocationCallbackProxy.defaultImpl = impl;
        }
    }
}
