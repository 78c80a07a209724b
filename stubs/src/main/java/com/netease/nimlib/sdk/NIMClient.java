// Stand-in for the IM SDK's NIMClient: hands out the SDK's services by interface.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
  private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

  static {
    SERVICES.put(AuthService.class, new AuthServiceImpl());
  }

  private NIMClient() {}

  public static <T> T getService(Class<T> service) {
    Object impl = SERVICES.get(service);
    if (impl == null) {
      throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
    return service.cast(impl);
  }
}
