/*
 * Wraps an inflated fragment_notification layout whose root is a RelativeLayout, and exposes a
 * SwipeRefreshLayout, a RecyclerView and a ProgressBar. bind looks up listRefresh,
 * notiRecyclerView and progressBar in that order and throws a NullPointerException naming the
 * first missing id. Both inflate overloads end in bind, so every instance has all three fields
 * non-null.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * View binding for the notification list screen: pull-to-refresh list and a paging progress bar.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns that type, so callers get RelativeLayout methods
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView notiRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView, @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView notiRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.listRefresh = listRefresh;
    this.notiRecyclerView = notiRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root instead of parent; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listRefresh;
      SwipeRefreshLayout listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.notiRecyclerView;
      RecyclerView notiRecyclerView = rootView.findViewById(id);
      if (notiRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentNotificationBinding((RelativeLayout) rootView, listRefresh, notiRecyclerView, progressBar);
    }
    // id holds the failed lookup; for example, it is R.id.progressBar when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
