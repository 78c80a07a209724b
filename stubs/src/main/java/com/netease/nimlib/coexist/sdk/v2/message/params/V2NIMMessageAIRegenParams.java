// Stand-in for the IM SDK's V2NIMMessageAIRegenParams: an AI message regeneration request
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMMessageAIRegenParams {
}
