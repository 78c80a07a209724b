/*
 * Handles calls while status is 1: dialog() moves the recorder to its dialog state and release()
 * moves it back to idle, while onInvited() and callOut() are ignored. errorCode rejects actions 1,
 * 3, 4 and 8, for example 8 gives 20031, and returns 0 for any other action.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.nertc.nertcvideocall.model.impl.P2PInfoRecorder;

public class InvitedState extends CallState {

    public InvitedState(P2PInfoRecorder recorder) {
        super(recorder);
        status = 1;
    }

    @Override
    public void onInvited() {
    }

    @Override
    public void callOut() {
    }

    @Override
    public void dialog() {
        recorder.setCurrentState(recorder.getDialogState());
    }

    @Override
    public void release() {
        recorder.setCurrentState(recorder.getIdleState());
    }

    // Error code for an operation attempted in this state; 0 when allowed.
    @Override
    public int errorCode(int action) {
        if (action == 1) {
            return 20003;
        } else if (action == 3) {
            return 20011;
        } else if (action == 4) {
            return 20015;
        } else if (action == 8) {
            return 20031;
        }
        return 0;
    }
}
