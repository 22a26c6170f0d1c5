package com.valvirio.android;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of row_travel_rule_intro under the name the module mapper creates it by. */
public class RowTravelRuleIntroBinding extends TravelRuleIntroBinding {
    public RowTravelRuleIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
