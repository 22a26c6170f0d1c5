/*
 * Decides which TimePoint values a time picker may offer and snaps a chosen time onto an
 * acceptable one, within optional minTime and maxTime bounds. Explicitly allowed times and
 * disabled times are kept in sorted sets, and selectableTimes is derived as allowed minus
 * disabled. When that derived list is non-empty it overrides the disabled set; otherwise
 * disabledTimes is consulted. isDisabledAt and coerceTime both apply the bounds first and then
 * these sets, with coerceTime handing over to findNearestAllowed when only disabled times are
 * known. The bounds and both source sets round-trip through a Parcel, and selectableTimes is
 * rebuilt when reading.
 */
package com.valvirio.android

import android.os.Parcel
import android.os.Parcelable
import com.zoho.desk.ui.datetimepicker.time.TimePoint
import java.util.TreeSet
import kotlin.math.abs

/**
 * The public constructor leaves both bounds null and all sets empty, so every check below reports
 * nothing disabled and coerceTime returns its input unchanged.
 */
class SelectableTimeRange() : TimePointFilter {
    private val allowedTimes = TreeSet<TimePoint>()
    private val disabledTimes = TreeSet<TimePoint>()
    private var minTime: TimePoint? = null
    private var maxTime: TimePoint? = null
    /**
     * Derived from the two sets above and not kept in step with them, so it must be recomputed
     * after either changes, as the Parcel constructor does. If every allowed time is also disabled
     * it ends up empty, and the checks then fall back to disabledTimes alone.
     */
    private var selectableTimes = allowedTimes.mutableDifference(disabledTimes)

    // Searches outward from the target, one step of the given resolution at a time for up to a day,
    // for the nearest time that is not disabled at that resolution. When current is set, a candidate
    // must keep the target's value for that unit. Returns the target if none is found.
    private fun findNearestAllowed(target: TimePoint, current: TimePoint.c?, minAccuracy: TimePoint.c): TimePoint {
        // Create a copy
        val canditateAhead = TimePoint(target)
        val canditateBehind = TimePoint(target)

        // Steps in one hour at the given resolution
        var numSteps = when (minAccuracy) {
            TimePoint.c.MINUTE -> 60
            TimePoint.c.SECOND -> 3600
            else -> 1
        }
        var stepsDone = 0

        // The loop runs at most numSteps * 24 times: 1440 for MINUTE, 86400 for SECOND and 24 for
        // any other resolution.
        while (stepsDone < numSteps * 24) {
            stepsDone += 1
            // Move both candidates one step further away from the target
            canditateAhead.a(minAccuracy, 1)
            canditateBehind.a(minAccuracy, -1)

            // Check for next available time
            if (current == null || canditateAhead.d(current) == target.d(current)) {
                val ceiling = disabledTimes.ceiling(canditateAhead)
                val floor = disabledTimes.floor(canditateAhead)

                // A candidate is rejected when c() holds against either of its nearest disabled
                // neighbours at this resolution; ceiling or floor is null when no disabled time
                // lies on that side.
                if (!(canditateAhead.c(ceiling, minAccuracy) || canditateAhead.c(
                        floor,
                        minAccuracy
                    ))
                ) {
                    return canditateAhead
                }
            }

            // Check for previous available time
            if (current == null || canditateBehind.d(current) == target.d(current)) {
                val ceiling = disabledTimes.ceiling(canditateBehind)
                val floor = disabledTimes.floor(canditateBehind)

                if (!(canditateBehind.c(ceiling, minAccuracy) || canditateBehind.c(
                        floor,
                        minAccuracy
                    ))
                ) {
                    return canditateBehind
                }
            }

            // Stop once both candidates have left the target's value for current
            if (current != null) {
                if ((canditateBehind.d(current) != target.d(current))
                    && (canditateAhead.d(current) != target.d(current))
                ) {
                    break
                }
            }
        }
        // Reached when the step limit is used up or the early break fires, so the caller gets the
        // target back unchanged even though it was found disabled.
        return target
    }

    // Copy of this set without the elements of input; used to reconcile allowed and disabled times.
    private fun TreeSet<TimePoint>.mutableDifference(input: TreeSet<TimePoint>): TreeSet<TimePoint> {
        val cp = TreeSet(this)
        cp.removeAll(input)
        return cp
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one without the
     * other breaks restoring. A null array is skipped, leaving that set empty.
     */
    private constructor(input: Parcel) : this() {
        minTime = input.readParcelable(TimePoint::class.java.classLoader)
        maxTime = input.readParcelable(TimePoint::class.java.classLoader)

        val regularAllowed = input.createTypedArray(TimePoint.CREATOR)
        if (regularAllowed != null) {
            allowedTimes.addAll(regularAllowed.toList())
        }

        val regularDisabled = input.createTypedArray(TimePoint.CREATOR)
        if (regularDisabled != null) {
            disabledTimes.addAll(regularDisabled.toList())
        }

        // Reconcile allowed and disabled time
        selectableTimes = allowedTimes.mutableDifference(disabledTimes)
    }


    /**
     * Full-precision check used for indices other than 0 and 1. A time outside either bound is
     * disabled. Otherwise a non-empty selectable list wins and the time must be one of its
     * members, while the disabled set is consulted only when that list is empty.
     */
    private fun isDisabled(current: TimePoint): Boolean {
        if (minTime != null) {
            if (minTime!!.b(current) > 0) {
                return true
            }
        }

        if (maxTime != null) {
         if (maxTime!!.b(current) < 0) {
                return true
            }
        }

        val disabled: Boolean
        if (!selectableTimes.isEmpty()) {
            disabled = !selectableTimes.contains(current)
        } else {
            disabled = disabledTimes.contains(current)
        }

        return disabled
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableTimeRange> = object : Parcelable.Creator<SelectableTimeRange> {
            override fun createFromParcel(input: Parcel): SelectableTimeRange {
                return SelectableTimeRange(input)
            }

            override fun newArray(size: Int): Array<SelectableTimeRange?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns true when maxTime.b(m12) is negative. Otherwise it is true only if selectable times
     * exist and the last, largest one has b(m12) below zero. An empty selectable list returns
     * false, so disabled times alone never make this true.
     */
    override fun isAmOnly(): Boolean {
        val m12 = TimePoint(12)

        if (maxTime != null) {
            if (maxTime!!.b(m12) < 0) {
                return true
            }
        }
        return if (selectableTimes.isEmpty() || selectableTimes.last().b(m12) >= 0) {
            false
        } else {
            true
        }
    }

    /**
     * Mirror of isAmOnly: true when minTime.b(m12) is zero or more, otherwise true only when the
     * first, smallest selectable time has b(m12) of zero or more.
     */
    override fun isPmOnly(): Boolean {
        val m12 = TimePoint(12)
        if (minTime != null) {
            if (minTime!!.b(m12)>= 0) {
                return true
            }
        }
        return if (selectableTimes.isEmpty() || selectableTimes.first().b(m12) < 0) {
            false
        } else {
            true
        }
    }

    /**
     * Index 0 and index 1 compare against the bounds and sets at a coarser grain, using e(), f()
     * and c() with HOUR or MINUTE; any other index falls through to isDisabled. A null time is
     * never reported as disabled.
     */
    override fun isDisabledAt(time: TimePoint?, index: Int, resolution: TimePoint.c): Boolean {
        var timePoint = time
        var disabled = false
        if (timePoint == null) {
            return false
        };

        when (index) {
            0 -> {

                if (minTime!=null){
                    if (minTime!!.e() > timePoint.e()) {
                        return true
                    }
                }

                if (maxTime!=null) {

                    // Example: if maxTime.e() is 17, any time with e() of 18 or more is disabled,
                    // while 17 itself passes on to the set checks.
                    if ((maxTime!!.e() + 1) <= timePoint.e()) {
                        return true
                    }
                }

                // With a selectable list, the time is enabled only if c() at HOUR holds against
                // its nearest selectable neighbour on one side or the other.
                if (!selectableTimes.isEmpty()) {
                    var ceiling = selectableTimes.ceiling(timePoint)
                    var floor = selectableTimes.floor(timePoint)

                    disabled = !(timePoint.c(ceiling, TimePoint.c.HOUR)
                            || timePoint.c(floor, TimePoint.c.HOUR))
                } else {
                    if (!disabledTimes.isEmpty()){
                        // Disabled times are applied here only when resolution is HOUR; at any
                        // other resolution this index stays enabled.
                        if (resolution === TimePoint.c.HOUR) {
                            var ceiling = disabledTimes.ceiling(timePoint)
                            var floor = disabledTimes.floor(timePoint)

                            disabled = timePoint.c(ceiling, TimePoint.c.HOUR)
                                    || timePoint.c(floor, TimePoint.c.HOUR)
                        }
                    }
                }
            }
            1 -> {


                if (minTime!=null) {
                    // Only e() and f() of each bound are carried into the new points, with 59
                    // added as a third argument for the upper bound; b() is then applied to these
                    // points rather than to the raw bounds.
                    val minPoint = TimePoint(minTime!!.e(), minTime!!.f())
                    if (minPoint.b(timePoint) > 0) {
                        return true
                    }
                }

                if (maxTime!==null) {
                    val maxPoint = TimePoint(maxTime!!.e(), maxTime!!.f(), 59)
                    if (maxPoint.b(timePoint) < 0) {
                        return true
                    }
                }

                // If there are explicitly listed selectable times
                // then we will verify current with respect to that list
                if (!selectableTimes.isEmpty()) {
                    var ceiling = selectableTimes.ceiling(timePoint)
                    var floor = selectableTimes.floor(timePoint)

                    disabled = !(timePoint.c(ceiling, TimePoint.c.MINUTE)
                            || timePoint.c(floor, TimePoint.c.MINUTE))
                } else {
                    if (!disabledTimes.isEmpty()){
                        // As at index 0, disabled times matter here only when resolution is
                        // MINUTE.
                        if (resolution === TimePoint.c.MINUTE) {
                            var ceiling = disabledTimes.ceiling(timePoint)
                            var floor = disabledTimes.floor(timePoint)

                            disabled = timePoint.c(ceiling, TimePoint.c.MINUTE) || timePoint.c(
                                floor,
                                TimePoint.c.MINUTE
                            )
                        }
                    }
                }
            }
            else -> {
                disabled = isDisabled(timePoint)
            }
        }

        return disabled
    }

    /**
     * Clamps to the bounds first, then returns time unchanged when currentAccuracy is SECOND.
     * Otherwise it snaps to the selectable list or steps away from disabled times. When
     * currentAccuracy is set, a snap is only taken to points sharing e() with time, and also f()
     * for MINUTE.
     */
    override fun coerceTime(
        time: TimePoint,
        currentAccuracy: TimePoint.c?,
        resolution: TimePoint.c
    ): TimePoint {
        if (minTime != null) {
            if (minTime!!.b(time) > 0) {
                return minTime!!
            };
        }

        if (maxTime !== null) {
            if (maxTime!!.b(time) < 0) {
                return maxTime!!
            };
        }

        if (currentAccuracy === TimePoint.c.SECOND) {
            return time
        }

        if (!selectableTimes.isEmpty()) {
            var floor = selectableTimes.floor(time)
            var ceiling = selectableTimes.ceiling(time)

            // Only one neighbour exists, or none. The one present is taken, subject to the
            // currentAccuracy checks below, and with no neighbour at all the elvis returns time.
            if (floor === null || ceiling === null) {
                val retTime = floor ?: ceiling ?: return time

                if (currentAccuracy != null) {
                    if (retTime.e() != time.e()) {
                        return time
                    }
                    if ((currentAccuracy == TimePoint.c.MINUTE)
                        && (retTime.f() != time.f())
                    ) {
                        return time
                    }
                }
                return retTime
            }

            // HOUR: a neighbour sharing e() with time is preferred. If neither neighbour shares
            // it, time is kept, and if both do, the distance test below decides.
            if (currentAccuracy === TimePoint.c.HOUR) {

                if ((floor.e() != time.e()) && (ceiling.e() == time.e())) {
                    return ceiling
                } else if ((floor.e() == time.e()) && (ceiling.e() != time.e())) {
                    return floor
                } else if ((floor.e() != time.e()) && (ceiling.e() != time.e())) {
                    return time
                }
            }

            // MINUTE: a neighbour counts only if it shares both e() and f() with time. If exactly
            // one does it wins, if none does time is kept, and if both do the distance test
            // decides.
            if (currentAccuracy === TimePoint.c.MINUTE) {
                if ((floor.e() != time.e()) && (ceiling.e() != time.e())) {

                    return time
                } else if ((floor.e() != time.e()) && (ceiling.e() == time.e())) {
                    if (ceiling.f() == time.f()) {
                        return ceiling
                    } else {
                        return time
                        }
                } else if ((floor.e() == time.e()) && (ceiling.e() != time.e())) {
                    if (floor.f() == time.f()) {
                        return floor
                    } else {
                        return time
                        }
                } else {
                    if ((floor.f() != time.f()) && (ceiling.f() == time.f())) {
                        return ceiling
                    } else if ((floor.f() == time.f()) && (ceiling.f() != time.f())) {
                        return floor
                    } else if ((floor.f() != time.f()) && (ceiling.f() != time.f())) {
                        return time
                        }
                }
            }

            // Ties go to ceiling: distances of 5 and 5 return ceiling, 6 and 5 return ceiling, and
            // 4 and 5 return floor.
            var distFloor: Int = abs(time.b(floor))
            var distCeiling: Int = abs(time.b(ceiling))

            return if (distFloor >= distCeiling) {
                ceiling
            } else {
                floor
            }
        } else {
            if (!disabledTimes.isEmpty()) {
                // When the caller's accuracy already equals the resolution, no snapping is
                // attempted.
                if ((currentAccuracy != null) && (currentAccuracy === resolution)) {
                    return time
                } else {

                    // SECOND tests exact membership in the disabled set, while MINUTE and HOUR
                    // test c() against the nearest disabled neighbours. A hit hands over to
                    // findNearestAllowed, and any other resolution falls through to return time.
                    if (resolution == TimePoint.c.SECOND) {

                        return if (disabledTimes.contains(time)) {
                            findNearestAllowed(time, currentAccuracy, resolution)
                        } else {
                            time
                        }

                    } else if (resolution == TimePoint.c.MINUTE) {

                        var ceiling = disabledTimes.ceiling(time);
                        var floor = disabledTimes.floor(time);

                        var dis = time.c(ceiling, TimePoint.c.MINUTE)
                            ||  time.c(floor, TimePoint.c.MINUTE)

                        return if (dis) {
                            findNearestAllowed(time, currentAccuracy, resolution)
                        } else {
                            time
                        }
                    } else if (resolution == TimePoint.c.HOUR) {

                        var ceiling = disabledTimes.ceiling(time);
                        var floor = disabledTimes.floor(time);

                        var dis = time.c(ceiling, TimePoint.c.HOUR)
                            ||  time.c(floor, TimePoint.c.HOUR)

                        return if (dis) {
                            findNearestAllowed(time, currentAccuracy, resolution)
                        } else {
                            time
                        }
                    }
                }
            }
        }
        return time
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the bounds and the two source sets are written, each set as an array in its sorted
     * order. selectableTimes is left out because the reading constructor derives it again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(minTime, flags)
        dest.writeParcelable(maxTime, flags)
        dest.writeTypedArray(allowedTimes.toTypedArray(), flags)
        dest.writeTypedArray(disabledTimes.toTypedArray(), flags)
    }
}
