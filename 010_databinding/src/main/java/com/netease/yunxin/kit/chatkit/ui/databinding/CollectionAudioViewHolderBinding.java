/*
 * Binds the collection_audio_view_holder layout, rooted at a RelativeLayout, to an animation
 * ImageView and a time TextView found by id. The root is also exposed as container. inflate builds
 * the tree and passes it to bind. bind returns an instance only when both lookups succeed;
 * otherwise it throws NullPointerException naming the missing id.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class CollectionAudioViewHolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView animation;

    @NonNull
    public final TextView audioTimeTv;

    /**
     * Holds the same object as getRoot(), since bind assigns the root to it instead of searching
     * for a child.
     */
    @NonNull
    public final RelativeLayout container;

    private CollectionAudioViewHolderBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView animation, @NonNull TextView audioTimeTv,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.animation = animation;
        this.audioTimeTv = audioTimeTv;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionAudioViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionAudioViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives only layout params here. attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.collection_audio_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionAudioViewHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // animation is checked before audioTimeTv, so with both absent the message names
            // animation.
            id = R.id.animation;
            ImageView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.audioTimeTv;
            TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (audioTimeTv == null) {
                break missingId;
            }

            // Cast without a lookup, so no missing-id check guards this field. A root of another
            // type throws ClassCastException here.
            RelativeLayout container = (RelativeLayout) rootView;

            return new CollectionAudioViewHolderBinding((RelativeLayout) rootView, animation,
                    audioTimeTv, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
