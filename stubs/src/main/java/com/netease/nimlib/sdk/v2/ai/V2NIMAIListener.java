// Stand-in for the IM SDK's AI events: the answer to a proxied model call.
package com.netease.nimlib.sdk.v2.ai;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIModelCallResult;

public interface V2NIMAIListener {
  void onProxyAIModelCall(V2NIMAIModelCallResult result);
}
