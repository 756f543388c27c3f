package com.alvivo.csa_v1.data_processor.reducer.msg;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 메시지 전송 시 queue 에 넣으면 함수 호출 시 안전하게 한번에 1개씩 보낼 수 있는 전송 queue<br>
 * Battery Status Msg 는 별도로 즉시 보낸다.
 */
public enum FwMsgQueue {
    INSTANCE;

    private Queue<byte[]> sendMsgQ = new LinkedList<>();    // fw 전송 msg queue
    private short requestTransactionID = -1;                // requested transaction id
    private int batteryMsgCmd;                              // battery 상태 확인 msg cmd type


    /**
     * battery msg cmd 지정
     *
     * @param cmdType cmd type
     */
    public void setBatteryMsgCmdType(int cmdType) {
        batteryMsgCmd = cmdType;
    }

    /**
     * cmd type 이 battery msg 인지 확인
     */
    public boolean isBatteryMsg(int cmdType) {
        return cmdType == batteryMsgCmd;
    }


    /**
     * 메시지 전송 요청 등록
     * <br>battery msg 는 영향주지 않고 즉시 전송
     * <br>일반 msg 는 queue 에 넣었다가 이전 송신 완료 후 전송
     *
     * @param msg 전송 msg
     */
    public void push(byte[] msg) {
        int cmdType = ByteOrderUtil.getInt(msg, 4);

        if (isBatteryMsg(cmdType)) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND_CUSTOM", msg, true);
        } else if (requestTransactionID == -1) {
            sendMsg(msg);
        } else {
            sendMsgQ.offer(msg);
        }
    }

    /**
     * 메시지 수신 시 queue 에서 정해진 응답에 대한 다음 전송 처리
     *
     * @param cmdType Response CmdType
     * @param transactionId Response TransactionId
     */
    public void pop(int cmdType, short transactionId) {
        if (!isBatteryMsg(cmdType) && requestTransactionID == transactionId) {
            sendMsg(sendMsgQ.poll());
        }
    }

    /**
     * 전송 queue data 비우기
     */
    public void clear () {
        sendMsgQ.clear();
        requestTransactionID = -1;
    }

    /**
     * 메시지 전송 준비
     * requested transaction id 세팅 후 즉시 메시지 전송
     */
    private void sendMsg(byte[] msg) {
        if (msg == null) {
            requestTransactionID = -1;
        } else {
            requestTransactionID = ByteOrderUtil.getShort(msg, 8);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND_CUSTOM", msg, true);
        }
    }

}
