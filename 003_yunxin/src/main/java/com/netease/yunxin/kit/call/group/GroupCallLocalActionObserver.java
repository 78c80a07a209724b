package com.netease.yunxin.kit.call.group;

import com.netease.yunxin.kit.call.group.result.BaseActionResult;

/** 本端群组通话操作结果的观察者 */
public interface GroupCallLocalActionObserver {

  /**
   * @param actionId 操作，见 NEGroupConstants.ActionId
   * @param result 操作结果
   */
  void onLocalAction(int actionId, BaseActionResult result);
}
