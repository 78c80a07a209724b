package com.netease.yunxin.kit.call.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.group.internal.NEGroupCallImpl;
import com.netease.yunxin.kit.call.group.param.GroupAcceptParam;
import com.netease.yunxin.kit.call.group.param.GroupCallParam;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.call.group.param.GroupHangupParam;
import com.netease.yunxin.kit.call.group.param.GroupInviteParam;
import com.netease.yunxin.kit.call.group.param.GroupJoinParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryCallInfoParam;
import com.netease.yunxin.kit.call.group.param.GroupQueryMembersParam;
import com.netease.yunxin.kit.call.group.result.GroupAcceptResult;
import com.netease.yunxin.kit.call.group.result.GroupCallResult;
import com.netease.yunxin.kit.call.group.result.GroupHangupResult;
import com.netease.yunxin.kit.call.group.result.GroupInviteResult;
import com.netease.yunxin.kit.call.group.result.GroupJoinResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryCallInfoResult;
import com.netease.yunxin.kit.call.group.result.GroupQueryMembersResult;

/**
 * Public entry point for group calls. All calls go through the single instance returned by
 * instance().
 */
public abstract class NEGroupCall {

  /**
   * Holder-class idiom: the implementation is created on the first call to instance(), and class
   * loading makes that creation happen once, even with several threads.
   */
  private static class Holder {
    private static final NEGroupCallImpl INSTANCE = new NEGroupCallImpl();
  }

  /**
   * Always returns the same object.
   */
  public static NEGroupCall instance() {
    return NEGroupCall.Holder.INSTANCE;
  }

  /**
   * 全局初始化
   *
   * @param config 配置项
   */
  public abstract void init(@NonNull GroupConfigParam config);

  /** 销毁实例 */
  public abstract void release();

  /** 预加载 */
  public abstract void preInit();

  /**
   * 呼叫组内的用户。
   *
   * @param groupCallParam 呼叫参数
   * @param callback 呼叫结果回调
   */
  public abstract void groupCall(
      @NonNull GroupCallParam groupCallParam, NEResultObserver<GroupCallResult> callback);

  /**
   * 挂断群通话呼叫。
   *
   * @param groupCallParam 挂断参数
   * @param callback 挂断结果回调
   */
  public abstract void groupHangup(
      @NonNull GroupHangupParam groupCallParam, NEResultObserver<GroupHangupResult> callback);

  /**
   * 接受群通话邀请。
   *
   * @param param 接听参数
   * @param callback 接听结果回调
   */
  public abstract void groupAccept(
      @NonNull GroupAcceptParam param, NEResultObserver<GroupAcceptResult> callback);

  /**
   * 在群通话中继续邀请其他人加入通话。
   *
   * @param param 邀请参数
   * @param callback 邀请结果回调
   */
  public abstract void groupInvite(
      @NonNull GroupInviteParam param, NEResultObserver<GroupInviteResult> callback);

  /**
   * 主动加入正在进行中的群通话。
   *
   * @param param 参数
   * @param callback 操作结果
   */
  public abstract void groupJoin(
      @NonNull GroupJoinParam param, NEResultObserver<GroupJoinResult> callback);

  /**
   * 查询群通话的呼叫信息。
   *
   * @param param 参数
   * @param callback 结果回调
   */
  public abstract void groupQueryCallInfo(
      @NonNull GroupQueryCallInfoParam param, NEResultObserver<GroupQueryCallInfoResult> callback);

  /**
   * 查询正在进行的群通话的成员列表。
   *
   * @param param 参数
   * @param callback 结果回调
   */
  public abstract void groupQueryMembers(
      @NonNull GroupQueryMembersParam param, NEResultObserver<GroupQueryMembersResult> callback);

  /**
   * 注册或反注册群组通话邀请的观察者。
   *
   * @param observer 观察者
   * @param add true 代表注册 ，false 代表反注册
   */
  public abstract void configGroupIncomingReceiver(
      NEGroupIncomingCallReceiver observer, boolean add);

  /**
   * 注册或反注册群组呼叫的主动事件观察者
   *
   * @param observer 观察者
   * @param add true 代表注册 ，false 代表反注册
   */
  public abstract void configGroupActionObserver(NEGroupCallActionObserver observer, boolean add);

  /**
   * 当前正在进行通话的相关信息
   *
   * @return 正在进行的通话信息, null 代表没有
   */
  @Nullable
  public abstract NEGroupCallInfo currentGroupCallInfo();

  /**
   * 判断自定义通知消息是否来自云信通话组件
   *
   * @param customNotification 云信自定义通知消息体
   * @return true: 来自云信组件 false:非云信组件
   */
  public abstract boolean ifMsgFromKit(@NonNull CustomNotification customNotification);

  /**
   * 设置推送配置提供者
   *
   * @param pushConfigProviderForGroup 推送配置提供者
   */
  public abstract void setPushConfigProviderForGroup(
      @NonNull PushConfigProviderForGroup pushConfigProviderForGroup);
}
