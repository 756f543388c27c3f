/*
 * Stand-in for the XCAL Mobile open API callback AIDL interface. No registry serves it. Only the
 * events the app receives.
 */
package com.alvivo.xcal.mobile5.service.ixa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IIXAOpenAPIServiceCallback extends IInterface {
    void onAutoCallStatus(int callType, int status, int callTime) throws RemoteException;
    void onAppStatus(String message) throws RemoteException;
    void onAppLaunchComplete() throws RemoteException;
    void onDMStatus(int status) throws RemoteException;
    void onLoggingStart(boolean result, String cause) throws RemoteException;
    void onLoggingStop(boolean result, String cause) throws RemoteException;
    void ackKeepAlive() throws RemoteException;

    abstract class Stub extends Binder implements IIXAOpenAPIServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
