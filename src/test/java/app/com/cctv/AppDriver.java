package app.com.cctv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.com.cctv.activity.AgentFragmentActivity;
import app.com.cctv.activity.DashboardFragmentActivity;
import app.com.cctv.activity.SplashActivity;
import app.com.cctv.fragment.CatWithOurServiceFragment;
import app.com.cctv.utility.SharedPreferenceHelper;
import backend.Backend;

/**
 * Plays the host's part for the app under Robolectric: starts the backend stand-in and points
 * the app at it, launches the activities the app starts, and lets the looper and the app's
 * AsyncTasks run until the screen settles.
 */
public class AppDriver {

    public final Backend backend;

    public AppDriver() throws Exception {
        backend = Backend.start();
        System.setProperty("cctv.server", backend.url());
        // Each test is a new process of the app: its once-per-process slider cache starts empty.
        CatWithOurServiceFragment.mSliderModel = null;
    }

    /** Registers a customer through the stand-in's own scripts and logs the app in as them. */
    public String loggedInUser(String phone) throws Exception {
        // Must run before start, so the id is already in the app's preferences when its screens
        // load.
        String userId = signUp(phone);
        SharedPreferenceHelper.setUserId(RuntimeEnvironment.getApplication(), userId);
        return userId;
    }

    /** Registers and verifies a customer through the stand-in's scripts; answers the user id. */
    public String signUp(String phone) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("userFname", "Test");
        query.put("userLname", "User");
        query.put("userEmail", "user" + phone + "@mail.test");
        query.put("userPhone", phone);
        String userId = backend.call("signup.php", query).getString("userId");
        // The same map is reused for verification, so verifyotp.php receives the name, email and
        // phone again plus userId and otp.
        query.put("userId", userId);
        query.put("otp", backend.store.users.get(userId).otp);
        backend.call("verifyotp.php", query);
        return userId;
    }

    /** Points the app at a closed port of 127.0.0.1; answers the server it used before. */
    public static String unreachable() throws Exception {
        String server = System.getProperty("cctv.server");
        // Port 0 lets the system choose a free port. The try-with-resources closes the socket
        // before returning, so nothing listens on that port and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("cctv.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        return server;
    }

    public void close() {
        // Cleared first, so a later test never inherits this test's url or a closed port left by
        // unreachable.
        System.clearProperty("cctv.server");
        backend.stop();
    }

    /** Starts SplashActivity, lets its 3-second timer run and launches the dashboard it starts. */
    public DashboardFragmentActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by three seconds, which fires the splash timer without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The cast throws ClassCastException if the splash started any other activity.
        DashboardFragmentActivity dashboard = (DashboardFragmentActivity) follow(splash);
        settle();
        return dashboard;
    }

    /** Launches the activity that the given one started last, as the host does. */
    @SuppressWarnings("unchecked")
    public Activity follow(Activity from) {
        // Robolectric removes the intent it returns, so a second follow of the same activity gets
        // the next started activity, or fails when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from);
        }
        try {
            // The class is loaded by the name the intent gives, and the activity is built with
            // that intent, so it sees the same extras.
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and waits for the app's AsyncTasks until nothing is left to do. */
    public void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Twenty seconds of wall time cap the loop; when the cap passes, settle returns without
        // failing and the caller's asserts decide.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Three quiet rounds in a row are needed because a task finishing on the pool posts its
        // result to the looper, which may start another task; a single quiet glance could fall
        // between those steps.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // Each round moves the looper 400 ms of virtual time, so delayed posts and timers up
            // to that long also fire.
            looper.idleFor(Duration.ofMillis(400));
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && looper.isIdle() && tasksParked()) {
                quiet++;
            } else {
                // Any busy sign restarts the count; e.g. quiet, busy, quiet, quiet, quiet takes
                // five rounds.
                quiet = 0;
            }
            // The real pause gives the pool threads time to pick up and finish work between
            // rounds.
            sleep(15);
        }
    }

    /**
     * Whether every AsyncTask thread waits for work. A task handed to a thread that has not yet
     * started it is not counted as active by the pool (seen as a rare early return under load).
     */
    private static boolean tasksParked() {
        // Scans every live thread in the JVM and recognises the pool's workers by the AsyncTask #
        // prefix of their names.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Thread.State state = thread.getState();
            // RUNNABLE or BLOCKED means a worker is still busy, while a waiting worker is parked
            // on the empty queue; having no such thread at all counts as parked.
            if (thread.getName().startsWith("AsyncTask #")
                    && state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) {
                return false;
            }
        }
        return true;
    }

    /** Waits, settling, until the condition holds. */
    public void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked only between settles, so a call can overrun it by up to one
        // settle.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            settle();
        }
    }

    public void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The id is turned into its resource entry name so that the failure message is
            // readable.
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    public void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Presses System Back the given number of times, letting each press settle. */
    public void back(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            // Calls the activity's back handling directly rather than sending a key event.
            activity.onBackPressed();
            settle();
        }
    }

    /**
     * Only sets the text and does not settle; the next click settles. A missing id throws
     * NullPointerException, and a view that is not an EditText throws ClassCastException.
     */
    public void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The fragment shown in the activity's frame_container. */
    public static Fragment current(FragmentActivity activity) {
        // Null when no fragment is attached to that container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The texts of the visible TextViews (buttons and fields too) under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its descendants are never read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed and empty ones dropped. The order is depth-first, with a parent
            // before its children.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread can still see it; the pause is
            // simply cut short.
            Thread.currentThread().interrupt();
        }
    }

    /** The row at an adapter position of the list with that id under root, scrolled into view. */
    public View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Scrolling and then settling gets the row laid out and bound; a row off screen has no
        // holder.
        list.scrollToPosition(position);
        settle();
        // Null for a position that is still not laid out, which becomes an AssertionError naming
        // the list.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in " + root.getResources().getResourceEntryName(listId));
        }
        return holder.itemView;
    }

    /** The texts of a spinner's entries, as its drop-down list shows them. */
    public static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each entry. Its texts
            // are joined with single spaces, so an entry of two lines reads as one string.
            entries.add(String.join(" ", texts(spinner.getAdapter().getDropDownView(i, null, spinner))));
        }
        return entries;
    }


    /** From the app's start: Settings, agent row, the type button, login; answers the agent area. */
    public AgentFragmentActivity loginAgent(int typeButton, String email, String password) {
        // Each click settles, so each following follow finds the activity that was just started.
        Activity home = start();
        click(home, R.id.imgvBottomTabSetting);
        click(home, R.id.ll_setting_agent_loging);
        Activity chooser = follow(home);
        click(chooser, typeButton);
        Activity login = follow(chooser);
        type(login.getWindow().getDecorView(), R.id.agent_email_edittext, email);
        type(login.getWindow().getDecorView(), R.id.agent_password_edittext, password);
        click(login, R.id.agent_sighIn_btn);
        // The cast fails if the login did not lead to the agent area.
        return (AgentFragmentActivity) follow(login);
    }

    /** Clicks the first view with the id (e.g. a list row) that shows the text. */
    public void clickRow(Activity activity, int id, String text) {
        // Searches the whole window, so rows in any visible list can match; the failure message
        // lists every visible text found instead.
        View row = find(activity.getWindow().getDecorView(), id, text);
        if (row == null) {
            throw new AssertionError("no row showing " + text + " in " + texts(activity.getWindow().getDecorView()));
        }
        row.performClick();
        settle();
    }

    private static View find(View view, int id, String text) {
        // A view matches on its own id and visibility and on any text beneath it. The search is
        // depth-first, so an outer matching view wins over matching descendants.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A query of key, value pairs, as the app sends them. */
    public static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Entries are taken in pairs. A later duplicate key overwrites an earlier one, and an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A repair (CCTV service, Analog HD, No Video Signal at 500) put in the user's cart. */
    public void addRepair(String userId) throws Exception {
        backend.call("cart.php", map("userId", userId, "cartType", "service", "categoryId", "1",
                "subCateId", "31", "serviceName", "81", "technologyId", "51", "faultId", "71", "brandId", "301",
                "serviceDate", "2030-01-15", "serviceTimeslot", "9AM-12PM", "additionalDesc", "NoPicture"));
    }

    /** Two Analog HD cameras installed indoors (2 x 800) put in the user's cart. */
    public void addInstallation(String userId) throws Exception {
        backend.call("cart.php", map("userId", userId, "cartType", "installation", "categoryId", "1",
                "subCateId", "32", "serviceName", "91", "technologyId", "61", "locationId", "201",
                "no_of_item", "2", "serviceDate", "2030-01-16", "serviceTimeslot", "3PM-6PM"));
    }

    /** A quotation for two of each indoor SecureEye dome (8800) put in the user's cart; its id. */
    public String addQuotation(String userId) throws Exception {
        return addQuotation(userId, "2");
    }

    /** The same quotation with another quantity of each camera; its id. */
    public String addQuotation(String userId, String quantity) throws Exception {
        // Two steps are needed: quote_result.php creates the quotation and answers its id inside
        // data_cart, and only cart-product.php then puts that id in the cart.
        String id = backend.call("quote_result.php", map("userId", userId, "sub_cateId", "11",
                "location_Id", "1", "brandId", "1", "quantity", quantity))
                .getJSONObject("data_cart").getString("productQuotationId");
        backend.call("cart-product.php", map("userId", userId, "productQuotationId", id));
        return id;
    }

    /** An address of the user's in Bengaluru (served); its id. */
    public String addAddress(String userId) throws Exception {
        return backend.call("add-address.php", map("userId", userId, "user_streetAddress", "MGRoad",
                "user_area", "Indiranagar", "user_pin_code", "560038", "userState", "1", "userCity", "1",
                "service_available", "yes")).getString("addressId");
    }
}
