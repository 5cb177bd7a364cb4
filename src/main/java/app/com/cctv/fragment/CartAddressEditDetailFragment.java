/*
 * Lets the user edit one saved address. The constructor takes the host, which serves as the
 * navigation delegate, and the AddressModel being edited. onCreateView pre-fills the text fields
 * and starts StateListTask. That task selects the address's state, and the state listener then
 * starts CityListTask, which selects the address's city. So the city list always depends on a
 * state having been chosen first. On submit, myAddressDetailAddTask sends the edited fields plus
 * the chosen state and city ids, and pops the back stack when the server replies with status
 * "true".
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.CitySppinerAdapter;
import app.com.cctv.adapter.StateSppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.AddressModel;
import app.com.cctv.model.CityModel;
import app.com.cctv.model.StateModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartAddressEditDetailFragment  extends Fragment implements View.OnClickListener{

    View rootView;
    private TextView area_address_txt,picode_address_txt,street_address_txt;
    private Spinner addres_city_spinner,addres_state_spinner;
    private Button address_add_btn;
    /**
     * Form state shared by the listeners and tasks: mState/getStateID and mCity/getCityID hold the
     * selected ids, mArea/mPicode/mStreet are read on submit, status/mMassage hold the update
     * reply, and mVoteStatus is always sent as "1".
     */
    String mState, getStateID, mCity, getCityID, mArea, mPicode, mStreet,status="",mMassage="",userID,mServiceAvailable,mVoteStatus="1",odoo_userId,addressId="";
    private ImageView mBackButton;
    Context mContext;
    StateSppinerAdapter mStateSppinerAdapter;
    CitySppinerAdapter mCitySppinerAdapter;
    AddressModel mAddressModel;

    /**
     * Each list starts with one placeholder entry whose id is "0". The tasks replace a list
     * wholesale with the fetched one.
     */
    private ArrayList<StateModel> mStateModelArray = new ArrayList<StateModel>();
    private ArrayList<CityModel> mCityModelArray = new ArrayList<CityModel>();

    public CartAddressEditDetailFragment() {
    }
    private TextView mTextViewHeaderTitle;


    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;

    /**
     * The context must implement DhashbordNavigationDeleget, otherwise the cast throws
     * ClassCastException. obj must be an AddressModel, because its fields pre-fill the form and
     * choose the initial state and city.
     */
    @SuppressLint("ValidFragment")
    public CartAddressEditDetailFragment(Context context,Object obj) {
        this.mContext = context;
        mAddressModel = (AddressModel) obj;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;

    }

    /**
     * Returns no view when there is no container. Otherwise it wires up the views, loads the user
     * ids from preferences, installs the placeholder spinners, starts the state download and
     * pre-fills area, pincode and street from the model.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            return null;
        }

        // Replaces the context given to the constructor with the activity currently attached.
        mContext = getActivity();

        rootView = inflater.inflate(R.layout.add_address_layout, container, false);

        area_address_txt = (TextView)rootView.findViewById(R.id.area_address_txt);
        picode_address_txt = (TextView)rootView.findViewById(R.id.picode_address_txt);
        street_address_txt = (TextView)rootView.findViewById(R.id.street_address_txt);

        addres_state_spinner = (Spinner) rootView.findViewById(R.id.addres_state_spinner);
        addres_city_spinner = (Spinner) rootView.findViewById(R.id.addres_city_spinner);

        address_add_btn = (Button)rootView.findViewById(R.id.address_add_btn);
        mBackButton  = (ImageView)rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);


        address_add_btn.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.address_detail));


        userID = SharedPreferenceHelper.getUserId(mContext);
        odoo_userId = SharedPreferenceHelper.getOdooUserId(mContext);

        // Placeholders go in before the tasks run, so both spinners have an adapter and a hint
        // while the lists are still loading.
        setSpinnerHint();

        try {

            new StateListTask().execute();

        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // addressId identifies which stored record the update request changes.
        area_address_txt.setText(mAddressModel.getUser_area());
        picode_address_txt.setText(mAddressModel.getUser_pin_code());
        street_address_txt.setText(mAddressModel.getUser_streetAddress());
        addressId = mAddressModel.getAddressId();


        // Ignores the placeholder (id "0"), so mCity stays null until a real city is picked.
        // Submitting while it is null triggers the "Please select city" toast.
        addres_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                CityModel mCityModel = mCitySppinerAdapter.getItem(position);
                if (!mCityModel.getCityId().equals("0")) {
                    getCityID = mCityModel.getCityId();
                    // mCity holds the city id as a string, and that id is what is sent as
                    // userCity.
                    mCity  = "" + mCityModel.getCityId();
                    mServiceAvailable = mCityModel.getService_available();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}

        });


        // Fires when StateListTask sets the selection. A real state (id other than "0") records
        // its id and, if online, starts CityListTask. CityListTask reads getStateID, so it must be
        // set before the task starts.
        addres_state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                StateModel mStateModel = mStateSppinerAdapter.getItem(position);
                if (!mStateModel.getStateId().equals("0")) {
                    getStateID = mStateModel.getStateId();
                    mState  = "" + mStateModel.getStateId();

                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(),R.string.OfflineMessase,Toast.LENGTH_SHORT).show();
                    } else {
                        new CityListTask().execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {}

        });
        return rootView;
    }


    /**
     * Creates a one-item list for each spinner, holding a "State" or "City" entry with id "0". The
     * listeners skip that entry and onClick rejects it.
     */
    private void setSpinnerHint(){
        StateModel mStateModel = new StateModel();
        mStateModel.setStateId("0");
        mStateModel.setState_name("State");
        mStateModelArray.add(mStateModel);
        mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mStateModelArray);
        addres_state_spinner.setAdapter(mStateSppinerAdapter);
        addres_state_spinner.setPrompt(mStateModelArray.get(0).getState_name());


        CityModel mCityModel = new CityModel();
        mCityModel.setCityId("0");
        mCityModel.setCity_name("City");
        mCityModelArray.add(mCityModel);
        mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mCityModelArray);
        addres_city_spinner.setAdapter(mCitySppinerAdapter);
        addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());

    }

    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("Cart");
    }

    /**
     * The two checks are independent. On the add button, the validations run in order and only the
     * first failing one shows a toast: area, pincode and street must not be empty, and state and
     * city must be chosen with an id other than "0". Only after all of them pass, and only when
     * online, is the update task started.
     */
    @Override
    public void onClick(View v) {
        if(v == mBackButton){
            mDhashbordNavigationDeleget.goBack();
        }
        if(v==address_add_btn){
            mArea = area_address_txt.getText().toString();
            mPicode = picode_address_txt.getText().toString();
            mStreet = street_address_txt.getText().toString();

            if (area_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter area!!!", Toast.LENGTH_SHORT).show();
            }
            else if (picode_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter pincode!!!", Toast.LENGTH_SHORT).show();
            }
            else if (street_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter street!!!", Toast.LENGTH_SHORT).show();
            }
            else if (mState == null || mState.equals("0")) {
                Toast.makeText(mContext, "Please select state!!!", Toast.LENGTH_SHORT).show();
            }
            else if (mCity == null || mCity.equals("0")) {
                Toast.makeText(mContext, "Please select city!!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(),R.string.OfflineMessase,Toast.LENGTH_SHORT).show();
                } else {
                    new myAddressDetailAddTask().execute();
                }
            }
        }
    }

    /**
     * Guards against the fragment being detached when the update finishes. It pops only when there
     * is a back-stack entry to return to.
     */
    private void popBackFragment(){
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Downloads the cities for getStateID, swaps them into the city spinner and selects the one
     * whose name equals the address's city.
     */
    public class CityListTask extends AsyncTask<String, Integer, Void> {

        /**
         * Stays 0 when no name matches, so the first fetched city is selected.
         */
        int cityPosition = 0;

        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        protected void onProgressUpdate(Integer... progress) {}


        @Override
        protected Void doInBackground(String... params) {

            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONArray posts = null;
                // The state id is appended to the query unencoded. The array under "data" becomes
                // the new city list.
                posts = httpRequest.requestPost("https://www.shopapp.example/json/get_city.php?stateId="+getStateID, "").getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                mCityModelArray = mJsonParsh.getCity(posts);


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();

            mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mCityModelArray);
            addres_city_spinner.setAdapter(mCitySppinerAdapter);
            addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());

            // The loop does not break, so with duplicate names the last match wins. For example,
            // cities [X, Y, Y] with address city "Y" give cityPosition 2.
            for(int k =0;k<mCityModelArray.size();k++){

                if(mCityModelArray.get(k).getCity_name().equals(mAddressModel.getUserCity())){

                    getCityID = mCityModelArray.get(k).getCityId();
                    cityPosition = k;

                }

            }
            addres_city_spinner.setSelection(cityPosition);

        }
    }

    /**
     * Downloads the state list and finds, in the background, the index whose name equals the
     * address's state. On the UI thread it installs the list and selects that index, which hands
     * control to the state listener.
     */
    public class StateListTask extends AsyncTask<String, Integer, Void> {

        /**
         * Defaults to 0, the first fetched state, when no name matches.
         */
        int statePosition= 0;

        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        protected void onProgressUpdate(Integer... progress) {}


        @Override
        protected Void doInBackground(String... params) {

            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONArray posts = null;
                posts = httpRequest.requestPost("https://www.shopapp.example/json/get_state.php", "").getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                mStateModelArray = mJsonParsh.getState(posts);

                for(int k =0;k<mStateModelArray.size();k++){

                    // For example, states [A, B, C] with address state "B" give statePosition 1
                    // and set getStateID to B's id.
                    if(mStateModelArray.get(k).getState_name().equals(mAddressModel.getUserState())){

                        getStateID = mStateModelArray.get(k).getStateId();
                        statePosition = k;

                    }

                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();

            mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mStateModelArray);
            addres_state_spinner.setAdapter(mStateSppinerAdapter);
            addres_state_spinner.setSelection(statePosition);


        }
    }

    /**
     * Sends the edited address as query parameters. Street, area, pincode, state and city are
     * URL-encoded with UTF-8, while the ids, service flag and vote status are appended as they
     * are.
     */
    public class  myAddressDetailAddTask extends AsyncTask<String, Integer, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.shopapp.example/json/update-address.php?userId="+userID+"&user_streetAddress="+ URLEncoder.encode(mStreet, "UTF-8")+"&user_area="+ URLEncoder.encode(mArea, "UTF-8")+"&user_pin_code="+ URLEncoder.encode(mPicode, "UTF-8")+"&userState="+ URLEncoder.encode(mState, "UTF-8")+"&userCity="+ URLEncoder.encode(mCity, "UTF-8")+"&service_available="+mServiceAvailable+"&vote_status="+mVoteStatus+"&odoo_userId="+odoo_userId+"&addressId="+addressId, "");
                // optString keeps the reply fields as strings. status starts as "" so the success
                // branch is skipped unless a reply sets it to "true".
                status = json.optString("status");
                mMassage = json.optString("msg");

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        /**
         * Always dismisses the progress dialog. Only on status "true" does it show the server
         * message and return to the previous screen.
         */
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                Toast.makeText(getActivity(), ""+mMassage, Toast.LENGTH_SHORT).show();
                popBackFragment();
            }

        }
    }
}
