/*
 * Handles calls while status is 3: release() is the only transition, returning the recorder to
 * idle, and onInvited(), callOut() and dialog() do nothing. errorCode gives nonzero codes for
 * actions 1, 4, 5 and 6, for example 4 gives 20016, and 0 for every other action.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.nertc.nertcvideocall.model.impl.P2PInfoRecorder;

public class DialogState extends CallState {

    public DialogState (P2PInfoRecorder recorder) {
        super(recorder);
        status = 3;
    }

    @Override
    public void onInvited() {
    }

    @Override
    public void callOut() {
    }

    @Override
    public void dialog() {
    }

    @Override
    public void release() {
        recorder.setCurrentState(recorder.getIdleState());
    }

    // Error code for an operation attempted in this state; 0 when allowed.
    @Override
    public int errorCode(int action) {
        if (action == 1) {
            return 20004;
        } else if (action == 4) {
            return 20016;
        } else if (action == 5) {
            return 20020;
        } else if (action == 6) {
            return 20024;
        }
        return 0;
    }
}
