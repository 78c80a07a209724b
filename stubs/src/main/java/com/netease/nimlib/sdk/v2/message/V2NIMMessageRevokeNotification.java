// Stand-in for the IM SDK's V2NIMMessageRevokeNotification: a revoked message (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMMessageRevokeNotification {
}
