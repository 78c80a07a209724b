/*
 * Holds the arguments for starting a group call: call ID, callee accounts, group ID and type,
 * invite and join modes, and extra info. Builder gathers these through chained setters, and
 * build() passes them all to the constructor. The constructor stores each value in a final field
 * and also passes the call ID to the base class.
 */
package com.netease.yunxin.kit.call.group.param;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 群组发起参数
 */
public class GroupCallParam extends BaseActionParam implements Serializable {
    /**
     * Hides the base class's callId field; the constructor sets both from the same argument.
     */
    public final String callId;

    public final List<String> calleeList;

    public final String groupId;

    public final int groupType;

    public final int inviteMode;

    public final int joinMode;

    public final String extraInfo;

    public GroupCallParam(
            String callId,
            List<String> calleeList,
            String groupId,
            int groupType,
            int inviteMode,
            int joinMode,
            String extraInfo) {
        super(callId);
        this.callId = callId;
        // Keeps the given list reference, so later changes to that list show through this field.
        this.calleeList = calleeList;
        this.groupId = groupId;
        this.groupType = groupType;
        this.inviteMode = inviteMode;
        this.joinMode = joinMode;
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "GroupCallParam{"
                + "callId='"
                + callId
                + '\''
                + ", calleeList="
                + calleeList
                + ", groupId='"
                + groupId
                + '\''
                + ", groupType="
                + groupType
                + ", inviteMode="
                + inviteMode
                + ", joinMode="
                + joinMode
                + ", extraInfo='"
                + extraInfo
                + '\''
                + '}';
    }

    /**
     * 发起参数构造器
     */
    public static class Builder {
        private String callId;

        /**
         * Never replaced, so callees from repeated callees() calls add up, and build() hands over
         * this same list object each time.
         */
        private final List<String> calleeList = new ArrayList<>();

        private String groupId;

        private int groupType;

        private int inviteMode;

        private int joinMode;

        private String extraInfo;

        public Builder callId(String callId) {
            this.callId = callId;
            return this;
        }

        public Builder callees(String... accIds) {
            // A null array is ignored and an empty call adds nothing; duplicates are kept, e.g.
            // callees("a", "a") adds two entries.
            if (accIds != null) {
                this.calleeList.addAll(Arrays.asList(accIds));
            }
            return this;
        }

        public Builder groupInfo(String groupId, int type) {
            this.groupId = groupId;
            this.groupType = type;
            return this;
        }

        public Builder inviteMode(int mode) {
            this.inviteMode = mode;
            return this;
        }

        public Builder joinMode(int mode) {
            this.joinMode = mode;
            return this;
        }

        public Builder extraInfo(String info) {
            this.extraInfo = info;
            return this;
        }

        /**
         * Fields never set stay at their Java defaults: 0 for the ints and null for the strings.
         */
        public GroupCallParam build() {
            return new GroupCallParam(
                    callId, calleeList, groupId, groupType, inviteMode, joinMode, extraInfo);
        }
    }
}
