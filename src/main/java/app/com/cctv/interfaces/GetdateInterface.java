/*
 * A callback that delivers a date picked as a material calendar CalendarDay.
 */
package app.com.cctv.interfaces;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface GetdateInterface {
    void getPickDate(CalendarDay calendarDay);
}
