package com.netease.yunxin.kit.common.ui.viewholder;

/**
 * View Holder 点击事件监听器
 */
public interface ViewHolderClickListener {

  /**
   * Item单击事件
   *
   * @param bean     Item数据
   * @param position Item位置
   * @return 返回true拦截事件传递，返回false让点击事件继续传递
   */
  default boolean onClick(BaseBean bean, int position) {
    // Every default returns false, so an implementer overrides only the events it handles.
    // Unhandled clicks and long presses keep passing on to other handlers.
    return false;
  }

  /**
   * Avatar单击事件
   *
   * @param bean     数据
   * @param position 位置
   * @return 返回true拦截事件传递，返回false让点击事件继续传递
   */
  default boolean onAvatarClick(BaseBean bean, int position) {
    return false;
  }

  /**
   * Item长按事件
   *
   * @param bean     Item数据
   * @param position Item位置
   * @return 返回true拦截事件传递，返回false让点击事件继续传递
   */
  default boolean onLongClick(BaseBean bean, int position) {
    return false;
  }

  /**
   * Avatar长按事件
   *
   * @param bean     数据
   * @param position 位置
   * @return 返回true拦截事件传递，返回false让点击事件继续传递
   */
  default boolean onAvatarLongClick(BaseBean bean, int position) {
    return false;
  }

}
