/*
 * Binds the profile screen's layout to typed fields. Inflate builds the view tree from
 * R.layout.fragment_profile, adds it to a parent if asked, and hands the root to bind. Bind finds
 * 36 child views by id and passes them, with the root, to the private constructor. Every field is
 * assigned once and never reassigned, so a binding that was built guarantees each listed view
 * exists in that tree. If any lookup returns null, bind stops and throws a NullPointerException
 * naming the missing id, and no binding object is created; getRoot exposes the NestedScrollView at
 * the top of the tree.
 */
package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the profile fragment layout.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Top of the inflated layout and the value of getRoot. It is typed as NestedScrollView because
     * bind casts the view it receives to that class, so any other root type fails there.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The capital E mirrors the id R.id.EmailTextView that bind looks up. Renaming the id in the
     * layout means renaming the lookup here as well, or bind reports it missing.
     */
    @NonNull
    public final TextView EmailTextView;
    @NonNull
    public final TextView accountNameTextView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView changeAddressTextView;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final ImageView changeLogoName;
    @NonNull
    public final TextView changePasswordTextView;
    @NonNull
    public final TextView changePhoneNumberTextView;
    @NonNull
    public final Button editButton;
    /**
     * Bound from R.id.iv_language, so this field name and the resource id differ. A change to
     * either one has to be matched in bind.
     */
    @NonNull
    public final ImageView ivLanguage;
    @NonNull
    public final ImageView ivLogout;
    @NonNull
    public final ImageView ivWishList;
    @NonNull
    public final RelativeLayout layoutChangeLanguage;
    @NonNull
    public final LinearLayout layoutEmail;
    @NonNull
    public final RelativeLayout layoutLogout;
    @NonNull
    public final ConstraintLayout layoutNameProfile;
    @NonNull
    public final RelativeLayout layoutToAcceptPoint;
    @NonNull
    public final RelativeLayout layoutWishList;
    @NonNull
    public final TextView logoutTextView;
    @NonNull
    public final RelativeLayout memberLevelLayout;
    /**
     * Holds a plain EditText, so the layout's view with this id must be an EditText or a subclass
     * of it. Otherwise the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final ProgressBar pbMemberLevel;
    @NonNull
    public final LinearLayout pointHistoryLayout;
    @NonNull
    public final TextView pointHistoryTextView;
    @NonNull
    public final LinearLayout pointRewardLayout;
    /**
     * Typed as the circle image view from the de.hdodenhof library, so the layout must declare
     * that class for this id.
     */
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView ruleTextView;
    @NonNull
    public final LinearLayout tempLayout;
    @NonNull
    public final TextView tvAcceptPoint;
    @NonNull
    public final TextView tvChooseLanguage;
    @NonNull
    public final TextView tvMaxPoint;
    @NonNull
    public final TextView tvMemberLevel;
    @NonNull
    public final TextView tvTotalMemberPoint;
    @NonNull
    public final TextView tvTotalWishListCount;

    private FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull TextView EmailTextView,
                                   @NonNull TextView accountNameTextView, @NonNull Button cancelButton,
                                   @NonNull TextView changeAddressTextView, @NonNull ImageView changeImage,
                                   @NonNull ImageView changeLogoName, @NonNull TextView changePasswordTextView,
                                   @NonNull TextView changePhoneNumberTextView, @NonNull Button editButton,
                                   @NonNull ImageView ivLanguage, @NonNull ImageView ivLogout,
                                   @NonNull ImageView ivWishList, @NonNull RelativeLayout layoutChangeLanguage,
                                   @NonNull LinearLayout layoutEmail, @NonNull RelativeLayout layoutLogout,
                                   @NonNull ConstraintLayout layoutNameProfile,
                                   @NonNull RelativeLayout layoutToAcceptPoint,
                                   @NonNull RelativeLayout layoutWishList, @NonNull TextView logoutTextView,
                                   @NonNull RelativeLayout memberLevelLayout, @NonNull EditText nameEditText,
                                   @NonNull RelativeLayout nameLayout, @NonNull LinearLayout parentLayout,
                                   @NonNull ProgressBar pbMemberLevel, @NonNull LinearLayout pointHistoryLayout,
                                   @NonNull TextView pointHistoryTextView, @NonNull LinearLayout pointRewardLayout,
                                   @NonNull CircleImageView profileImage, @NonNull TextView ruleTextView,
                                   @NonNull LinearLayout tempLayout, @NonNull TextView tvAcceptPoint,
                                   @NonNull TextView tvChooseLanguage, @NonNull TextView tvMaxPoint,
                                   @NonNull TextView tvMemberLevel, @NonNull TextView tvTotalMemberPoint,
                                   @NonNull TextView tvTotalWishListCount) {
        this.rootView = rootView;
        this.EmailTextView = EmailTextView;
        this.accountNameTextView = accountNameTextView;
        this.cancelButton = cancelButton;
        this.changeAddressTextView = changeAddressTextView;
        this.changeImage = changeImage;
        this.changeLogoName = changeLogoName;
        this.changePasswordTextView = changePasswordTextView;
        this.changePhoneNumberTextView = changePhoneNumberTextView;
        this.editButton = editButton;
        this.ivLanguage = ivLanguage;
        this.ivLogout = ivLogout;
        this.ivWishList = ivWishList;
        this.layoutChangeLanguage = layoutChangeLanguage;
        this.layoutEmail = layoutEmail;
        this.layoutLogout = layoutLogout;
        this.layoutNameProfile = layoutNameProfile;
        this.layoutToAcceptPoint = layoutToAcceptPoint;
        this.layoutWishList = layoutWishList;
        this.logoutTextView = logoutTextView;
        this.memberLevelLayout = memberLevelLayout;
        this.nameEditText = nameEditText;
        this.nameLayout = nameLayout;
        this.parentLayout = parentLayout;
        this.pbMemberLevel = pbMemberLevel;
        this.pointHistoryLayout = pointHistoryLayout;
        this.pointHistoryTextView = pointHistoryTextView;
        this.pointRewardLayout = pointRewardLayout;
        this.profileImage = profileImage;
        this.ruleTextView = ruleTextView;
        this.tempLayout = tempLayout;
        this.tvAcceptPoint = tvAcceptPoint;
        this.tvChooseLanguage = tvChooseLanguage;
        this.tvMaxPoint = tvMaxPoint;
        this.tvMemberLevel = tvMemberLevel;
        this.tvTotalMemberPoint = tvTotalMemberPoint;
        this.tvTotalWishListCount = tvTotalWishListCount;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView and returns the same instance on
     * every call.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root gets no layout params generated from a
     * container. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

        /**
         * Requires a non-null parent whenever attachToParent is true, since the view is then added
         * with parent.addView. With a parent but no attach, the parent only supplies layout params
         * for the root.
         */
        @NonNull
        public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. With true,
        // LayoutInflater returns the parent instead of the new root, and bind would then search
        // and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            // Attaching before binding does not change the lookups, because bind searches only the
            // inflated root and its descendants.
            parent.addView(root);
        }
        return bind(root);
    }

       /**
        * Works on any tree already inflated from this layout; rootView must be its
        * NestedScrollView root. Each findViewById searches rootView and its descendants for the
        * id. The result is cast to the local's declared type, so a view of another class under
        * that id throws a ClassCastException, not the missing-view error. Lookups follow the field
        * names in case-sensitive order (EmailTextView first, tvTotalWishListCount last), so when
        * several views are missing the one whose name sorts first is reported.
        */
       @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first missing one is reported by its resource name.
        int id;
        // The labelled block gives a single exit for every failure: any break skips the return and
        // lands on the error code after the block. Because id is set just before each lookup, it
        // still holds the id that failed when that code runs.
        missingId: {
            id = R.id.EmailTextView;
            TextView EmailTextView = rootView.findViewById(id);
            if (EmailTextView == null) {
                break missingId;
            }

            id = R.id.accountNameTextView;
            TextView accountNameTextView = rootView.findViewById(id);
            if (accountNameTextView == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.changeAddressTextView;
            TextView changeAddressTextView = rootView.findViewById(id);
            if (changeAddressTextView == null) {
                break missingId;
            }

            id = R.id.changeImage;
            ImageView changeImage = rootView.findViewById(id);
            if (changeImage == null) {
                break missingId;
            }

            id = R.id.changeLogoName;
            ImageView changeLogoName = rootView.findViewById(id);
            if (changeLogoName == null) {
                break missingId;
            }

            id = R.id.changePasswordTextView;
            TextView changePasswordTextView = rootView.findViewById(id);
            if (changePasswordTextView == null) {
                break missingId;
            }

            id = R.id.changePhoneNumberTextView;
            TextView changePhoneNumberTextView = rootView.findViewById(id);
            if (changePhoneNumberTextView == null) {
                break missingId;
            }

            id = R.id.editButton;
            Button editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }

            // The id is spelled iv_language while the field is ivLanguage; this line is where the
            // two are tied together.
            id = R.id.iv_language;
            ImageView ivLanguage = rootView.findViewById(id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.ivLogout;
            ImageView ivLogout = rootView.findViewById(id);
            if (ivLogout == null) {
                break missingId;
            }

            id = R.id.ivWishList;
            ImageView ivWishList = rootView.findViewById(id);
            if (ivWishList == null) {
                break missingId;
            }

            id = R.id.layoutChangeLanguage;
            RelativeLayout layoutChangeLanguage = rootView.findViewById(id);
            if (layoutChangeLanguage == null) {
                break missingId;
            }

            id = R.id.layoutEmail;
            LinearLayout layoutEmail = rootView.findViewById(id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layoutLogout;
            RelativeLayout layoutLogout = rootView.findViewById(id);
            if (layoutLogout == null) {
                break missingId;
            }

            id = R.id.layoutNameProfile;
            ConstraintLayout layoutNameProfile = rootView.findViewById(id);
            if (layoutNameProfile == null) {
                break missingId;
            }

            id = R.id.layoutToAcceptPoint;
            RelativeLayout layoutToAcceptPoint = rootView.findViewById(id);
            if (layoutToAcceptPoint == null) {
                break missingId;
            }

            id = R.id.layoutWishList;
            RelativeLayout layoutWishList = rootView.findViewById(id);
            if (layoutWishList == null) {
                break missingId;
            }

            id = R.id.logoutTextView;
            TextView logoutTextView = rootView.findViewById(id);
            if (logoutTextView == null) {
                break missingId;
            }

            id = R.id.memberLevelLayout;
            RelativeLayout memberLevelLayout = rootView.findViewById(id);
            if (memberLevelLayout == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            EditText nameEditText = rootView.findViewById(id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            RelativeLayout nameLayout = rootView.findViewById(id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            LinearLayout parentLayout = rootView.findViewById(id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.pbMemberLevel;
            ProgressBar pbMemberLevel = rootView.findViewById(id);
            if (pbMemberLevel == null) {
                break missingId;
            }

            id = R.id.pointHistoryLayout;
            LinearLayout pointHistoryLayout = rootView.findViewById(id);
            if (pointHistoryLayout == null) {
                break missingId;
            }

            id = R.id.pointHistoryTextView;
            TextView pointHistoryTextView = rootView.findViewById(id);
            if (pointHistoryTextView == null) {
                break missingId;
            }

            id = R.id.pointRewardLayout;
            LinearLayout pointRewardLayout = rootView.findViewById(id);
            if (pointRewardLayout == null) {
                break missingId;
            }

            id = R.id.profileImage;
            // The assignment casts to CircleImageView, so a plain ImageView under this id fails
            // here with a ClassCastException.
            CircleImageView profileImage = rootView.findViewById(id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.ruleTextView;
            TextView ruleTextView = rootView.findViewById(id);
            if (ruleTextView == null) {
                break missingId;
            }

            id = R.id.tempLayout;
            LinearLayout tempLayout = rootView.findViewById(id);
            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.tvAcceptPoint;
            TextView tvAcceptPoint = rootView.findViewById(id);
            if (tvAcceptPoint == null) {
                break missingId;
            }

            id = R.id.tvChooseLanguage;
            TextView tvChooseLanguage = rootView.findViewById(id);
            if (tvChooseLanguage == null) {
                break missingId;
            }

            id = R.id.tvMaxPoint;
            TextView tvMaxPoint = rootView.findViewById(id);
            if (tvMaxPoint == null) {
                break missingId;
            }

            id = R.id.tvMemberLevel;
            TextView tvMemberLevel = rootView.findViewById(id);
            if (tvMemberLevel == null) {
                break missingId;
            }

            id = R.id.tvTotalMemberPoint;
            TextView tvTotalMemberPoint = rootView.findViewById(id);
            if (tvTotalMemberPoint == null) {
                break missingId;
            }

            // Last of the 36 lookups. Reaching the return below means every view was found.
            id = R.id.tvTotalWishListCount;
            TextView tvTotalWishListCount = rootView.findViewById(id);
            if (tvTotalWishListCount == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed. Passing a view of another layout
            // therefore usually fails on a missing id first, and otherwise throws a
            // ClassCastException here if its root is not a NestedScrollView.
            return new FragmentProfileBinding((NestedScrollView) rootView, EmailTextView,
                    accountNameTextView, cancelButton, changeAddressTextView, changeImage,
                    changeLogoName, changePasswordTextView, changePhoneNumberTextView, editButton,
                    ivLanguage, ivLogout, ivWishList, layoutChangeLanguage, layoutEmail,
                    layoutLogout, layoutNameProfile, layoutToAcceptPoint, layoutWishList,
                    logoutTextView, memberLevelLayout, nameEditText, nameLayout, parentLayout,
                    pbMemberLevel, pointHistoryLayout, pointHistoryTextView, pointRewardLayout,
                    profileImage, ruleTextView, tempLayout, tvAcceptPoint, tvChooseLanguage,
                    tvMaxPoint, tvMemberLevel, tvTotalMemberPoint, tvTotalWishListCount);
        }
        // Only reached through a break. getResourceName turns the numeric id into the
        // "package:type/entry" form. For example, if tvMaxPoint was the first view not found, the
        // text ends in ":id/tvMaxPoint".
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to catch it. A mismatch between layout
        // and binding surfaces the first time bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
