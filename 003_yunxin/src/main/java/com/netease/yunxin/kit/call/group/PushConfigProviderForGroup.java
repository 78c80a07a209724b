package com.netease.yunxin.kit.call.group;

import com.netease.yunxin.kit.call.group.param.GroupPushParam;

/** 发起群组通话时提供推送配置 */
public interface PushConfigProviderForGroup {

  /**
   * @param info 将要发起的通话信息
   * @return 推送参数；推送内容为空时使用默认内容
   */
  GroupPushParam providePushConfig(NEGroupCallInfo info);
}
