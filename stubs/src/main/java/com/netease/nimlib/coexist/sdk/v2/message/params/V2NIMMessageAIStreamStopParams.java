// Stand-in for the IM SDK's V2NIMMessageAIStreamStopParams: a request to stop an AI stream
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMMessageAIStreamStopParams {
}
