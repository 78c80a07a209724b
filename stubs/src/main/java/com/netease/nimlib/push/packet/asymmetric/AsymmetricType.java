// Stand-in for the IM SDK's AsymmetricType: the key-exchange cipher of the IM link.
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType {
  RSA,
  SM2,
  RSA_OAEP_1,
  RSA_OAEP_256
}
