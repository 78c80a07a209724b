// Stand-in for the IM SDK's progress callback of an upload or download, in percent.
package com.netease.nimlib.coexist.sdk.v2;

public interface V2NIMProgressCallback {
  void onProgress(int progress);
}
