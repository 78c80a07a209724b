/*
 * Creates a whiteboard controller from the app key, whiteboard server config, room data, listener
 * registry and the room and whiteboard repositories. Each instance is registered with
 * destroyables.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class WhiteboardControllerProvider(private val roomContext: RoomContextImpl) :
    () -> NERoomWhiteboardControllerImpl {
  override fun invoke(): NERoomWhiteboardControllerImpl {
    // If serverConfig is null, the controller receives a null whiteboard server config.
    return NERoomWhiteboardControllerImpl(
            roomContext.authorizationProvider.appKey,
            roomContext.serverConfig?.whiteboardServerConfig,
            roomContext.roomData,
            roomContext.roomListenerRegistry,
            roomContext.roomRepository,
            roomContext.whiteboardRepository,
            roomContext.roomApiReporter)
        .also { roomContext.destroyables.add(it) }
  }
}
