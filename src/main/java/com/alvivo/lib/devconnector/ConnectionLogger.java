/*
 * A single enum instance serves as the process-wide logger for connection messages. sendMessage
 * forwards each text to an optional Handler as Message.obj. When the realtime debug flag is on, it
 * also appends a timestamped line to a file under N_DEBUG_PATH. The file name is fixed at the
 * first write. showFwProtocolMsg is only stored and returned here.
 */
package com.alvivo.lib.devconnector;

import android.os.Handler;
import android.os.Message;

import com.alvivo.features.FeatureCSA;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public enum ConnectionLogger {
    Instance;

    /**
     * Null means messages are not forwarded; set through setHandler.
     */
    Handler handler;
    boolean showFwProtocolMsg;
    /**
     * Chosen once, on the first logged write, so all later lines go to the same file.
     */
    private String fileName = null;

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    public void setShowFwProtocolMsg(boolean flag){
        showFwProtocolMsg = flag;
    }

    public boolean isShowFwProtocolMsg(){
        return showFwProtocolMsg;
    }

    public void sendMessage(String msg){
        if (handler != null) {
            Message message = new Message();
            message.obj = msg;

            handler.sendMessage(message);
        }

        if(FeatureCSA.DEBUG_CONNECT_INFO_REALTIME_LOGGING) {
            if(fileName == null) {
                SimpleDateFormat sdf_timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date nowTime_timestamp = new Date(System.currentTimeMillis());
                String timeStamp = sdf_timestamp.format(nowTime_timestamp);

                // Gives a name such as ConnectionInfoRT_<yyyyMMdd_HHmmss>.log, taken from the time
                // of that first write.
                fileName = "ConnectionInfoRT_" + timeStamp + ".log";
            }
            String DebugFilePath = String.format("%s/%s", FeatureCSA.N_DEBUG_PATH, fileName);

            //log 기록
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
            Date nowTime = new Date(System.currentTimeMillis());
            String time = sdf.format(nowTime);
            // Produces a line like "[12:03:04.567] WIFI AP Scan End".
            String log = "[" + time + "] " + msg + "\n";

            // Opened in append mode; write failures are only printed, so the caller carries on.
            try (FileOutputStream fOut = new FileOutputStream(DebugFilePath, true)) {
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fOut));
                bw.write(log);
                bw.flush();
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
