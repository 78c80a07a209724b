// Stand-in for the IM SDK's QueryDirectionEnum: page toward older or newer items.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
  QUERY_OLD,
  QUERY_NEW
}
