/*
 * Handles calls while status is 0: onInvited() moves the recorder to its invited state and
 * callOut() moves it to its call-out state. dialog() and release() do nothing, so reaching dialog
 * from here takes one of those two steps first.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl.state;

import com.netease.yunxin.nertc.nertcvideocall.model.impl.P2PInfoRecorder;

public class IdleState extends CallState {

    public IdleState(P2PInfoRecorder callParameter) {
        super(callParameter);
        status = 0;
    }

    @Override
    public void onInvited() {
        recorder.setCurrentState(recorder.getInvitedState());
    }

    @Override
    public void callOut() {
        recorder.setCurrentState(recorder.getCallOutState());
    }

    @Override
    public void dialog() {
    }

    @Override
    public void release() {
    }

    // Error code for an operation attempted in this state; 0 when allowed.
    @Override
    public int errorCode(int action) {
        // Action 1 is the only listed action that returns 0; actions 2 through 8 each map to their
        // own code, for example 5 gives 20017, and unlisted actions also get 0.
        if (action == 1) {
            return 0;
        } else if (action == 2) {
            return 20005;
        } else if (action == 3) {
            return 20009;
        } else if (action == 4) {
            return 20013;
        } else if (action == 5) {
            return 20017;
        } else if (action == 6) {
            return 20021;
        } else if (action == 7) {
            return 20025;
        } else if (action == 8) {
            return 20029;
        }
        return 0;
    }
}
