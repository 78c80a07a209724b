// Stand-in for the IM SDK's V2NIMMessageRevokeParams: a revoke's postscript
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMMessageRevokeParams {
}
