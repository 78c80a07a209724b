// Stand-in for the IM SDK's V2NIMMessageQuickCommentNotification: a quick comment (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMMessageQuickCommentNotification {
}
