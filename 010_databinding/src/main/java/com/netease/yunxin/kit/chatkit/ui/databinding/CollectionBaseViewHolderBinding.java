/*
 * Binds the collection_base_view_holder layout, rooted at a ConstraintLayout, to typed references
 * for avatar, user name, conversation name, time, divider, more-action icon, message body and
 * message container. inflate builds the tree and passes its root to bind. bind resolves eight
 * descendants by id and reuses the root as fileBaseRoot. Any missing descendant aborts with a
 * NullPointerException that names its id. An instance exists only when every reference is set.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;

public final class CollectionBaseViewHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView conversationNameTv;

    @NonNull
    public final View dividerLine;

    /**
     * Holds the same object as getRoot(): bind takes it from the root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout fileBaseRoot;

    @NonNull
    public final ImageView ivMoreAction;

    @NonNull
    public final ContactAvatarView messageAvatar;

    @NonNull
    public final LinearLayout messageBody;

    @NonNull
    public final LongClickableFrameLayout messageContainer;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Private, so only bind constructs instances, and it does so only after every lookup returned
     * a view.
     */
    private CollectionBaseViewHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView conversationNameTv, @NonNull View dividerLine,
            @NonNull ConstraintLayout fileBaseRoot,
            @NonNull ImageView ivMoreAction,
            @NonNull ContactAvatarView messageAvatar,
            @NonNull LinearLayout messageBody,
            @NonNull LongClickableFrameLayout messageContainer, @NonNull TextView timeTv,
            @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.conversationNameTv = conversationNameTv;
        this.dividerLine = dividerLine;
        this.fileBaseRoot = fileBaseRoot;
        this.ivMoreAction = ivMoreAction;
        this.messageAvatar = messageAvatar;
        this.messageBody = messageBody;
        this.messageContainer = messageContainer;
        this.timeTv = timeTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionBaseViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionBaseViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the result is an unattached tree the caller must add itself.
        // With true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.collection_base_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionBaseViewHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run in declaration order. The first null result leaves the block with id
            // holding that lookup's id, so earlier ids take precedence in the error.
            id = R.id.conversationNameTv;
            TextView conversationNameTv = ViewBindings.findChildViewById(rootView, id);
            if (conversationNameTv == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // The root is cast directly, with no null check, because bind already holds it. A root
            // that is not a ConstraintLayout throws ClassCastException before the remaining ids
            // are checked.
            ConstraintLayout fileBaseRoot = (ConstraintLayout) rootView;

            id = R.id.iv_more_action;
            ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreAction == null) {
                break missingId;
            }

            id = R.id.messageAvatar;
            ContactAvatarView messageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (messageAvatar == null) {
                break missingId;
            }

            id = R.id.messageBody;
            LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
            if (messageBody == null) {
                break missingId;
            }

            id = R.id.messageContainer;
            // findChildViewById searches the whole subtree, so messageContainer may sit inside
            // messageBody or at any other depth below the root.
            LongClickableFrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new CollectionBaseViewHolderBinding((ConstraintLayout) rootView,
                    conversationNameTv, dividerLine, fileBaseRoot, ivMoreAction, messageAvatar,
                    messageBody, messageContainer, timeTv, userNameTv);
        }
        // getResourceName converts the failed id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
