package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * A view binding class for the `fun_collection_rich_text_view_holder` layout.
 * This class provides direct references to the views in the layout.
 */
public final class FunCollectionRichTextViewHolderBinding implements ViewBinding {

    /**
     * Typed as the layout's root LinearLayout. bind casts the supplied view to this type, so
     * getRoot needs no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The TextView for displaying the rich text content.
     */
    @NonNull
    public final TextView messageContent;

    /**
     * The TextView for displaying the message title.
     */
    @NonNull
    public final TextView messageTitle;

    /**
     * A Placeholder view.
     */
    @NonNull
    public final Placeholder placeHolder;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param messageContent The view for message content.
     * @param messageTitle The view for message title.
     * @param placeHolder The Placeholder view.
     */
    private FunCollectionRichTextViewHolderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView messageContent,
            @NonNull TextView messageTitle,
            @NonNull Placeholder placeHolder
    ) {
        this.rootView = rootView;
        this.messageContent = messageContent;
        this.messageTitle = messageTitle;
        this.placeHolder = placeHolder;
    }

    /**
     * Returns the root view of the layout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @return A new instance of FunCollectionRichTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionRichTextViewHolderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With no parent, the root element's layout params are not resolved; the caller supplies
        // them if it adds the view later.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @param parent An optional parent ViewGroup to attach the root view to.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return A new instance of FunCollectionRichTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionRichTextViewHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is what gets bound; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fun_collection_rich_text_view_holder, parent, false);
        // A null parent with attachToParent true throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a root View to a new instance of this binding class.
     *
     * @param rootView The root view of the layout that has already been inflated.
     * @return A new instance of FunCollectionRichTextViewHolderBinding.
     */
    @NonNull
    public static FunCollectionRichTextViewHolderBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing view, so one id is reported per
        // failure. The final cast throws ClassCastException unless rootView is a LinearLayout.
        int id;
        // Binding for messageContent TextView
        id = R.id.messageContent;
        // Returns null rather than throwing when no view below rootView has this id.
        TextView messageContent = ViewBindings.findChildViewById(rootView, id);
        if (messageContent == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for messageTitle TextView
        id = R.id.messageTitle;
        TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
        if (messageTitle == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for placeHolder Placeholder
        id = R.id.place_holder;
        Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
        if (placeHolder == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return a new instance of the binding class with the found views
        return new FunCollectionRichTextViewHolderBinding((LinearLayout) rootView, messageContent, messageTitle, placeHolder);
    }
}
