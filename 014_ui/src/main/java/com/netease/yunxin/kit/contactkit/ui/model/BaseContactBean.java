package com.netease.yunxin.kit.contactkit.ui.model;

/** One item of a contact list. */
public class BaseContactBean {}
