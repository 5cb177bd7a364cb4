/*
 * Builds a booking screen for one service subcategory, where the user picks a technology, brand,
 * fault, date and time slot and then adds the service to the cart over HTTP. The Context
 * constructor stores the category ids, the starting price and the navigation delegate, and
 * onCreateView then binds the views and starts the technology and brand downloads. Choosing a
 * technology fetches its faults, choosing a fault fetches the price, and the add-to-cart button
 * checks every choice before posting them all. The AsyncTask inner classes write shared list and
 * id fields in the background and apply them to the spinners on the UI thread.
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
import app.com.cctv.adapter.FaultSppinerAdapter;
import app.com.cctv.adapter.ServicePriceSppinerAdapter;
import app.com.cctv.adapter.TechnologySppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.interfaces.GetdateInterface;
import app.com.cctv.model.BrandNameModel;
import app.com.cctv.model.CatModel;
import app.com.cctv.model.FaultModel;
import app.com.cctv.model.OurFaultModel;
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

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the header, slot, cart-badge and add-to-cart views,
 * and also receives calendar selections through OnDateSelectedListener and GetdateInterface.
 */
public class OurServiceDetailFragment extends Fragment implements View.OnClickListener, OnDateSelectedListener,GetdateInterface {
	private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
	private static String WEEKDAY = "";
	private ImageView mBackButton;
	private TextView mTextViewHeaderTitle;
	View rootView;
	private Button add_to_cart_btn;
	private EditText additionalInfo_ev;
	private Button service_morning_txt;
	private Button service_afternoonTxt;
	private Button service_eveningTxt;
	private Button service_nightTxt;
	private TextView weekdayTxt;
	private TextView yearTxt;
	private TextView dateMonthTxt;
	private ImageView calender_img;
	private TextView priceTextView;
	private Spinner technologySpinner;
	private Spinner brandSpinner;
	private Spinner faultSpinner;
	/**
	 * Each of these four lists is replaced wholesale by a background task and read in that task's
	 * onPostExecute; only element 0 of the technology, fault and price lists is used.
	 */
	ArrayList<OurTechnologyModel> ouTechnologyModelArrayList = new ArrayList<OurTechnologyModel>();
	ArrayList<BrandNameModel> ourBrandNameModelArrayList = new ArrayList<BrandNameModel>();
	ArrayList<OurFaultModel> ourFaultModellArrayList = new ArrayList<OurFaultModel>();
	ArrayList<OurServicePriceModel> ourServicePriceModelArrayList = new ArrayList<OurServicePriceModel>();
	/**
	 * These hold the display names of the current spinner choices, and add-to-cart compares them
	 * with the placeholder names set in setSpinnerHint.
	 */
	private String mTechnology = "";
	private String mFaultName = "";
	private String mBrandName= "";
	/**
	 * cartType, no_of_item and locationId are never reassigned here, so every cart request sends
	 * "service", "0" and "0".
	 */
	private String cartType = "service";
	private String categoryId = "";
	private String subCateId = "";
	private String serviceId = "";
	private String serviceName= "";
	private String userId = "";
	private String technologyId= "";
	private String additionalDesc= "";
	private String faultId= "";
	/**
	 * Set to a yyyy-MM-dd string by initView; the date pickers write it with unpadded month and
	 * day numbers instead.
	 */
	private String serviceDate= "";
	/**
	 * Holds the text of the chosen slot button; an empty value means no slot is chosen and blocks
	 * add-to-cart.
	 */
	private String serviceTimeslot= "";
	/**
	 * Starts as the CatModel price and is replaced once OurServicePriceTask returns a price for
	 * the chosen fault.
	 */
	private String servicePrice= "";
	private String brandId= "";
	private String no_of_item= "0";
	private String locationId= "0";


	/**
	 * currentHour is read once in onCreateView and is reused by every later slotSet call,
	 * including those made from setDate.
	 */
	Calendar currentTime ;
	int currentHour ,currentMinutes ,currentSecond ;

	String dayOfTheWeek = "";
	String CurrentDate = "";
	TechnologySppinerAdapter mTechnologySppinerAdapter;
	BrandSppinerAdapter mBrandSppinerAdapter;
	FaultSppinerAdapter mFaultSppinerAdapter;
	ServicePriceSppinerAdapter mFServicePriceSppinerAdapter;
	public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

	private Bundle bundle;
	private TextView tv_cart_count;
	Context mContext;
	DialogFragment dialog;
	DatePickerDialog datePickerDialog;
	public OurServiceDetailFragment(){
		try{
			String dayOfTheWeek =  this.getArguments().getString("dayOfTheWeek");
			if(dayOfTheWeek.length()!=0){

				weekdayTxt.setText(dayOfTheWeek);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	/**
	 * object must be a CatModel and context must implement DhashbordNavigationDeleget, otherwise
	 * the casts throw ClassCastException while the fragment is being built.
	 */
	@SuppressLint("ValidFragment")
	public OurServiceDetailFragment(Context context ,Object object) {

		CatModel mCatModel = (CatModel) object;
		this.categoryId = mCatModel.getCatId();
		this.subCateId = mCatModel.getSubCatId();
		this.servicePrice = mCatModel.getServicePrice();
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
		this.mContext = context;
		mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// currentHour has to be set before initView, because initView calls slotSet(currentHour)
		// to lock the slots that have already passed today.
		rootView = inflater.inflate(R.layout.fragment_our_service, container,false);
		currentTime = Calendar.getInstance();
		Date currentDate = new Date();
		currentHour = currentDate.getHours();
		currentMinutes = currentDate.getMinutes();
		initView(rootView);
		// The technology and brand tasks started in initView deliver their results on the UI
		// thread only after onCreateView returns, so their adapters replace these placeholders and
		// are not overwritten by them.
		setSpinnerHint();

		calender_img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{


				// showDateTimePicker builds a fresh dialog on every tap, so the minimum date below
				// is applied to the new instance; subtracting one second keeps today selectable.
				showDateTimePicker();

				datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);// comment this line for past date selection
				datePickerDialog.show();

			}
		});
		return rootView;
	}

	/**
	 * Gives each spinner a one-item adapter whose item has id "0" and the name "Technology",
	 * "Brand" or "Fault". The item listeners skip the follow-up downloads for id "0", and
	 * add-to-cart rejects these names, so a placeholder can never be booked.
	 */
	public void setSpinnerHint()
	{
		// Technology Spinner Hint//
		TechnologyModel mTechnologyModel = new TechnologyModel();
		mTechnologyModel.setTechnologyId("0");
		mTechnologyModel.setTechnologyName("Technology");
		ArrayList<TechnologyModel> mTechnologyModelArray = new ArrayList<TechnologyModel>();
		mTechnologyModelArray.add(mTechnologyModel);
		mTechnologySppinerAdapter = new TechnologySppinerAdapter(getActivity(), R.layout.dropdown_text_layout, mTechnologyModelArray);
		technologySpinner.setAdapter(mTechnologySppinerAdapter);
		technologySpinner.setPrompt(mTechnologyModelArray.get(0).getTechnologyName());

		// Brand Spinner Hint//
		BrandNameModel mBrandNameModel = new BrandNameModel();
		mBrandNameModel.setBrand_Id("0");
		mBrandNameModel.setBrandName("Brand");
		ArrayList<BrandNameModel> mBrandModelArray = new ArrayList<BrandNameModel>();
		mBrandModelArray.add(mBrandNameModel);
		mBrandSppinerAdapter = new BrandSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, mBrandModelArray);
		brandSpinner.setAdapter(mBrandSppinerAdapter);
		brandSpinner.setPrompt(mBrandModelArray.get(0).getBrandName());

		// Fault Spinner Hint//
		FaultModel mFaultModel  = new FaultModel();
		mFaultModel.setFaultId("0");
		mFaultModel.setFaultName("Fault");
		ArrayList<FaultModel> mFaultModelArray = new ArrayList<FaultModel>();
		mFaultModelArray.add(mFaultModel);
		mFaultSppinerAdapter = new FaultSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, mFaultModelArray);
		faultSpinner.setAdapter(mFaultSppinerAdapter);
		faultSpinner.setPrompt(mFaultModelArray.get(0).getFaultName());
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the delegate's menu is set back to "Home" whenever this screen
		// returns to the foreground.
		mDhashbordNavigationDeleget.goMenu("Home");
	}
	/**
	 * Binds every view and listener, shows today's date, applies the time-slot rules and starts
	 * the first two downloads. It uses mContext, so the Context constructor must have run first.
	 */
	private void initView(View rootView) {
		tv_cart_count = (TextView) rootView.findViewById(R.id.tv_cart_count);
		tv_cart_count.setOnClickListener(this);
		// The cart badge is shown only for a nonzero stored count; AddToCartTask updates that
		// stored count from the server.
		if(SharedPreferenceHelper.getCartCount(mContext)!=0){
			tv_cart_count.setVisibility(View.VISIBLE);
			tv_cart_count.setText(String.valueOf(SharedPreferenceHelper.getCartCount(mContext)));
		}else{
			tv_cart_count.setVisibility(View.GONE);
		}
		mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
		mBackButton.setOnClickListener(this);
		mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
		mTextViewHeaderTitle.setVisibility(View.VISIBLE);
		mTextViewHeaderTitle.setText(getResources().getString(R.string.str_our_services_detail));
		add_to_cart_btn = (Button) rootView.findViewById(R.id.add_to_cart_btn);
		add_to_cart_btn.setOnClickListener(this);

		technologySpinner = (Spinner) rootView.findViewById(R.id.technology_spinner);
		brandSpinner = (Spinner) rootView.findViewById(R.id.brand_spinner);
		faultSpinner = (Spinner) rootView.findViewById(R.id.fault_spinner);
		priceTextView = (TextView) rootView.findViewById(R.id.priceTextView);

		additionalInfo_ev = (EditText) rootView.findViewById(R.id.additionalInfo_ev);
		service_morning_txt = (Button) rootView.findViewById(R.id.service_morning_txt);
		service_afternoonTxt = (Button) rootView.findViewById(R.id.service_afternoon_txt);
		service_eveningTxt = (Button) rootView.findViewById(R.id.service_evening_txt);
		service_nightTxt = (Button) rootView.findViewById(R.id.service_night_txt);
		service_morning_txt.setOnClickListener(this);
		service_afternoonTxt.setOnClickListener(this);
		service_eveningTxt.setOnClickListener(this);
		service_nightTxt.setOnClickListener(this);
		weekdayTxt = (TextView) rootView.findViewById(R.id.weekday_txt);
		dateMonthTxt = (TextView) rootView.findViewById(R.id.date_month_txt);
		yearTxt = (TextView) rootView.findViewById(R.id.year_txt);
		calender_img = (ImageView) rootView.findViewById(R.id.calender_img);

		// All four slot buttons start gray, which matches an empty serviceTimeslot until a slot is
		// tapped.
		service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
		service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
		service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
		service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));

		Calendar calendar = Calendar.getInstance();
		Date mDate = calendar.getTime();
		SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
		SimpleDateFormat sdfday = new SimpleDateFormat("dd");
		SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
		SimpleDateFormat sdfMothMM = new SimpleDateFormat("MM");
		weekdayTxt.setText(""+sdfDayofWeekDay.format(mDate.getTime()));
		dateMonthTxt.setText(""+sdfday.format(mDate.getTime())+" "+sdfMonth.format(mDate.getTime()));
		yearTxt.setText(""+sdfYear.format(mDate.getTime()));
		// With the padded patterns, month index 2 and day 5 come out as "03" and "05", so today's
		// serviceDate is always in yyyy-MM-dd form.
		serviceDate=""+sdfYear.format(mDate.getTime())+"-"+sdfMothMM.format(mDate.getTime())+"-"+sdfday.format(mDate.getTime());
		slotSet(currentHour);

		try {
			// When there is no connection, only a toast is shown and no downloads start, so the
			// spinners keep their placeholder items.
			if(!AppUtil.hasInternetAccess(getActivity()))
			{
				Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
			}
			else
			{
				new OurTechnologyTask().execute();
				new OurBrandTask().execute();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		technologySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Both the placeholder and the downloaded items are TechnologyModel instances, so
				// this cast-free lookup works for either adapter.
				TechnologyModel technologyModel = mTechnologySppinerAdapter.getItem(position);
				mTechnology = technologyModel.getTechnologyName();
				technologyId = technologyModel.getTechnologyId();
				// Each real technology choice starts a new fault download that replaces the fault
				// spinner's adapter, so any earlier fault choice is dropped.
				if(!technologyId.equals("0"))
				{
					new OurFaultTask().execute();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Choosing a brand only records it; no download depends on the brand.
				BrandNameModel brandNameModel = mBrandSppinerAdapter.getItem(position);
				brandId = brandNameModel.getBrand_Id();
				mBrandName = brandNameModel.getBrandName();

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		faultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				FaultModel faultModel = mFaultSppinerAdapter.getItem(position);
				mFaultName = faultModel.getFaultName();
				faultId = faultModel.getFaultId();
				// A real fault choice fetches the price for subCateId and faultId; serviceId and
				// servicePrice stay unset until that task returns.
				if(!faultId.equals("0"))
				{
					new OurServicePriceTask().execute();
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}
	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
		// Only the weekday label changes here, and serviceDate is left as it was.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		String s = sdf.format(date.getDate());
		weekdayTxt.setText(s);

	}

	@Override
	public void onClick(View v) {
		if(v==mBackButton)
		{
			mDhashbordNavigationDeleget.goBack();
		}
		if(v==service_morning_txt)
		{

			service_morning_txt.setTextColor(Color.BLUE);
			service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setBackgroundResource(R.drawable.button_border_blue);
			service_afternoonTxt.setBackgroundResource(R.drawable.button_border);
			service_eveningTxt.setBackgroundResource(R.drawable.button_border);
			service_nightTxt.setBackgroundResource(R.drawable.button_border);
			// The button's visible text is what gets sent as the time slot, so renaming a slot in
			// the layout changes the value posted to the cart.
			serviceTimeslot =service_morning_txt.getText().toString();
		}

		if(v==service_afternoonTxt)
		{
			service_afternoonTxt.setTextColor(Color.BLUE);
			service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setBackgroundResource(R.drawable.button_border);
			service_afternoonTxt.setBackgroundResource(R.drawable.button_border_blue);
			service_eveningTxt.setBackgroundResource(R.drawable.button_border);
			service_nightTxt.setBackgroundResource(R.drawable.button_border);
			serviceTimeslot =service_afternoonTxt.getText().toString();
		}
		if(v==service_eveningTxt)
		{
			service_eveningTxt.setTextColor(Color.BLUE);
			service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setBackgroundResource(R.drawable.button_border);
			service_afternoonTxt.setBackgroundResource(R.drawable.button_border);
			service_eveningTxt.setBackgroundResource(R.drawable.button_border_blue);
			service_nightTxt.setBackgroundResource(R.drawable.button_border);
			serviceTimeslot =service_eveningTxt.getText().toString();
		}
		if(v==service_nightTxt)
		{
			service_nightTxt.setTextColor(Color.BLUE);
			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setBackgroundResource(R.drawable.button_border);
			service_afternoonTxt.setBackgroundResource(R.drawable.button_border);
			service_eveningTxt.setBackgroundResource(R.drawable.button_border);
			service_nightTxt.setBackgroundResource(R.drawable.button_border_blue);
			serviceTimeslot =service_nightTxt.getText().toString();
		}

		// userId is re-read at the moment of the tap, so a login completed after the screen opened
		// is picked up.
		if(v==add_to_cart_btn)
		{
			userId = SharedPreferenceHelper.getUserId(mContext);
			additionalDesc =additionalInfo_ev.getText().toString();

			// Checks run in a fixed order, the first failure shows a single toast, and the login
			// check comes only after all the selections are valid.
			if(mTechnology.equals("Technology"))
			{
				Toast.makeText(mContext, "Please select Technology", Toast.LENGTH_SHORT).show();
			}
			else if(mBrandName.equals("Brand"))
			{
				Toast.makeText(mContext, "Please select brand", Toast.LENGTH_SHORT).show();
			}
			else if(mFaultName.equals("Fault"))
			{
				Toast.makeText(mContext, "Please select fault", Toast.LENGTH_SHORT).show();
			}
			else if(serviceTimeslot.length()==0){

				Toast.makeText(mContext, "Please select time slot.", Toast.LENGTH_SHORT).show();

			}
			else if(SharedPreferenceHelper.getUserId(mContext).equals(""))
			{
				loginAlertView();
			}
			else
			{
				new AddToCartTask().execute();
			}
		}
		// The cart badge also works as a link that opens the cart screen through the delegate.
		if(v==tv_cart_count){

			mDhashbordNavigationDeleget.executeDhabordFragment("MyCartFragmentMain", null, "Cart");

		}
	}
	/**
	 * Compares the chosen day with today as yyyy-MM-dd strings. Any other day enables all four
	 * slots, while today reapplies the hour rules.
	 */
	public void setDate(Calendar mCalendar)
	{
		Calendar currentDate = Calendar.getInstance();
		Date mDate = currentDate.getTime();
		Date selectDate = mCalendar.getTime();
		SimpleDateFormat getFormateDate = new SimpleDateFormat("yyyy-MM-dd");
		if(!getFormateDate.format(mDate.getTime()).equals(getFormateDate.format(selectDate.getTime())))
		{
			service_morning_txt.setClickable(true);
			service_afternoonTxt.setClickable(true);
			service_eveningTxt.setClickable(true);
			service_nightTxt.setClickable(true);
		}
		else
		{
			slotSet(currentHour);
		}

	}
	/**
	 * The ranges overlap at 12, 15 and 18, and later blocks win. For example, hour 12 matches the
	 * first block and then the second, so morning ends up not clickable. Hours before 9 match no
	 * block and leave clickability unchanged.
	 */
	public void slotSet(int currentHour){
		if(currentHour>=9&&currentHour<=12){

			service_morning_txt.setClickable(true);
			service_afternoonTxt.setClickable(true);
			service_eveningTxt.setClickable(true);
			service_nightTxt.setClickable(true);
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
		}
		if(currentHour>=12&&currentHour<=15){

			service_morning_txt.setClickable(false);
			service_afternoonTxt.setClickable(true);
			service_eveningTxt.setClickable(true);
			service_nightTxt.setClickable(true);
			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
		}
		if(currentHour>=15&&currentHour<=18){

			service_morning_txt.setClickable(false);
			service_afternoonTxt.setClickable(false);
			service_eveningTxt.setClickable(true);
			service_nightTxt.setClickable(true);

			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
		}

		if(currentHour>=18&&currentHour<=21){
			service_morning_txt.setClickable(false);
			service_afternoonTxt.setClickable(false);
			service_eveningTxt.setClickable(false);
			service_nightTxt.setClickable(true);

			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
		}
		// After hour 21 every slot is disabled and grayed, so today cannot be booked and a later
		// date has to be picked.
		if(currentHour>21){

			service_morning_txt.setClickable(false);
			service_afternoonTxt.setClickable(false);
			service_eveningTxt.setClickable(false);
			service_nightTxt.setClickable(false);
			service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
			service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
			service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
		}
	}

	@Override
	public void getPickDate(CalendarDay day) {
		SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
		weekdayTxt.setText(""+sdfDayofWeekDay.format(day.getDate()));
		dateMonthTxt.setText(""+day.getDay()+" "+sdfMonth.format(day.getDate()));
		yearTxt.setText(""+day.getYear());
		// The month is shifted by one and neither part is padded, so month index 2 and day 5 are
		// written as "-3-5".
		serviceDate=""+day.getYear()+"-"+(day.getMonth()+1)+"-"+day.getDay();

	}
	/**
	 * Shows a two-button dialog. Yes closes it and opens LoginRegister_tabview with a slide
	 * animation, and Cancel only closes it.
	 */
	public void loginAlertView()
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.login_dialog);
		Button mDialogCancel = (Button)dialog.findViewById(R.id.dialog_cancel);
		Button mDialogOk = (Button)dialog.findViewById(R.id.dialog_yes);
		mDialogOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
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
	 * Downloads the technologies for subCateId and swaps them into the technology spinner, showing
	 * the progress HUD while it runs.
	 */
	public class OurTechnologyTask extends AsyncTask<String, Integer, Void>
	{
		HttpRequest httpRequest=null;
		HttpRequest httpRequestFault=null;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			ProgressHUD.show(mContext, "Loading...", true, false);
		}
		@Override
		protected Void doInBackground(String... arg0) 
		{
			try
			{
				httpRequest = new HttpRequest();
				// subCateId is appended to the query string unencoded, and the body sent is empty.
				JSONObject json = httpRequest.requestPost("https://www.service-shop.example/json/servicetechnology.php" + "?sub_cateId=" + subCateId, "");
				JsonParsh mJsonParsh = new JsonParsh();
				ouTechnologyModelArrayList = mJsonParsh.getTechnologyList(json);

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			ProgressHUD.DismissDialog();
			// Any exception in the background leaves the earlier list in place; a non-empty first
			// entry with a nested list is required before the adapter is replaced.
			if(!ouTechnologyModelArrayList.isEmpty() && ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList() != null)
			{

				mTechnologySppinerAdapter = new TechnologySppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList());
				technologySpinner.setAdapter(mTechnologySppinerAdapter);
				technologySpinner.setPrompt(ouTechnologyModelArrayList.get(0).getmTechnologyModelArrayList().get(0).getTechnologyName());
			}
		}
	}
	/**
	 * Downloads the brands for categoryId and shows no progress HUD, so it runs alongside the
	 * technology task under that task's HUD.
	 */
	public class OurBrandTask extends AsyncTask<String, Integer, Void>
	{
		HttpRequest httpRequest=null;

		HttpRequest httpRequestFault=null;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

		}
		@Override
		protected Void doInBackground(String... arg0) 
		{
			try
			{
				httpRequest = new HttpRequest();
				JSONObject jsonObj = httpRequest.requestPost("https://www.service-shop.example/json/brand.php" + "?serviceTypeId=" + categoryId, "");
				// The brand list is read from the "data" array; if that key is missing, the
				// exception is caught and the placeholder adapter stays.
				JSONArray brandArraObj = jsonObj.getJSONArray("data");

				JsonParsh mJsonParsh = new JsonParsh();
				ourBrandNameModelArrayList = mJsonParsh.getBrand(brandArraObj);

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{


			// The adapter is replaced only when at least one brand was parsed.
			if (!ourBrandNameModelArrayList.isEmpty()) {

				mBrandSppinerAdapter = new BrandSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ourBrandNameModelArrayList);
				brandSpinner.setAdapter(mBrandSppinerAdapter);
				brandSpinner.setPrompt(ourBrandNameModelArrayList.get(0).getBrandName());
			}
		}
	}
	/**
	 * Downloads the faults for the chosen technology and category under the progress HUD; it is
	 * started from the technology listener.
	 */
	public class OurFaultTask extends AsyncTask<String, Integer, Void>
	{
		HttpRequest httpRequest=null;
		HttpRequest httpRequestFault=null;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			ProgressHUD.show(mContext, "Loading...", true, false);
		}
		@Override
		protected Void doInBackground(String... arg0) 
		{
			try
			{
				httpRequestFault = new HttpRequest();
				// Both ids are appended unencoded, and technologyId is the value the listener
				// stored just before starting this task.
				JSONObject jsonFault = httpRequestFault.requestPost("https://www.service-shop.example/json/servicefault.php" + "?serviceTypeId=" + categoryId + "&technologyId=" + technologyId, "");

				JsonParsh mJsonParshFault = new JsonParsh();
				ourFaultModellArrayList = mJsonParshFault.getFaultList(jsonFault);


			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			ProgressHUD.DismissDialog();

			// As with technologies, only the first entry's nested list is used, and the
			// placeholder stays when it is empty or missing.
			if(!ourFaultModellArrayList.isEmpty() && ourFaultModellArrayList.get(0).getmFaultModelArrayList() != null)
			{

				mFaultSppinerAdapter = new FaultSppinerAdapter(getActivity(), R.layout.dropdown_text_layout, ourFaultModellArrayList.get(0).getmFaultModelArrayList());
				faultSpinner.setAdapter(mFaultSppinerAdapter);
				faultSpinner.setPrompt(ourFaultModellArrayList.get(0).getmFaultModelArrayList().get(0).getFaultName());
			}
		}
	}

	/**
	 * Fetches the price for the chosen fault without a HUD; the result sets the ids and price that
	 * add-to-cart sends.
	 */
	public class OurServicePriceTask extends AsyncTask<String, Integer, Void>
	{
		HttpRequest httpRequest=null;
		HttpRequest httpRequestFault=null;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();

		}
		@Override
		protected Void doInBackground(String... arg0) 
		{
			try
			{
				httpRequest = new HttpRequest();
				JSONObject json = httpRequest.requestPost("https://www.service-shop.example/json/serviceprice.php" + "?sub_cateId=" + subCateId +
						"&fault_Id=" + faultId, "");
				JsonParsh mJsonParsh = new JsonParsh();
				ourServicePriceModelArrayList = mJsonParsh.getPriceList(json);

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{

			// Only the first price record is read, and its service id and price become the values
			// sent with the cart request.
			if(!ourServicePriceModelArrayList.isEmpty() && ourServicePriceModelArrayList.get(0).getmServicePriceArrayList() != null)
			{
				serviceId = ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getServiceId();
				serviceName = ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getServiceId();
				servicePrice = ourServicePriceModelArrayList.get(0).getmServicePriceArrayList().get(0).getPrice();
				// The price text is built by adding the "Rs." prefix to the raw price string.
				priceTextView.setText("Rs."+servicePrice);



			}
		}
	}

	/**
	 * Posts the whole booking to the cart endpoint, stores the returned item count and reports the
	 * server message.
	 */
	public class AddToCartTask extends AsyncTask<String, Integer, Void> {
		String status="";
		String mMessage="";
		String cartCount="";

		protected void onPreExecute() {
			super.onPreExecute();

			ProgressHUD.show(mContext, "Loading...", true, false);


		}

		@Override
		protected Void doInBackground(String... args) {
			try {
				HttpRequest httpRequest = new HttpRequest();
				// Only additionalDesc is URL-encoded, since it is the only free-text value; the
				// other values are appended as they stand.
				JSONObject json = httpRequest.requestPost("https://www.service-shop.example/json/cart.php"+
						"?cartType="+cartType+
						"&categoryId="+categoryId+
						"&subCateId="+subCateId+
						"&serviceId="+serviceId+
						"&serviceName="+serviceId+
						"&userId="+userId+
						"&technologyId="+technologyId+
						"&additionalDesc="+URLEncoder.encode(additionalDesc, "UTF-8")+
						"&faultId="+faultId+
						"&serviceDate="+serviceDate+
						"&serviceTimeslot="+serviceTimeslot+
						"&servicePrice="+servicePrice+
						"&brandId="+brandId+
						"&no_of_item="+no_of_item+
						"&locationId="+locationId+"", "");
				// status and msg are read before the count is parsed, so a count that fails to
				// parse replaces the message with the failure text while status keeps the value
				// already read.
				status=json.optString("status");
				mMessage=json.optString("msg");
				cartCount=json.optString("total_item");
				if(!cartCount.equals("")) {
					SharedPreferenceHelper.setCartCount(mContext, Integer.parseInt(cartCount));
				}
			} catch (Exception ex) {

				ex.printStackTrace();
				mMessage = mContext.getString(R.string.RequestFailedMessage);

			}


			return null;
		}

		protected void onPostExecute(Void result) {

			// The HUD shown in onPreExecute is closed before the toast, whether or not the request
			// succeeded.
			ProgressHUD.DismissDialog();

			Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();

			// No answer came (status unread): stay, so the booking can be sent again.
			if (!status.equals("")) {
				mDhashbordNavigationDeleget.goBack();
			}

		}

	}
	
	/**
	 * Builds the date dialog and leaves showing it to the caller, which sets the minimum date
	 * first. The dialog opens on today's date.
	 */
	public void showDateTimePicker() {
		final Calendar currentDate = Calendar.getInstance();
		// The listener runs when the user confirms a date; it refreshes the labels, serviceDate
		// and slot rules for that day.
		datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				Calendar date = Calendar.getInstance();
				date.set(year, monthOfYear, dayOfMonth);
				Date mDate = date.getTime();
				if(currentDate.getTime() ==date.getTime())
				{

				}
				SimpleDateFormat sdfDayofWeekDay = new SimpleDateFormat("EEEE");
				SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
				SimpleDateFormat sdfday = new SimpleDateFormat("dd");
				SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");

				weekdayTxt.setText(""+sdfDayofWeekDay.format(mDate.getTime()));
				dateMonthTxt.setText(""+sdfday.format(mDate.getTime())+" "+sdfMonth.format(mDate.getTime()));
				yearTxt.setText(""+sdfYear.format(mDate.getTime()));

				// monthOfYear is zero-based, hence the +1, and neither part is zero-padded, unlike
				// the MM and dd patterns in initView.
				serviceDate=""+year+"-"+(monthOfYear +1)+"-"+dayOfMonth;
				service_nightTxt.setTextColor(getResources().getColor(R.color.gray_color));
				service_morning_txt.setTextColor(getResources().getColor(R.color.gray_color));
				service_afternoonTxt.setTextColor(getResources().getColor(R.color.gray_color));
				service_eveningTxt.setTextColor(getResources().getColor(R.color.gray_color));
				// The chosen slot is cleared and every slot is grayed, so a slot has to be picked
				// again for the new date before add-to-cart is accepted.
				serviceTimeslot = "";
				Log.e("serviceDate ",serviceDate);
				// setDate decides which slots are clickable for the new day, using currentHour
				// only when that day is today.
				setDate(date);
			}
		}, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),currentDate.get(Calendar.DAY_OF_MONTH));


	}


}
