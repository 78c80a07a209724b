/*
 * Key names shared by request headers, request bodies, responses and pushed messages. StringDef
 * lets lint limit String values annotated with this type to these constants.
 */
package com.netease.yunxin.kit.call.group.internal.net;

import androidx.annotation.StringDef;

@StringDef({
  InnerNetParamKey.KEY_HEADER_USER,
  InnerNetParamKey.KEY_HEADER_DEVICE_ID,
  InnerNetParamKey.KEY_HEADER_CLIENT_TYPE,
  InnerNetParamKey.KEY_HEADER_VERSION_RTC,
  InnerNetParamKey.KEY_HEADER_VERSION_IM,
  InnerNetParamKey.KEY_HEADER_VERSION_WHITE_BOARD,
  InnerNetParamKey.KEY_HEADER_VERSION_GROUP_CALL,
  InnerNetParamKey.KEY_HEADER_ACCEPT_LANGUAGE,
  InnerNetParamKey.KEY_HEADER_CONTENT_TYPE,
  InnerNetParamKey.KEY_CALL_ID,
  InnerNetParamKey.KEY_CALLER_ACCOUNT_ID,
  InnerNetParamKey.KEY_CALLER_RTC_ID,
  InnerNetParamKey.KEY_CALLEE_LIST,
  InnerNetParamKey.KEY_USER_LIST,
  InnerNetParamKey.KEY_GROUP_ID,
  InnerNetParamKey.KEY_GROUP_TYPE,
  InnerNetParamKey.KEY_MODE_INVITE,
  InnerNetParamKey.KEY_MODE_SAFE_RTC,
  InnerNetParamKey.KEY_MODE_JOIN,
  InnerNetParamKey.KEY_VERSION,
  InnerNetParamKey.KEY_EXTRA_INFO,
  InnerNetParamKey.KEY_RESULT_CODE,
  InnerNetParamKey.KEY_RESULT_DATA,
  InnerNetParamKey.KEY_RESULT_TYPE,
  InnerNetParamKey.KEY_RTC_TOKEN,
  InnerNetParamKey.KEY_RTC_CHANNEL_NAME,
  InnerNetParamKey.KEY_QUERY_RTC_CHANNEL_NAME,
  InnerNetParamKey.KEY_REASON,
  InnerNetParamKey.KEY_CALLER_STATE,
  InnerNetParamKey.KEY_CALL_MEMBER_STATE,
  InnerNetParamKey.KEY_CALL_MEMBER_ACCOUNT_ID,
  InnerNetParamKey.KEY_CALL_MEMBER_RTC_ID,
  InnerNetParamKey.KEY_CALL_START_TIMESTAMP,
  InnerNetParamKey.KEY_CALL_INVITE_TIMESTAMP,
  InnerNetParamKey.KEY_CALL_ACTION,
  InnerNetParamKey.KEY_CALL_TIME_OUT,
  InnerNetParamKey.KEY_FLAG_MSG_FROM_KIT,
  InnerNetParamKey.KEY_CURRENT_USER_ACCOUNT_ID,
  InnerNetParamKey.KEY_CURRENT_USER_RTC_ID,
  InnerNetParamKey.KEY_CALL_PUSH_PARAM
})
public @interface InnerNetParamKey {

  //////////////////////////////
  //      request header        //
  //////////////////////////////

  String KEY_HEADER_USER = "user";

  // The header keys are put into a map by BaseRequest.prepareForHeaderWithMap, and the map is sent
  // as one JSON string rather than as separate HTTP headers.
  String KEY_HEADER_DEVICE_ID = "deviceId";

  String KEY_HEADER_CLIENT_TYPE = "clientType";

  String KEY_HEADER_VERSION_RTC = "rtcVer";

  String KEY_HEADER_VERSION_IM = "imVer";

  String KEY_HEADER_VERSION_WHITE_BOARD = "wbVer";

  String KEY_HEADER_VERSION_GROUP_CALL = "groupCallVer";

  // BaseRequest puts the default locale here as language_country.
  String KEY_HEADER_ACCEPT_LANGUAGE = "Accept-Language";

  String KEY_HEADER_CONTENT_TYPE = "Content-Type";

  //////////////////////////////
  //       request body         //
  //////////////////////////////

  String KEY_CALL_ID = "callId";

  // GroupTypeMsg reads the caller account from this key in a type 1 message.
  String KEY_CALLER_ACCOUNT_ID = "callerAccid";

  String KEY_CALLER_RTC_ID = "callerUid";

  // Callee account ids. CallRequest and InviteRequest send them, and GroupTypeMsg reads them back
  // from invites.
  String KEY_CALLEE_LIST = "calleeList";

  // The constant name says USER_LIST, but the wire key is "members"; GroupTypeMsg reads type 2
  // member updates from it.
  String KEY_USER_LIST = "members";

  String KEY_GROUP_ID = "groupId";

  String KEY_GROUP_TYPE = "groupType";

  String KEY_MODE_INVITE = "inviteMode";

  // CallRequest sends its rtcSafeMode field under this key, 1 by default.
  String KEY_MODE_SAFE_RTC = "safeMode";

  String KEY_MODE_JOIN = "joinMode";

  String KEY_VERSION = "version";

  String KEY_EXTRA_INFO = "extraInfo";

  //////////////////////////////
  // response, message and other keys //
  //////////////////////////////

  String KEY_RESULT_CODE = "code";

  String KEY_RESULT_DATA = "data";

  // This is the same string that GroupTypeMsg reads with a literal "type".
  String KEY_RESULT_TYPE = "type";

  String KEY_RTC_TOKEN = "rtcToken";

  String KEY_RTC_CHANNEL_NAME = "rtcChannelName";

  // This differs from rtcChannelName, the key GroupTypeMsg reads from invites.
  String KEY_QUERY_RTC_CHANNEL_NAME = "channelName";

  String KEY_REASON = "reason";

  // InviteRequest and JoinRequest send the acting user's account under this key.
  String KEY_CURRENT_USER_ACCOUNT_ID = "currentUserAccId";

  // JoinRequest always sends this key; UpdateRequest sends it only for a positive uid.
  String KEY_CURRENT_USER_RTC_ID = "currentUserUid";

  String KEY_CALLER_STATE = "callerState";

  // The integer state of each member entry in a type 2 message.
  String KEY_CALL_MEMBER_STATE = "state";

  // The account and RTC uid of each member entry, passed to the GroupCallMember constructor.
  String KEY_CALL_MEMBER_ACCOUNT_ID = "imAccid";

  String KEY_CALL_MEMBER_RTC_ID = "rtcUid";

  String KEY_CALL_START_TIMESTAMP = "startTimestamp";

  String KEY_CALL_INVITE_TIMESTAMP = "inviteTimestamp";

  String KEY_CALL_ACTION = "action";

  String KEY_CALL_TIME_OUT = "timeout";

  // GroupTypeMsg.parse and ifMsgFromKit require this to be true.
  String KEY_FLAG_MSG_FROM_KIT = "isFromCallKitServer";

  // CallRequest adds this key only when pushParam is set.
  String KEY_CALL_PUSH_PARAM = "pushParam";
}
