package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.ChatView;

/**
 * A view binding class for the `normal_chat_fragment` layout.
 * This class provides direct references to the views in the layout.
 */
public final class NormalChatFragmentBinding implements ViewBinding {

    /**
     * Typed as the layout's root FrameLayout. bind casts the supplied view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The FrameLayout for displaying invalid chat tips.
     */
    @NonNull
    public final FrameLayout chatInvalidTipLayout;

    /**
     * The custom ChatView.
     */
    @NonNull
    public final ChatView chatView;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param chatInvalidTipLayout The FrameLayout for invalid chat tips.
     * @param chatView The custom ChatView.
     */
    private NormalChatFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout chatInvalidTipLayout,
            @NonNull ChatView chatView
    ) {
        this.rootView = rootView;
        this.chatInvalidTipLayout = chatInvalidTipLayout;
        this.chatView = chatView;
    }

    /**
     * Returns the root view of the layout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @return A new instance of NormalChatFragmentBinding.
     */
    @NonNull
    public static NormalChatFragmentBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With no parent, the root element's layout params are not resolved.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @param parent An optional parent ViewGroup to attach the root view to.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return A new instance of NormalChatFragmentBinding.
     */
    @NonNull
    public static NormalChatFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is returned for bind; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.normal_chat_fragment, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a root View to a new instance of this binding class.
     *
     * @param rootView The root view of the layout that has already been inflated.
     * @return A new instance of NormalChatFragmentBinding.
     */
    @NonNull
    public static NormalChatFragmentBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view, so only that id is reported. The final cast
        // throws ClassCastException unless rootView is a FrameLayout.
        int id;
        // Binding for chatInvalidTipLayout FrameLayout
        id = R.id.chatInvalidTipLayout;
        FrameLayout chatInvalidTipLayout = ViewBindings.findChildViewById(rootView, id);
        if (chatInvalidTipLayout == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for chatView ChatView
        id = R.id.chatView;
        // Any view carrying this id is returned. If it is not a ChatView, the assignment throws
        // ClassCastException instead of the missing-view message.
        ChatView chatView = ViewBindings.findChildViewById(rootView, id);
        if (chatView == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return a new instance of the binding class with the found views
        return new NormalChatFragmentBinding((FrameLayout) rootView, chatInvalidTipLayout, chatView);
    }
}
