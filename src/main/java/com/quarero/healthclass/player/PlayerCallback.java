/*
 * Carries five one-way-in-meaning callback calls across a Binder boundary. Two take no arguments,
 * two take one int and one takes two ints. The Stub is the receiving end: a subclass supplies the
 * five methods, and onTransact unpacks each incoming Parcel by transaction code and calls the
 * matching one. Proxy is the sending end: each method writes the interface token and its int
 * arguments into a Parcel, transacts synchronously, and rethrows any exception reported in the
 * reply. asInterface picks between the two, returning the Stub itself when the binder lives in the
 * caller's process.
 */
package com.quarero.healthclass.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PlayerCallback extends IInterface{
    abstract class Stub extends Binder implements PlayerCallback {
        /**
         * Interface token: the Stub registers itself under it, Proxy writes it at the start of
         * every call, and enforceInterface checks it on arrival, so both ends must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quarero.healthclass.player.PlayerCallback";
        /**
         * Transaction codes are the only link between a Proxy method and its Stub case, so
         * renumbering one side alone would route calls to the wrong method.
         */
        static final int TRANSACTION_onUiUpdated = 1;
        static final int TRANSACTION_onProgessChanged = 2;
        static final int TRANSACTION_onPlayStatusChanged = 3;
        static final int TRANSACTION_onPlayIndex = 4;
        static final int TRANSACTION_onLoopPlayNext = 5;

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object when caller and callee share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quarero.healthclass.player.PlayerCallback
         * interface, generating a proxy if needed.
         */
        public static PlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // A local hit returns the Stub itself, so calls become direct method calls with no
            // Parcel marshalling; otherwise the binder belongs to another process and is wrapped
            // in a Proxy.
            if (iin != null && iin instanceof PlayerCallback) {
                return (PlayerCallback) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so a peer can learn which interface
                // this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onUiUpdated: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onUiUpdated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgessChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int read is progress
                    // and the second is duration, matching the order Proxy writes them.
                    this.onProgessChanged(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
               }
               case TRANSACTION_onPlayIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayIndex(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLoopPlayNext: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onLoopPlayNext();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside 1 to 5 fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PlayerCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onUiUpdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call: the caller waits until the
                    // receiving Stub method has returned and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_onUiUpdated, _data, _reply, 0);
                    // Rethrows on this side any exception the Stub recorded in the reply; because
                    // the Stub always calls writeNoException after a normal return, this returns
                    // quietly in that case.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onProgessChanged(int progress, int duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(progress);
                    _data.writeInt(duration);
                    mRemote.transact(Stub.TRANSACTION_onProgessChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_onPlayStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayIndex(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    mRemote.transact(Stub.TRANSACTION_onPlayIndex, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLoopPlayNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onLoopPlayNext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onUiUpdated() throws RemoteException;

    void onProgessChanged(int progress, int duration) throws RemoteException;

    void onPlayStatusChanged(int status) throws RemoteException;

    void onPlayIndex(int index) throws RemoteException;

    void onLoopPlayNext() throws RemoteException;
}
