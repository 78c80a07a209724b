// Stand-in for the IM SDK's V2NIMTeamMessageReadReceipt: a team read receipt (a type only here)
package com.netease.nimlib.sdk.v2.message;

public class V2NIMTeamMessageReadReceipt {
}
