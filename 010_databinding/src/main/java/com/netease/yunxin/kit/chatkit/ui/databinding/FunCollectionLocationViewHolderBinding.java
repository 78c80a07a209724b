package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

/**
 * A view binding class for the `fun_collection_location_view_holder` layout.
 * This class provides direct references to the views in the layout.
 */
public final class FunCollectionLocationViewHolderBinding implements ViewBinding {

    /**
     * Typed as the layout's root FrameLayout. bind casts the supplied view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The clickable view of the location item.
     */
    @NonNull
    public final View locationClick;

    /**
     * The TextView for displaying the location's address.
     */
    @NonNull
    public final TextView locationItemAddress;

    /**
     * The ImageView for the location map.
     */
    @NonNull
    public final ImageView locationItemMapIv;

    /**
     * The FrameLayout for the map view.
     */
    @NonNull
    public final FrameLayout locationItemMapView;

    /**
     * The TextView for displaying the location's title.
     */
    @NonNull
    public final TextView locationItemTitle;

    /**
     * The ImageView for the map marker.
     */
    @NonNull
    public final ImageView locationMapMarkerIv;

    /**
     * Private constructor to create an instance of the binding class.
     *
     * @param rootView The root view of the layout.
     * @param locationClick The clickable view.
     * @param locationItemAddress The view for location address.
     * @param locationItemMapIv The view for the map image.
     * @param locationItemMapView The view for the map container.
     * @param locationItemTitle The view for the location title.
     * @param locationMapMarkerIv The view for the map marker.
     */
    private FunCollectionLocationViewHolderBinding(
            @NonNull FrameLayout rootView,
            @NonNull View locationClick,
            @NonNull TextView locationItemAddress,
            @NonNull ImageView locationItemMapIv,
            @NonNull FrameLayout locationItemMapView,
            @NonNull TextView locationItemTitle,
            @NonNull ImageView locationMapMarkerIv
    ) {
        this.rootView = rootView;
        this.locationClick = locationClick;
        this.locationItemAddress = locationItemAddress;
        this.locationItemMapIv = locationItemMapIv;
        this.locationItemMapView = locationItemMapView;
        this.locationItemTitle = locationItemTitle;
        this.locationMapMarkerIv = locationMapMarkerIv;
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
     * @return A new instance of FunCollectionLocationViewHolderBinding.
     */
    @NonNull
    public static FunCollectionLocationViewHolderBinding inflate(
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
     * @return A new instance of FunCollectionLocationViewHolderBinding.
     */
    @NonNull
    public static FunCollectionLocationViewHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflated root, not parent, is returned for bind; parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fun_collection_location_view_holder, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a child is missing, the exception is thrown while the root
        // is already attached to parent.
        return bind(root);
    }

    /**
     * Binds a root View to a new instance of this binding class.
     *
     * @param rootView The root view of the layout that has already been inflated.
     * @return A new instance of FunCollectionLocationViewHolderBinding.
     */
    @NonNull
    public static FunCollectionLocationViewHolderBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view, so only that id appears in the message. The
        // final cast throws ClassCastException unless rootView is a FrameLayout.
        int id;
        // Binding for locationClick View
        id = R.id.location_click;
        // Declared as plain View, so any view type with this id is accepted. For the other
        // lookups, the declared type is enforced by the assignment, and a wrong type fails with
        // ClassCastException rather than the missing-view message.
        View locationClick = ViewBindings.findChildViewById(rootView, id);
        if (locationClick == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for locationItemAddress TextView
        id = R.id.location_item_address;
        TextView locationItemAddress = ViewBindings.findChildViewById(rootView, id);
        if (locationItemAddress == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for locationItemMapIv ImageView
        id = R.id.locationItemMapIv;
        // This id and locationMapMarkerIv are camelCase while the rest are snake_case. Each
        // constant must match the layout's id spelling exactly.
        ImageView locationItemMapIv = ViewBindings.findChildViewById(rootView, id);
        if (locationItemMapIv == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for locationItemMapView FrameLayout
        id = R.id.location_item_map_view;
        FrameLayout locationItemMapView = ViewBindings.findChildViewById(rootView, id);
        if (locationItemMapView == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for locationItemTitle TextView
        id = R.id.location_item_title;
        TextView locationItemTitle = ViewBindings.findChildViewById(rootView, id);
        if (locationItemTitle == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Binding for locationMapMarkerIv ImageView
        id = R.id.locationMapMarkerIv;
        ImageView locationMapMarkerIv = ViewBindings.findChildViewById(rootView, id);
        if (locationMapMarkerIv == null) {
            // Throw if the required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Return a new instance of the binding class with the found views
        return new FunCollectionLocationViewHolderBinding(
                (FrameLayout) rootView,
                locationClick,
                locationItemAddress,
                locationItemMapIv,
                locationItemMapView,
                locationItemTitle,
                locationMapMarkerIv
        );
    }
}
