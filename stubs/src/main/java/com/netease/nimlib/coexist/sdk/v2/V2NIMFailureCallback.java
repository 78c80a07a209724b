// Stand-in for the IM SDK's failure callback of an asynchronous call.
package com.netease.nimlib.coexist.sdk.v2;

public interface V2NIMFailureCallback {
  void onFailure(V2NIMError error);
}
