package com.jalroza.unyilaysilverbuyer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalroza.unyilaysilverbuyer.R;

/**
 * 1アイテム分のルールのレイアウトビューに用いるバインド定義
 */
public final class RulesAndRegulationItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRuleDesc;

  @NonNull
  public final TextView tvRuleNum;

  private RulesAndRegulationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRuleDesc, @NonNull TextView tvRuleNum) {
    this.rootView = rootView;
    this.tvRuleDesc = tvRuleDesc;
    this.tvRuleNum = tvRuleNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesAndRegulationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesAndRegulationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that the inflated root, not the parent, is
    // passed to bind.
    View root = inflater.inflate(R.layout.rules_and_regulation_item_view, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesAndRegulationItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the view that was being looked up, which becomes the name in the
    // exception below.
    missingId: {
      // The description is checked first, so if both text views are missing the error names
      // tvRuleDesc.
      id = R.id.tvRuleDesc;
      TextView tvRuleDesc = rootView.findViewById(id);
      if (tvRuleDesc == null) {
        break missingId;
      }

      id = R.id.tvRuleNum;
      TextView tvRuleNum = rootView.findViewById(id);
      if (tvRuleNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new RulesAndRegulationItemViewBinding((ConstraintLayout) rootView, tvRuleDesc,
          tvRuleNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException naming the missing ID, such as a
    // package-qualified "id/tvRuleNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
