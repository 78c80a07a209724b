package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardAppConfig
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView

/** 白板控制接口 */
interface NERoomWhiteboardController : NEBaseController {
  /**
   * 设置是否开启白板绘制
   *
   * @param enable true表示开启，false表示不开启
   * @return 0 表示成功 > 0 表示错误码
   */
  fun setEnableDraw(enable: Boolean): Int

  /**
   * 设置白板画板背景颜色
   *
   * @param color 需要设置的颜色。形如:#FFFFFF表示白色，#000000表示黑色
   * @return 0 表示成功 > 0 表示错误码
   */
  fun setCanvasBackgroundColor(color: String): Int

  /**
   * 按照指定尺寸锁定视角
   *
   * @param width 宽度
   * @param height 高度
   * @return 0 表示成功 > 0 表示错误码
   */
  fun lockCameraWithContent(width: Int, height: Int): Int

  /**
   * 设置白板的画布
   *
   * @param view 白板画布
   * @return 0 表示成功 > 0 表示错误码
   */
  fun setupWhiteboardCanvas(view: NEWhiteboardView): Int

  /**
   * 设置白板的画布
   *
   * @param view 白板画布
   * @param appConfig 白板配置信息
   * @return 0 表示成功 > 0 表示错误码
   */
  fun setupWhiteboardCanvas(view: NEWhiteboardView, appConfig: NEWhiteboardAppConfig? = null): Int

  /**
   * 重置白板的画布
   *
   * @param view 新的白板画布
   * @return 0 表示成功 > 0 表示错误码
   */
  fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int

  /**
   * 设置自己为白板共享者
   *
   * @param callback 操作回调
   */
  fun startWhiteboardShare(callback: NECallback<Unit>)

  /**
   * 设置自己为白板共享者
   *
   * @param stopCurrentShare true表示顶掉当前共享者，false表示不顶掉当前共享者
   * @param callback 操作回调
   */
  fun startWhiteboardShare(stopCurrentShare: Boolean, callback: NECallback<Unit>)

  /**
   * 取消自己为白板共享者
   *
   * @param callback 操作回调
   */
  fun stopWhiteboardShare(callback: NECallback<Unit>)

  /**
   * 取消某人为白板共享者
   *
   * @param userUuid 用户ID
   * @param callback 操作回调
   */
  fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>)

  /** 获取当前白板共享者id */
  fun getWhiteboardSharingUserUuid(): String?
}
