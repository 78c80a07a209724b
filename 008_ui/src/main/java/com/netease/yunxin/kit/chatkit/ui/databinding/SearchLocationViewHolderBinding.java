/*
 * Holds the views of a location list row, made up of two text views and two image views under a
 * ConstraintLayout root. inflate builds the row layout and then binds it, while bind can also be
 * used on an existing view. bind checks that all four children exist before creating the binding,
 * and fails with the resource name of the first absent one.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class SearchLocationViewHolderBinding implements ViewBinding {
    /**
     * Row's top view, cast to ConstraintLayout in bind; any other root type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView locationDesc;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final ImageView locationSelected;

    @NonNull
    public final TextView locationTitle;

    /**
     * Called only from bind, with views already checked to be non-null.
     */
    private SearchLocationViewHolderBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView locationDesc, @NonNull ImageView locationIcon,
        @NonNull ImageView locationSelected, @NonNull TextView locationTitle) {
        this.rootView = rootView;
        this.locationDesc = locationDesc;
        this.locationIcon = locationIcon;
        this.locationSelected = locationSelected;
        this.locationTitle = locationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLocationViewHolderBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocationViewHolderBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment is deferred to addView, which
        // requires parent to be set when attachToParent is true.
        View root = inflater.inflate(R.layout.search_location_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up four children in order, and each failed lookup breaks out with id set to the view
     * being sought. For example, if location_desc and location_icon resolve but location_selected
     * does not, the error names location_selected.
     */
    @NonNull
    public static SearchLocationViewHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.location_desc;
            TextView locationDesc = ViewBindings.findChildViewById(rootView, id);
            if (locationDesc == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.location_selected;
            ImageView locationSelected = ViewBindings.findChildViewById(rootView, id);
            if (locationSelected == null) {
                break missingId;
            }

            id = R.id.location_title;
            TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
            if (locationTitle == null) {
                break missingId;
            }

            // Runs only after all four lookups succeeded.
            return new SearchLocationViewHolderBinding((ConstraintLayout) rootView, locationDesc,
                locationIcon, locationSelected, locationTitle);
        }
        // Converts the numeric id into its full resource name so the exception message identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
