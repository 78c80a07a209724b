package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView

/**
 * The NERoomAnnotationController class is used to manage annotation-related operations.
 */
interface NERoomAnnotationController : NEBaseController {
  /**
   * Whether it is in the annotation share state.
   *
   * @return Whether it is in the annotation share state.
   */
  val isAnnotationEnabled: Boolean

  /**
   * Set the annotation tool switch.
   *
   * @param enable Whether to enable.
   * @return Result code.
   */
  fun setEnableDraw(enable: Boolean): Int

  /**
   * Set the annotation rendering view.
   *
   * @param view Annotation rendering view.
   * @return Result code.
   */
  fun setupCanvas(view: NEWhiteboardView): Int

  /**
   * Reset the annotation rendering view.
   *
   * @param view Annotation rendering view.
   * @return Result code.
   */
  fun resetCanvas(view: NEWhiteboardView?): Int

  /**
   * Enable the content locking function of the annotation rendering view.
   *
   * @param width Content width.
   * @param height Content height.
   * @return Result code.
   */
  fun lockCameraWithContent(width: Int, height: Int): Int

  /**
   * Stop the annotation share.
   *
   * @param callback Result callback.
   */
  fun stopAnnotationShare(callback: NECallback<Unit>)
}
