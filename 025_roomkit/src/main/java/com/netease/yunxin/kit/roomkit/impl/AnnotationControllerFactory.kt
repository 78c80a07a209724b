/*
 * Builds an annotation controller from the context's app key, its whiteboard server config and its
 * room services.
 */
package com.netease.yunxin.kit.roomkit.impl

// 创建批注控制器并登记销毁
internal class AnnotationControllerFactory(private val context: RoomContextImpl) :
    () -> NERoomAnnotationControllerImpl {

    override fun invoke(): NERoomAnnotationControllerImpl {
        val controller = NERoomAnnotationControllerImpl(
            context.authorizationProvider.appKey,
            context.serverConfig?.whiteboardServerConfig,
            context.roomData,
            context.roomListenerRegistry,
            context.roomRepository,
            context.roomApiReporter
        )
        // Each call registers a fresh controller in destroyables, so its cleanup is tied to the
        // room context.
        context.destroyables.add(controller)
        return controller
    }

}
