// Stand-in for the IM SDK's AI service. The AI server's state lives here: the digital humans it
// offers (none are configured in this build) and each user's own AI bots, which are IM accounts of
// the one IM server (stubs.im.ImStore). No AI model runs here: a proxied call is answered by the
// listeners' result with the request echoed back.
package com.netease.nimlib.sdk.v2.ai;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIModelCallResult;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser;
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelStreamCallStopParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMBindUserAIBotToQrCodeParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMDeleteUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotListParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMRefreshUserAIBotTokenParams;
import com.netease.nimlib.sdk.v2.ai.params.V2NIMUpdateUserAIBotParams;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult;
import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMAIService {
  /** Bots per page when the query does not say. */
  public static final int PAGE_SIZE = 10;

  private final List<V2NIMAIUser> aiUsers = new ArrayList<>();
  /** owner -> bot account -> bot, in creation order */
  private final Map<String, Map<String, V2NIMUserAIBot>> bots = new HashMap<>();
  private final List<V2NIMAIListener> listeners = new CopyOnWriteArrayList<>();
  private long botIds;

  public void addAIListener(V2NIMAIListener listener) {
    listeners.add(listener);
  }

  public void removeAIListener(V2NIMAIListener listener) {
    listeners.remove(listener);
  }

  public synchronized void getAIUserList(V2NIMSuccessCallback<List<V2NIMAIUser>> success, V2NIMFailureCallback failure) {
    success.onSuccess(new ArrayList<>(aiUsers));
  }

  public void proxyAIModelCall(V2NIMProxyAIModelCallParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    success.onSuccess(null);
    V2NIMAIModelCallResult result =
        new V2NIMAIModelCallResult(params.getAccountId(), params.getRequestId(), 200, params.getContent());
    new Handler(Looper.getMainLooper()).post(() -> {
      for (V2NIMAIListener l : listeners) {
        l.onProxyAIModelCall(result);
      }
    });
  }

  public void stopAIModelStreamCall(V2NIMAIModelStreamCallStopParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    // Every call fails with the not-found code because no streaming call is ever kept here, while
    // the SDK's method stops a running streamed model answer.
    failure.onFailure(new V2NIMError(ImStore.CODE_NOT_FOUND, "no streaming call " + params.getRequestId()));
  }

  /** The bots of the logged-in account, or null (failure told) when nobody is logged in. */
  private Map<String, V2NIMUserAIBot> mine(V2NIMFailureCallback failure) {
    String me = ImStore.get().account();
    if (me == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return null;
    }
    return bots.computeIfAbsent(me, k -> new LinkedHashMap<>());
  }

  private V2NIMUserAIBot bot(String accid, V2NIMFailureCallback failure) {
    Map<String, V2NIMUserAIBot> mine = mine(failure);
    V2NIMUserAIBot bot = mine == null ? null : mine.get(accid);
    if (mine != null && bot == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_FOUND, "no bot " + accid));
    }
    return bot;
  }

  public synchronized void createUserAIBot(V2NIMCreateUserAIBotParams params,
      V2NIMSuccessCallback<V2NIMCreateUserAIBotResult> success, V2NIMFailureCallback failure) {
    Map<String, V2NIMUserAIBot> mine = mine(failure);
    if (mine == null) {
      return;
    }
    String accid = "aibot" + (++botIds);
    V2NIMUserAIBot bot = new V2NIMUserAIBot(accid, params.getName(), params.getIcon(), UUID.randomUUID().toString(),
        null);
    mine.put(accid, bot);
    ImStore.get().ensureUser(accid, params.getName());
    success.onSuccess(new V2NIMCreateUserAIBotResult(accid, bot.getToken()));
  }

  /** One page of the logged-in account's bots, in creation order; the page token is a bot account. */
  public synchronized void getUserAIBotList(V2NIMGetUserAIBotListParams params,
      V2NIMSuccessCallback<V2NIMGetUserAIBotListResult> success, V2NIMFailureCallback failure) {
    Map<String, V2NIMUserAIBot> mine = mine(failure);
    if (mine == null) {
      return;
    }
    int limit = params != null && params.getLimit() > 0 ? params.getLimit() : PAGE_SIZE;
    List<V2NIMUserAIBot> all = new ArrayList<>(mine.values());
    int from = 0;
    if (params != null && params.getPageToken() != null) {
      while (from < all.size() && !all.get(from).getAccid().equals(params.getPageToken())) {
        from++;
      }
    }
    int to = Math.min(all.size(), from + limit);
    boolean more = to < all.size();
    success.onSuccess(new V2NIMGetUserAIBotListResult(new ArrayList<>(all.subList(from, to)),
        more ? all.get(to).getAccid() : null, more));
  }

  public synchronized void getUserAIBot(V2NIMGetUserAIBotParams params, V2NIMSuccessCallback<V2NIMUserAIBot> success,
      V2NIMFailureCallback failure) {
    V2NIMUserAIBot bot = bot(params.getAccid(), failure);
    if (bot != null) {
      success.onSuccess(bot);
    }
  }

  public synchronized void updateUserAIBot(V2NIMUpdateUserAIBotParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    V2NIMUserAIBot bot = bot(params.getAccid(), failure);
    if (bot == null) {
      return;
    }
    if (params.getName() != null) {
      bot.setName(params.getName());
      ImStore.get().ensureUser(bot.getAccid(), params.getName());
    }
    if (params.getIcon() != null) {
      bot.setIcon(params.getIcon());
    }
    success.onSuccess(null);
  }

  public synchronized void deleteUserAIBot(V2NIMDeleteUserAIBotParams params, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    if (bot(params.getAccid(), failure) != null) {
      mine(failure).remove(params.getAccid());
      success.onSuccess(null);
    }
  }

  public synchronized void refreshUserAIBotToken(V2NIMRefreshUserAIBotTokenParams params,
      V2NIMSuccessCallback<V2NIMRefreshUserAIBotTokenResult> success, V2NIMFailureCallback failure) {
    V2NIMUserAIBot bot = bot(params.getAccid(), failure);
    if (bot != null) {
      bot.setToken(UUID.randomUUID().toString());
      success.onSuccess(new V2NIMRefreshUserAIBotTokenResult(bot.getToken()));
    }
  }

  public synchronized void bindUserAIBotToQrCode(V2NIMBindUserAIBotToQrCodeParams params,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    V2NIMUserAIBot bot = bot(params.getAccid(), failure);
    if (bot != null) {
      bot.setQrCode(params.getQrCode());
      success.onSuccess(null);
    }
  }
}
