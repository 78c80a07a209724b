// Stand-in for the IM SDK's V2NIMP2PMessageReadReceipt: a P2P read receipt (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMP2PMessageReadReceipt {
}
