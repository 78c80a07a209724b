/*
 * Sends one live-stream task command (add, update or remove) as an HTTP POST and turns the JSON
 * reply into a Result. The constructor builds the URL from the room URL, channel id and the
 * action's path. request() posts the body with a Token header and a 10-second timeout, then maps
 * the reply's code to a local code.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamTaskActionRequest {
    private static final int TIME_OUT = 10 * 1000;

    private final String url;
    private String body;
    private long cid;
    private String token;

    public LiveStreamTaskActionRequest(String roomUrl, String token, long cid, String body, Action action) {
        this.token = token;
        this.body = body;
        // For example, roomUrl "R", cid 7 and UPDATE_TASK give "R/7/task/update".
        this.url = roomUrl + "/" + cid + "/" + action.path;
    }

    public Result request() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Token", token);
        headers.put("Content-Type", "application/json;charset=utf-8");

        // The body must be non-null; getBytes() encodes it with the platform default charset.
        HttpStack.HttpStackResponse httpStackResponse = HttpStack.doPost(url, headers, body.getBytes(), TIME_OUT);

        Result result = new Result();
        // A null response or an empty result leaves the defaults, code 1417 and msg null.
        // Unparseable JSON also leaves code 1417.
        if (httpStackResponse != null && !StringUtils.isEmpty(httpStackResponse.result)) {
            try {
                JSONObject object = new JSONObject(httpStackResponse.result);
                result.code = object.optInt("code", -1);
                // 200 becomes 0, 500 becomes 1500, and 400–404 gain 1000 (403 becomes 1403). Any
                // other value, including -1 for a missing code, becomes 1417.
                if (result.code == 200) {
                    result.code = 0;
                } else if (result.code == 500) {
                    result.code = 1500;
                } else if (result.code >= 400 && result.code <= 404) {
                    result.code += 1000;
                } else {
                    result.code = 1417;
                }
                result.msg = object.optString("errmsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    enum Action {
        ADD_TASK("tasks"),
        UPDATE_TASK("task/update"),
        REMOVE_TASK("tasks/delete");

        String path;

        Action(String path) {
            this.path = path;
        }
    }

    public static class Result {
        /**
         * The 1417 default is what a request reports when no reply could be parsed.
         */
        public int code = 1417;
        public String msg;

        @Override
        public String toString() {
            return "Result{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
