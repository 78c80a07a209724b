// Stand-in for the IM SDK's PassthroughProxyData: one proxied HTTP request or answer (method
// 1 GET, 2 POST, 3 PUT; header and body as JSON text).
package com.netease.nimlib.sdk.passthrough.model;

public class PassthroughProxyData {
  private final String zone;
  private final String path;
  private final int method;
  private final String header;
  private final String body;

  public PassthroughProxyData(String zone, String path, int method, String header, String body) {
    this.zone = zone;
    this.path = path;
    this.method = method;
    this.header = header;
    this.body = body;
  }

  public String getZone() {
    return zone;
  }

  public String getPath() {
    return path;
  }

  public int getMethod() {
    return method;
  }

  public String getHeader() {
    return header;
  }

  public String getBody() {
    return body;
  }
}
