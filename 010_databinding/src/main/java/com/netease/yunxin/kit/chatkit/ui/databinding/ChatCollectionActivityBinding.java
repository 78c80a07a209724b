/*
 * Binds the chat_collection_activity layout to typed view references. inflate builds the tree from
 * that layout and hands its root to bind. bind finds nine descendants by id and passes them, with
 * the root cast to LinearLayout, to the private constructor. A missing id ends in a
 * NullPointerException that names it, so no instance is built while any field would be null. The
 * class holds only these final references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class ChatCollectionActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because bind casts the root to LinearLayout, a layout whose top element
     * has another type fails with ClassCastException, not with the missing-id exception.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout collectionBodyLayout;

    @NonNull
    public final LinearLayout collectionEmptyView;

    @NonNull
    public final TextView collectionNetworkErrorTv;

    @NonNull
    public final RecyclerView collectionRecyclerView;

    @NonNull
    public final View collectionSplitLine;

    @NonNull
    public final BackTitleBar collectionTitleBar;

    @NonNull
    public final LinearLayout collectionTopLayout;

    @NonNull
    public final ImageView emptyIv;

    @NonNull
    public final TextView emptyTv;

    /**
     * Private, so bind is the only way to get an instance, and each argument has already passed
     * its null check there.
     */
    private ChatCollectionActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout collectionBodyLayout,
            @NonNull LinearLayout collectionEmptyView,
            @NonNull TextView collectionNetworkErrorTv,
            @NonNull RecyclerView collectionRecyclerView,
            @NonNull View collectionSplitLine,
            @NonNull BackTitleBar collectionTitleBar,
            @NonNull LinearLayout collectionTopLayout,
            @NonNull ImageView emptyIv, @NonNull TextView emptyTv) {
        this.rootView = rootView;
        this.collectionBodyLayout = collectionBodyLayout;
        this.collectionEmptyView = collectionEmptyView;
        this.collectionNetworkErrorTv = collectionNetworkErrorTv;
        this.collectionRecyclerView = collectionRecyclerView;
        this.collectionSplitLine = collectionSplitLine;
        this.collectionTitleBar = collectionTitleBar;
        this.collectionTopLayout = collectionTopLayout;
        this.emptyIv = emptyIv;
        this.emptyTv = emptyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a tree with no parent: no container supplies layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than the parent, while a non-null parent still supplies layout params.
        // Because the view is added by hand afterwards, attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.chat_collection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatCollectionActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is overwritten before each lookup, so when several views are absent the message names
        // the earliest one in this order. For example, with both collection_empty_view and
        // empty_tv missing, it reports collection_empty_view.
        missingId: {
            id = R.id.collection_body_layout;
            // findChildViewById searches below the root, so these views may sit at any depth, not
            // only as direct children.
            LinearLayout collectionBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionBodyLayout == null) {
                break missingId;
            }

            id = R.id.collection_empty_view;
            LinearLayout collectionEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (collectionEmptyView == null) {
                break missingId;
            }

            id = R.id.collection_network_error_tv;
            TextView collectionNetworkErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (collectionNetworkErrorTv == null) {
                break missingId;
            }

            id = R.id.collection_recycler_view;
            RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (collectionRecyclerView == null) {
                break missingId;
            }

            id = R.id.collection_split_line;
            View collectionSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (collectionSplitLine == null) {
                break missingId;
            }

            id = R.id.collection_title_bar;
            BackTitleBar collectionTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (collectionTitleBar == null) {
                break missingId;
            }

            id = R.id.collection_top_layout;
            LinearLayout collectionTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionTopLayout == null) {
                break missingId;
            }

            id = R.id.empty_iv;
            ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            return new ChatCollectionActivityBinding((LinearLayout) rootView, collectionBodyLayout,
                    collectionEmptyView, collectionNetworkErrorTv, collectionRecyclerView,
                    collectionSplitLine, collectionTitleBar, collectionTopLayout, emptyIv,
                    emptyTv);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
