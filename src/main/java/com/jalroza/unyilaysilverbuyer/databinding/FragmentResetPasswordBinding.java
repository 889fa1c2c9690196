/*
 * Binds the reset-password screen's layout to typed fields. Inflate builds the tree from
 * R.layout.fragment_reset_password and hands the root to bind, which finds nine child views by id.
 * Only when all nine are found does bind call the private constructor, so each final field is
 * non-null; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalroza.unyilaysilverbuyer.R;

/**
 * View binding for the reset password fragment layout.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {

    /**
     * Root of the layout and the value of getRoot. bind casts to RelativeLayout, so the layout
     * must use one at its top.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button changePasswordButton;
    @NonNull
    public final LinearLayout changePasswordLayout;
    @NonNull
    public final TextInputEditText confirmPasswordEditText;
    @NonNull
    public final TextInputLayout confirmPasswordTIL;
    @NonNull
    public final TextInputEditText newPasswordEditText;
    @NonNull
    public final TextInputLayout newPasswordTIL;
    /**
     * Three numbered text views bound by separate ids. Each must exist in the layout, or bind
     * fails on it.
     */
    @NonNull
    public final TextView passwordConstrain1TextView;
    @NonNull
    public final TextView passwordConstrain2TextView;
    @NonNull
    public final TextView passwordConstrain3TextView;

    /**
     * Private; bind calls it only after every lookup succeeds. Many parameters share a type, so
     * the call in bind has to keep this exact order.
     */
    private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
                                         @NonNull Button changePasswordButton,
                                         @NonNull LinearLayout changePasswordLayout,
                                         @NonNull TextInputEditText confirmPasswordEditText,
                                         @NonNull TextInputLayout confirmPasswordTIL,
                                         @NonNull TextInputEditText newPasswordEditText,
                                         @NonNull TextInputLayout newPasswordTIL,
                                         @NonNull TextView passwordConstrain1TextView,
                                         @NonNull TextView passwordConstrain2TextView,
                                         @NonNull TextView passwordConstrain3TextView) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.changePasswordLayout = changePasswordLayout;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordTIL = confirmPasswordTIL;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordTIL = newPasswordTIL;
        this.passwordConstrain1TextView = passwordConstrain1TextView;
        this.passwordConstrain2TextView = passwordConstrain2TextView;
        this.passwordConstrain3TextView = passwordConstrain3TextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws when addView is called, so callers that attach
     * must supply the container.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root and not the parent. That
        // root is what bind searches and casts.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each id under rootView in the field names' sorted order, so the reported view is the
     * sorted-first missing one. A view of the wrong class under an id raises a ClassCastException
     * when its lookup is assigned.
     */
    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one is reported by its resource name.
        int id;
        // Any break exits here with id still set to the lookup that failed. That id is what the
        // error after the block reports.
        missingId: {
            id = R.id.changePasswordButton;
            Button changePasswordButton = rootView.findViewById(id);
            if (changePasswordButton == null) {
                break missingId;
            }

            id = R.id.changePasswordLayout;
            LinearLayout changePasswordLayout = rootView.findViewById(id);
            if (changePasswordLayout == null) {
                break missingId;
            }

            id = R.id.confirmPasswordEditText;
            TextInputEditText confirmPasswordEditText = rootView.findViewById(id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }

            id = R.id.confirmPasswordTIL;
            TextInputLayout confirmPasswordTIL = rootView.findViewById(id);
            if (confirmPasswordTIL == null) {
                break missingId;
            }

            id = R.id.newPasswordEditText;
            TextInputEditText newPasswordEditText = rootView.findViewById(id);
            if (newPasswordEditText == null) {
                break missingId;
            }

            id = R.id.newPasswordTIL;
            TextInputLayout newPasswordTIL = rootView.findViewById(id);
            if (newPasswordTIL == null) {
                break missingId;
            }

            id = R.id.passwordConstrain1TextView;
            TextView passwordConstrain1TextView = rootView.findViewById(id);
            if (passwordConstrain1TextView == null) {
                break missingId;
            }

            id = R.id.passwordConstrain2TextView;
            TextView passwordConstrain2TextView = rootView.findViewById(id);
            if (passwordConstrain2TextView == null) {
                break missingId;
            }

            id = R.id.passwordConstrain3TextView;
            TextView passwordConstrain3TextView = rootView.findViewById(id);
            if (passwordConstrain3TextView == null) {
                break missingId;
            }

            // Runs only after all nine views are found. A root that is not a RelativeLayout fails
            // at this cast.
            return new FragmentResetPasswordBinding((RelativeLayout) rootView, changePasswordButton,
                    changePasswordLayout, confirmPasswordEditText, confirmPasswordTIL,
                    newPasswordEditText, newPasswordTIL, passwordConstrain1TextView,
                    passwordConstrain2TextView, passwordConstrain3TextView);
        }
        // Converts the failing id to its "package:type/entry" name. For example, a missing
        // newPasswordTIL, with every earlier view found, gives a message ending in
        // ":id/newPasswordTIL".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
