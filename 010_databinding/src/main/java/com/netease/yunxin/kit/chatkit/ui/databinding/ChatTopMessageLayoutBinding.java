/*
 * Binds the chat_top_message_layout tree, rooted at a LinearLayout, to typed references for its
 * thumbnail, video, close, nickname and content views. inflate creates the tree and passes its
 * root to bind. bind resolves six descendants by id and reuses the root itself for llyTopMessage.
 * A missing descendant stops construction with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatTopMessageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTopClose;

    @NonNull
    public final ImageView ivTopThumb;

    @NonNull
    public final ImageView ivTopVideo;

    /**
     * Holds the same object as getRoot(), because bind fills it from the root rather than from a
     * lookup.
     */
    @NonNull
    public final LinearLayout llyTopMessage;

    @NonNull
    public final RelativeLayout rlyTopThumb;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTopContent;

    private ChatTopMessageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivTopClose, @NonNull ImageView ivTopThumb,
            @NonNull ImageView ivTopVideo, @NonNull LinearLayout llyTopMessage,
            @NonNull RelativeLayout rlyTopThumb, @NonNull TextView tvNickname,
            @NonNull TextView tvTopContent) {
        this.rootView = rootView;
        this.ivTopClose = ivTopClose;
        this.ivTopThumb = ivTopThumb;
        this.ivTopVideo = ivTopVideo;
        this.llyTopMessage = llyTopMessage;
        this.rlyTopThumb = rlyTopThumb;
        this.tvNickname = tvNickname;
        this.tvTopContent = tvTopContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTopMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTopMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the method always returns the layout's own root. Attaching is
        // done afterwards and fails on a null parent.
        View root = inflater.inflate(R.layout.chat_top_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTopMessageLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Ids are checked from ivTopClose through tvTopContent, and the first null one decides
            // the error message.
            id = R.id.ivTopClose;
            ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) {
                break missingId;
            }

            id = R.id.ivTopThumb;
            ImageView ivTopThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivTopThumb == null) {
                break missingId;
            }

            id = R.id.ivTopVideo;
            ImageView ivTopVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivTopVideo == null) {
                break missingId;
            }

            // No lookup here: the field takes the root itself, cast to LinearLayout. A failed cast
            // surfaces as ClassCastException, not as the missing-id error.
            LinearLayout llyTopMessage = (LinearLayout) rootView;

            id = R.id.rlyTopThumb;
            RelativeLayout rlyTopThumb = ViewBindings.findChildViewById(rootView, id);
            if (rlyTopThumb == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvTopContent;
            TextView tvTopContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTopContent == null) {
                break missingId;
            }

            return new ChatTopMessageLayoutBinding((LinearLayout) rootView, ivTopClose, ivTopThumb,
                    ivTopVideo, llyTopMessage, rlyTopThumb, tvNickname, tvTopContent);
        }
        // Runs only after a break, with id set to the failed lookup's id, which getResourceName
        // converts into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
