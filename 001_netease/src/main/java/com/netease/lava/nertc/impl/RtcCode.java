package com.netease.lava.nertc.impl;

public interface RtcCode {
    int OK = 0;

    /**
     * Negative, unlike the positive reserve and server codes, so it cannot collide with them.
     */
    int ILLEGAL_ARGUMENT = -400;

    int RESERVE_ERROR_TIME_OUT = 408;
    int RESERVE_ERROR_INVALID_PARAMETER = 414;
    int RESERVE_ERROR_NO_PERMISSION = 403;
    int RESERVE_ERROR_RESERVE_SERVER_FAIL = 500;
    int RESERVE_ERROR_MORE_THAN_TWO_USER = 600;

    int ENGINE_BASE_CODE = 30000;

    // 无VDM权限
    int RUNTIME_ERROR_VDM_NO_AUTHORIZE = 50001;

    // camera 错误, 从 camera 基本异常开始进行编号
    int RUNTIME_ERROR_VIDEO_CAMERA_BASE = 50300;

    interface RoomServerCode {
        // successful
        int ROOM_SERVER_REQUEST_OK = 200;

        // room is not live mode
        int ROOM_SERVER_NOT_LIVE_MODE = 300;

        // user is not anchor
        int ROOM_SERVER_NOT_ANCHOR = 301;

        // failed
        int ROOM_SERVER_REQUEST_FAILED = 400;

        // invalid request
        int ROOM_SERVER_REQUEST_INVALID = 401;

        // channel is not exist
        int ROOM_SERVER_REQUEST_CHANNEL_NOT_EXIST = 404;

        // user is not exist
        int ROOM_SERVER_REQUEST_USER_NOT_EXIST = 405;

        int ROOM_SERVER_REQUEST_DATA_ERROR = 417;

        /**
         * 500 and 600 repeat values in the reserve codes. Which interface produced the value
         * decides its meaning.
         */
        int ROOM_SERVER_REQUEST_TURN_SERVER_ERROR = 500;
        int ROOM_SERVER_REQUEST_SERVER_ERROR = 600;
    }

    /**
     * LiveCode.OK shadows RtcCode.OK, both 0. Task codes sit in 1400–1512, except
     * TASK_REQUEST_INVALID at 1301.
     */
    interface LiveCode {
        int OK = 0;

        //参数非法
        int TASK_IS_INVALID = 1400;
        //async task room has exited.
        int TASK_ROOM_EXITED = 1401;
        //async task number limit reached
        int TASK_NUM_LIMIT = 1402;
        //async task id conflict
        int TASK_DUPLICATE_ID = 1403;
        //async task not found.
        int TASK_NOT_FOUND = 1404;
        //async task request failed on webserver.
        int TASK_REQUEST_ERR = 1417;
        //async task request invalid.
        int TASK_REQUEST_INVALID = 1301;
        //async server error.
        int TASK_INTERNAL_SERVER_ERR = 1500;
        //task invalid layout
        int TASK_INVALID_LAYOUT = 1501;
        //task update user pic err.
        int TASK_USER_PIC_ERR = 1512;
    }

}
