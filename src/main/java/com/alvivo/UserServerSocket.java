/*
 * Runs a TCP server on a port and turns each accepted connection into a stream of length-prefixed
 * frames. For each accepted socket, connect() fetches its input and output streams in order and
 * then starts a blocking read loop on an IO thread. When the USB-server flag is set and the state
 * is not yet CONNECTED, the loop first reads one text line. If that line is "ready", it answers
 * "ok" and marks the connection CONNECTED. From then on it reads frames and passes each whole
 * frame, header included, to ActionCreator_F under the command string given at construction. The
 * Observable factories are cached in fields and cleared per socket and in cancel(), so a new
 * connection rebuilds them with its own streams.
 */
package com.alvivo;

import com.alvivo.lib.event_processor.action_based.ActionCreator_F;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UserServerSocket implements ISocketInterface {

    String TAG = UserServerSocket.class.getSimpleName();

    public static final int USB_PORT_NUM = 5025;
    /**
     * Mutable global switch: when true the read loop does the ready/ok handshake before frames,
     * and after CONNECTED a frame length below 4 closes the connection.
     */
    public static boolean  isUSBServer = true;
    /**
     * Exact line the peer must send, with trailing CR/LF stripped, for the handshake to succeed.
     */
    public static final String USB_READ_MSG = "ready";
    /**
     * Reply written back on a good handshake, with no line terminator.
     */
    public static final String USB_RES_MSG  = "ok";

    private IMessageReceive mMsgRecvListener;
    private int mPort;
    private String mAddress;
    private Socket _socket;
    private ServerSocket _server_socket;
    private InputStream _inputStream;
    private OutputStream _outputStream;
    public SocketState mState;


    /**
     * Passed unchanged with every received frame, so it decides which action handles socket data.
     */
    String RecvActionTriggerCmd = "";

    private ISocketInterface.ISocketListener mSocketListener;

    public UserServerSocket(ISocketInterface.ISocketListener sockListener, String recvActionTriggerCmd) {
        mSocketListener = sockListener;
        RecvActionTriggerCmd = recvActionTriggerCmd;

        setState(SocketState.CONNECT_NONE);
    }

    @Override
    public void setState(SocketState State) {
        mState = State;
        System.err.println("[SOCKET] SERVER-SOCKET STATE CHANGED > "+ mState);
    }

    @Override
    public boolean connect(String address, int port) {

        mAddress = address;
        mPort = port;

        makeObslSocket(address , port)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Socket>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Socket socket) {
                        // Drops cached factories so the observables for this socket wrap its own
                        // streams rather than those of an earlier connection.
                        _makeInStreamObsl = null;
                        _makeOutStreamObsl = null;
                        _makeReadRawDataObsl = null;
                        // concat subscribes to the output-stream source only after the
                        // input-stream source completes, so onCompleted runs only once both fields
                        // below are set.
                        Observable.concat(makeObslInStream(socket), makeObslOutStream(socket))
                                .observeOn(Schedulers.newThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        // Starts the read loop only after both streams are stored.
                                        // The loop blocks on an IO thread until it ends with an
                                        // error.
                                        Observable.create( GetObslReadRawData() )
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(Schedulers.io())
                                                .subscribe(new Subscriber<Object>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                                                        cancel();
                                                    }

                                                    @Override
                                                    public void onNext(Object o) {
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The concat emits both stream types through one
                                        // Subscriber<Object>, so the runtime type picks the field.
                                        if(o instanceof InputStream) {
                                            _inputStream = (InputStream) o;
                                        }else if(o instanceof OutputStream) {
                                            _outputStream = (OutputStream) o;
                                        }
                                    }

                                });
                    }
                });

        return true;
    }

    private Observable<Socket> _makeSocketObsl;
    private Observable<Socket> makeObslSocket( String addr, int port ) {
        // Returns the cached observable on later calls; cancel() does not clear this one.
        if( _makeSocketObsl != null ) return _makeSocketObsl;

        // Never completes: it keeps accepting and emits every new socket, and _socket always holds
        // the most recent one. Only an IOException ends it, through onError.
        return _makeSocketObsl = Observable.create( subscriber -> {
                try {
                    _server_socket = new ServerSocket(port);
                    while (true) {
                        _socket = _server_socket.accept();
                        if (_socket.isConnected())
                            subscriber.onNext(_socket);
                    }

                }catch (IOException e) {
                    subscriber.onError(e);
                    System.err.println("UserServerSocket USB->Socket Connect 3 error="+ e.toString());
                }
        });
    }


    private Observable<InputStream> _makeInStreamObsl;
    private Observable<InputStream> makeObslInStream( Socket sock ) {
        // Cached until the next accepted socket or cancel() resets it.
        if( _makeInStreamObsl != null ) return _makeInStreamObsl;

        // Emits exactly one stream and then completes, which lets the concat in connect() move on
        // to the output stream.
        return _makeInStreamObsl = Observable.create( subscriber -> {
                try{
                    InputStream tmpIn = sock.getInputStream();
                    subscriber.onNext(tmpIn);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    System.err.println("UserServerSocket USB->Socket Read error="+ e.toString());
                    subscriber.onError(e);
                }
        });
    }


    private Observable<OutputStream> _makeOutStreamObsl;
    private Observable<OutputStream> makeObslOutStream( Socket sock ) {
        if( _makeOutStreamObsl != null ) return _makeOutStreamObsl;

        return _makeOutStreamObsl = Observable.create( subscriber -> {
                try{
                    OutputStream tmpOut = sock.getOutputStream();
                    subscriber.onNext(tmpOut);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    System.err.println("UserServerSocket USB->Socket Write error="+ e.toString());
                }
        });
    }


    /**
     *  USB 초기연결시, 서로 연결이되었는지 판단하여야 한다.
     * */
    private boolean USBValidCheck(String msg) {

        // A null line means the peer closed the stream before sending anything, which counts as a
        // failed handshake.
        if (msg == null)
            return false;

        if (msg.equals(USB_READ_MSG))
            return true;
        else
            return false;
    }

    /**
     * Reads one byte at a time without buffering so that no bytes of the frames after the line are
     * consumed. It stops at '\n' and drops every '\r', and each byte becomes one char. Example:
     * "ready\r\n" gives "ready". End of stream with nothing read gives null; a partial line gives
     * its text.
     */
    private static String readAsciiLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') sb.append((char) c);
        }
        return (c == -1 && sb.length() == 0) ? null : sb.toString();
    }

    private Observable.OnSubscribe<Object> _makeReadRawDataObsl;
    private Observable.OnSubscribe<Object> makeObslReadRawData( InputStream inStream) {
        if (_makeReadRawDataObsl != null) return _makeReadRawDataObsl;

        // The loop runs until an exception, a break, or a field check fails. A close from cancel()
        // wakes a blocked read with an IOException.
        _makeReadRawDataObsl =  ( subscriber ) -> {

            int mReadBytes;
            int mReadSize;
            int mRemainSize;
            boolean isSocketActive = true;
            byte[] sizeBuffer = new byte[4];
            while( isSocketActive && _socket != null && inStream != null && _outputStream != null) {
                try {
                    //────[ 1. Get Packet Length, Remain Size ]─────────────────────────────────
                    
                    if(UserServerSocket.isUSBServer && mState != SocketState.CONNECTED){
                        try {
                            // Uses the _inputStream field rather than the bound inStream. A line
                            // other than "ready" is discarded, and the loop goes on to read a
                            // frame header.
                            String msg  = readAsciiLine(_inputStream);

                            if (USBValidCheck(msg)) {

                                // The writer is flushed but not closed, so the socket's output
                                // stream stays open for send() and write().
                                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(_outputStream));
                                out.write(UserServerSocket.USB_RES_MSG);
                                out.flush();
                                Thread.sleep(10);
                                setState(SocketState.CONNECTED);
                                mSocketListener.stateChanged(SocketState.CONNECTED);
                                // Loops back so the next pass, now CONNECTED, skips the handshake
                                // and reads a frame header.
                                continue;
                                
                            }
                        } catch (Exception e) {
                            // Handshake failures end the loop with return, without
                            // subscriber.onError, so the listener is notified here instead.
                            e.printStackTrace();
                            mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                            cancel();
                            return;
                        }
                    }

                    // A single read may return fewer than 4 bytes, so the header is completed by
                    // further reads. End of stream partway through raises EOFException.
                    mReadBytes = inStream.read(sizeBuffer, 0, 4);
                    while (mReadBytes >= 0 && mReadBytes < 4) {
                        int n = inStream.read(sizeBuffer, mReadBytes, 4 - mReadBytes);
                        if (n < 0) throw new EOFException();
                        mReadBytes += n;
                    }
                    // The length field counts its own 4 header bytes. Example: a header value of
                    // 12 leaves 8 body bytes to read.
                    mRemainSize = ClientSocket.getInt(sizeBuffer, 0) - 4;
                    mReadSize = mReadBytes;

                    if(UserServerSocket.isUSBServer && mState == SocketState.CONNECTED && mRemainSize < 0){
                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                        cancel();
                        break;
                    }

                    //────[ 2. Malloc and Read Remain ]─────────────────────────────────────────
                    if( (mReadBytes + mRemainSize) < 0 ) break;
                    // The frame is rebuilt with its header first, so the dispatched array holds
                    // header plus body. Example: a value of 12 gives a 12-byte array.
                    ByteArrayOutputStream recvStream = new ByteArrayOutputStream();
                    recvStream.write( sizeBuffer, 0, mReadBytes );
                    if( mReadSize < 0 ) break;
                    byte[] chunk = new byte[ 8192 ];
                    while( mRemainSize > 0 ) {
                        // Never asks for more than the remaining size, so bytes of the next frame
                        // stay in the stream. Example: 20000 remaining is read as 8192, 8192 and
                        // 3616 when each read fills its request.
                        mReadBytes = inStream.read(chunk, 0, Math.min(mRemainSize, chunk.length));
                        if( mReadBytes < 0 ) throw new EOFException();
                        recvStream.write( chunk, 0, mReadBytes );
                        mRemainSize -= mReadBytes;
                        mReadSize += mReadBytes;
                    }
                    byte[] recvBuffer = recvStream.toByteArray();
                    // Dispatch runs on this IO thread, so the next header is read only after this
                    // call returns.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(RecvActionTriggerCmd, recvBuffer.clone());
                }catch (IOException e) {
                    // Any failure stops the loop and reaches connect()'s onError, which reports
                    // CONNECT_ERROR and calls cancel().
                    isSocketActive = false;
                    subscriber.onError(e);
                    System.err.println("UserServerSocket USB->Socket Read 1 error="+ e.toString());
                } catch (Exception e) {
                    isSocketActive = false;
                    subscriber.onError(e);
                    System.err.println("UserServerSocket USB->Socket Read 2 error="+ e.toString());
                }
            }
        };

        // The field is already set at this point, so this call returns the cached value at once.
        GetObslReadRawData();

        return  _makeReadRawDataObsl;
    }

    /**
     * Binds the loop to the current _inputStream, so it must run after connect() has stored both
     * streams. Otherwise the loop condition fails immediately and nothing is read.
     */
    public Observable.OnSubscribe<Object> GetObslReadRawData(){
        return makeObslReadRawData( _inputStream );
    }

    @Override
    public void send(byte[]  bytes) {
        try {
            if(mState == SocketState.CONNECTED){
                _outputStream.write(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("UserServerSocket USB->Socket Send 3 error="+ e.toString());
            mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
        }
    }

    @Override
    public SocketState getConnectState() {
        return mState;
    }

    @Override
    public int getConnectType() {
        return 0;
    }

    /**
     * Writes whatever the state is, unlike send().
     */
    public void write( byte[]  bytes) {
        try {
            _outputStream.write( bytes );
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("UserServerSocket USB->Socket Write 3 error="+ e.toString());
            mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
        }
    }

    @Override
    public void cancel() {
        try {
            if(_socket != null) {
                _socket.close();
                _socket = null;
            }
            _inputStream = null;
            _outputStream = null;
            System.err.println("UserServerSocket USB socket cancel.");
            setState(SocketState.CONNECT_ERROR);

            // 접속 종료시 Observable 객체 제거
            _makeReadRawDataObsl =  null;
            _makeInStreamObsl = null;
            _makeOutStreamObsl = null;

        } catch (IOException e) {
            System.err.println("UserServerSocket USB Socket cancel Error e=" + e.toString());
            e.printStackTrace();
        }
    }
}
