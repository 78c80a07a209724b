// Stand-in for the IM SDK's V2NIMMessagePinNotification: a pinned message (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMMessagePinNotification {
}
