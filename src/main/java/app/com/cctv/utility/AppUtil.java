/*
 * Static helpers with no shared mutable state: the MONTHS table is only read, and each method
 * works from its arguments alone. getCalendarObj and getMonth fit together: the Calendar the first
 * returns has a zero-based MONTH field, and the second maps that field to a short name.
 */
package app.com.cctv.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small static helpers shared by the screens: network check, e-mail check, a simple alert and
 * the date handling for the serviceDate the server sends.
 */
public class AppUtil {

    /**
     * Indexed by Calendar.MONTH, which runs from 0 to 11, so the order must stay January first.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * True when the active network is connected. No active network, or no connectivity service,
     * gives false.
     */
    public static boolean hasInternetAccess(Context context) {
        // getSystemService may return null, and the next check turns that into false rather than a
        // NullPointerException.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Null or an address that does not match the platform's e-mail pattern gives false.
     */
    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shows an alert with the title, the message and one OK button that closes it.
     */
    public static void setAlert(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Short English name for a Calendar.MONTH value: 0 gives "Jan", 11 gives "Dec". Any other
     * value gives "".
     */
    public static String getMonth(int month) {
        // The bounds come from MONTHS.length, so 12 or -1 fails this check instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (month < 0 || month >= MONTHS.length) {
            return "";
        }
        return MONTHS[month];
    }

    /**
     * Parses a "yyyy-MM-dd" date such as "2017-02-11". A null or unparsable date throws
     * IllegalArgumentException.
     */
    public static Calendar getCalendarObj(String date) {
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        // A new formatter is built on every call because SimpleDateFormat keeps parse state and
        // must not be shared across threads. Locale.US keeps parsing independent of the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Strict parsing rejects out-of-range fields, so "2017-02-30" throws instead of rolling
        // over to 2 March.
        format.setLenient(false);
        // getInstance uses the default time zone, and setTime replaces every field of the current
        // time, so the result is midnight of the parsed day in that zone.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException ex) {
            throw new IllegalArgumentException("bad date: " + date, ex);
        }
        return calendar;
    }
}
