// Stand-in for the coexist IM SDK's file download: copies what the url names (the server's file
// store hands out file: urls; http urls work too) to the given path.
package com.netease.nimlib.coexist.sdk.v2.storage;

import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2NIMStorageService {
  public void downloadFile(String url, String filePath, V2NIMSuccessCallback<String> success,
      V2NIMFailureCallback failure, V2NIMProgressCallback progress) {
    File file = new File(filePath);
    try (InputStream in = new URL(url).openStream()) {
      if (file.getParentFile() != null) {
        file.getParentFile().mkdirs();
      }
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (Exception e) {
      failure.onFailure(new V2NIMError(404, "download failed: " + e));
      return;
    }
    if (progress != null) {
      progress.onProgress(100);
    }
    success.onSuccess(filePath);
  }
}
