// Stand-in for the IM SDK's SymmetryType: the cipher of the IM link's traffic.
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType {
  RC4,
  AES,
  SM4
}
