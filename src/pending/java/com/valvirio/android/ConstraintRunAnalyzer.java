/*
 * Subclass that passes a WidgetRun straight to the superclass constructor and adds nothing else.
 */
package com.valvirio.android;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class ConstraintRunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.a {
    public ConstraintRunAnalyzer(WidgetRun run) { super(run); }
}
