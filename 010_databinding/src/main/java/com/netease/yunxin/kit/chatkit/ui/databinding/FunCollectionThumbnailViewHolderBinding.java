package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * A view binding class for the `fun_collection_thumbnail_view_holder` layout.
 * This class provides direct references to the views in the layout.
 */
public final class FunCollectionThumbnailViewHolderBinding implements ViewBinding {

    /**
     * Typed as the layout's root ConstraintLayout. bind casts the supplied view to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The TextView for displaying the duration.
     */
    @NonNull
    public final TextView duration;

    /**
     * The play icon.
     */
    @NonNull
    public final AppCompatImageView playIcon;

    /**
     * The circular progress indicator.
     */
    @NonNull
    public final CircularProgressIndicator progressBar;

    /**
     * The icon inside the progress bar.
     */
    @NonNull
    public final AppCompatImageView progressBarInsideIcon;

    /**
     * The ImageView for the thumbnail itself.
     */
    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param duration The TextView for duration.
     * @param playIcon The AppCompatImageView for the play icon.
     * @param progressBar The CircularProgressIndicator.
     * @param progressBarInsideIcon The AppCompatImageView inside the progress bar.
     * @param thumbnail The AppCompatImageView for the thumbnail.
     */
    private FunCollectionThumbnailViewHolderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView duration,
            @NonNull AppCompatImageView playIcon,
            @NonNull CircularProgressIndicator progressBar,
            @NonNull AppCompatImageView progressBarInsideIcon,
            @NonNull AppCompatImageView thumbnail
    ) {
        this.rootView = rootView;
        this.duration = duration;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.progressBarInsideIcon = progressBarInsideIcon;
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the root view of the layout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater to inflate the layout.
     * @return A new instance of FunCollectionThumbnailViewHolderBinding.
     */
    @NonNull
    public static FunCollectionThumbnailViewHolderBinding inflate(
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
     * @return A new instance of FunCollectionThumbnailViewHolderBinding.
     */
    @NonNull
    public static FunCollectionThumbnailViewHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is what gets bound; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fun_collection_thumbnail_view_holder, parent, false);
        // Passing true with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. A missing child throws while the root is already attached to
        // parent.
        return bind(root);
    }

    /**
     * Binds a root View to a new instance of this binding class.
     *
     * @param rootView The root view of the layout that has already been inflated.
     * @return A new instance of FunCollectionThumbnailViewHolderBinding.
     */
    @NonNull
    public static FunCollectionThumbnailViewHolderBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing view, so only that id is
        // reported. The final cast throws ClassCastException unless rootView is a
        // ConstraintLayout.
        int id;
        // Binding for duration TextView
        id = R.id.duration;
        // Returns null rather than throwing when no view below rootView has this id.
        TextView duration = ViewBindings.findChildViewById(rootView, id);
        if (duration == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for playIcon AppCompatImageView
        id = R.id.play_icon;
        AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
        if (playIcon == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for progressBar CircularProgressIndicator
        id = R.id.progress_bar;
        // The same progress_bar and progress_bar_inside_icon ids appear in the file view holder
        // binding. The search is confined to this rootView, so the ids do not clash.
        CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for progressBarInsideIcon AppCompatImageView
        id = R.id.progress_bar_inside_icon;
        AppCompatImageView progressBarInsideIcon = ViewBindings.findChildViewById(rootView, id);
        if (progressBarInsideIcon == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for thumbnail AppCompatImageView
        id = R.id.thumbnail;
        AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return a new instance of the binding class with the found views
        return new FunCollectionThumbnailViewHolderBinding(
                (ConstraintLayout) rootView,
                duration,
                playIcon,
                progressBar,
                progressBarInsideIcon,
                thumbnail
        );
    }
}
