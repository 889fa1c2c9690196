/*
 * Binds the registration form's layout to typed fields. Inflate builds the tree from
 * R.layout.fragment_register and passes its root to bind. Bind finds 16 child views by id and
 * hands them, with the root, to the private constructor. Each field is final and set only there,
 * so a returned binding always holds every view. If any lookup returns null, bind throws a
 * NullPointerException naming the id instead of returning a partly filled object.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalroza.unyilaysilverbuyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the register fragment layout.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind casts the received view to LinearLayout, so
     * the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox agreeCheckBoxRegister;
    /**
     * Each form entry has an edit text and a separate Material TextInputLayout field wrapping it.
     * Both are bound separately, so text is read from the EditText while the layout field is what
     * a caller would set error or hint state on.
     */
    @NonNull
    public final TextInputEditText confirmPasswordEditText;
    @NonNull
    public final TextInputLayout confirmPasswordTIL;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final LinearLayout layoutTermPrivacy;
    @NonNull
    public final TextInputEditText nameEditText;
    @NonNull
    public final TextInputLayout nameTIL;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordTIL;
    @NonNull
    public final TextInputEditText phoneNumberEditText;
    @NonNull
    public final TextInputLayout phoneNumberTIL;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RelativeLayout profileLayout;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final TextView tvAccept;
    @NonNull
    public final TextView tvTermPrivacyRegister;

    /**
     * Private and called only by bind after all lookups succeed. Several parameters share a type
     * (four TextInputEditText, four TextInputLayout), so an argument swapped in bind would compile
     * yet bind, say, the password field to the name input.
     */
    private FragmentRegisterBinding(@NonNull LinearLayout rootView,
                                    @NonNull CheckBox agreeCheckBoxRegister,
                                    @NonNull TextInputEditText confirmPasswordEditText,
                                    @NonNull TextInputLayout confirmPasswordTIL,
                                    @NonNull ImageView editImage,
                                    @NonNull LinearLayout layoutTermPrivacy,
                                    @NonNull TextInputEditText nameEditText,
                                    @NonNull TextInputLayout nameTIL,
                                    @NonNull TextInputEditText passwordEditText,
                                    @NonNull TextInputLayout passwordTIL,
                                    @NonNull TextInputEditText phoneNumberEditText,
                                    @NonNull TextInputLayout phoneNumberTIL,
                                    @NonNull CircleImageView profileImage,
                                    @NonNull RelativeLayout profileLayout,
                                    @NonNull Button registerButton,
                                    @NonNull TextView tvAccept,
                                    @NonNull TextView tvTermPrivacyRegister) {
        this.rootView = rootView;
        this.agreeCheckBoxRegister = agreeCheckBoxRegister;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordTIL = confirmPasswordTIL;
        this.editImage = editImage;
        this.layoutTermPrivacy = layoutTermPrivacy;
        this.nameEditText = nameEditText;
        this.nameTIL = nameTIL;
        this.passwordEditText = passwordEditText;
        this.passwordTIL = passwordTIL;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberTIL = phoneNumberTIL;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.registerButton = registerButton;
        this.tvAccept = tvAccept;
        this.tvTermPrivacyRegister = tvTermPrivacyRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, as addView is then called on it.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root, not the parent. Attaching
        // is done separately, which keeps the view passed to bind correct in both cases.
        View view = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }


    /**
     * Lookups run in the field names' sorted order, from agreeCheckBoxRegister to
     * tvTermPrivacyRegister. Each result is cast to the local's declared type, so a view of
     * another class under an id throws a ClassCastException, not the missing-view error.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        // Looks up every required view; the first missing one is reported by its resource name.
        int id;
        // A break from any check leaves this block and skips the return. The id variable still
        // holds the id of the view that was not found.
        missingId: {
            id = R.id.agreeCheckBoxRegister;
            CheckBox agreeCheckBoxRegister = view.findViewById(id);
            if (agreeCheckBoxRegister == null) {
                break missingId;
            }

            id = R.id.confirmPasswordEditText;
            TextInputEditText confirmPasswordEditText = view.findViewById(id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }

            id = R.id.confirmPasswordTIL;
            TextInputLayout confirmPasswordTIL = view.findViewById(id);
            if (confirmPasswordTIL == null) {
                break missingId;
            }

            id = R.id.editImage;
            ImageView editImage = view.findViewById(id);
            if (editImage == null) {
                break missingId;
            }

            id = R.id.layoutTermPrivacy;
            LinearLayout layoutTermPrivacy = view.findViewById(id);
            if (layoutTermPrivacy == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            TextInputEditText nameEditText = view.findViewById(id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.nameTIL;
            TextInputLayout nameTIL = view.findViewById(id);
            if (nameTIL == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = view.findViewById(id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.passwordTIL;
            TextInputLayout passwordTIL = view.findViewById(id);
            if (passwordTIL == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            TextInputEditText phoneNumberEditText = view.findViewById(id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.phoneNumberTIL;
            TextInputLayout phoneNumberTIL = view.findViewById(id);
            if (phoneNumberTIL == null) {
                break missingId;
            }

            id = R.id.profileImage;
            CircleImageView profileImage = view.findViewById(id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profileLayout;
            RelativeLayout profileLayout = view.findViewById(id);
            if (profileLayout == null) {
                break missingId;
            }

            id = R.id.registerButton;
            Button registerButton = view.findViewById(id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.tvAccept;
            TextView tvAccept = view.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tvTermPrivacyRegister;
            TextView tvTermPrivacyRegister = view.findViewById(id);
            if (tvTermPrivacyRegister == null) {
                break missingId;
            }

            // Reached only when all 16 views exist. The cast then requires the root passed to bind
            // to be a LinearLayout.
            return new FragmentRegisterBinding((LinearLayout) view, agreeCheckBoxRegister,
                    confirmPasswordEditText, confirmPasswordTIL, editImage, layoutTermPrivacy,
                    nameEditText, nameTIL, passwordEditText, passwordTIL, phoneNumberEditText,
                    phoneNumberTIL, profileImage, profileLayout, registerButton, tvAccept,
                    tvTermPrivacyRegister);
        }
        // Turns the failing id into its "package:type/entry" name. For example, a layout without
        // registerButton, where every earlier view exists, yields a message ending in
        // ":id/registerButton".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
