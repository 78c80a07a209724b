/*
 * Wraps the views of the fun_chat_search_message_activity layout in one holder with a typed field
 * per view. Both inflate overloads create the layout and pass its root to bind, and bind can also
 * be called directly on an existing tree. bind looks up eight child views by id, one after
 * another, and constructs the holder only when all of them exist; the first missing id ends the
 * lookups and is reported in a NullPointerException. getRoot gives back the ConstraintLayout that
 * the whole tree hangs from, for use as an activity's content view or similar.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatSearchMessageActivityBinding implements ViewBinding {
  /**
   * Not public, unlike the view fields; callers get it through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final View searchTitleBar;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null.
   */
  private FunChatSearchMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView clearIv, @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv, @NonNull EditText searchEt,
      @NonNull RecyclerView searchRv, @NonNull View searchTitleBar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.clearIv = clearIv;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.searchEt = searchEt;
    this.searchRv = searchRv;
    this.searchTitleBar = searchTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the layout is created with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater; attaching happens separately below so
    // the root is inflated the same way in both cases.
    View root = inflater.inflate(R.layout.fun_chat_search_message_activity, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatSearchMessageActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in declaration order, so if both emptyIv and searchRv were absent the exception
    // would name emptyIv, the first one checked.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // findChildViewById returns the view cast to the declared type; a view carrying this id but
      // not an EditText would fail with ClassCastException rather than reach the null check.
      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchRv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.searchTitleBar;
      View searchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must also be a ConstraintLayout
      // for this cast to pass.
      return new FunChatSearchMessageActivityBinding((ConstraintLayout) rootView, cancelBtn,
          clearIv, emptyIv, emptyLayout, emptyTv, searchEt, searchRv, searchTitleBar);
    }
    // Resolves the numeric id held in id to a readable name such as package:id/searchRv for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view ends in this exception, so bind never returns a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
