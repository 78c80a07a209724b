// Stand-in for the IM SDK's NimHandshakeType: the IM link's handshake version.
package com.netease.nimlib.sdk;

public enum NimHandshakeType {
  V0,
  V1
}
