/*
 * Holds typed references to the views of the recycler_item_notifications layout, whose root must
 * be a RelativeLayout. inflate builds the tree and optionally adds it to a parent, and bind looks
 * up the three id'd children. It throws a NullPointerException naming the first child not found.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

public final class RecyclerItemNotificationsBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView notificationDespTextView;

/**
 * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
 * RelativeLayout.
 */
@NonNull
public final RelativeLayout notificationLayout;

@NonNull
public final ImageView notificationProductImageView;

@NonNull
public final TextView notificationTimeTextView;

private RecyclerItemNotificationsBinding(@NonNull RelativeLayout rootView,
    @NonNull TextView notificationDespTextView, @NonNull RelativeLayout notificationLayout,
    @NonNull ImageView notificationProductImageView, @NonNull TextView notificationTimeTextView) {
    this.rootView = rootView;
    this.notificationDespTextView = notificationDespTextView;
    this.notificationLayout = notificationLayout;
    this.notificationProductImageView = notificationProductImageView;
    this.notificationTimeTextView = notificationTimeTextView;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static RecyclerItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static RecyclerItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the item's root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_item_notifications, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static RecyclerItemNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
        id = R.id.notificationDespTextView;
        TextView notificationDespTextView = rootView.findViewById(R.id.notificationDespTextView);
        if (notificationDespTextView == null) {
            break missingId;
        }

        // This cast runs between two lookups. If the root is not a RelativeLayout, a
        // ClassCastException is thrown even when notificationDespTextView was found, and id is not
        // updated for it.
        RelativeLayout notificationLayout = (RelativeLayout) rootView;

        id = R.id.notificationProductImageView;
        ImageView notificationProductImageView = rootView.findViewById(R.id.notificationProductImageView);
        if (notificationProductImageView == null) {
            break missingId;
        }

        id = R.id.notificationTimeTextView;
        TextView notificationTimeTextView = rootView.findViewById(R.id.notificationTimeTextView);
        if (notificationTimeTextView == null) {
            break missingId;
        }

        return new RecyclerItemNotificationsBinding((RelativeLayout) rootView,
            notificationDespTextView, notificationLayout, notificationProductImageView,
            notificationTimeTextView);
    }
    // Resolves the id left by the failing lookup into its resource name; for example,
    // R.id.notificationTimeTextView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
