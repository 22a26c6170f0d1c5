/*
 * Builds and runs a date picker dialog entirely in code: a header with year and date labels, a
 * paged month calendar, a hidden year list, previous/next arrows and Cancel/OK buttons. The
 * constructor fixes the selected date, then initialize builds the views, styles them, attaches the
 * calendar's day binder and month header binder, and computes the arrows' visibility. selectedDate
 * is the shared state: day cells, header labels, the year list and the OK callback all read it,
 * while day clicks, year choices and locale changes replace it. currentMonth tracks the page on
 * screen and decides when the arrows hide at the range ends. The setters change colors and locale
 * after construction and return the dialog for chaining.
 */
package com.valvirio.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.ui.datetimepicker.R;
import com.zoho.desk.ui.datetimepicker.date.DayOwner;
import com.zoho.desk.ui.datetimepicker.date.InDateStyle;
import com.zoho.desk.ui.datetimepicker.date.OutDateStyle;
import com.zoho.desk.ui.datetimepicker.date.ScrollMode;
import com.zoho.desk.ui.datetimepicker.date.data.Month;
import com.zoho.desk.ui.datetimepicker.date.data.WeekDay;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

public final class CalendarDatePickerDialog extends AlertDialog {

    // --- Core references ---
    public Calendar today;
    /**
     * Both fields start as the same Calendar object, but the constructor always replaces
     * selectedDate with the requested date, so only today keeps this instance unless setLocale
     * replaces it.
     */
    public Calendar selectedDate = today = Calendar.getInstance();
    public final int defaultSelectedTextColor = Color.WHITE; // fallback text color for selected dates
    /**
     * The day cell last bound or clicked that matches selectedDate; null until such a cell exists,
     * and used to redraw that cell when the selection moves.
     */
    public CalendarDay selectedDay;
    /**
     * Receives the chosen date when OK is pressed; may be null, in which case OK only dismisses.
     */
    public OnDateSetListener dateSetListener;

    // --- Range settings ---
    public int minYear = 1900;
    /**
     * Inclusive year bounds shared by the calendar range, the year list positions and the arrow
     * hiding; with the defaults the calendar runs from January 1900 to December 2100.
     */
    public int maxYear = 2100;

    // --- UI elements ---
    public ViewGroup headerView;
    public TextView yearTextView;
    public TextView dateTextView;
    public CalendarView calendarView;
    public YearPickerAdapter yearPickerAdapter;
    public RecyclerView yearPickerView;
    public View yearSeparator;
    public ImageView previousButton;
    public ImageView nextButton;
    public Button positiveButton;
    public Button cancelButton;
    public View datePickerDialogView;
    public LinearLayout daysOfWeekRow;

    /**
     * Month page currently shown, with the 0 to 11 month index the arrow handlers use; set in
     * initialize, then updated by the scroll listener and by year selection, and it must be
     * non-null before updateNavigationVisibility runs.
     */
    public CalendarMonth currentMonth;

    // --- State & configuration ---
    public int displayedYear = 1900;
    /**
     * Resolved from the theme's colorAccent in initialize; it is the fallback for the header, the
     * selected-day circle, the buttons and the year highlight whenever their own color field is
     * null.
     */
    public int accentColor;
    /**
     * Here and in the nullable Integer colors below, null means unset, and each reader then picks
     * a fallback, mostly accentColor or defaultIconTint().
     */
    public Integer headerBackgroundColor = null;
    public int dateTextColor = Color.WHITE;
    /**
     * White at alpha 127 of 255; showYearPicker swaps it with dateTextColor so the active header
     * label is the brighter one.
     */
    public int yearTextColor = Color.argb(127, 255, 255, 255);
    public int weekdayTextColor = Color.rgb(142, 142, 142);
    public Integer dayTextColor;
    public Integer selectedDayBackgroundColor;
    public Integer selectedDayTextColor;
    public Integer todayBackgroundColor;
    public Integer todayTextColor;
    public Integer navigationBackgroundColor;
    public Integer navigationTintColor;
    public Integer buttonTextColor;
    /**
     * Tint for the arrows and month titles; the constructor sets it from defaultIconTint(), so
     * black on light themes and white on dark ones.
     */
    public int iconTintColor;
    public Integer yearSeparatorColor;
    public Integer yearPickerSelectedColor;

    // --- Dark mode detection via lazy ---
    public final Lazy darkThemeLazy = LazyKt.lazy(() -> {
        // Runs once, on the first isDarkTheme() call; masking uiMode with UI_MODE_NIGHT_MASK keeps
        // only the night bits, and a later night-mode change is not picked up by this dialog.
        int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    });

    // --- Locale and formatting ---
    public Locale locale = Locale.getDefault();
    /**
     * Replaced by setLocale so days and years print in the new locale's digits; formatNumber turns
     * grouping off on it before each use.
     */
    public NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);

    /**
     * Read once in initialize; it picks the landscape or portrait layout and the day cell size in
     * DayViewFactory.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Called from the OK handler with the year, the DateUtils month value and the day of
     * selectedDate.
     */
    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialog dialog, int year, int month, int day);
    }

    /**
     * month goes straight into Calendar.set, so it follows Calendar's numbering with 0 for
     * January, and an out-of-range day rolls over because Calendar is lenient by default (day 31
     * of a 30-day month becomes the 1st of the next). iconTintColor is set before initialize
     * because building the arrows and month titles reads it.
     */
    public CalendarDatePickerDialog(Context context, OnDateSetListener listener, int year, int month,
                                    int day) {
        super(context);
        this.iconTintColor = defaultIconTint();
        this.dateSetListener = listener;
        Calendar initialDate = Calendar.getInstance(locale);
        initialDate.set(year, month, day);
        this.selectedDate = initialDate;
        initialize();
    }

    /**
     * Order matters: accentColor must be resolved before createDialogView colors the buttons, the
     * views must exist before applyHeaderStyle configures the calendar and year list, and
     * currentMonth must be set before the arrow visibility is computed.
     */
    public final void initialize() {
        orientation = getContext().getResources().getConfiguration().orientation;

        TypedValue typedValue = new TypedValue();
        // Resolve accent color from theme attribute
        TypedArray themeArray = getContext().obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.colorAccent});
        // Index 0 is the only requested attribute; getColor returns 0, fully transparent, if the
        // theme does not define it.
        accentColor = themeArray.getColor(0, 0);
        datePickerDialogView = createDialogView();

        // The window background follows the theme: opaque dark grey in night mode, white
        // otherwise.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            ColorDrawable windowBackground = new ColorDrawable();
            windowBackground.setColor(getDialogBackgroundColor());
            dialogWindow.setBackgroundDrawable(windowBackground);
        }

        applyHeaderStyle();
        setupDayBinder();
        setupMonthHeaderBinder();

        setView(datePickerDialogView);

        Locale deviceLocale = Locale.getDefault();
        // locale was initialised from the same default at construction, so this call changes
        // nothing unless the default locale has changed in between.
        setLocale(deviceLocale);
        // currentMonth is built from selectedDate after setLocale, because setLocale may rebuild
        // selectedDate.
        int year = DateUtils.getYear(this.selectedDate);
        int monthValue = DateUtils.getMonth(this.selectedDate).getValue();
        currentMonth = new CalendarMonth(year, monthValue);
        // Mask 1 makes the arrows VISIBLE, except at the range ends.
        updateNavigationVisibility$default(this, 0, 1, null);
        // Released only at the end; accentColor was already copied out of it.
        themeArray.recycle();
    }

    // ===== UI BUILDERS =====

    public final View createDialogView() {
        // Picks one of two layouts by orientation, packs the sizes and a constraint callback into
        // a DatePickerBodyConfig and hands it to buildDialogContent, which adds the header and
        // body. The button row is added first so its id already exists when the callback wires
        // constraints to it.
        Context context = getContext();

        ConstraintLayout constraintLayout = new ConstraintLayout(context);
        constraintLayout.setId(View.generateViewId());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        constraintLayout.setLayoutParams(layoutParams);

        View buttonRow = createButtonRow(constraintLayout);

        // One day cell is 48dp square; the sizes below are multiples of it, e.g. six cells give
        // 288dp.
        int cellSizePx = ViewUtils.dpToPx(48, constraintLayout.getContext()).intValue();

        DatePickerBodyConfig config;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: a 168dp-wide header panel sits on the start side and the calendar body
            // fills the rest.
            int sidePanelWidthPx = ViewUtils.dpToPx(168, constraintLayout.getContext()).intValue();

            // Height 0 lets the constraints size it, here stretching from the parent's top to its
            // bottom.
            ConstraintLayout.LayoutParams headerConstraints = new ConstraintLayout.LayoutParams(sidePanelWidthPx, 0);
            // Width 0 makes the body span from the header's end to the parent's end; height -1 is
            // MATCH_PARENT.
            ConstraintLayout.LayoutParams bodyConstraints = new ConstraintLayout.LayoutParams(0, -1);
            // 8388611 is Gravity.START.
            int yearGravity = 8388611;

            // Runs after all views are added and headerView is assigned. Side codes are
            // ConstraintSet constants: 3 TOP, 4 BOTTOM, 6 START, 7 END, and 0 is the parent. The
            // header fills the start edge, the body sits between the header and the parent end
            // above the button row, and the buttons stick to the bottom end corner.
            Function2<ConstraintSet, View, Unit> applyConstraints = (constraintSet, datePickerBodyView) -> {
                constraintSet.connect(headerView.getId(), 4, 0, 4);
                constraintSet.connect(headerView.getId(), 3, 0, 3);
                constraintSet.connect(headerView.getId(), 6, 0, 6);
                constraintSet.connect(datePickerBodyView.getId(), 6, headerView.getId(), 7);
                constraintSet.connect(datePickerBodyView.getId(), 7, 0, 7);
                constraintSet.connect(datePickerBodyView.getId(), 3, 0, 3);
                constraintSet.connect(datePickerBodyView.getId(), 4, buttonRow.getId(), 3);
                constraintSet.connect(buttonRow.getId(), 4, 0, 4);
                constraintSet.connect(buttonRow.getId(), 7, 0, 7);
                return Unit.INSTANCE;
            };

            // All sizes passed here are already in pixels; cellSizePx * 6 is six 48dp cells.
            config = new DatePickerBodyConfig(
                    headerConstraints,
                    bodyConstraints,
                    yearGravity,
                    0,
                    0,
                    0,
                    0,
                    cellSizePx,
                    cellSizePx * 6,
                    0,
                    0,
                    0,
                    0,
                    false,
                    applyConstraints,
                    15992,
                    null
            );
        } else {
            // Portrait: header on top, body under it, buttons under the body; the 14dp and 32dp
            // paddings are converted to pixels once here.
            int verticalPaddingPx = ViewUtils.dpToPx(14, constraintLayout.getContext()).intValue();

            // -1 is MATCH_PARENT and -2 WRAP_CONTENT: full width, height taken from the content.
            ConstraintLayout.LayoutParams headerConstraints = new ConstraintLayout.LayoutParams(-1, -2);

            ConstraintLayout.LayoutParams bodyConstraints = new ConstraintLayout.LayoutParams(-1, -2);
            ViewGroup.MarginLayoutParams marginParams = bodyConstraints;
            // A 32dp gap under the body keeps the calendar apart from the button row.
            marginParams.setMargins(0, 0, 0, ViewUtils.dpToPx(32, constraintLayout.getContext()).intValue());

            int horizontalPaddingPx = ViewUtils.dpToPx(32, constraintLayout.getContext()).intValue();

            // The header gets no constraints, so ConstraintLayout places it at the top start
            // corner; the body hangs from the header's bottom and the button row from the body's
            // bottom, aligned to the parent end.
            Function2<ConstraintSet, View, Unit> applyConstraints = (constraintSet, datePickerBodyView) -> {
                constraintSet.connect(datePickerBodyView.getId(), 3, headerView.getId(), 4);
                constraintSet.connect(buttonRow.getId(), 3, datePickerBodyView.getId(), 4);
                constraintSet.connect(buttonRow.getId(), 7, 0, 7);
                return Unit.INSTANCE;
            };

            // The portrait values include seven and eight cell multiples (336dp and 384dp at 48dp
            // cells) and the true flag; both branches pass the same positional list, so an edit to
            // one must keep the other in the same order.
            config = new DatePickerBodyConfig(
                    headerConstraints,
                    bodyConstraints,
                    0,
                    5,
                    5,
                    cellSizePx * 7,
                    cellSizePx * 8,
                    0,
                    -2,
                    verticalPaddingPx,
                    verticalPaddingPx,
                    0,
                    horizontalPaddingPx,
                    true,
                    applyConstraints,
                    2180,
                    null
            );
        }

        buildDialogContent(constraintLayout, config);

        return constraintLayout;
    }

    /**
     * Creates the header labels and the body with its stacked children, stores each in its field,
     * then applies the constraints. Body children are added as year list, calendar, separator,
     * arrows; a RelativeLayout draws later children on top, so the arrows stay above anything else
     * in the top corners.
     */
    public final void buildDialogContent(ConstraintLayout container, DatePickerBodyConfig config) {
        // Ids are generated up front so the separator can align to the year list by id.
        int bodyId = View.generateViewId();
        int yearPickerId = View.generateViewId();
        int cellSizePx = ViewUtils.dpToPx(48, container.getContext()).intValue();

        ConstraintSet constraintSet = new ConstraintSet();

        // ----- Header container -----
        LinearLayout header = new LinearLayout(container.getContext());
        header.setId(View.generateViewId());
        header.setOrientation(LinearLayout.VERTICAL);
        int paddingPx = ViewUtils.dpToPx(16, header.getContext()).intValue();
        header.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        header.setLayoutParams(config.getContainerLayoutParams());
        // Stored before the constraint callback runs, because both callbacks read headerView.
        headerView = header;
        container.addView(header);

        // ----- Year label -----
        TextView year = new TextView(container.getContext());
        year.setTextColor(yearTextColor);
        // Unit 2 is COMPLEX_UNIT_SP, so the size follows the user's font scale.
        year.setTextSize(2, 16.0f);
        // Tapping the year label opens the year list; setupYearPicker attaches that listener.
        year.setClickable(true);
        year.setFocusable(true);
        LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(-1, -2);
        yearParams.gravity = config.getYearGravity();
        year.setLayoutParams(yearParams);
        yearTextView = year;
        headerView.addView(yearTextView);

        // ----- Date label -----
        TextView date = new TextView(container.getContext());
        date.setTextColor(dateTextColor);
        date.setTextSize(2, 32.0f);
        date.setClickable(true);
        date.setFocusable(true);
        date.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        date.setTextAlignment(config.getDateTextAlignment());
        dateTextView = date;
        headerView.addView(dateTextView);

        // ----- Body container -----
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
        relativeLayout.setId(bodyId);
        relativeLayout.setLayoutParams(config.getRelativeLayoutParams());
        container.addView(relativeLayout);

        // ----- Year picker list -----
        RecyclerView yearRecyclerView = new RecyclerView(container.getContext());
        yearRecyclerView.setId(yearPickerId);
        // Height comes from the config; the list starts GONE and is shown only by
        // showYearPicker(true).
        RelativeLayout.LayoutParams yearPickerParams = new RelativeLayout.LayoutParams(-1, config.getYearPickerHeight());
        // Rule 14 is CENTER_HORIZONTAL and -1 is RelativeLayout.TRUE.
        yearPickerParams.addRule(14, -1);
        yearPickerParams.setMargins(0, 0, 0, config.getYearPickerBottomMargin());
        yearRecyclerView.setLayoutParams(yearPickerParams);
        // With no item animator, the highlight changes from notifyItemChanged swap at once instead
        // of fading.
        yearRecyclerView.setItemAnimator(null);
        yearRecyclerView.setVisibility(View.GONE);
        yearPickerView = yearRecyclerView;
        relativeLayout.addView(yearRecyclerView);

        // ----- Calendar view -----
        CalendarView calendar = new CalendarView(container.getContext(), locale);
        calendar.setDaySize(new DaySize(cellSizePx, cellSizePx));
        RelativeLayout.LayoutParams calendarParams = new RelativeLayout.LayoutParams(-1, config.getCalendarHeight());
        calendarParams.setMargins(
                config.getCalendarMarginStart(),
                config.getCalendarMarginTop(),
                config.getCalendarMarginEnd(),
                config.getCalendarMarginBottom()
        );
        // When the flag is set the calendar is centered horizontally inside the body.
        if (config.isCalendarCentered()) {
            calendarParams.addRule(14, -1);
        }
        calendar.setLayoutParams(calendarParams);
        calendarView = calendar;
        relativeLayout.addView(calendar);

        // ----- Separator bar between year picker and calendar -----
        View separator = new View(container.getContext());
        // Colored only if yearSeparatorColor was set before the views were built.
        Number separatorColor = yearSeparatorColor;
        if (separatorColor != null)
            separator.setBackgroundColor(separatorColor.intValue());
        separator.setVisibility(View.GONE);
        int separatorHeight = ViewUtils.dpToPx(1, separator.getContext()).intValue();
        RelativeLayout.LayoutParams yearSeparatorParams = new RelativeLayout.LayoutParams(-1, separatorHeight);
        // Rule 8 is ALIGN_BOTTOM, so the 1dp line sits on the year list's bottom edge.
        yearSeparatorParams.addRule(8, yearPickerId);
        separator.setLayoutParams(yearSeparatorParams);
        yearSeparator = separator;
        relativeLayout.addView(separator);

        // ----- Navigation buttons -----
        ImageView prevButton = new ImageView(container.getContext());
        // A 48dp touch target with 12dp padding leaves a 24dp icon; rules 20 and 10 pin it to the
        // parent's start and top.
        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams(cellSizePx, cellSizePx);
        leftButtonParams.addRule(20, -1);
        leftButtonParams.addRule(10, -1);
        leftButtonParams.setMargins(0, ViewUtils.dpToPx(4, prevButton.getContext()).intValue(), 0, 0);
        // Start and end margins mirror in right-to-left layouts; setLocale also rotates the icons
        // there.
        leftButtonParams.setMarginStart(ViewUtils.dpToPx(32, prevButton.getContext()).intValue());
        prevButton.setLayoutParams(leftButtonParams);
        prevButton.setClickable(true);
        prevButton.setFocusable(true);
        int buttonPadding = ViewUtils.dpToPx(12, prevButton.getContext()).intValue();
        prevButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        ViewUtils.setRippleBackground(prevButton);
        prevButton.setImageResource(R.drawable.zd_dt_ic_previous);
        prevButton.setImageTintList(ColorStateList.valueOf(iconTintColor));
        previousButton = prevButton;
        relativeLayout.addView(prevButton);

        ImageView nextButtonView = new ImageView(container.getContext());
        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(cellSizePx, cellSizePx);
        rightButtonParams.addRule(10, -1);
        // Rule 21 is ALIGN_PARENT_END, the mirror of the previous arrow.
        rightButtonParams.addRule(21, -1);
        rightButtonParams.setMargins(0, ViewUtils.dpToPx(4, nextButtonView.getContext()).intValue(), 0, 0);
        rightButtonParams.setMarginEnd(ViewUtils.dpToPx(32, nextButtonView.getContext()).intValue());
        nextButtonView.setLayoutParams(rightButtonParams);
        nextButtonView.setClickable(true);
        nextButtonView.setFocusable(true);
        int nextPadding = ViewUtils.dpToPx(12, nextButtonView.getContext()).intValue();
        nextButtonView.setPadding(nextPadding, nextPadding, nextPadding, nextPadding);
        ViewUtils.setRippleBackground(nextButtonView);
        nextButtonView.setImageResource(R.drawable.zd_dt_ic_next);
        nextButtonView.setImageTintList(ColorStateList.valueOf(iconTintColor));
        nextButton = nextButtonView;
        relativeLayout.addView(nextButtonView);

        // clone must come after every addView so the set includes all children and their layout
        // params; applyTo then writes the combined constraints back.
        constraintSet.clone(container);
        config.getConstraintsBuilder().invoke(constraintSet, relativeLayout);
        constraintSet.applyTo(container);
    }

    /**
     * Both arrows get visibility except at the range ends, where one becomes INVISIBLE rather than
     * GONE and keeps its space; with the defaults, December 2100 hides next and January 1900 hides
     * previous. Reads currentMonth, so it must not run before currentMonth is set.
     */
    public final void updateNavigationVisibility(int visibility) {
        // Hide the arrows at the ends of the supported range
        boolean atLastMonth = currentMonth.getMonth() == Month.DEC && currentMonth.getYear() == maxYear;
        nextButton.setVisibility(atLastMonth ? View.INVISIBLE : visibility);
        boolean atFirstMonth = currentMonth.getMonth() == Month.JAN && currentMonth.getYear() == minYear;
        previousButton.setVisibility(atFirstMonth ? View.INVISIBLE : visibility);
    }

    /**
     * The row is wrap-content wide and 0 high, so the constraint callback places it; the buttons
     * are Cancel then OK, pushed to the end by 8388613 (Gravity.END). Labels come from the
     * platform's android.R.string, and updateButtonLabels can reload them for another locale. Text
     * color uses accentColor, so initialize must resolve it first.
     */
    public final View createButtonRow(ViewGroup parent) {
        LinearLayout horizontalLayout = new LinearLayout(parent.getContext());
        horizontalLayout.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, 0);
        horizontalLayout.setGravity(8388613);
        horizontalLayout.setLayoutParams(layoutParams);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added to the parent at once so it is part of the layout when the constraint callback
        // refers to its id.
        parent.addView(horizontalLayout);
        Button cancelCustomButton = new Button(parent.getContext());
        cancelCustomButton.setBackground(null);
        String cancelString = cancelCustomButton.getContext().getResources().getString(android.R.string.cancel);
        cancelCustomButton.setText(cancelString);
        cancelCustomButton.setTextColor(accentColor);
        View.OnClickListener cancelListener = (View view) -> onCancelClicked(this, view);
        cancelCustomButton.setOnClickListener(cancelListener);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 8388613;
        cancelCustomButton.setLayoutParams(layoutParams2);
        cancelButton = cancelCustomButton;
        horizontalLayout.addView(cancelCustomButton);
        Button customButton = new Button(parent.getContext());
        customButton.setBackground(null);
        String okString = customButton.getContext().getResources().getString(android.R.string.ok);
        customButton.setText(okString);
        customButton.setTextColor(accentColor);
        View.OnClickListener confirmListener = (View view) -> onConfirmClicked(this, view);
        customButton.setOnClickListener(confirmListener);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = 8388613;
        customButton.setLayoutParams(layoutParams3);
        positiveButton = customButton;
        horizontalLayout.addView(customButton);
        return horizontalLayout;
    }

    /**
     * Reports the year, DateUtils month value and day of selectedDate, then dismisses; without a
     * listener it only dismisses, as Cancel does.
     */
    public static final void onConfirmClicked(CalendarDatePickerDialog self, View view) {
        OnDateSetListener onDateSetListener = self.dateSetListener;
        if (onDateSetListener != null) {
            Calendar calendar = self.selectedDate;
            int year = DateUtils.getYear(calendar);
            Calendar calendar1 = self.selectedDate;
            int month = DateUtils.getMonth(calendar1).getValue();
            Calendar calendar2 = self.selectedDate;
            onDateSetListener.onDateSet(self, year, month, DateUtils.getDayOfMonth(calendar2));
        }
        self.dismiss();
    }

    public static final void onCancelClicked(CalendarDatePickerDialog self, View view) {
        self.dismiss();
    }

    // ===== YEAR PICKER SETUP =====

    public final void setupYearPicker() {
        // Wires all header and arrow clicks and builds the year list. One LinearLayoutManager is
        // shared by the year-label handler and the year selection handler, so both scroll the same
        // list. Runs from applyHeaderStyle, so the views and selectedDate must already exist.
        Context context = getContext();
        // Orientation 1 is VERTICAL, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        TextView textView = yearTextView;
        View.OnClickListener view1 = view -> onYearTextClicked(this, linearLayoutManager, view);
        textView.setOnClickListener(view1);
        TextView textView2 = dateTextView;
        View.OnClickListener view2 = view -> onDateTextClicked(this, view);
        textView2.setOnClickListener(view2);
        ImageView imageView = previousButton;
        View.OnClickListener view3 = view -> onPreviousClicked(this, view);
        imageView.setOnClickListener(view3);
        ImageView imageView2 = nextButton;
        View.OnClickListener view4 = view -> onNextClicked(this, view);
        imageView2.setOnClickListener(view4);
        CalendarView calendarView = this.calendarView;

        // Keeps currentMonth in step with swipes as well as with arrow taps.
        calendarView.setMonthScrollListener(new MonthScrollListener(this));

        int minYear = this.minYear;
        int maxYear = this.maxYear;
        Calendar calendar = this.selectedDate;
        int selectedYear = DateUtils.getYear(calendar);
        // The handlers treat list position as year minus minYear, e.g. 2024 sits at position 124
        // when minYear is 1900.
        YearPickerAdapter yearPickerAdapter = new YearPickerAdapter(minYear, maxYear, selectedYear);
        this.yearPickerAdapter = yearPickerAdapter;

        yearPickerAdapter.setOnYearSelectedListener((position, year) -> onYearSelected(this, linearLayoutManager, position, year));

        // Year text follows defaultIconTint, black or white by theme, until setYearPickerTextColor
        // overrides it.
        yearPickerAdapter.setTextColor(defaultIconTint());
        RecyclerView recyclerView = yearPickerView;
        recyclerView.setAdapter(yearPickerAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Highlights with yearPickerSelectedColor or else accentColor, scrolls the selected year into
     * view, then shows the list. Example with minYear 1900: year 2024 gives offset 124, position
     * 122 goes to the top and 2024 is the third row; for 1901 the offset is 1, 1 - 2 is negative,
     * and plain scrollToPosition(1) is used instead.
     */
    public static final void onYearTextClicked(CalendarDatePickerDialog self, LinearLayoutManager linearLayoutManager,
                                               View view) {
        YearPickerAdapter adapter = self.yearPickerAdapter;
        Integer num = self.yearPickerSelectedColor;
        int color = num != null ? num : self.accentColor;
        adapter.setHighlightColor(color);
        Calendar calendar = self.selectedDate;
        int selectedYear = DateUtils.getYear(calendar);
        int yearOffset = selectedYear - self.minYear;
        // Show the selected year two rows below the top when possible
        Unit yearTop = null;
        Number yearTopInt = yearOffset - 2;
        if (yearTopInt.intValue() < 0)
            yearTopInt = null;
        if (yearTopInt != null) {
            linearLayoutManager.scrollToPositionWithOffset(yearTopInt.intValue(), 0);
            yearTop = Unit.INSTANCE;
        }
        if (yearTop == null) {
            RecyclerView yearPicker = self.yearPickerView;
            yearPicker.scrollToPosition(yearOffset);
        }
        self.showYearPicker(true);
    }

    /**
     * Tapping the date label returns from the year list to the calendar.
     */
    public static final void onDateTextClicked(CalendarDatePickerDialog self, View view) {
        self.showYearPicker(false);
    }

    /**
     * Steps one month back on the 0 to 11 index; January wraps to 11 and the year drops, e.g.
     * January 2024 (0) gives -1, so month 11 of 2023. This method does not touch currentMonth; the
     * month scroll listener updates it, and the range end is guarded by hiding the arrow.
     */
    public static final void onPreviousClicked(CalendarDatePickerDialog self, View view) {
        CalendarMonth cal = self.currentMonth;
        int nextMonth;
        Integer num = cal.getMonth().getValue() - 1;
        if (num.intValue() < 0)
            num = null;
        if (num != null)
            nextMonth = num.intValue();
        else
            nextMonth = 11;
        int nextYear = cal.getYear();
        // nextMonth is 11 only after the wrap, since an index of at most 11, minus one, is at most
        // 10.
        if (nextMonth == 11)
            nextYear--;
        CalendarMonth monthToScroll = new CalendarMonth(nextYear, nextMonth);
        CalendarView calendarView2 = self.calendarView;
        calendarView2.scrollToMonth(monthToScroll);
    }

    /**
     * Steps one month forward; 12 is out of range, so December wraps to 0 and the year rises, e.g.
     * December 2023 (11) gives 12, so month 0 of 2024.
     */
    public static final void onNextClicked(CalendarDatePickerDialog self, View view) {
        CalendarMonth cal = self.currentMonth;
        Integer num = cal.getMonth().getValue() + 1;
        if (num.intValue() >= 12)
            num = null;
        int nextMonth = num != null ? num.intValue() : 0;
        CalendarMonth cal2 = self.currentMonth;
        int nextYear;
        if (nextMonth == 0) {
            nextYear = cal2.getYear() + 1;
        } else {
            nextYear = cal2.getYear();
        }
        CalendarMonth monthToScroll = new CalendarMonth(nextYear, nextMonth);
        CalendarView calendarView2 = self.calendarView;
        calendarView2.scrollToMonth(monthToScroll);
    }

    /**
     * Moves the selection to the chosen year, keeping month and day, then closes the list.
     * Calendar is lenient by default, so a day missing in that year rolls forward (29 February
     * into a non-leap year becomes 1 March); the month is therefore read back from the new
     * Calendar before currentMonth is built.
     */
    public static final void onYearSelected(CalendarDatePickerDialog dialog, LinearLayoutManager linearLayoutManager, int index, int year) {
        TextView tv = dialog.yearTextView;
        tv.setText(dialog.formatNumber(year));
        dialog.displayedYear = year;
        Calendar calendarInstance = Calendar.getInstance(dialog.locale);
        int month = DateUtils.getMonth(dialog.selectedDate).getValue();
        calendarInstance.set(year, month, DateUtils.getDayOfMonth(dialog.selectedDate));
        dialog.selectedDate = calendarInstance;
        int newMonth = DateUtils.getMonth(calendarInstance).getValue();
        dialog.currentMonth = new CalendarMonth(year, newMonth);
        updateNavigationVisibility$default(dialog, 0, 1, null);
        CalendarDay calendarDay = dialog.selectedDay;
        // Redraws only when a selected cell exists: the old cell loses its circle and updateMonth
        // moves the calendar to the new year's page.
        if (calendarDay != null) {
            CalendarView calendarView = dialog.calendarView;
            calendarView.notifyDayChanged(calendarDay);
            dialog.calendarView.updateMonth(dialog.currentMonth);
        }
        // Keeps the chosen row in view for the next time the list opens.
        linearLayoutManager.scrollToPosition(index);
        dialog.showYearPicker(false);
    }

    /**
     * Handed to CalendarView as a Function1; each call receives the ListItem of the page that came
     * into view.
     */
    private static final class MonthScrollListener extends Lambda implements Function1 {
        private final CalendarDatePickerDialog self;

        public MonthScrollListener(CalendarDatePickerDialog calendar) {
            super(1);
            this.self = calendar;
        }

        public final void onMonthScrolled(ListItem listItem) {
            // updates referenced month and hide/show navigation button as we moved from different months
            setCurrentMonth(self, new CalendarMonth(listItem.getYear(), listItem.getMonthIndex()));
            updateNavigationVisibility$default(self, 0, 1, null);
        }

        @Override
        public Object invoke(Object o) {
            onMonthScrolled((ListItem) o);
            return Unit.INSTANCE;
        }
    }

    // ===== CALENDAR AND DAY VIEW SETUP =====

    public final void setupCalendarView() {
        // Configures the calendar's paging and range, installs DayViewFactory for the cell views
        // and opens on the selected month. The range runs from month 0 of minYear to month 11 of
        // maxYear, matching the arrow limits in updateNavigationVisibility. The first weekday
        // comes from the locale, the same order the weekday header row uses.
        Calendar calendar = this.selectedDate;
        int selectedYear = DateUtils.getYear(calendar);
        Calendar calendar2 = this.selectedDate;
        Month selectedMonth = DateUtils.getMonth(calendar2);
        CalendarMonth selectedMonthCal = new CalendarMonth(selectedYear, selectedMonth);
        int startYear = this.minYear;
        CalendarMonth minMonthCal = new CalendarMonth(startYear, 0);
        int endYear = this.maxYear;
        CalendarMonth maxMonthCal = new CalendarMonth(endYear, 11);
        CalendarView calendarView = this.calendarView;
        calendarView.setInDateStyle(InDateStyle.ALL_MONTHS);
        calendarView.setOutDateStyle(OutDateStyle.END_OF_ROW);
        calendarView.setScrollMode(ScrollMode.PAGED);
        calendarView.setMaxRowCount(6);
        calendarView.setOrientation(0);
        calendarView.setDayView(new DayViewFactory(calendarView, this));
        WeekDay firstDayOfWeek = ArraysKt.first(this.getDaysOfWeek());
        calendarView.setupRange(minMonthCal, maxMonthCal, firstDayOfWeek);
        calendarView.updateMonth(selectedMonthCal);
    }

    /**
     * Installs the binder that draws each day cell from selectedDate and today; the binder also
     * refreshes the header whenever the selected day's cell is bound.
     */
    public final void setupDayBinder() {
        CalendarView calendarView = this.calendarView;
        DayBinder dayBinder = new DayBinder() {
            // Day numbers go through formatYear, so locale digits without grouping. Colors are
            // chosen in this order: selected day, then today, then any other day of the month;
            // days of neighbouring months are blanked.
            public void bindDay(DayViewHolder dayViewHolder, CalendarDay calendarDay) {
                CalendarDatePickerDialog dialog = CalendarDatePickerDialog.this;
                // Storing the day here lets the holder's click handler act on whatever day this
                // recycled view now shows.
                dayViewHolder.setDay(calendarDay);
                TextView textView = dayViewHolder.getDayTextView();
                textView.setText(CalendarDatePickerDialog.formatYear(dialog, DateUtils.getDayOfMonth(calendarDay.getDate())));
                Calendar dayDate = calendarDay.getDate();
                Calendar selectedDate = dialog.selectedDate;
                // Only the current month's copy counts, so a neighbouring-month cell with the same
                // date never becomes selectedDay.
                if (DateUtils.isSameDay(dayDate, selectedDate) && calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                    dialog.selectedDay = calendarDay;
                    dialog.showSelectedDate(calendarDay);
                }
                if (calendarDay.getOwner() == DayOwner.THIS_MONTH) {
                    Drawable drawable;
                    int textColor;
                    Calendar selectedDate2 = dialog.selectedDate;
                    if (DateUtils.isSameDay(selectedDate2, calendarDay.getDate())) {
                        // Selected: circle in selectedDayBackgroundColor or accentColor, text in
                        // selectedDayTextColor or white.
                        drawable = ViewUtils.createCircleDrawable();
                        Integer num = dialog.selectedDayBackgroundColor;
                        drawable.setTint(num != null ? num.intValue() : dialog.accentColor);
                        Integer num2 = dialog.selectedDayTextColor;
                        textColor = num2 != null ? num2.intValue() : dialog.defaultSelectedTextColor;
                    } else {
                        Calendar today = dialog.today;
                        if (!DateUtils.isSameDay(today, calendarDay.getDate())) {
                            Integer num3 = dialog.dayTextColor;
                            textView.setTextColor(num3 != null ? num3.intValue() : dialog.defaultIconTint());
                            // Backgrounds are cleared because cell views are reused; a circle from
                            // an earlier binding would otherwise remain.
                            textView.setBackground(null);
                            return;
                        }
                        drawable = ViewUtils.createCircleDrawable();
                        Number num4 = dialog.todayBackgroundColor;
                        // Today keeps the drawable's own tint unless todayBackgroundColor is set;
                        // its text falls back from todayTextColor to dayTextColor to the theme
                        // tint.
                        if (num4 != null)
                            drawable.setTint(num4.intValue());
                        Integer todayText = dialog.todayTextColor;
                        if (todayText == null) {
                            todayText = dialog.dayTextColor;
                        }
                        textColor = todayText != null ? todayText.intValue() : dialog.defaultIconTint();
                    }
                    textView.setTextColor(textColor);
                    textView.setBackground(drawable);
                } else {
                    // Not current month — clears binding
                    textView.setBackground(null);
                    // Color 0 is fully transparent, so these days keep their slot in the grid but
                    // show no number.
                    textView.setTextColor(0);
                }
            }

            @Override
            public DayViewHolder createHolder(View itemView) {
                return new DayViewHolder(CalendarDatePickerDialog.this, itemView);
            }

            @Override
            public void bindHolder(ListHolder holder, CalendarDay calendarDay) {
                bindDay((DayViewHolder) holder, calendarDay);
            }
        };
        calendarView.setDayBinder(dayBinder);
    }

    /**
     * Gives the calendar a factory for month header views (MonthHeaderViewRef, which calls
     * getMonthHeaderView) and a binder that writes the month name and year into each one.
     */
    public final void setupMonthHeaderBinder() {
        CalendarView cal = this.calendarView;
        MonthHeaderViewRef monthHeaderView = new MonthHeaderViewRef(this);
        cal.setMonthHeaderView(monthHeaderView);
        CalendarView calendarView2 = this.calendarView;
        ListAdapterBinder monthHeaderBinder = new ListAdapterBinder() {
            public void bindHeader(MonthHeaderContainer container, ListItem monthItem) {
                CalendarDatePickerDialog dialog = CalendarDatePickerDialog.this;
                Locale dialogLocale = dialog.locale;
                String monthName = DateUtils.getMonthName(monthItem.getMonth(), dialogLocale);
                // Lower-casing first and then upper-casing one character yields a single capital,
                // e.g. a name "MARCH" becomes "March" and the label "March 2024". Both steps use
                // the dialog's locale, which matters where case rules differ, such as the Turkish
                // dotted and dotless i.
                String str = monthName.toLowerCase(dialogLocale);
                // Capitalize the first letter of the month name
                if (str.length() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    char charAt = str.charAt(0);
                    StringBuilder sb = stringBuilder.append(Character.isLowerCase(charAt)
                            ? CharsKt.uppercase(charAt, dialog.locale) : String.valueOf(charAt));
                    String substring = str.substring(1);
                    str = sb.append(substring).toString();
                }
                // The title color is set again on every bind, so rebound headers follow the
                // current iconTintColor.
                container.getMonthNameView().setTextColor(dialog.iconTintColor);
                TextView nameView = container.getMonthNameView();
                nameView.setText(str + " " + CalendarDatePickerDialog.formatYear(dialog, monthItem.getYear()));
            }

            @Override
            public MonthHeaderContainer createHolder(View itemView) {
                // The id must match the one getMonthHeaderView gives the title TextView.
                TextView monthNameView = (TextView) itemView.findViewById(R.id.z_desk_sdk_dt_picker_month_text_view);
                return new MonthHeaderContainer(itemView, monthNameView);
            }

            @Override
            public void bindHolder(ListHolder holder, ListItem monthItem) {
                bindHeader((MonthHeaderContainer) holder, monthItem);
            }
        };
        calendarView2.setMonthHeaderBinder(monthHeaderBinder);
    }

    /**
     * Used for day numbers as well as years; both go through formatNumber.
     */
    public static final String formatYear(CalendarDatePickerDialog self, int year) {
        String numberString = self.formatNumber(year);
        return numberString;
    }

    // ===== UTILITIES / HELPERS =====

    public final String formatNumber(int number) {
        // Example: 2024 is returned as "2024" in the locale's digits. Grouping is turned off before
        // formatting, so no grouping character of any locale appears.
        numberFormat.setGroupingUsed(false);
        String str = numberFormat.format(Integer.valueOf(number));
        // Drop grouping separators, including the Arabic thousands separator
        String commaRemoved = StringUtils.replace(str, ",", "", false, 4, null);
        String arabicCommaRemoved = StringUtils.replace(commaRemoved, "\u066c", "", false, 4, null);
        return arabicCommaRemoved;
    }

    /**
     * Black on light themes, white in night mode; fallback for day text, year list text, and the
     * arrow and month title tint.
     */
    public final int defaultIconTint() {
        return this.isDarkTheme() ? Color.WHITE : Color.BLACK;
    }

    public final int getDialogBackgroundColor() {
        // 0xFF424242 is opaque dark grey.
        return this.isDarkTheme() ? 0xFF424242 : Color.WHITE;
    }

    /**
     * Static entry point that MonthHeaderViewRef calls.
     */
    public static final LinearLayout getMonthHeaderViewOf(CalendarDatePickerDialog dialog) {
        LinearLayout linearLayout = dialog.getMonthHeaderView();
        return linearLayout;
    }

    /**
     * Recomputed from the current locale on each call; its first element decides the grid's first
     * column and the weekday row's order.
     */
    public final WeekDay[] getDaysOfWeek() {
        WeekDay[] daysOfWeek = ViewUtils.getDaysOfWeek(locale);
        return daysOfWeek;
    }

    /**
     * Builds a new month header each time the calendar asks: a vertical box with the title row on
     * top, the weekday row below, and 16dp padding above and below. Each call overwrites
     * daysOfWeekRow, so later rebuildDaysOfWeekHeaders calls refill only the most recently built
     * row.
     */
    public final LinearLayout getMonthHeaderView() {
        int marginPx = ViewUtils.dpToPx(16, getContext()).intValue();
        Context context = getContext();
        LinearLayout mainContainer = new LinearLayout(context);
        mainContainer.setPadding(0, marginPx, 0, marginPx);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        Context context1 = getContext();
        LinearLayout horizontalContainer = new LinearLayout(context1);
        horizontalContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 7, with each weekday weighted 1, gives every column one seventh of the
        // width, in line with the day cells.
        horizontalContainer.setWeightSum(7.0f);
        horizontalContainer.setPadding(0, marginPx, 0, 0);
        this.daysOfWeekRow = horizontalContainer;
        Context context2 = getContext();
        LinearLayout titleRow = new LinearLayout(context2);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        mainContainer.addView(titleRow);
        mainContainer.addView(this.daysOfWeekRow);
        LinearLayout daysOfWeekRow = this.daysOfWeekRow;
        if (daysOfWeekRow != null)
            daysOfWeekRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.rebuildDaysOfWeekHeaders();
        Context context3 = getContext();
        TextView monthTextView = new TextView(context3);
        // The month header binder's createHolder finds the title by this id.
        monthTextView.setId(R.id.z_desk_sdk_dt_picker_month_text_view);
        monthTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        monthTextView.setTypeface(null, Typeface.BOLD);
        monthTextView.setGravity(Gravity.CENTER);
        monthTextView.setTextColor(iconTintColor);
        titleRow.addView(monthTextView);
        int titleHeight = ViewUtils.dpToPx(24, getContext()).intValue();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, titleHeight);
        titleParams.gravity = Gravity.CENTER;
        monthTextView.setLayoutParams(titleParams);
        return mainContainer;
    }

    public final boolean isDarkTheme() {
        // The first call runs the lazy block; later calls reuse its stored result.
        return ((Boolean) this.darkThemeLazy.getValue()).booleanValue();
    }

    /**
     * Moves the year list highlight from the adapter's stored year to displayedYear and redraws
     * only those two rows. Example with minYear 1900: stored 2020 and displayedYear 2024 notify
     * positions 120 and 124; if both are the same year, one row is notified twice.
     */
    public final void refreshYearPicker() {
        YearPickerAdapter adapter = yearPickerAdapter;
        // The old index must be read before setSelectedYear overwrites the stored year.
        int previousIndex = adapter.getSelectedYear() - minYear;

        YearPickerAdapter yearAdapter = yearPickerAdapter;
        yearAdapter.setSelectedYear(displayedYear);

        YearPickerAdapter adapter2 = yearPickerAdapter;
        adapter2.notifyItemChanged(previousIndex);

        YearPickerAdapter adapter3 = yearPickerAdapter;
        adapter3.notifyItemChanged(displayedYear - minYear);
    }

    /**
     * Applies the header colors, then configures the calendar and wires the year list; it runs in
     * initialize after the views exist, since every step dereferences them.
     */
    public final void applyHeaderStyle() {
        int headerColor = headerBackgroundColor != null ? headerBackgroundColor.intValue() : accentColor;
        headerView.setBackgroundColor(headerColor);
        yearTextView.setTextColor(yearTextColor);
        dateTextView.setTextColor(dateTextColor);
        dateTextView.setTypeface(null, Typeface.BOLD);
        setupCalendarView();
        setupYearPicker();
    }

    /**
     * Fills the header from a day: the year label and displayedYear, then a short weekday, month
     * and day. The displayedYear set here is what refreshYearPicker highlights next.
     */
    public final void showSelectedDate(CalendarDay calendarDay) {
        yearTextView.setText(formatNumber(DateUtils.getYear(calendarDay.getDate())));
        displayedYear = DateUtils.getYear(calendarDay.getDate());

        String formattedDate;
        // From API 24, ICU builds the pattern from skeleton EMMMd (short weekday, short month,
        // day) in the locale's own order with standalone capitalization; older versions join the
        // short names as weekday, comma, month and day, with the day through formatNumber.
        if (Build.VERSION.SDK_INT >= 24) {
            DateFormat dateFormat = DateFormat.getInstanceForSkeleton("EMMMd", locale);
            DisplayContext displayContext = DisplayContext.CAPITALIZATION_FOR_STANDALONE;
            dateFormat.setContext(displayContext);
            formattedDate = dateFormat.format(calendarDay.getDate().getTime());
        } else {
            // Field 7 is DAY_OF_WEEK, 2 is MONTH, and style 1 is SHORT.
            String dayName = calendarDay.getDate().getDisplayName(7, 1, locale);
            String monthName = calendarDay.getDate().getDisplayName(2, 1, locale);
            int dayOfMonth = DateUtils.getDayOfMonth(calendarDay.getDate());
            formattedDate = dayName + ", " + monthName + " " + formatNumber(dayOfMonth);
        }
        dateTextView.setText(formattedDate);
    }

    /**
     * Refills the weekday row with one label per WeekDay in locale order, colored with
     * weekdayTextColor. If no header row has been built yet, daysOfWeekRow is null and the labels
     * are created but never added.
     */
    public final void rebuildDaysOfWeekHeaders() {
        LinearLayout linearLayout = daysOfWeekRow;
        if (linearLayout != null)
            linearLayout.removeAllViews();
        WeekDay[] daysOfWeek = getDaysOfWeek();
        for (WeekDay day : daysOfWeek) {
            TextView textView = new TextView(getContext());

            textView.setText(DateUtils.getWeekDayName(day, locale));
            textView.setTextColor(weekdayTextColor);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            LinearLayout linearLayout2 = daysOfWeekRow;
            if (linearLayout2 != null)
                linearLayout2.addView(textView);

            // Weight 1 within the row's weight sum of 7 gives equal columns.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
        }
    }

    /**
     * Replaces the window background that initialize picked from the theme; nothing happens when
     * there is no window.
     */
    public final CalendarDatePickerDialog setDialogBackgroundColor(int color) {
        Window window = getWindow();
        if (window != null) {
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(color);
            window.setBackgroundDrawable(colorDrawable);
        }
        return this;
    }

    /**
     * Reloads the OK and Cancel labels in the given locale without keeping that locale on the
     * app's resources. It sets the locale on the configuration returned by Resources, builds a
     * context from it to read the strings, then writes back the locale list (API 24+) or the
     * single locale saved beforehand, so those values must be captured before setLocale.
     */
    public final void updateButtonLabels(Locale locale) {
        Configuration configuration = getContext().getResources().getConfiguration();
        int sdkInt = Build.VERSION.SDK_INT;
        Unit restored = null;
        LocaleList originalLocales;
        Locale originalLocale;
        // Keeping the whole list from API 24 restores the secondary locales as well as the first.
        if (sdkInt >= 24) {
            originalLocales = configuration.getLocales();
            originalLocale = configuration.getLocales().get(0);
        } else {
            originalLocale = configuration.locale;
            originalLocales = null;
        }
        // Load the button labels in the requested locale
        configuration.setLocale(locale);
        Context localizedContext = getContext().createConfigurationContext(configuration);
        String okText = localizedContext.getResources().getString(android.R.string.ok);
        String cancelText = localizedContext.getResources().getString(android.R.string.cancel);
        positiveButton.setText(okText);
        cancelButton.setText(cancelText);
        // Put the original locale back on the shared configuration
        if (originalLocales != null) {
            if (sdkInt >= 24) {
                getContext().getResources().getConfiguration().setLocales(originalLocales);
            }
            restored = Unit.INSTANCE;
        }
        if (restored == null) {
            getContext().getResources().getConfiguration().setLocale(originalLocale);
        }
    }

    public final void updateLocale(Locale locale2) {
        // Refreshes the parts whose text depends on the locale: button labels and weekday names.
        updateButtonLabels(locale2);
        rebuildDaysOfWeekHeaders();
    }

    // ===== SETTERS / CONFIGURATION API =====
    public final CalendarDatePickerDialog setAccentColor(int color) {
        // Skipped when the color is unchanged. Buttons keep a color set through
        // setButtonTextColor, because buttonTextColor is then non-null; the selected-day circle
        // takes the new value at its next bind.
        if (accentColor != color) {
            accentColor = color;
            headerView.setBackgroundColor(accentColor);
            yearPickerAdapter.setHighlightColor(accentColor);
            if (buttonTextColor == null) {
                positiveButton.setTextColor(accentColor);
                cancelButton.setTextColor(accentColor);
            }
        }
        return this;
    }

    public final CalendarDatePickerDialog setButtonTextColor(int color) {
        // Marks the button colors as customized, so setAccentColor leaves them alone.
        buttonTextColor = color;
        positiveButton.setTextColor(color);
        cancelButton.setTextColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setNavigationBackgroundColor(int color) {
        navigationBackgroundColor = color;
        previousButton.setBackgroundColor(color);
        nextButton.setBackgroundColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setNavigationTintColor(int color) {
        navigationTintColor = color;
        ImageView imageView = previousButton;
        imageView.setImageTintList(ColorStateList.valueOf(color));
        ImageView imageView2 = nextButton;
        imageView2.setImageTintList(ColorStateList.valueOf(color));
        return this;
    }

    public final CalendarDatePickerDialog setDayTextColor(int color) {
        // Stored only; day cells use it at their next bind, so visible cells keep their old color
        // until then.
        dayTextColor = color;
        return this;
    }

    public final CalendarDatePickerDialog setTodayBackgroundColor(int color) {
        // Like setDayTextColor, this takes effect when cells are next bound.
        todayBackgroundColor = color;
        return this;
    }

    public final CalendarDatePickerDialog setTodayTextColor(int color) {
        // Like setDayTextColor, this takes effect when cells are next bound.
        todayTextColor = color;
        return this;
    }

    public final CalendarDatePickerDialog setHeaderBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
        // Stored so a later applyHeaderStyle uses it instead of accentColor.
        headerBackgroundColor = color;
        return this;
    }

    public final CalendarDatePickerDialog setDateTextColor(int color) {
        dateTextColor = color;
        dateTextView.setTextColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setYearTextColor(int color) {
        yearTextColor = color;
        yearTextView.setTextColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setLocale(Locale newLocale) {
        // Does nothing when the locale is unchanged. Otherwise the calendar gets the locale and
        // reopens on the selected month; today is taken afresh; selectedDate is copied into a
        // Calendar of the new locale with the same year, month and day; digits switch to the new
        // NumberFormat; views get the locale; labels and weekday names reload; and the arrows are
        // turned for the reading direction.
        if (!Intrinsics.areEqual(newLocale, locale)) {
            locale = newLocale;
            Locale calViewLocale = calendarView.getLocale();
            if (!Intrinsics.areEqual(calViewLocale, newLocale)) {
                CalendarView calendarView2 = this.calendarView;
                calendarView2.setLocale(newLocale);
                Calendar calendar = selectedDate;
                int selectedYear = DateUtils.getYear(calendar);
                Calendar selcal = selectedDate;
                Month selectedMonth = DateUtils.getMonth(selcal);
                CalendarMonth selectedMonthCal = new CalendarMonth(selectedYear, selectedMonth);
                updateNavigationVisibility$default(this, 0, 1, null);
                CalendarView calendarView3 = this.calendarView;
                calendarView3.updateMonth(selectedMonthCal);
            }
            // A Calendar from getInstance(locale) can carry a different first day of the week, so
            // both Calendars are recreated rather than kept.
            today = Calendar.getInstance(newLocale);
            Calendar localizedDate = Calendar.getInstance(newLocale);
            int selectedYear = DateUtils.getYear(selectedDate);
            int selectedMonth = DateUtils.getMonth(selectedDate).getValue();
            int selectedDay = DateUtils.getDayOfMonth(selectedDate);
            localizedDate.set(selectedYear, selectedMonth, selectedDay);
            selectedDate = localizedDate;
            numberFormat = NumberFormat.getNumberInstance(newLocale);
            View[] localizedViews = new View[]{headerView, yearTextView, dateTextView, datePickerDialogView, calendarView};
            ViewUtils.applyLocaleToViews(newLocale, localizedViews);
            updateLocale(newLocale);
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(newLocale);
            // 1 is View.LAYOUT_DIRECTION_RTL. The arrows already swap sides through their start
            // and end rules; turning the icons by 180 degrees makes them point the right way as
            // well.
            if (layoutDirection == 1) {
                ImageView imageView = previousButton;
                imageView.setRotation(180.0f);
                ImageView imageView2 = nextButton;
                imageView2.setRotation(180.0f);
            } else {
                previousButton.setRotation(0.0f);
                nextButton.setRotation(0.0f);
            }
        }
        return this;
    }

    public final CalendarDatePickerDialog setWeekdayTextColor(int color) {
        weekdayTextColor = color;
        // Rebuilds the weekday labels at once so the new color shows.
        rebuildDaysOfWeekHeaders();
        return this;
    }

    public final CalendarDatePickerDialog setIconTintColor(int color) {
        iconTintColor = color;
        previousButton.setImageTintList(ColorStateList.valueOf(iconTintColor));
        nextButton.setImageTintList(ColorStateList.valueOf(iconTintColor));
        return this;
    }

    public final CalendarDatePickerDialog setYearSeparatorColor(int color) {
        // Colors the current separator view directly.
        yearSeparator.setBackgroundColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setYearPickerTextColor(int color) {
        yearPickerAdapter.setTextColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setYearPickerSelectedColor(int color) {
        // Stored so onYearTextClicked applies it again each time the list opens, and also applied
        // at once.
        yearPickerSelectedColor = color;
        yearPickerAdapter.setHighlightColor(color);
        return this;
    }

    public final CalendarDatePickerDialog setSelectedDayBackgroundColor(int color) {
        selectedDayBackgroundColor = color;
        return this;
    }

    public final CalendarDatePickerDialog setSelectedDayTextColor(int color) {
        selectedDayTextColor = color;
        return this;
    }

    /**
     * Switches between the calendar and the year list. The active label takes dateTextColor and
     * the other takes yearTextColor, so the emphasis moves to the year while the list is open. The
     * arrows get the calendar's visibility: GONE while the list is open, otherwise VISIBLE except
     * at the range ends. The list is refreshed before it becomes visible.
     */
    public final void showYearPicker(boolean show) {
        int calendarVisibility = show ? View.GONE : View.VISIBLE;
        int yearPickerVisibility = show ? View.VISIBLE : View.GONE;

        yearTextView.setTextColor(show ? dateTextColor : yearTextColor);
        dateTextView.setTextColor(show ? yearTextColor : dateTextColor);

        if (show) {
            refreshYearPicker();
        }

        yearPickerView.setVisibility(yearPickerVisibility);
        yearSeparator.setVisibility(yearPickerVisibility);
        calendarView.setVisibility(calendarVisibility);
        updateNavigationVisibility(calendarVisibility);
    }

    /**
     * The static accessors and mutators below let the day view factory, day holder, scroll
     * listener and header factory reach the dialog's state; the mutators write fields without
     * redrawing anything.
     */
    public static final ViewGroup getHeaderView(CalendarDatePickerDialog dialog) {
        return dialog.headerView;
    }

    public static final CalendarView getCalendarView(CalendarDatePickerDialog dialog) {
        return dialog.calendarView;
    }

    public static final Locale getLocale(CalendarDatePickerDialog dialog) {
        return dialog.locale;
    }

    public static final int getOrientation(CalendarDatePickerDialog dialog) {
        return dialog.orientation;
    }

    public static final int getDefaultSelectedTextColor(CalendarDatePickerDialog dialog) {
        return dialog.defaultSelectedTextColor;
    }

    public static final void setCurrentMonth(CalendarDatePickerDialog dialog, CalendarMonth calendarMonth) {
        dialog.currentMonth = calendarMonth;
    }

    public static final Calendar getToday(CalendarDatePickerDialog dialog) {
        return dialog.today;
    }

    public static final void setSelectedDate(CalendarDatePickerDialog dialog, Calendar calendar) {
        dialog.selectedDate = calendar;
    }

    public static final void setSelectedDay(CalendarDatePickerDialog dialog, CalendarDay calendarDay) {
        dialog.selectedDay = calendarDay;
    }

    public static final void showSelectedDateOf(CalendarDatePickerDialog dialog, CalendarDay calendarDay) {
        dialog.showSelectedDate(calendarDay);
    }

    public static final Integer getTodayTextColor(CalendarDatePickerDialog dialog) {
        return dialog.todayTextColor;
    }

    public static final Integer getTodayBackgroundColor(CalendarDatePickerDialog dialog) {
        return dialog.todayBackgroundColor;
    }

    public static final Integer getDayTextColor(CalendarDatePickerDialog dialog) {
        return dialog.dayTextColor;
    }

    public static final Integer getSelectedDayTextColor(CalendarDatePickerDialog dialog) {
        return dialog.selectedDayTextColor;
    }

    public static final Integer getSelectedDayBackgroundColor(CalendarDatePickerDialog dialog) {
        return dialog.selectedDayBackgroundColor;
    }

    public static final int getIconTint(CalendarDatePickerDialog dialog) {
        return dialog.iconTintColor;
    }

    public static final int getAccentColor(CalendarDatePickerDialog dialog) {
        return dialog.accentColor;
    }

    /**
     * Mask bit 1 replaces visibility with 0, View.VISIBLE; every call in this class passes 1, so
     * all of them request visible arrows.
     */
    public static void updateNavigationVisibility$default(CalendarDatePickerDialog self, int visibility, int mask, Object any) {
        if ((mask & 1) != 0)
            visibility = 0;
        self.updateNavigationVisibility(visibility);
    }

    public static final int getDefaultIconTintOf(CalendarDatePickerDialog dialog) {
        return dialog.defaultIconTint();
    }

    public static final Calendar getSelectedDate(CalendarDatePickerDialog dialog) {
        return dialog.selectedDate;
    }

    public static final CalendarDay getSelectedDay(CalendarDatePickerDialog dialog) {
        return dialog.selectedDay;
    }
}
