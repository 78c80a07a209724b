package com.netease.yunxin.kit.app;

import java.io.IOException;
import stubs.roomserver.RoomServer;
import stubs.usercenter.UserCenterServer;

/**
 * The host's stand-ins for the servers the program talks to. Call before the Application starts
 * (in {@code @BeforeClass}): the setting that points the program at the stand-in is read there.
 */
public final class StandIns {
  private static UserCenterServer userCenter;
  private static RoomServer roomServer;

  private StandIns() {}

  /** The user-center stand-in, started once; the program's setting points at it. */
  public static synchronized UserCenterServer userCenter() throws IOException {
    if (userCenter == null) {
      userCenter = UserCenterServer.start();
    }
    System.setProperty(KitApplication.USER_CENTER_URL, userCenter.url());
    return userCenter;
  }

  /** The room-server stand-in, started once; the program's setting points the room kit at it. */
  public static synchronized RoomServer roomServer() throws IOException {
    if (roomServer == null) {
      roomServer = RoomServer.start();
    }
    System.setProperty(KitApplication.ROOM_SERVER_URL, roomServer.url());
    return roomServer;
  }
}
