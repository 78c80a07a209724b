package com.netease.yunxin.kit.contactkit.ui.model;

import android.text.TextUtils;

import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

import java.util.Locale;

/** A friend in a contact list, under the index letter of the name shown. */
public class ContactFriendBean extends BaseContactBean {
  public final FriendInfo friend;
  public final String name;
  public final String letter;

  public ContactFriendBean(FriendInfo friend) {
    super(TYPE_FRIEND, friend);
    this.friend = friend;
    this.name = nameOf(friend);
    this.letter = letterOf(name);
  }

  /** The alias given, else the user's name, else the account. */
  public static String nameOf(FriendInfo friend) {
    if (!TextUtils.isEmpty(friend.getAlias())) {
      return friend.getAlias();
    }
    if (friend.getUserInfo() != null && !TextUtils.isEmpty(friend.getUserInfo().getName())) {
      return friend.getUserInfo().getName();
    }
    return friend.getAccount();
  }

  /** The index letter of a name: its first letter A-Z, else "#". */
  public static String letterOf(String name) {
    String first = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    char c = first.charAt(0);
    return c >= 'A' && c <= 'Z' ? first : "#";
  }
}
