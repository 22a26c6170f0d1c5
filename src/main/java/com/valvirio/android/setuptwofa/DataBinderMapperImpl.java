/*
 * Routes this module's layout resources to their binding classes. The static table turns an
 * R.layout id into a local code from 1 to 6. getDataBinder switches on that code and checks that
 * the root view's tag equals the layout's expected tag string before it builds the matching
 * *BindingImpl. getLayoutId works the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup. Both tables must list the same six layouts with matching tag strings, or a
 * layout will resolve by one path and not the other.
 */
package com.valvirio.android.setuptwofa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.setuptwofa.databinding.FragmentDisableTwoFactorByCodeDialogBindingImpl;
import com.valvirio.android.setuptwofa.databinding.FragmentRequestInstallOtpAppBindingImpl;
import com.valvirio.android.setuptwofa.databinding.FragmentSetup2faSucceededBindingImpl;
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorBindingImpl;
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorInputBindingImpl;
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorIntroductionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDISABLETWOFACTORBYCODEDIALOG = 1;

  private static final int LAYOUT_FRAGMENTREQUESTINSTALLOTPAPP = 2;

  private static final int LAYOUT_FRAGMENTSETUP2FASUCCEEDED = 3;

  private static final int LAYOUT_FRAGMENTSETUPTWOFACTOR = 4;

  private static final int LAYOUT_FRAGMENTSETUPTWOFACTORINPUT = 5;

  private static final int LAYOUT_FRAGMENTSETUPTWOFACTORINTRODUCTION = 6;

  /**
   * Maps R.layout ids to the local codes above; the capacity of 6 matches the six entries put in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disable_two_factor_by_code_dialog, LAYOUT_FRAGMENTDISABLETWOFACTORBYCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_install_otp_app, LAYOUT_FRAGMENTREQUESTINSTALLOTPAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_2fa_succeeded, LAYOUT_FRAGMENTSETUP2FASUCCEEDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_two_factor, LAYOUT_FRAGMENTSETUPTWOFACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_two_factor_input, LAYOUT_FRAGMENTSETUPTWOFACTORINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_two_factor_introduction, LAYOUT_FRAGMENTSETUPTWOFACTORINTRODUCTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, and every local code is at least 1. A
    // layout id not listed here therefore yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper lists; a view with no tag stops here with a
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDISABLETWOFACTORBYCODEDIALOG: {
          // The case is chosen by layoutId and the tag must then match exactly. For example, a
          // fragment_setup_two_factor root carrying the introduction layout's tag reaches case 4
          // and throws instead of building the wrong binding.
          if ("layout/fragment_disable_two_factor_by_code_dialog_0".equals(tag)) {
            return new FragmentDisableTwoFactorByCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disable_two_factor_by_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTINSTALLOTPAPP: {
          if ("layout/fragment_request_install_otp_app_0".equals(tag)) {
            return new FragmentRequestInstallOtpAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_install_otp_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUP2FASUCCEEDED: {
          if ("layout/fragment_setup_2fa_succeeded_0".equals(tag)) {
            return new FragmentSetup2faSucceededBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_2fa_succeeded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPTWOFACTOR: {
          if ("layout/fragment_setup_two_factor_0".equals(tag)) {
            return new FragmentSetupTwoFactorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_two_factor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPTWOFACTORINPUT: {
          if ("layout/fragment_setup_two_factor_input_0".equals(tag)) {
            return new FragmentSetupTwoFactorInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_two_factor_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPTWOFACTORINTRODUCTION: {
          if ("layout/fragment_setup_two_factor_introduction_0".equals(tag)) {
            return new FragmentSetupTwoFactorIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_two_factor_introduction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the table, since every matched case either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored R.layout id; 0 means no match.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null without touching the lookup table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // After this tag check the method returns null for every layout, including the six listed, so
    // none of them is bound from a view array.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Empty list: this mapper names no other mappers to consult.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in InnerBrLookup; for example, 8257536 returns
    // "viewModel" and 0 returns "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Variable-id-to-name table read by convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8257536, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag string; each key must equal the
     * string tested in the same layout's case in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_disable_two_factor_by_code_dialog_0", R.layout.fragment_disable_two_factor_by_code_dialog);
      sKeys.put("layout/fragment_request_install_otp_app_0", R.layout.fragment_request_install_otp_app);
      sKeys.put("layout/fragment_setup_2fa_succeeded_0", R.layout.fragment_setup_2fa_succeeded);
      sKeys.put("layout/fragment_setup_two_factor_0", R.layout.fragment_setup_two_factor);
      sKeys.put("layout/fragment_setup_two_factor_input_0", R.layout.fragment_setup_two_factor_input);
      sKeys.put("layout/fragment_setup_two_factor_introduction_0", R.layout.fragment_setup_two_factor_introduction);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
