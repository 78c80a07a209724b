/*
 * Controls local camera capture and video effects for a room's RTC session. Preview starts either
 * with a given view or with none, and stops with an optional release of the RTC engine. Beauty
 * effects must first be initialised through startBeauty, then toggled, tuned and layered with
 * filters and stickers, and they can run together with virtual background. Most methods return an
 * Int status code. Captured frames can be rewritten through setVideoFrameCallback, whose callback
 * returns the frame that is used from then on.
 */
package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext

import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSupportedType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 音视频接口
 */
interface NERoomRtcBaseController : NEBaseController {

    /**
     * Android EGL context exposed by the controller. Its type is non-null, so callers never need a
     * null check before sharing it with their own GL code.
     */
    val eglContext: EGLContext

    /**
     * 开启视频采集预览
     * @param videoView 传入用于渲染视频画面的 View
     */
    fun startPreview(videoView: NERoomVideoView): Int

    /**
     * 开启视频采集预览
     */
    fun startPreview(): Int

    /**
     * 停止视频预览
     */
    fun stopPreview(): Int

    /**
     * 停止视频预览
     * @param releaseRtc 停止采集时是否需要释放 Rtc
     */
    fun stopPreview(releaseRtc: Boolean): Int

    /**
     * 切换摄像头(默认前后置切换)
     */
    fun switchCamera(): Int

    /**
     * 切换摄像头(可以手动设置切换到前置或者后置摄像头)
     */
    fun switchCameraWithPosition(cameraPos: NERoomCameraPositionType): Int

    /**
     * 设置本地视频编码参数
     * @param videoConfig 视频编码参数
     * @return 100023 表示版本不支持
     */
    fun setLocalVideoConfig(videoConfig: NERoomVideoConfig): Int

    /**
     * 设置采集视频的回调
     * @param videoRender 通过该回调可以获取到采集的视频
     * @return 100023 表示版本不支持
     */
    fun setupLocalVideoRender(videoRender: IVideoRender?): Int

    /**
     * 渲染本地视图，用于控制本地用户视图的渲染状态。
     * @param videoView 用于渲染视频画面的View
     */
    fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int

    /**
     * 对采集的视频进行的前处理
     * @param textureWithI420 视频的是2D纹理(false)还是OES(true)
     * @param callback 返回采集的视频数据，可以对其进行处理
     */
    fun setVideoFrameCallback(
        textureWithI420: Boolean = false,
        callback: (NERoomVideoFrame) -> NERoomVideoFrame
    )

    /**
     * 美颜，初始化提升首次打开时间
     */
    fun startBeauty(): Int

    /**
     * 关闭美颜
     *[说明]
     *1、如果在调用 [startBeauty] 之后，调用 [stopBeauty]。美颜资源将被释放，需要再次调用 [startBeauty] 进行初始化后，才能有美颜效果。
     *2、此函数必须在 [startPreview] 之前调用，否则美颜无效。
     *3、当切换摄像头时，如果需要使用美颜功能，则必须调用该函数。
     */
    fun stopBeauty(): Int

    /**
     * 开启或关闭美颜，默认采用白天模式
     */
    fun enableBeauty(isOpenBeauty: Boolean): Int

    /**
     * 设置美颜参数
     * @param beautyType 美颜类型
     * @param level 美颜级别 范围在 0-100
     */
    fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int

    /**
     * 添加美颜滤镜
     * @param path 美颜滤镜的路径
     */
    fun addBeautyFilter(path: String): Int

    /**
     * Counterpart of addBeautyFilter. It takes no path, so it clears whichever filter is currently
     * applied.
     */
    fun removeBeautyFilter(): Int

    /**
     * 设置美颜滤镜级别
     * @param level 范围 在 0-1
     */
    fun setBeautyFilterLevel(level: Float): Int

    /**
     * 添加贴纸并渲染
     * @param path 路径
     */
    fun addBeautySticker(path: String): Int

    /**
     * 移除贴纸并关闭渲染
     */
    fun removeBeautySticker(): Int

    /**
     * 开启/关闭虚拟背景。支持纯色、背景图像，以及背景模糊等多种背景方案。
     *
     * 注意：
     * 仅开通 AI 绿幕功能的帐号可使用此功能。如需体验，请联系商务经理。
     * 支持美颜和虚拟背景同时使用。如先开启虚拟背景再开启美颜，则效果为：图像会先进行虚拟背景的处理，再进行美颜。
     * 虚拟背景对光照均匀性、用户逆光等场景有限制，详细技术指标请联系商务经理。
     * 建议使用带内置 AI 专用芯片的 GPU 型号，如 v100、t4 等，以降低 CPU 消耗。
     * 建议在分辨率 640 × 480 或 1280 × 720 下使用此功能。设置为其他分辨率可能达不到预期效果，如分辨率 480 × 640 时虚拟背景功能最小可识别人像为 1.0 米，1280 × 720 时人像最小可识别距离为 2.3 米。
     *
     * @param enabled：是否启用虚拟背景功能。
     * @param backgroundSource：设置虚拟背景图片。
     */
    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERoomVirtualBackgroundSource?
    ): Int

    /**
     * Overload of enableVirtualBackground with an extra force flag. The two-argument form has no
     * such flag, and backgroundSource may be null in both forms.
     */
    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERoomVirtualBackgroundSource?,
        force: Boolean
    ): Int

    /**
     * Reports which virtual background types are supported, so callers can check this before
     * calling enableVirtualBackground.
     */
    fun getVirtualBackgroundSupportedType(): NERoomVirtualBackgroundSupportedType
}
