// Stand-in for the IM SDK's IPVersion: which IP protocol the IM link uses.
package com.netease.nimlib.push.net.lbs;

public enum IPVersion {
  IPV4,
  IPV6,
  ANY
}
