// Stand-in for the IM SDK's ServerAddresses: a private deployment's IM and NOS servers. The
// in-memory IM server of the stand-in (stubs.im.ImStore) is reached without them; they are kept.
package com.netease.nimlib.sdk;

import com.netease.nimlib.push.net.lbs.IPVersion;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.symmetry.SymmetryType;
import java.util.List;
import java.util.Set;

public class ServerAddresses {
  public String module;
  public int publicKeyVersion;
  public String lbs;
  public List<String> lbsBackup;
  public String defaultLink;
  public List<String> defaultLinkBackup;
  public String nosUploadLbs;
  public String nosUploadDefaultLink;
  public String nosUpload;
  public boolean nosSupportHttps = true;
  public String nosDownloadUrlFormat;
  public String nosDownload;
  public String nosAccess;
  public boolean nosCdnEnable = true;
  public Set<String> nosDownloadSet;
  public String ntServerAddress;
  public String bdServerAddress;
  public int dedicatedClusteFlag;
  public AsymmetricType negoKeyNeca;
  public int negoKeyEncaKeyVersion;
  public String negoKeyEncaKeyParta;
  public String negoKeyEncaKeyPartb;
  public SymmetryType commEnca;
  public String linkIpv6;
  public IPVersion ipProtocolVersion;
  public String probeIpv4Url;
  public String probeIpv6Url;
  public NimHandshakeType handshakeType;
}
