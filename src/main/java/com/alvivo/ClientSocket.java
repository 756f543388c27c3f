/*
 * Opens a TCP connection through chained RxJava observables on separate threads: connect the
 * socket, fetch its streams, then run a blocking loop that cuts incoming bytes into
 * length-prefixed frames and hands each, with the trigger command given at construction, to
 * ActionCreator_F.INSTANCE. Progress and failures reach the ISocketListener as log text and state
 * changes, while mState changes only through setState and gates send. Each step's observable is
 * cached in a field, and cancel clears these with the socket and streams so a later connect binds
 * to a fresh socket. An optional mode, off by default, reads frames from a circular buffer filled
 * from the socket.
 */
package com.alvivo;

import com.Ostermiller.util.CircularByteBuffer;
import com.google.common.collect.Lists;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ClientSocket<br/>
 * IMessageSender<br/>
 */
public class ClientSocket implements ISocketInterface
{
    private IMessageReceive mMsgRecvListener;

    private Socket _socket;
    private OutputStream _outputStream;

    private String mAddress; // 저장용
    private int mPort; // 저장용

    /**
     * Counts frame headers taken by the read loop, while sendCount counts writes made by send.
     */
    private long recvCount = 0;
    private long sendCount = 0;
    /**
     * Set once by the constructor and passed with every received frame to
     * ActionCreator_F.INSTANCE.
     */
    private String RecvActionTriggerCmd = "";
    /**
     * Fifty-megabyte circular buffer, created lazily and used only when USE_DOUBLE_BUFFER is true.
     */
    private CircularByteBuffer mainBuffer;

    /**
     * Upper bound on a frame's total length, header included: 100 * 1024 * 1000 = 102,400,000
     * bytes; a larger or negative length ends the read loop.
     */
    private static final int SOCK_RECV_MAX_SIZE = 100 * 1024 * 1000;
    final int UIntLen = 4;
    final int RECV_BUFFER_MAX_SIZE = 8 * 1024;
    private InputStream _inputStream;
    /**
     * Shared by all instances; while false, frames are read directly from the socket stream and
     * mainBuffer is never created.
     */
    private static boolean USE_DOUBLE_BUFFER = false;
    /**
     * Serves both as the socket's receive-buffer size and as the chunk size of the pump in
     * writeMainBuffer.
     */
    private static final int SOCK_RECV_BUFFER_SIZE = 64 * 1024; // 64KB


    private ISocketInterface.ISocketListener mSocketListener; // 상태변경을 알려주는 리스너

    /**
     * Only stores the listener and the command and sets CONNECT_NONE; no socket is opened until
     * connect or connect2 is called.
     */
    public ClientSocket(ISocketInterface.ISocketListener sockListener, String recvActionTriggerCmd)
    {
        this.mSocketListener = sockListener;
        this.RecvActionTriggerCmd = recvActionTriggerCmd;
        setState(SocketState.CONNECT_NONE);
    }

    /**
     * Changes only the local state that send checks; the listener is not notified here.
     */
    @Override
    public void setState(SocketState State){
        mState = State;
        System.err.println( "[SOCKET] CLIENT-SOCKET STATE CHANGED > " + mState);
    }


    /**
     * Wraps the address in a one-element list with no callbacks and returns true at once; success
     * or failure is reported later, only through the listener.
     */
    @Override
    public boolean connect(String address, int port) {
        connect2(Lists.newArrayList(address), port, null, null);
        return true;
    }

    /**
     * 연결. 실패 시 목록의 다음 주소로 다시 시도한다.
     */
    public void connect2(ArrayList<String> addressList, final int port,
                         final Action1<String> completeAction,
                         final Action1<Void> failAction)
    {
        // Each call tries only the head of the list; on failure onError removes it from the
        // caller's list and recurses, so [A, B] tries A, then B, then calls failAction once B
        // fails. The list must not be empty, since get(0) is read first.
        mAddress = addressList.get(0); // 저장용
        mPort = port; // 저장용

        System.err.println("[SOCKET] Connect : " + mAddress + ", " + mPort);

        // The buffer is reused across connections and cleared so bytes left from a previous socket
        // are not read as frames.
        if (USE_DOUBLE_BUFFER) {
            if (mainBuffer == null) {
                mainBuffer = new CircularByteBuffer(50 * 1024 * 1024);
            }
            mainBuffer.clear();
        }

        // Socket creation runs on a new thread and its callbacks on another, so this method
        // returns before the connection is made.
        makeObslSocket(mAddress, mPort)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Socket>() {
                    // Runs after onNext has only started stream setup on other threads, so
                    // completeAction can fire before the streams are assigned or CONNECTED is
                    // reported.
                    @Override
                    public void onCompleted() {
                        if (completeAction != null) {
                            completeAction.call(mAddress);
                        }
                        mSocketListener.logMessage("socket creation completed!!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSocketListener.logMessage( "socket creation fail : " + e);
                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                        e.printStackTrace();

                        // Retrying works with the cached socket observable because it reads the
                        // mAddress field, which the recursive call updates.
                        if (1 < addressList.size()) {
                            addressList.remove(0);
                            connect2(addressList, port, completeAction, failAction);
                        } else {
                            if (failAction != null) {
                                failAction.call(null);
                            }
                        }
                    }

                    @Override
                    public void onNext(Socket socket) {
                        mSocketListener.logMessage("socket isConnected : " + socket.isConnected());
                        // concat subscribes to the output-stream observable only after the input
                        // one completes, so onNext sees the input stream first; an error in either
                        // skips onCompleted and the read loop.
                        Observable.concat(
                                makeObslInStream(socket),
                                makeObslOutStream(socket))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(Schedulers.newThread())
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        mSocketListener.logMessage("inputstream/outputstream creation completed!!");
                                        // Started only after both streams are assigned, because
                                        // GetObslReadRawData captures _inputStream at this moment;
                                        // the loop then blocks on reads for the life of the
                                        // connection.
                                        Observable.create(GetObslReadRawData())
                                                .subscribeOn(Schedulers.newThread())
                                                .observeOn(Schedulers.io())
                                                .subscribe(new Subscriber<Object>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        mSocketListener.logMessage("socket stream thread creation completed!!");
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        mSocketListener.logMessage("Socket error : " + e);
                                                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                                                        e.printStackTrace();
                                                    }

                                                    @Override
                                                    public void onNext(Object o) {
                                                    }
                                                });
                                        // CONNECTED is reported as soon as the read loop is
                                        // subscribed, not after its first frame arrives.
                                        mSocketListener.stateChanged(SocketState.CONNECTED);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mSocketListener.logMessage( "socket stream creation fail : " + e);
                                        mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        if (o instanceof InputStream) {
                                            mSocketListener.logMessage("inputstream assigned");
                                            _inputStream = (InputStream) o;
                                            // In the double-buffer mode a pump thread copies the
                                            // stream into mainBuffer, and the read loop takes its
                                            // bytes only from that buffer.
                                            if (USE_DOUBLE_BUFFER) {
                                                Observable.just(_inputStream)
                                                        .filter(inputStream -> inputStream != null)
                                                        .observeOn(Schedulers.io())
                                                        .subscribe(inputStream -> {
                                                            writeMainBuffer(inputStream);
                                                        });
                                            }
                                        } else if (o instanceof OutputStream) {
                                            mSocketListener.logMessage("outputstream assigned");
                                            _outputStream = (OutputStream) o;
                                        }
                                    }
                                });
                    }
                });
    }

    private Observable<Socket> _makeSocketObsl;

    /**
     * Cached after the first call; the lambda uses the mAddress field rather than addr and builds
     * a new Socket on each subscription, assigning it to _socket before connecting.
     */
    private Observable<Socket> makeObslSocket(String addr, final int port) {
        if (_makeSocketObsl != null) {
            return _makeSocketObsl;
        }
        else {
            return _makeSocketObsl = Observable.create(subscriber -> {
                try {
                    mSocketListener.logMessage("socket creation... ("+ mAddress+ ", " + port + ")");

                    _socket = new Socket();

                    // === Critical 설정 ===
                    // setSoLinger: close() 호출 시 TCP RST 전송 (TIME_WAIT 회피)
                    _socket.setSoLinger(true, 0);
                    // setTcpNoDelay: Nagle 알고리즘 비활성화
                    _socket.setTcpNoDelay(true);
                    // setKeepAlive: 좀비 소켓 감지 (OS 레벨 heartbeat)
                    _socket.setKeepAlive(true);

                    // 수신 버퍼 크기 설정
                    _socket.setReceiveBufferSize(SOCK_RECV_BUFFER_SIZE);

                    // 소켓 연결 (3초 타임아웃)
                    _socket.connect(new InetSocketAddress(mAddress, port), 3000);

                    // Emits the connected socket and then completes; an IOException from the
                    // options or from connect, including the three-second timeout, goes to onError
                    // instead.
                    subscriber.onNext(_socket);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            });
        }
    }

    private Observable<InputStream> _makeInStreamObsl;

    /**
     * Cached like the socket observable, so it keeps the socket passed on the first call until
     * cancel clears the field.
     */
    private Observable<InputStream> makeObslInStream(Socket sock) {
        if (_makeInStreamObsl != null) {
            return _makeInStreamObsl;
        }
        else {
            return _makeInStreamObsl = Observable.create(subscriber -> {
                try {
                    mSocketListener.logMessage("inputstream creation");
                    InputStream tmpIn = sock.getInputStream();
                    subscriber.onNext(tmpIn);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            });
        }
    }

    private Observable<OutputStream> _makeOutStreamObsl;

    /**
     * Same caching as makeObslInStream: the first socket given stays bound until cancel clears the
     * field.
     */
    private Observable<OutputStream> makeObslOutStream(Socket sock) {
        if (_makeOutStreamObsl != null) {
            return _makeOutStreamObsl;
        }
        else {
            return _makeOutStreamObsl = Observable.create(subscriber -> {
                try {
                    mSocketListener.logMessage( "outputstream creation");
                    subscriber.onNext(sock.getOutputStream());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            });
        }
    }

    /**
     * Pumps socket bytes into mainBuffer in 64 KB chunks until _socket is cleared; any exception,
     * such as a read failing after cancel closes the socket, ends the pump with only a stack
     * trace.
     */
    private void writeMainBuffer(InputStream in) {

        int recvSize;
        try {
            byte[] tempRecvBuffer = ByteBuffer.allocateDirect(SOCK_RECV_BUFFER_SIZE).array();

            while (_socket != null && in != null) {
                recvSize = in.read(tempRecvBuffer);

                if (recvSize > 0) {
                    mainBuffer.getOutputStream().write(tempRecvBuffer, 0, recvSize);
                    mainBuffer.getOutputStream().flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Observable.OnSubscribe<Object> _makeReadRawDataObsl;

    /**
     * Frame format: a 4-byte big-endian length that counts the header itself, then the payload;
     * each complete frame, header included, is handed on as one array.
     */
    private Observable.OnSubscribe<Object> makeObslReadRawData(InputStream inStream) {
        if (_makeReadRawDataObsl != null) {
            return _makeReadRawDataObsl;
        }
        else {
            return _makeReadRawDataObsl = subscriber -> {
                int mReadBytes;
                // 수신 바이트 수 헤더 4byte
                int mReadSize = 0;
                byte[] sizeBuffer = new byte[UIntLen];
                int mRemainSize;
                boolean recvThread = true;

                try {
                    while (recvThread && inStream != null && _socket != null) {
                        if (USE_DOUBLE_BUFFER) {
                            if (mainBuffer == null) {
                                return;
                            }
                            mReadBytes = mainBuffer.getInputStream().read(sizeBuffer, 0, UIntLen);
                        } else {
                            mReadBytes = inStream.read(sizeBuffer, 0, UIntLen);
                        }
                        // InputStream.read may return fewer bytes than asked, so the header is
                        // completed in a loop; end of stream in the middle of the header becomes
                        // -1.
                        while (mReadBytes > 0 && mReadBytes < UIntLen) {
                            int n = USE_DOUBLE_BUFFER
                                    ? mainBuffer.getInputStream().read(sizeBuffer, mReadBytes, UIntLen - mReadBytes)
                                    : inStream.read(sizeBuffer, mReadBytes, UIntLen - mReadBytes);
                            if (n < 0) {
                                mReadBytes = -1;
                                break;
                            }
                            mReadBytes += n;
                        }

                        // -1 means the peer closed the stream; the loop ends and the subscriber
                        // gets onError.
                        if (mReadBytes < 0) {
                            subscriber.onError(new IOException("stream closed by peer"));
                            break;
                        }

                        // The header length includes its own four bytes: bytes 00 00 00 0A give 10
                        // - 4 = 6 payload bytes still to read and a 10-byte recvBuffer.
                        mRemainSize = ClientSocket.getInt(sizeBuffer, 0) - sizeBuffer.length;

                        recvCount++;
                        mReadSize = mReadBytes;

                        // A length below zero or above SOCK_RECV_MAX_SIZE ends the loop without
                        // calling onError or onCompleted, so the listener gets no state change
                        // from it.
                        if (mReadBytes + mRemainSize < 0 || SOCK_RECV_MAX_SIZE < mReadBytes + mRemainSize) {
                            break;
                        }
                        byte[] recvBuffer = new byte[mReadBytes + mRemainSize];
                        System.arraycopy(sizeBuffer, 0, recvBuffer, 0, mReadBytes);

                        if (mReadSize < 0) {
                            break;
                        }
                        // Reads the payload straight into recvBuffer after the header, using
                        // mReadSize as the write offset until mRemainSize reaches zero; end of
                        // stream sets recvThread false to leave both loops.
                        while (mRemainSize > 0) {

                            if (USE_DOUBLE_BUFFER) {
                                mReadBytes = mainBuffer.getInputStream().read(recvBuffer, mReadSize, mRemainSize);
                            } else {
                                mReadBytes = inStream.read(recvBuffer, mReadSize, mRemainSize);
                            }
                            if (mReadBytes < 0) {
                                recvThread = false;
                                break;
                            }
                            mRemainSize -= mReadBytes;
                            mReadSize  += mReadBytes;
                        }

                        if (!recvThread) {
                            break;
                        }

                        // wrap(...).array() returns recvBuffer itself, so each dispatch gets the
                        // array freshly allocated for this frame.
                        byte[] tempBuffer = ByteBuffer.wrap(recvBuffer).array();
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(RecvActionTriggerCmd, tempBuffer);
                    }
                } catch (IOException e) {
                    // Closing the socket in cancel makes a blocked read throw, which lands here
                    // and reaches the listener as CONNECT_ERROR through the subscriber in
                    // connect2.
                    subscriber.onError(e);
                    System.err.println("[SOCKET] ClientSocket ->Socket read Error e="+e);
                } catch (Exception e) {
                    System.err.println("[SOCKET] ClientSocket ->Socket read Error e="+e);
                    subscriber.onError(e);
                }

            };
        }
    }

    /**
     * Must be called after _inputStream is set; the result is cached, so later calls return the
     * loop bound to the first stream until cancel.
     */
    public Observable.OnSubscribe<Object> GetObslReadRawData() {
        return makeObslReadRawData(_inputStream);
    }

    private SocketState mState = SocketState.CONNECT_NONE;

    @Override
    public SocketState getConnectState() {
        return mState;
    }


    /**
     * Writes only while mState is CONNECTED and otherwise drops the bytes; an IOException is
     * reported to the listener as CONNECT_ERROR, but mState is left unchanged.
     */
    @Override
    public void send(byte[] bytes) {
        try {
            if (mState == SocketState.CONNECTED){
                _outputStream.write(bytes);
                sendCount++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println( String.format("[SOCKET] SEND ERROR" + e.getMessage()));
            mSocketListener.stateChanged(SocketState.CONNECT_ERROR);
        }
    }

    /**
     * Zero matches IMessageSender.SENDER_TYPE_SOCKET.
     */
    @Override
    public int getConnectType()
    {
        return 0;
    }

    /**
     * Unlike send, writes whatever the state and reports an IOException only to stderr.
     */
    public void write(byte[] bytes) {
        try {
            _outputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("ClientSocket USB->Socket cancel ");
        }
    }

    /**
     * Closing with zero linger resets the connection and unblocks the read loop, and nulling
     * _socket ends the loops' while conditions. Clearing the cached observables makes the next
     * connect2 build them for the new socket and streams. If close throws, the later steps are
     * skipped.
     */
    @Override
    public void cancel() {
        System.err.println("ClientSocket USB->Socket cancel ");

        try {
            if (_socket != null) {
                _socket.close();
                _socket = null;
            }

            _inputStream = null;
            _outputStream = null;

            setState(SocketState.CONNECT_ERROR);

            //소켓 초기화.
            _makeSocketObsl = null;
            _makeReadRawDataObsl = null;
            _makeInStreamObsl = null;
            _makeOutStreamObsl = null;
        } catch (IOException e) {
            System.err.println("ClientSocket USB->Socket cancel Error e="+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads four bytes from index as a big-endian int; masking with 0xFF stops sign extension, so
     * bytes 00 00 01 2C give 300. index + 3 must lie within the buffer.
     */
    public static int getInt(byte[] buffer, int index) {
        return (buffer[index] & 0x000000FF) << 24 | (buffer[index + 1] & 0x000000FF) << 16 | (buffer[index + 2] & 0x000000FF) << 8 | buffer[index + 3] & 0x000000FF;
    }
}
