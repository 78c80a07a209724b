// Stand-in for the IM SDK's ChatRoomService: the chatrooms of the account logged in, served by the
// in-memory chatroom server (stubs.im.ChatRooms).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomTagsInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.GetMessagesByTagsParam;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.util.List;
import java.util.Map;
import stubs.im.Call;
import stubs.im.ChatRooms;

public class ChatRoomService {
  private final ChatRooms rooms = ChatRooms.get();

  /** Answers the room's entry data (as the server has it). */
  public AbortableFuture<EnterChatRoomData> enterChatRoom(EnterChatRoomData data) {
    return Call.of(rooms.enter(data), data);
  }

  public void exitChatRoom(String roomId) {
    rooms.exit(roomId);
  }

  /**
   * The resend flag is ignored here; the SDK uses it to resend a failed message.
   */
  public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
    return Call.of(rooms.send(message), null);
  }

  /**
   * The thumb flag is ignored here; in the SDK it fetches the thumbnail rather than the file.
   */
  public AbortableFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
    return Call.of(rooms.download(message), null);
  }

  public InvocationFuture<Void> updateChatRoomTags(String roomId, ChatRoomTagsInfo tags) {
    return Call.of(rooms.updateTags(roomId, tags.getTags()), null);
  }

  /**
   * needNotify and notifyExtension are ignored here; in the SDK they notify the room of the
   * change.
   */
  public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
      Map<String, Object> notifyExtension) {
    return Call.of(rooms.updateMember(roomId, update), null);
  }

  public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time,
      int limit) {
    return Call.ok(rooms.members(roomId, type, time, limit));
  }

  public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
    return Call.ok(rooms.membersByIds(roomId, accounts));
  }

  public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
      QueryDirectionEnum direction, MsgTypeEnum[] types) {
    return Call.ok(rooms.history(roomId, startTime, limit, direction, types));
  }

  public InvocationFuture<List<ChatRoomMessage>> getMessagesByTags(GetMessagesByTagsParam param) {
    return Call.ok(rooms.byTags(param));
  }
}
