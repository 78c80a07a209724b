/*
 * Adapts the room layer to the NIM V2 SDK by translating room-side server configuration and
 * session types into SDK types and turning SDK chatroom and transfer callbacks into the
 * repository's notify calls. normalizeToServerAddresses copies an NEIMServerConfig field by field
 * into ServerAddresses and maps each room enum to its SDK counterpart one to one. The private
 * handlers report anti-spam results, attachment and file progress through the notify methods,
 * always as a transferred/total pair. authType and imDynamicToken together decide whether
 * dynamic-token authentication applies, and joinedChatroomIds limits attachment-completion reports
 * to chatrooms in that set.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.text.TextUtils
import com.netease.nimlib.push.net.lbs.IPVersion
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType
import com.netease.nimlib.push.packet.symmetry.SymmetryType
import com.netease.nimlib.sdk.NimHandshakeType
import com.netease.nimlib.sdk.ServerAddresses
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.nos.model.NosTransferProgress
import com.netease.nimlib.sdk.v2.chatroom.params.V2NIMChatroomEnterParams
import com.netease.nimlib.sdk.v2.chatroom.provider.V2NIMChatroomLinkProvider
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum
import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class IMRepositoryImplV2 constructor() : IMRepository {

  companion object {
    private val TAG = "IMRepositoryImplV2"

    /**
     * Read from IMKitClient once, when the companion object is first initialized, and shared by
     * all instances.
     */
    internal val version: String = IMKitClient.getSDKVersion()
  }

  /**
   * Holds a NERoomIMAuthType ordinal rather than the enum, so it is compared against
   * DYNAMIC.ordinal; null means no auth type has been set.
   */
  private var authType: Int? = null

  private var imDynamicToken: String? = null

  // 将 NEIMServerConfig 转换为 SDK 的 ServerAddresses，配置为空时返回 null
  private fun normalizeToServerAddresses(from: NEIMServerConfig?): ServerAddresses? {
    // A null config gives null. Otherwise a new ServerAddresses is filled and returned.
    return from?.let {
      ServerAddresses().apply {
        module = it.module
        publicKeyVersion = it.version
        lbs = it.lbs
        // toList builds a new list from the backup collection. The same is done for linkBackup
        // below.
        lbsBackup = it.lbsBackup?.toList()
        defaultLink = it.link
        defaultLinkBackup = it.linkBackup?.toList()
        nosUploadLbs = it.nosLbs
        nosUploadDefaultLink = it.nosUploader
        nosUpload = it.nosUploaderHost
        nosSupportHttps = it.httpsEnabled
        nosDownloadUrlFormat = it.nosDownloader
        nosDownload = it.nosAccelerateHost
        nosAccess = it.nosAccelerate
        ntServerAddress = it.ntServer
        bdServerAddress = it.bdServer
        dedicatedClusteFlag = it.dedicatedClusteFlag
        // Optional enums are assigned only when present, so a null leaves the ServerAddresses
        // default untouched. Each when is exhaustive, so a new constant in the room enum stops
        // compilation until it is mapped.
        it.negoKeyNeca?.let { neca ->
          negoKeyNeca = when (neca) {
            NEIMServerConfig.AsymmetricType.RSA -> AsymmetricType.RSA
            NEIMServerConfig.AsymmetricType.SM2 -> AsymmetricType.SM2
            NEIMServerConfig.AsymmetricType.RSA_OAEP_1 -> AsymmetricType.RSA_OAEP_1
            NEIMServerConfig.AsymmetricType.RSA_OAEP_256 -> AsymmetricType.RSA_OAEP_256
          }
        }
        negoKeyEncaKeyVersion = it.negoKeyEncaKeyVersion
        negoKeyEncaKeyParta = it.negoKeyEncaKeyParta
        negoKeyEncaKeyPartb = it.negoKeyEncaKeyPartb
        it.commEnca?.let { enca ->
          commEnca = when (enca) {
            NEIMServerConfig.SymmetryType.RC4 -> SymmetryType.RC4
            NEIMServerConfig.SymmetryType.AES -> SymmetryType.AES
            NEIMServerConfig.SymmetryType.SM4 -> SymmetryType.SM4
          }
        }
        linkIpv6 = it.linkIpv6
        it.ipProtocolVersion?.let { ipVersion ->
          ipProtocolVersion = when (ipVersion) {
            NEIMServerConfig.IPVersion.IPV4 -> IPVersion.IPV4
            NEIMServerConfig.IPVersion.IPV6 -> IPVersion.IPV6
            NEIMServerConfig.IPVersion.ANY -> IPVersion.ANY
          }
        }
        probeIpv4Url = it.probeIpv4Url
        probeIpv6Url = it.probeIpv6Url
        it.handshakeType?.let { handshake ->
          handshakeType = when (handshake) {
            NEIMServerConfig.HandshakeType.V0 -> NimHandshakeType.V0
            NEIMServerConfig.HandshakeType.V1 -> NimHandshakeType.V1
          }
        }
        nosCdnEnable = it.nosCdnEnable
        // Converting to a set collapses duplicate hosts, e.g. [a, b, a] becomes {a, b}.
        nosDownloadSet = it.nosAccelerateHostList?.toSet()
      }
    }
  }

  /**
   * All conditions must hold. For example, authType DYNAMIC with an empty token gives false, as
   * does any other auth type with a token.
   */
  private fun isImDynamicTokenAuthType(): Boolean {
    return authType != null &&
      authType == NERoomIMAuthType.DYNAMIC.ordinal &&
      !TextUtils.isEmpty(imDynamicToken)
  }

  /**
   * Only P2P has a counterpart. Every other room session type becomes SessionTypeEnum.None.
   */
  private fun NERoomSessionTypeEnum.toIMSessionType(): SessionTypeEnum {
    return when (this) {
      NERoomSessionTypeEnum.P2P -> SessionTypeEnum.P2P
      else -> SessionTypeEnum.None
    }
  }

  private fun SessionTypeEnum.toRoomSessionType(): NERoomSessionTypeEnum {
    return when (this) {
      SessionTypeEnum.P2P -> NERoomSessionTypeEnum.P2P
      else -> NERoomSessionTypeEnum.None
    }
  }

  /**
   * As with the SessionTypeEnum mapping, every V2 conversation type other than P2P becomes None.
   */
  private fun V2NIMConversationType.toRoomSessionType(): NERoomSessionTypeEnum {
    return when (this) {
      V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P -> NERoomSessionTypeEnum.P2P
      else -> NERoomSessionTypeEnum.None
    }
  }

  /**
   * Chatroom ids checked against message.sessionId, so attachment completion is only reported for
   * chatrooms in this set.
   */
  private val joinedChatroomIds = mutableSetOf<String>()

  /**
   * Runs two independent steps: an anti-spam report, then a possible attachment-completion report.
   */
  private fun onChatroomMsgStatus(message: ChatRoomMessage) {
    val attachment: MsgAttachment? = message.attachment
    try {
      // The anti-spam result arrives as JSON and is parsed with Gson. Parse or notify errors are
      // caught and logged, so the attachment check below still runs.
      if (!message.yidunAntiSpamRes.isNullOrEmpty()) {
        val mAntiSpamRes =
          GsonBuilder.gson.fromJson(message.yidunAntiSpamRes, NEYidunAntiSpamRes::class.java)
        notifyAntiSpamMessageIntercepted(message.uuid, mAntiSpamRes!!)
      }
    } catch (e: java.lang.Exception) {
      RoomLog.e(TAG, "notifyAntiSpamMessageIntercepted exception", e)
    }
    // Requires a file attachment, a chatroom id in joinedChatroomIds and the transferred status.
    if (
      attachment is FileAttachment &&
      joinedChatroomIds.contains(message.sessionId) &&
      message.attachStatus == AttachStatusEnum.transferred
    ) {
      // Size is passed as both transferred and total to signal completion. For example, a
      // 2048-byte file reports 2048/2048.
      notifyMessageAttachmentProgress(message.uuid, attachment.size, attachment.size)
    }
  }

  /**
   * The sender id doubles as the session id, and the nickname is left empty. Content is the
   * attachment's raw string, or "" when there is no attachment.
   */
  private fun convertToIMCustomSessionMessage(
    imMessages: V2NIMMessage,
  ): IMCustomSessionMessage {
    return IMCustomSessionP2PMessage(
      sessionId = imMessages.senderId!!,
      sessionType = imMessages.conversationType.toRoomSessionType(),
      time = imMessages.createTime,
      uuid = imMessages.messageClientId!!,
      fromNick = "",
      fromAccount = imMessages.senderId,
      content = imMessages.attachment?.raw ?: ""
    )
  }

  /**
   * Passes the SDK's uuid, transferred and total values through unchanged.
   */
  private fun onChatroomMsgAttachment(progress: AttachmentProgress) {
    notifyMessageAttachmentProgress(progress.uuid, progress.transferred, progress.total)
  }

  /**
   * Keyed by the NOS transfer key rather than a message uuid.
   */
  private fun onFileTransferProgress(progress: NosTransferProgress) {
    notifyFileTransferProgress(progress.key, progress.transferred, progress.total)
  }

  /**
   * The provider lambda ignores roomId and accountId and returns the same link list for every
   * request. The log line reads only the first link.
   */
  private fun buildChatroomEnterParams(chatroomLinks: List<String>) {
    RoomLog.i(
      TAG,
      "getChatroomLinkAddress chatroomLinks = ${chatroomLinks[0]}"
    )
    val chatroomLinkProvider =
      V2NIMChatroomLinkProvider { roomId, accountId -> chatroomLinks }
    V2NIMChatroomEnterParams.V2NIMChatroomEnterParamsBuilder.builder(chatroomLinkProvider)
      .withAnonymousMode(true) // 使用匿名模式
      .build()
  }
}
