/*
 * Wraps the views of the chat settings screen layout in one object whose public final fields give
 * typed access to its image, avatar, text, two switch controls, three row layouts and title bar.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, which looks up every child by id and fails fast
 * with the resource name of the first one it cannot find. Each field is set once in the private
 * constructor, so a binding keeps referring to the views it was built from.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

/**
 * A view binding class for the layout normal_chat_setting_activity.xml.
 */
public final class NormalChatSettingActivityBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. getRoot returns it, and bind requires it to be a
     * LinearLayout because it casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addIv;

    @NonNull
    public final ContactAvatarView avatarView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final RelativeLayout notifyLayout;

    @NonNull
    public final SwitchCompat notifySC;

    @NonNull
    public final RelativeLayout pinLayout;

    @NonNull
    public final RelativeLayout stickTopLayout;

    @NonNull
    public final SwitchCompat stickTopSC;

    @NonNull
    public final BackTitleBar titleBarView;

    /**
     * Private so that instances come only from bind, which has already checked that none of the
     * nine child views is null.
     */
    private NormalChatSettingActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIv,
        @NonNull ContactAvatarView avatarView, @NonNull TextView nameTv,
        @NonNull RelativeLayout notifyLayout, @NonNull SwitchCompat notifySC,
        @NonNull RelativeLayout pinLayout, @NonNull RelativeLayout stickTopLayout,
        @NonNull SwitchCompat stickTopSC, @NonNull BackTitleBar titleBarView) {
        this.rootView = rootView;
        this.addIv = addIv;
        this.avatarView = avatarView;
        this.nameTv = nameTv;
        this.notifyLayout = notifyLayout;
        this.notifySC = notifySC;
        this.pinLayout = pinLayout;
        this.stickTopLayout = stickTopLayout;
        this.stickTopSC = stickTopSC;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalChatSettingActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and its layout_ attributes have no
        // container to resolve against; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalChatSettingActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but never attaches here, so the parent only supplies layout params for the
        // root. Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.normal_chat_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding share one path, so a layout lacking a required id fails here with
        // the same exception as a direct bind call.
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order and returns a binding only when all nine are found. The
     * first lookup that yields null breaks out of the labeled block while id still holds that
     * child's id. When several views are missing, only the first in this order is reported.
     */
    @NonNull
    public static NormalChatSettingActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Breaking out of this block skips the return, so reaching the lines after it means a
        // lookup failed.
        missingId: {
            id = R.id.addIv;
            ImageView addIv = ViewBindings.findChildViewById(rootView, id);
            if (addIv == null) {
                break missingId;
            }

            id = R.id.avatarView;
            ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.notifyLayout;
            RelativeLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifyLayout == null) {
                break missingId;
            }

            id = R.id.notifySC;
            SwitchCompat notifySC = ViewBindings.findChildViewById(rootView, id);
            if (notifySC == null) {
                break missingId;
            }

            id = R.id.pinLayout;
            RelativeLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinLayout == null) {
                break missingId;
            }

            id = R.id.stickTopLayout;
            RelativeLayout stickTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickTopLayout == null) {
                break missingId;
            }

            id = R.id.stickTopSC;
            SwitchCompat stickTopSC = ViewBindings.findChildViewById(rootView, id);
            if (stickTopSC == null) {
                break missingId;
            }

            id = R.id.titleBarView;
            BackTitleBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new NormalChatSettingActivityBinding((LinearLayout) rootView, addIv, avatarView,
                nameTv, notifyLayout, notifySC, pinLayout, stickTopLayout, stickTopSC,
                titleBarView);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, if
        // addIv and avatarView are found but nameTv is not, id is R.id.nameTv and the message ends
        // in id/nameTv.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, but its message carries the resource name,
        // so the absent view can be located in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
