// Stand-in for the IM SDK's NosService: uploads a file to the IM service's NOS store (the in-memory
// server keeps a copy, stubs.im.ImStore) and answers its download URL; progress goes to the
// NosServiceObserve observers of the account logged in.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.nos.model.NosTransferProgress;
import java.io.File;
import stubs.im.Call;
import stubs.im.ImStore;

public class NosService {
  /** Observer topic of the upload progress. */
  public static final String PROGRESS = "nosProgress";

  public AbortableFuture<String> upload(File file, String mimeType) {
    ImStore store = ImStore.get();
    if (store.account() == null) {
      return Call.fail(ImStore.CODE_NOT_LOGGED_IN);
    }
    if (!file.isFile()) {
      return Call.fail(ImStore.CODE_NOT_FOUND);
    }
    String url = store.storeFile(file);
    store.emit(store.account(), PROGRESS, new NosTransferProgress(file.getPath(), file.length(), file.length()));
    return Call.ok(url);
  }
}
