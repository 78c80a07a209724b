package com.netease.yunxin.kit.qchatkit.repo.model;

/** A member of a qchat server. */
public class QChatServerMemberInfo {}
