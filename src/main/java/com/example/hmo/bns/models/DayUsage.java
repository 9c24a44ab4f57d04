/*
 * Records usage time for one day between a start and an end hour. The fields are set only in the
 * constructor, and equals, hashCode and toString all cover the same four fields.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class DayUsage implements Serializable {

    private int day;
    private int hourStart;
    private int hourEnd;
    private long duration;

    public DayUsage(int day, int hourStart, int hourEnd, long duration) {
        this.day = day;
        this.hourStart = hourStart;
        this.hourEnd = hourEnd;
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }
    public final int getHourStart() {
        return hourStart;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals a DayUsage.
        if(o==null || getClass() != o.getClass()) return false;
        DayUsage caster = (DayUsage)o;
        if(day != caster.day) return false;
        if(hourStart != caster.hourStart) return false;
        if(hourEnd != caster.hourEnd) return false;
        if(duration != caster.duration) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        int result = day;
        result = 31 * result + hourStart;
        result = 31 * result + hourEnd;
        // Folds the 64-bit duration into 32 bits by XORing its high and low halves, so durations
        // that differ only in the high bits still hash differently.
        result = 31 * result + (int) (duration ^ (duration>>>32));
        return result;
    }
    @Override
    public final String toString() {
        return "DayUsage{" +
                "day=" + day +
                ", hourStart=" + hourStart +
                ", hourEnd=" + hourEnd +
                ", duration=" + duration +
                '}';
    }

}
