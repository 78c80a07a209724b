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
 * A view binding class for the `fun_collection_forward_view_holder` layout.
 * This class provides direct references to the views in the layout.
 */
public final class FunCollectionForwardViewHolderBinding implements ViewBinding {

    /**
     * Typed as the layout's root LinearLayout. bind casts the supplied view to this type, so
     * getRoot needs no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The TextView for displaying the multi-message title.
     */
    @NonNull
    public final TextView messageMultiTitle;

    /**
     * The TextView for displaying the message text.
     */
    @NonNull
    public final TextView messageText;

    /**
     * A Placeholder view.
     */
    @NonNull
    public final Placeholder placeHolder;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param messageMultiTitle The view for multi-message title.
     * @param messageText The view for message text.
     * @param placeHolder The Placeholder view.
     */
    private FunCollectionForwardViewHolderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView messageMultiTitle,
            @NonNull TextView messageText,
            @NonNull Placeholder placeHolder
    ) {
        this.rootView = rootView;
        this.messageMultiTitle = messageMultiTitle;
        this.messageText = messageText;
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
     * @return A new instance of FunCollectionForwardViewHolderBinding.
     */
    @NonNull
    public static FunCollectionForwardViewHolderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With no parent, the root element's layout params are not resolved; the caller supplies
        // them if it adds the view elsewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @param parent An optional parent ViewGroup to attach the root view to.
     * @param attachToParent Whether to attach the inflated hierarchy to the parent.
     * @return A new instance of FunCollectionForwardViewHolderBinding.
     */
    @NonNull
    public static FunCollectionForwardViewHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is what gets bound; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fun_collection_forward_view_holder, parent, false);
        // Passing true with a null parent throws from addView, so a non-null parent is required
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a root View to a new instance of this binding class.
     *
     * @param rootView The root view of the layout that has already been inflated.
     * @return A new instance of FunCollectionForwardViewHolderBinding.
     */
    @NonNull
    public static FunCollectionForwardViewHolderBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing view, so only that id is
        // reported. The final cast throws ClassCastException unless rootView is a LinearLayout.
        int id;
        // Binding for messageMultiTitle TextView
        id = R.id.messageMultiTitle;
        // Returns null rather than throwing when no view below rootView carries this id.
        TextView messageMultiTitle = ViewBindings.findChildViewById(rootView, id);
        if (messageMultiTitle == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for messageText TextView
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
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
        return new FunCollectionForwardViewHolderBinding((LinearLayout) rootView, messageMultiTitle, messageText, placeHolder);
    }
}
