// Stand-in for the IM SDK's V2NIMMessageQuickCommentNotification: a quick comment on a message (never sent by the stand-in)
package com.netease.nimlib.coexist.sdk.v2.message;

public class V2NIMMessageQuickCommentNotification {
}
