// Stand-in for the IM SDK's V2NIMClearHistoryNotification: a cleared history (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMClearHistoryNotification {
}
