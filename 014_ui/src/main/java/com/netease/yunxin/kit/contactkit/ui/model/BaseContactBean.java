package com.netease.yunxin.kit.contactkit.ui.model;

/** One item of a contact list: its data and the row type that shows it. */
public class BaseContactBean {
  public static final int TYPE_ENTRANCE = 1;
  public static final int TYPE_FRIEND = 2;
  public static final int TYPE_OTHER = 3;

  public final int viewType;
  public final Object data;

  public BaseContactBean(int viewType, Object data) {
    this.viewType = viewType;
    this.data = data;
  }
}
