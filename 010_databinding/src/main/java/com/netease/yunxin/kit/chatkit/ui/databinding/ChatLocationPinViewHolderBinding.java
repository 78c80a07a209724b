/*
 * Binds the chat_location_pin_view_holder layout, whose root is a FrameLayout, to six typed
 * descendant views. The path is the same as for the other bindings: inflate creates the tree, and
 * bind resolves each id in turn. bind either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find. Calling bind on an existing tree
 * skips inflation but applies the same checks and the same root cast.
 */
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

public final class ChatLocationPinViewHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View locationClick;

    @NonNull
    public final TextView locationItemAddress;

    @NonNull
    public final ImageView locationItemMapIv;

    @NonNull
    public final FrameLayout locationItemMapView;

    @NonNull
    public final TextView locationItemTitle;

    @NonNull
    public final ImageView locationMapMarkerIv;

    private ChatLocationPinViewHolderBinding(@NonNull FrameLayout rootView,
            @NonNull View locationClick, @NonNull TextView locationItemAddress,
            @NonNull ImageView locationItemMapIv, @NonNull FrameLayout locationItemMapView,
            @NonNull TextView locationItemTitle, @NonNull ImageView locationMapMarkerIv) {
        this.rootView = rootView;
        this.locationClick = locationClick;
        this.locationItemAddress = locationItemAddress;
        this.locationItemMapIv = locationItemMapIv;
        this.locationItemMapView = locationItemMapView;
        this.locationItemTitle = locationItemTitle;
        this.locationMapMarkerIv = locationMapMarkerIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatLocationPinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatLocationPinViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here. Attaching happens separately
        // below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.chat_location_pin_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatLocationPinViewHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Checks run in this order: location_click, location_item_address, locationItemMapIv,
        // location_item_map_view, location_item_title, locationMapMarkerIv. If the first three are
        // present and location_item_map_view is absent, the loop breaks with id holding that
        // value, and the message names it.
        missingId: {
            id = R.id.location_click;
            View locationClick = ViewBindings.findChildViewById(rootView, id);
            if (locationClick == null) {
                break missingId;
            }

            id = R.id.location_item_address;
            TextView locationItemAddress = ViewBindings.findChildViewById(rootView, id);
            if (locationItemAddress == null) {
                break missingId;
            }

            id = R.id.locationItemMapIv;
            ImageView locationItemMapIv = ViewBindings.findChildViewById(rootView, id);
            if (locationItemMapIv == null) {
                break missingId;
            }

            id = R.id.location_item_map_view;
            FrameLayout locationItemMapView = ViewBindings.findChildViewById(rootView, id);
            if (locationItemMapView == null) {
                break missingId;
            }

            id = R.id.location_item_title;
            TextView locationItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationItemTitle == null) {
                break missingId;
            }

            id = R.id.locationMapMarkerIv;
            ImageView locationMapMarkerIv = ViewBindings.findChildViewById(rootView, id);
            if (locationMapMarkerIv == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every lookup succeeds, so a wrongly typed
            // root is reported only when all ids are present.
            return new ChatLocationPinViewHolderBinding((FrameLayout) rootView, locationClick,
                    locationItemAddress, locationItemMapIv, locationItemMapView, locationItemTitle,
                    locationMapMarkerIv);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
