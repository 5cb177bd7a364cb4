/*
 * Builds and submits an installation booking form. When the view is created it fills in today's
 * date, enables time-slot buttons according to the current hour, and starts background requests
 * that fill the technology, brand and location spinners. Picking a technology starts a price
 * request, and the quantity typed is multiplied by that price to give the total shown. The date
 * picker rewrites serviceDate and clears the chosen slot. Add-to-cart checks the fields, asks for
 * a login when no user id is stored, and otherwise sends every collected field to the server. All
 * of this state lives in fields shared by the listeners and the AsyncTask callbacks, so the
 * spinners only work once their tasks have finished.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.activity.LoginRegister_tabview;
import app.com.cctv.adapter.BrandSppinerAdapter;
import app.com.cctv.adapter.LocationSppinerAdapter;
import app.com.cctv.adapter.ServicePriceSppinerAdapter;
import app.com.cctv.adapter.TechnologySppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.interfaces.GetdateInterface;
import app.com.cctv.model.BrandNameModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.LocationModel;
import app.com.cctv.model.OurTechnologyModel;
import app.com.cctv.model.TechnologyModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Through the interfaces it implements, the fragment is its own click listener and also receives
 * dates from a MaterialCalendarView and from GetdateInterface. Back, menu and cart navigation all
 * go through mDhashbordNavigationDeleget.
 */
public class OurServiceDetailInstalationFragment extends Fragment implements View.OnClickListener, OnDateSelectedListener,GetdateInterface {
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private Spinner technologySpinner, brandSpinner, locationSpinner;
    private ImageView calender_img;
    private Button morningTxt, afternoonTxt, eveningTxt, nightTxt;
    private EditText number_of_item;
    private Bundle bundle;
    private TextView weekdayTxt, dateMonthTxt, yearTxt, priceTextView;

    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();

    private static String WEEKDAY = "";

    View rootView;
    private Button add_to_cart_btn;
    TextView tv_cart_count;
    BrandSppinerAdapter mBrandSppinerAdapter;
    TechnologySppinerAdapter mTechnologySppinerAdapter;
    LocationSppinerAdapter mLocationSppinerAdapter;
    ServicePriceSppinerAdapter mFServicePriceSppinerAdapter;
    /**
     * Each task swaps these lists for the parsed result on its background thread, and
     * onPostExecute then reads them on the main thread.
     */
    ArrayList<OurTechnologyModel> ouTechnologyModelArrayList = new ArrayList<>();
    ArrayList<BrandNameModel> ourBrandNameModelArrayList = new ArrayList<>();
    ArrayList<LocationModel> ourLocationModellArrayList = new ArrayList<>();
    ArrayList<OurServicePriceModel> ourServicePriceModelArrayList = new ArrayList<>();
    /**
     * These hold the display names of the current technology and location selections. Add-to-cart
     * rejects the literal labels "Technology" and "Location". They stay empty until a spinner
     * fires a selection.
     */
    private String mTechnology = "", mLocationName = "";

    int currentHour;
    int currentMinutes;
    int currentSecond;
    Calendar currentTime;
    DatePickerDialog datePickerDialog;
    /**
     * Sent unchanged as the cartType parameter of every add-to-cart request made from this
     * fragment.
     */
    private String cartType = "installation";
    private String categoryId = "";
    private String subCateId = "";
    private String serviceId = "";
    private String serviceName = "";
    private String userId = "";
    private String technologyId = "";
    /**
     * Nothing in this fragment assigns additionalDesc or faultId again, so every request sends "0"
     * for both.
     */
    private String additionalDesc = "0";
    private String faultId = "0";
    /**
     * initView fills this as year-month-day with zero padding. Both date pickers rebuild it from
     * plain ints, so a single-digit month or day is sent as one digit there.
     */
    private String serviceDate = "";
    private String serviceTimeslot = "";
    private String brandId = "";
    private String no_of_item = "";
    private String locationId = "";
    /**
     * servicePrice is the unit price taken from the first price entry. totalPrice is the quantity
     * times that price, and it is sent as the servicePrice parameter.
     */
    private int servicePrice = 0;
    private int totalPrice = 0;
    String dayOfTheWeek = "";
    String CurrentDate = "";
    DialogFragment dialog;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    @SuppressLint("ValidFragment")
    public OurServiceDetailInstalationFragment(Context context, Object object) {
        // The object passed in must be a CatModel, and the context must implement
        // DhashbordNavigationDeleget; otherwise one of the casts throws. The category and
        // subcategory ids it supplies drive every request URL below.
        CatModel mCatmModel = (CatModel) object;
        categoryId = mCatmModel.getCatId();
        subCateId = mCatmModel.getSubCatId();
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
        mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    /**
     * Reading the argument happens inside a try block, and any exception is only printed, so this
     * constructor never throws.
     */
    public OurServiceDetailInstalationFragment() {
        try {

            String dayOfTheWeek = getArguments().getString("dayOfTheWeek");
            if (dayOfTheWeek.length() != 0) {

                weekdayTxt.setText(dayOfTheWeek);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_our_service_install, container, false);
        // currentHour is read once here, in local time, and slotSet uses it both now and later
        // from setDate. It is not refreshed while the fragment stays open.
        currentTime = Calendar.getInstance();
        Date date = new Date();
        currentHour = date.getHours();
        currentMinutes = date.getMinutes();
        initView(rootView);
        // The listener is attached only after initView, because calender_img is looked up inside
        // initView and would still be null before it.
        calender_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                // showDateTimePicker builds a new dialog on every tap. Setting the minimum to one
                // second before now blocks all past days while keeping today selectable.
                showDateTimePicker();

                datePickerDialog.getDatePicker().setMinDate(System
                        .currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it tells the host to mark the "Home" menu entry.
        mDhashbordNavigationDeleget.goMenu("Home");
    }

    private void initView(View rootView) {
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setOnClickListener(this);
        tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
        tv_cart_count.setOnClickListener(this);


        // The cart badge appears only when the stored count is non-zero. A count of 0 hides it
        // completely instead of showing "0".
        if (SharedPreferenceHelper.getCartCount(mContext) != 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
        } else {
            tv_cart_count.setVisibility(View.GONE);
        }


        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText("Installation Detail");

        add_to_cart_btn = (Button) rootView.findViewById(R.id.add_to_cart_btn);
        add_to_cart_btn.setOnClickListener(this);


        technologySpinner = (Spinner) rootView
                .findViewById(R.id.technology_spinner);
        brandSpinner = (Spinner) rootView
                .findViewById(R.id.brand_spinner);
        locationSpinner = (Spinner) rootView
                .findViewById(R.id.location_spinner);
        priceTextView = (TextView) rootView
                .findViewById(R.id.priceTextView);

        number_of_item = (EditText) rootView.findViewById(R.id.number_of_item);

        // The hint wording depends on the subcategory id. Any id not listed keeps whatever hint
        // the layout defines.
        if (subCateId.equals("8")) {
            number_of_item.setHint("No of Camera installation qty");
        } else if (subCateId.equals("12")) {
            number_of_item.setHint("No of smoke sensor qty");
        } else if (subCateId.equals("14")) {
            number_of_item.setHint("No of motion sensor qty");
        } else if (subCateId.equals("16")) {
            number_of_item.setHint("No of access reader qty");
        } else if (subCateId.equals("18")) {
            number_of_item.setHint("No of video door system qty");
        }
        morningTxt = (Button) rootView.findViewById(R.id.morning_txt);
        afternoonTxt = (Button) rootView.findViewById(R.id.afternoon_txt);
        eveningTxt = (Button) rootView.findViewById(R.id.evening_txt);
        nightTxt = (Button) rootView.findViewById(R.id.night_txt);

        // The listeners must be set before slotSet runs, because setOnClickListener makes a view
        // clickable again and would undo the setClickable(false) calls made by slotSet.
        morningTxt.setOnClickListener(this);
        afternoonTxt.setOnClickListener(this);
        eveningTxt.setOnClickListener(this);
        nightTxt.setOnClickListener(this);
        slotSet(currentHour);

        number_of_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Resetting the text to 0 first means that if the input cannot be parsed, for
                    // example a number too large for an int, the field still shows 0. Example: 3
                    // items at servicePrice 500 gives 3 × 500 = 1500. Before any price has loaded,
                    // servicePrice is 0, so the total is 0.
                    priceTextView.setText(String.valueOf(0));
                    if (s.length() != 0) {
                        totalPrice = Integer.parseInt(String.valueOf(s)) * servicePrice;
                        priceTextView.setText(String.valueOf(totalPrice));
                    } else {
                        priceTextView.setText(String.valueOf(0));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These date views and calender_img are looked up here, and both the date code below and
        // onCreateView's listener depend on them being set.
        weekdayTxt = (TextView) rootView.findViewById(R.id.weekday_txt);
        dateMonthTxt = (TextView) rootView.findViewById(R.id.date_month_txt);
        yearTxt = (TextView) rootView.findViewById(R.id.year_txt);
        calender_img = (ImageView) rootView.findViewById(R.id.calender_img);


        Calendar cal = Calendar.getInstance();
        Date mDate = cal.getTime();

        SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
        SimpleDateFormat sdfday = new SimpleDateFormat("dd");
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMothMM = new SimpleDateFormat("MM");

        weekdayTxt.setText(sdfDayofWeekDay.format(mDate.getTime()));
        dateMonthTxt.setText(sdfday.format(mDate.getTime()) + " " + sdfMonth.format(mDate.getTime()));
        yearTxt.setText("" + sdfYear.format(mDate.getTime()));
        // This is the default service date, used unless the user picks another day.
        serviceDate = sdfYear.format(mDate.getTime()) + "-" + sdfMothMM.format(mDate.getTime()) + "-" + sdfday.format(mDate.getTime());
        // No slot is chosen yet (serviceTimeslot is empty), so every slot label starts grey. This
        // also overrides any colours slotSet set just above.
        nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
        morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
        afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
        eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));


        try {
            // When offline, only a toast is shown and no request is started, so the spinners stay
            // without adapters.
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {

                // Calling AsyncTask.execute runs these on the shared serial executor, one after
                // another. Only the technology task shows a progress dialog.
                new OurTechnologyTask().execute();
                new OurBrandTask().execute();
                new OurLocationTask().execute();
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }


        /*------------- Set Action On Technology Spinner  --------------*/

        technologySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The item comes from the adapter the technology task installed. A spinner fires this
            // once on its own when its adapter is set, so position 0 is processed without any user
            // action.
            public void onItemSelected(AdapterView parentView, View v, int position, long id) {
                TechnologyModel technologyModel = mTechnologySppinerAdapter.getItem(position);
                mTechnology = technologyModel.getTechnologyName();
                technologyId = technologyModel.getTechnologyId();
                // An id of "0" starts no price request, so servicePrice and the displayed price
                // keep their previous values.
                if (!technologyId.equals("0")) {
                    new OurServicePriceTask().execute();
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        /*------------ Set Action On Brand Spinner -----------*/

        brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parentView, View v, int position, long id) {
                BrandNameModel brandNameModel = mBrandSppinerAdapter.getItem(position);
                // Only the id is kept for the brand. Add-to-cart does not check it, so it stays
                // empty if brands never loaded.
                brandId = brandNameModel.getBrand_Id();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        /*------------ Set Action on Location Spinner  -------------*/
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView parentView, View v, int position, long id) {
                LocationModel locationModel = mLocationSppinerAdapter.getItem(position);
                // The name is kept so add-to-cart can reject the placeholder label, and the id is
                // what the server receives.
                mLocationName = locationModel.getLocationName();
                locationId = locationModel.getLocationId();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    /**
     * Every slot starts non-clickable. The hour ranges below are inclusive and overlap at 12, 15,
     * 18 and 21, and the later block wins. Example: hour 12 leaves afternoon onward clickable;
     * hour 16 leaves evening and night; hour 21 leaves only night; 22 or later leaves none; any
     * hour before 9 also leaves none.
     */
    public void slotSet(int currentHour) {
        /*----------Slot Availablity Checking------------*/
        morningTxt.setClickable(false);
        afternoonTxt.setClickable(false);
        eveningTxt.setClickable(false);
        nightTxt.setClickable(false);
        if (currentHour >= 9 && currentHour <= 12) {

            morningTxt.setClickable(true);
            afternoonTxt.setClickable(true);
            eveningTxt.setClickable(true);
            nightTxt.setClickable(true);

        }

        if (currentHour >= 12 && currentHour <= 15) {
            morningTxt.setClickable(false);
            afternoonTxt.setClickable(true);
            eveningTxt.setClickable(true);
            nightTxt.setClickable(true);
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));

        }
        if (currentHour >= 15 && currentHour <= 18) {
            morningTxt.setClickable(false);
            afternoonTxt.setClickable(false);
            eveningTxt.setClickable(true);
            nightTxt.setClickable(true);
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));

        }
        if (currentHour >= 18 && currentHour <= 21) {
            morningTxt.setClickable(false);
            afternoonTxt.setClickable(false);
            eveningTxt.setClickable(false);
            nightTxt.setClickable(true);
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
            eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));

        }
        // From hour 22 on no slot can be booked for today, and all labels are greyed.
        if (currentHour > 21) {
            morningTxt.setClickable(false);
            afternoonTxt.setClickable(false);
            eveningTxt.setClickable(false);
            nightTxt.setClickable(false);
            nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
            eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));

        }
    }

    /**
     * This callback changes only the weekday label. It does not touch serviceDate, the slots or
     * the other date labels.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String dayOfTheWeek = sdf.format(date.getDate());
        weekdayTxt.setText(dayOfTheWeek);
    }


    @Override
    public void onClick(View v) {

        // Each check compares the view by identity and is a separate if, so exactly the branch for
        // the tapped view runs.
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }

        if ((v == tv_cart_count)) {
            mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");

        }

        // The tapped slot gets blue text and the blue border, and the others go back to grey.
        // serviceTimeslot stores the button's visible label, so that text is what the server
        // receives. A button made non-clickable by slotSet never reaches this code.
        if (v == morningTxt) {
            morningTxt.setTextColor(Color.BLUE);
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
            eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
            morningTxt.setBackgroundResource(R.drawable.button_border_blue);
            afternoonTxt.setBackgroundResource(R.drawable.button_border);
            eveningTxt.setBackgroundResource(R.drawable.button_border);
            nightTxt.setBackgroundResource(R.drawable.button_border);
            serviceTimeslot = morningTxt.getText().toString();
        }

        if (v == afternoonTxt) {
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(Color.BLUE);
            eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            nightTxt.setTextColor(getResources().getColor(R.color.gray_color));

            morningTxt.setBackgroundResource(R.drawable.button_border);
            afternoonTxt.setBackgroundResource(R.drawable.button_border_blue);
            eveningTxt.setBackgroundResource(R.drawable.button_border);
            nightTxt.setBackgroundResource(R.drawable.button_border);
            serviceTimeslot = afternoonTxt.getText().toString();
        }

        if (v == eveningTxt) {
            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
            eveningTxt.setTextColor(Color.BLUE);
            nightTxt.setTextColor(getResources().getColor(R.color.gray_color));

            morningTxt.setBackgroundResource(R.drawable.button_border);
            afternoonTxt.setBackgroundResource(R.drawable.button_border);
            eveningTxt.setBackgroundResource(R.drawable.button_border_blue);
            nightTxt.setBackgroundResource(R.drawable.button_border);
            serviceTimeslot = eveningTxt.getText().toString();

        }

        if (v == nightTxt) {

            morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
            eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
            nightTxt.setTextColor(Color.BLUE);

            morningTxt.setBackgroundResource(R.drawable.button_border);
            afternoonTxt.setBackgroundResource(R.drawable.button_border);
            eveningTxt.setBackgroundResource(R.drawable.button_border);
            nightTxt.setBackgroundResource(R.drawable.button_border_blue);
            serviceTimeslot = nightTxt.getText().toString();
        }

        /*------- Add To Button On Cart Click ---------*/
        if (v == add_to_cart_btn) {
            // The checks run in order, and the first one that fails shows its toast and stops. The
            // login check comes last, so a signed-out user only sees the login dialog once the
            // form itself is complete.
            userId = SharedPreferenceHelper.getUserId(mContext);
            no_of_item = number_of_item.getText().toString();

            if (mTechnology.equals("Technology")) {
                Toast.makeText(mContext, "Please select Technology", Toast.LENGTH_SHORT).show();

            } else if (mLocationName.equals("Location")) {
                Toast.makeText(mContext, "Please select Location", Toast.LENGTH_SHORT).show();

            } else if (no_of_item.equals("")) {
                Toast.makeText(mContext, "Please enter no. of Item.", Toast.LENGTH_SHORT).show();

            } else if (serviceTimeslot.length() == 0) {
                Toast.makeText(mContext, "Please select time slot.", Toast.LENGTH_SHORT).show();

            } else if (SharedPreferenceHelper.getUserId(mContext).equals("")) {
                loginAlertView();

            } else {
                new AddToCartTask().execute();

            }

        }
    }

    /**
     * Both dates are compared as year-month-day strings, so the time of day does not matter. Any
     * day other than today unlocks all four slots; past days cannot arrive because the picker
     * blocks them. Today reapplies slotSet with the hour captured in onCreateView.
     */
    public void setDate(Calendar calendar) {

        Calendar cal = Calendar.getInstance();
        Date mDate = cal.getTime();
        Date selectDate = calendar.getTime();
        SimpleDateFormat getFormateDate = new SimpleDateFormat("yyyy-MM-dd");
        String myDate = getFormateDate.format(mDate.getTime());
        String selectMyDate = getFormateDate.format(selectDate.getTime());

        if (!myDate.equals(selectMyDate)) {
            morningTxt.setClickable(true);
            afternoonTxt.setClickable(true);
            eveningTxt.setClickable(true);
            nightTxt.setClickable(true);

        } else {
            slotSet(currentHour);
        }
    }

    /**
     * CalendarDay months count from zero here, hence the +1. Day and month are written without
     * padding, unlike the default date set in initView.
     */
    @Override
    public void getPickDate(CalendarDay date) {

        SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
        weekdayTxt.setText("" + sdfDayofWeekDay.format(date.getDate()));
        dateMonthTxt.setText(date.getDay() + " " + sdfMonth.format(date.getDate()));
        yearTxt.setText("" + date.getYear());
        serviceDate = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
    }


    /*------- Date picker ---------*/
    public void showDateTimePicker() {
        // The dialog opens on today's year, month and day.
        Calendar currentDate = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar cal = Calendar.getInstance();
                // cal keeps the current time of day and only changes the date, which is enough for
                // the day comparison in setDate.
                cal.set(year, monthOfYear, dayOfMonth);
                Date mDate = cal.getTime();

                SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
                SimpleDateFormat sdfday = new SimpleDateFormat("dd");
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");

                weekdayTxt.setText(sdfDayofWeekDay.format(mDate.getTime()));
                dateMonthTxt.setText(sdfday.format(mDate.getTime()) + " " + sdfMonth.format(mDate.getTime()));
                yearTxt.setText("" + sdfYear.format(mDate.getTime()));
                serviceDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
                morningTxt.setTextColor(getResources().getColor(R.color.gray_color));
                afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
                eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
                // The slot is cleared because the slots allowed can change with the date. The user
                // must pick a slot again, and setDate then recomputes which slots are clickable.
                serviceTimeslot = "";
                setDate(cal);

                Log.e("serviceDate ", serviceDate);


            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE));
    }

    /**
     * status, mMessage and cartCount are written on the background thread and read in
     * onPostExecute on the main thread.
     */
    public class AddToCartTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "", cartCount = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress dialog stays up until onPostExecute dismisses it, which happens on both
            // success and failure.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            /*--------- Add To Cart request & parsing ---------*/

            try {
                HttpRequest mhttpRequest = new HttpRequest();

                // All fields are joined into the query string exactly as stored. The servicePrice
                // parameter carries totalPrice, meaning quantity times unit price, not the unit
                // price itself.
                JSONObject json = mhttpRequest.requestPost("https://www.service-portal.example/json/cart.php?cartType="
                        + cartType + "&categoryId=" + categoryId + "&subCateId=" + subCateId + "&serviceId="
                        + serviceId + "&serviceName=" + serviceId + "&userId=" + userId + "&technologyId="
                        + technologyId + "&additionalDesc=" + additionalDesc + "&faultId=" + faultId
                        + "&serviceDate=" + serviceDate + "&serviceTimeslot=" + serviceTimeslot + "&servicePrice="
                        + totalPrice + "&brandId=" + brandId + "&no_of_item=" + no_of_item + "&locationId=" + locationId, "");


                status = json.optString("status");

                mMessage = json.optString("msg");

                cartCount = json.optString("total_item");

                // The stored cart count is updated only when the server returns total_item. Text
                // that is not a number throws and ends up in the catch below.
                if (!cartCount.equals("")) {
                    SharedPreferenceHelper.setCartCount(mContext, Integer.parseInt(cartCount));

                }


            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure, whether network, parsing or count conversion, replaces the message
                // with the generic failure text, which onPostExecute then shows as a toast.
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            // No answer came (status unread): stay, so the booking can be sent again.
            if (!status.equals("")) {
                mDhashbordNavigationDeleget.goBack();
            }
        }

    }

    /*------ login AlertBox -------*/
    public void loginAlertView() {

        // requestFeature has to come before setContentView, because Android refuses window
        // features once content has been added.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_dialog);
        Button mDialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button mDialogOk = (Button) dialog.findViewById(R.id.dialog_yes);

        mDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK opens the login screen with a slide animation. overridePendingTransition must
                // follow startActivity directly to apply to that transition.
                Intent mOurServiceIntent = new Intent(getActivity(), LoginRegister_tabview.class);
                getActivity().startActivity(mOurServiceIntent);
                getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }


    /**
     * This is the only loading task that shows a progress dialog. Its result list holds one
     * wrapper whose nested list feeds the spinner.
     */
    public class OurTechnologyTask extends AsyncTask<String, Integer, Void> {
        HttpRequest httpRequest = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            /*------- Technology request & parsing -------*/

            try {
                httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.service-portal.example/json/insttechnology.php?sub_cateId="
                        + subCateId, "");
                JsonParsh mJsonParsh = new JsonParsh();
                // If the request or parsing throws, the field keeps its earlier empty list, and
                // onPostExecute then skips the adapter.
                ouTechnologyModelArrayList = mJsonParsh.getTechnologyList(json);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();

            // An adapter is installed only when there is a first element and its nested list is
            // not null. The prompt uses the first nested item's name.
            if (!ouTechnologyModelArrayList.isEmpty() && ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList() != null) {

                mTechnologySppinerAdapter = new TechnologySppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList());
                technologySpinner.setAdapter(mTechnologySppinerAdapter);
                technologySpinner.setPrompt(ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList().get(0).getTechnologyName());
            }

        }

    }

    public class OurBrandTask extends AsyncTask<String, Integer, Void> {
        HttpRequest httpRequest = null;
        HttpRequest httpRequestFault = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            /*------- Brand request & parsing -------*/
            try {
                httpRequest = new HttpRequest();
                // Brands are requested by categoryId, unlike the other lists, which use subCateId.
                // A reply without a "data" array throws and leaves the list empty.
                JSONArray brandArraObj = httpRequest.requestPost("https://www.service-portal.example/json/brand.php?serviceTypeId="
                        + categoryId, "").getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                ourBrandNameModelArrayList = mJsonParsh.getBrand(brandArraObj);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {


            // With an empty list, brandSpinner keeps no adapter and brandId stays empty.
            if (!ourBrandNameModelArrayList.isEmpty()) {
                mBrandSppinerAdapter = new BrandSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ourBrandNameModelArrayList);

                brandSpinner.setAdapter(mBrandSppinerAdapter);
                brandSpinner.setPrompt(ourBrandNameModelArrayList.get(0).getBrandName());
            }


        }

    }

    public class OurLocationTask extends AsyncTask<String, Integer, Void> {
        HttpRequest httpRequestLocation = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            /*------ Location request & parsing -------*/
            try {
                httpRequestLocation = new HttpRequest();
                // Locations are looked up by subCateId and read from the reply's "data" array.
                JSONArray locationArraObj = httpRequestLocation.requestPost("https://www.service-portal.example/json/instlocation.php?sub_cateId="
                        + subCateId, "").getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                ourLocationModellArrayList = mJsonParsh.getLocationList(locationArraObj);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }


        protected void onPostExecute(Void result) {
            try {
                // Only null is checked here. An empty list still gets an adapter, then get(0)
                // throws, and the catch prints it without setting a prompt.
                if (ourLocationModellArrayList != null) {
                    mLocationSppinerAdapter = new LocationSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ourLocationModellArrayList);

                    locationSpinner.setAdapter(mLocationSppinerAdapter);
                    locationSpinner.setPrompt(ourLocationModellArrayList.get(0).getLocationName());
                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        }
    }


    /**
     * This task runs for each technology choice whose id is not "0". Its result resets the unit
     * price and the quantity.
     */
    public class OurServicePriceTask extends AsyncTask<String, Integer, Void> {
        HttpRequest httpRequest = null;
        HttpRequest httpRequestFault = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            /*------ Service price request & parsing -------*/
            try {
                httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.service-portal.example/json/instprice.php?sub_cateId="
                        + subCateId + "&technologyId=" + technologyId, "");


                JsonParsh mJsonParsh = new JsonParsh();
                // If the request fails, the previous list stays, so onPostExecute applies the
                // earlier price again.
                ourServicePriceModelArrayList = mJsonParsh.getPriceList(json);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }


        protected void onPostExecute(Void result) {
            // Only the first price entry is used. Its price string must parse as an int.
            if (!ourServicePriceModelArrayList.isEmpty() && ourServicePriceModelArrayList.get(0).getmServicePriceArrayList() != null) {

                serviceId = ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getServiceId();
                serviceName = ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getServiceId();
                servicePrice = Integer.parseInt(ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getPrice());
                // Clearing the quantity triggers onTextChanged with empty text, which writes 0.
                // The next line then replaces that with the new unit price, so the old total is
                // not shown with the new price.
                number_of_item.setText("");
                priceTextView.setText("" + servicePrice);

            }

        }
    }
}
