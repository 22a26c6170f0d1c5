/*
 * Holds a mutable time of day that can be shifted by hours, minutes or seconds with wraparound,
 * moved between the AM and PM halves, and sent through an Android Parcel. Equality, hashing and
 * ordering all reduce to the seconds since midnight from toTotalSeconds, so points with the same
 * fields are equal and sort by that count.
 */
package com.zoho.desk.ui.datetimepicker.time

import android.os.Parcel
import android.os.Parcelable

/**
 * A time of day, kept as hour (0-23), minute and second.
 */
class TimePoint : Parcelable, Comparable<TimePoint> {
    var hour: Int = 0
    var minute: Int = 0
    var second: Int = 0

    constructor(time: TimePoint) : this(time.hour, time.minute, time.second)

    /**
     * Each field is reduced by its own modulus without carrying, so hour 25 becomes 1, and minute
     * 75 becomes 15 with the hour unchanged.
     */
    constructor(hour: Int, minute: Int = 0, second: Int = 0) {
        this.hour = hour % 24
        this.minute = minute % 60
        this.second = second % 60
    }

    /**
     * Reads hour, minute and second in the same order that writeToParcel writes them.
     */
    constructor(`in`: Parcel) {
        this.hour = `in`.readInt()
        this.minute = `in`.readInt()
        this.second = `in`.readInt()
    }

    enum class Resolution {
        HOUR, MINUTE, SECOND
    }

    /**
     * Adds the amount in the given unit via total seconds and wraps past midnight either way; e.g.
     * 10:00 plus 15 hours is 90000 seconds, 25 hours, so hour 1, and 01:00 minus 2 hours gives 23.
     */
    fun add(type: Resolution, amount: Int) {
        // Adding 86400 before the second modulo keeps the result in 0 to 86399 when the sum is
        // negative.
        val seconds_added = (((if (type == Resolution.SECOND) {
            amount
        } else if (type == Resolution.MINUTE) {
            amount * 60
        } else if (type == Resolution.HOUR) {
            amount * 3600
        } else {
            0
        }) + toTotalSeconds()) % 86400 + 86400) % 86400

        // Only the chosen unit and the larger ones are reset. Smaller units keep their values,
        // which a whole-hour or whole-minute shift leaves unchanged anyway.
        when (type) {
            Resolution.SECOND -> {
                this.second = (seconds_added % 3600) % 60
                this.minute = seconds_added % 3600 / 60
                this.hour = seconds_added / 3600 % 24
            }
            Resolution.MINUTE -> {
                this.minute = seconds_added % 3600 / 60
                this.hour = seconds_added / 3600 % 24
            }
            Resolution.HOUR -> {
                this.hour = seconds_added / 3600 % 24
            }
        }
    }

    fun getUnitValue(type: Resolution): Int {
        return when (type) {
            Resolution.SECOND -> second
            Resolution.MINUTE -> minute
            else -> hour
        }
    }

    fun getIsAm(): Boolean {
        return hour < 12
    }

    fun getIsPm(): Boolean {
        return !getIsAm()
    }

    /**
     * Moves a morning hour into the afternoon, so 9 becomes 21; hours of 12 or more are left
     * alone.
     */
    fun toPm() {
        if (hour < 12) {
            hour = (hour + 12) % 24
        }
    }

    /**
     * Folds afternoon hours down, so 13 becomes 1 and 12 becomes 0.
     */
    fun to12Hour() {
        if (hour >= 12) {
            hour %= 12
        }
    }

    fun toTotalSeconds(): Int {
        return hour * 3600 + minute * 60 + second
    }

    override fun compareTo(other: TimePoint): Int {
        return this.compareValue(other)
    }

    /**
     * Subtracts total seconds, so 01:00 against 00:30 gives 3600 - 1800 = 1800, and a positive
     * result means this point is later.
     */
    fun compareValue(t: TimePoint): Int {
        return this.hashCode() - t.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        return if (obj == null || TimePoint::class.java != obj.javaClass) {
            false
        } else this.hashCode() == obj.hashCode()
    }

    /**
     * Compares fields from the hour down to the given resolution, so at MINUTE 10:15:05 and
     * 10:15:40 match; a null point never matches.
     */
    fun equalsAt(point: TimePoint?, resolution: Resolution): Boolean {
        return if (point == null) {
            false
        } else {
            when (resolution) {
                Resolution.SECOND -> if (point.second != this.second || point.minute != this.minute || point.hour != this.hour) {
                    return false
                }
                Resolution.MINUTE -> if (point.minute != this.minute || point.hour != this.hour) {
                    return false
                }
                Resolution.HOUR -> if (point.hour != this.hour) {
                    return false
                }
                else -> { }
            }

            true
        }
    }

    override fun hashCode(): Int {
        return this.toTotalSeconds()
    }

    override fun toString(): String {
        return "$hour" + "h " + minute + "m " + second +
                "s"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.hour)
        dest.writeInt(this.minute)
        dest.writeInt(this.second)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimePoint> = object : Parcelable.Creator<TimePoint> {
            override fun createFromParcel(`in`: Parcel): TimePoint {
                return TimePoint(`in`)
            }

            override fun newArray(size: Int): Array<TimePoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
