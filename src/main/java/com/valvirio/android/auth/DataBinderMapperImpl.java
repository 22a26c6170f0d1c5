/*
 * Maps Android data-binding layout resources to the generated binding classes for fourteen
 * layouts. A layout resource id is first turned into a local index 1 to 14 through layoutIdsByRes.
 * The single-view getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId goes the other way,
 * from a tag string back to a resource id through LayoutIds, and BrIds gives names for
 * binding-property ids. All tables are filled once in static initializers and only read
 * afterwards, and the mapper reports no dependent mappers.
 */
package com.valvirio.android.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.ActivityEntryBinding;
import com.valvirio.android.ActivityLockScreenBinding;
import com.valvirio.android.ActivityLoginBinding;
import com.valvirio.android.ActivitySplashBinding;
import com.valvirio.android.ActivityTwoFaBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.DialogAccountChangePasswordBinding;
import com.valvirio.android.DialogAccountChangePasswordNewBinding;
import com.valvirio.android.DialogChangePasswordSuccessfullyBinding;
import com.valvirio.android.DialogReferralCodeWarningBinding;
import com.valvirio.android.DialogRootedDeviceNoticeBinding;
import com.valvirio.android.FragmentCreateWalletBinding;
import com.valvirio.android.FragmentPinBindingImpl;
import com.valvirio.android.FragmentResetPasswordBinding;
import com.valvirio.android.FragmentSignInBinding;
import com.valvirio.auth.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout resource id, with values the local indices 1 to 14 that the switch in
   * getDataBinder uses; SparseIntArray.get returns 0 for a missing key, which is why no layout is
   * given index 0.
   */
  public static final SparseIntArray layoutIdsByRes = new SparseIntArray(14);

  public static class LayoutIds {
    /**
     * Reverse lookup from the tag a root view carries to the layout resource id, covering the same
     * fourteen layouts as layoutIdsByRes, each tag ending in "_0".
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(14);
    static {
      layoutIdsByTag.put("layout/activity_entry_0", R.layout.activity_entry);
      layoutIdsByTag.put("layout/activity_lock_screen_0", R.layout.activity_lock_screen);
      layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByTag.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutIdsByTag.put("layout/activity_two_fa_0", R.layout.activity_two_fa);
      layoutIdsByTag.put("layout/dialog_account_change_password_0", R.layout.dialog_account_change_password);
      layoutIdsByTag.put("layout/dialog_account_change_password_new_0", R.layout.dialog_account_change_password_new);
      layoutIdsByTag.put("layout/dialog_change_password_sucessfully_0", R.layout.dialog_change_password_sucessfully);
      layoutIdsByTag.put("layout/dialog_referral_code_warning_0", R.layout.dialog_referral_code_warning);
      layoutIdsByTag.put("layout/dialog_rooted_device_notice_0", R.layout.dialog_rooted_device_notice);
      layoutIdsByTag.put("layout/fragment_create_wallet_0", R.layout.fragment_create_wallet);
      layoutIdsByTag.put("layout/fragment_pin_0", R.layout.fragment_pin);
      layoutIdsByTag.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      layoutIdsByTag.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
    }
  }

  static {
    // These indices must match the case numbers in getDataBinder; for example fragment_pin maps to
    // 12, and case 12 builds FragmentPinBindingImpl, so renumbering one side without the other
    // builds the wrong binding.
    layoutIdsByRes.put(R.layout.activity_entry, 1);
    layoutIdsByRes.put(R.layout.activity_lock_screen, 2);
    layoutIdsByRes.put(R.layout.activity_login, 3);
    layoutIdsByRes.put(R.layout.activity_splash, 4);
    layoutIdsByRes.put(R.layout.activity_two_fa, 5);
    layoutIdsByRes.put(R.layout.dialog_account_change_password, 6);
    layoutIdsByRes.put(R.layout.dialog_account_change_password_new, 7);
    layoutIdsByRes.put(R.layout.dialog_change_password_sucessfully, 8);
    layoutIdsByRes.put(R.layout.dialog_referral_code_warning, 9);
    layoutIdsByRes.put(R.layout.dialog_rooted_device_notice, 10);
    layoutIdsByRes.put(R.layout.fragment_create_wallet, 11);
    layoutIdsByRes.put(R.layout.fragment_pin, 12);
    layoutIdsByRes.put(R.layout.fragment_reset_password, 13);
    layoutIdsByRes.put(R.layout.fragment_sign_in, 14);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the whole block and falls through to
    // return null.
    int localizedLayoutId = layoutIdsByRes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view is a hard error (RuntimeException), not a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one exact tag string; for instance a view inflated from
      // activity_login has index 3 and tag "layout/activity_login_0", which produces
      // ActivityLoginBinding, while any other tag throws IllegalArgumentException naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_entry_0".equals(tag)) {
            return new ActivityEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_lock_screen_0".equals(tag)) {
            return new ActivityLockScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_two_fa_0".equals(tag)) {
            return new ActivityTwoFaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_fa is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/dialog_account_change_password_0".equals(tag)) {
            return new DialogAccountChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_change_password is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dialog_account_change_password_new_0".equals(tag)) {
            return new DialogAccountChangePasswordNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_change_password_new is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/dialog_change_password_sucessfully_0".equals(tag)) {
            return new DialogChangePasswordSuccessfullyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_password_sucessfully is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/dialog_referral_code_warning_0".equals(tag)) {
            return new DialogReferralCodeWarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_referral_code_warning is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/dialog_rooted_device_notice_0".equals(tag)) {
            return new DialogRootedDeviceNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rooted_device_notice is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_create_wallet_0".equals(tag)) {
            return new FragmentCreateWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_wallet is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_pin_0".equals(tag)) {
            // Case 12 is the only one that constructs a class with the Impl suffix; the others use
            // the binding class named after the layout.
            return new FragmentPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids this mapper does not know; a positive index outside 1 to 14 would
    // also land here, though the table never produces one.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so 0 is the single "not found"
    // result.
    if (tag == null) {
      return 0;
    }
    // Unboxing is guarded: a missing key gives null from the HashMap, which is turned into 0
    // instead of throwing on unboxing.
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByRes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for known layouts; with no switch after
      // this check, every path that does not throw ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Created with capacity 0 and returned empty, so no other mappers are chained from this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  public static class BrIds {
    /**
     * Maps binding-property ids to their names; id 0 is "_all", and the other two entries name
     * fingerPrintEnabled and viewModel.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
        brIdNames.put(0, "_all");
        brIdNames.put(8126464, "fingerPrintEnabled");
        brIdNames.put(8126465, "viewModel");
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not in the table, and that null is passed straight to
    // the caller.
    String tmpVal = BrIds.brIdNames.get(id);
    return tmpVal;
  }
}
