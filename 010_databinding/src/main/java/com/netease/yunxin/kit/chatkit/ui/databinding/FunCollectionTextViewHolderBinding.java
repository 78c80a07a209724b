package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * A view binding class for the `fun_collection_text_view_holder` layout.
 * This class provides direct references to the views in the layout.
 */
public final class FunCollectionTextViewHolderBinding implements ViewBinding {

    /**
     * Typed as the layout's root FrameLayout. bind casts the supplied view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The TextView for displaying the message text.
     */
    @NonNull
    public final TextView messageText;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param messageText The view for message text.
     */
    private FunCollectionTextViewHolderBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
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
     * @return A new instance of FunCollectionTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionTextViewHolderBinding inflate(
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
     * @return A new instance of FunCollectionTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionTextViewHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is returned for bind; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fun_collection_text_view_holder, parent, false);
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
     * @return A new instance of FunCollectionTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionTextViewHolderBinding bind(@NonNull View rootView) {
        // Only one child is required. The final cast throws ClassCastException unless rootView is
        // a FrameLayout.
        int id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return a new instance of the binding class with the found views
        return new FunCollectionTextViewHolderBinding((FrameLayout) rootView, messageText);
    }
}
