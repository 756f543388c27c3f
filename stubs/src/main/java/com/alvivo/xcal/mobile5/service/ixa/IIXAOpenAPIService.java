/*
 * Stand-in for the XCAL Mobile open API AIDL interface (the XCAL Mobile app's service). No registry
 * serves it. Only the calls the app makes; Stub.asInterface finds a service in this process only.
 */
package com.alvivo.xcal.mobile5.service.ixa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IIXAOpenAPIService extends IInterface {
    void registerCallback(IIXAOpenAPIServiceCallback callback) throws RemoteException;
    void unregisterCallback() throws RemoteException;
    void LoggingStart() throws RemoteException;
    void LoggingStop() throws RemoteException;
    void AutoCallStart(int type, String callName, boolean isMultiCall) throws RemoteException;
    void AutoCallStop() throws RemoteException;
    void XCALToBack() throws RemoteException;
    void XCALToFront() throws RemoteException;
    String[] getScenarioList() throws RemoteException;
    String[] getMultiCallScenarioList() throws RemoteException;
    RFItems getRFParameters() throws RemoteException;
    void onMeasurePciScan(String tech, int pci, float ssbRsrp, float altitude) throws RemoteException;
    void reqKeepAlive() throws RemoteException;

    abstract class Stub extends Binder implements IIXAOpenAPIService {
        private static final String DESCRIPTOR = "com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike an AIDL-generated Stub, which wraps a binder from another process in a proxy,
         * this one gives null unless the binder holds a local IIXAOpenAPIService, so a service in
         * another process is never reached.
         */
        public static IIXAOpenAPIService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIXAOpenAPIService ? (IIXAOpenAPIService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
