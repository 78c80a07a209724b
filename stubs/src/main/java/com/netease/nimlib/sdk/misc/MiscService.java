// Stand-in for the IM SDK's MiscService: uploads the SDK's logs (the files under the SDK storage
// root given to NIMClient.init, zipped) to the NOS store of the in-memory server; answers the URL.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import stubs.im.Call;
import stubs.im.ImStore;

public class MiscService {
  public InvocationFuture<String> getSdkLogUpload(boolean partial, String extension, String roomId) {
    ImStore store = ImStore.get();
    String root = NIMClient.getOptions() == null ? null : NIMClient.getOptions().sdkStorageRootPath;
    File dir = root != null ? new File(root) : store.baseDir();
    try {
      File zip = File.createTempFile("sdk-log", ".zip", store.baseDir());
      List<Path> files;
      try (Stream<Path> walk = dir.isDirectory() ? Files.walk(dir.toPath()) : Stream.empty()) {
        files = walk.filter(Files::isRegularFile).filter(p -> !p.equals(zip.toPath())).collect(Collectors.toList());
      }
      try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
        for (Path p : files) {
          out.putNextEntry(new ZipEntry(dir.toPath().relativize(p).toString()));
          Files.copy(p, out);
          out.closeEntry();
        }
      }
      String url = store.storeFile(zip);
      zip.delete();
      return Call.ok(url);
    } catch (Exception e) {
      return Call.fail(ImStore.CODE_NOT_FOUND);
    }
  }
}
