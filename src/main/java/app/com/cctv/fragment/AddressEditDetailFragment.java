/*
 * Shows a form for editing one saved address. It fills the area, pin code and street fields from
 * the AddressModel passed to the constructor, loads the state list, and loads the city list each
 * time a real state is picked. The stored state and city are matched by name and preselected. The
 * spinner listeners keep the chosen ids in mState, mCity, getStateID and getCityID. Saving checks
 * the fields, sends them to the update endpoint on a background task, and pops the back stack when
 * the server answers with status "true".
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

/**
 * onCreateView reads mAddressModel and onResume uses the delegate, and only the two-argument
 * constructor sets them.
 */
public class AddressEditDetailFragment extends Fragment implements View.OnClickListener {

    private Spinner addres_state_spinner, addres_city_spinner;
    private Button address_add_btn;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle,area_address_txt,picode_address_txt,street_address_txt;
    View rootView;
    /**
     * status and mMassage start as empty strings, so onPostExecute can call status.equals even
     * when the update request threw before assigning them. mVoteStatus is fixed at "1" and goes
     * out as vote_status.
     */
    String userID, status = "", mMassage = "",mServiceAvailable,mVoteStatus = "1",odoo_userId = "";
    AddressModel mAddressModel;
    Context mContext;
    /**
     * mState and mCity hold ids as strings, not names. The spinner listeners set them, and they
     * stay null until a real entry is picked, which onClick checks.
     */
    String mState, mArea, mPicode, mStreet, mCity;
    private ArrayList<CityModel> mCityModelArray = new ArrayList<>();

    private ArrayList<StateModel> mStateModelArray = new ArrayList<>();
    StateSppinerAdapter mStateSppinerAdapter;
    CitySppinerAdapter mCitySppinerAdapter;
    /**
     * getStateID is put into the city request URL, so it must be set before CityListTask runs.
     */
    String getCityID, getStateID;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;


    public AddressEditDetailFragment() {

    }

    /**
     * The context is cast to DhashbordNavigationDeleget, so it must implement that interface or
     * the cast throws ClassCastException. The object must be an AddressModel.
     */
    @SuppressLint("ValidFragment")
    public AddressEditDetailFragment(Context context, Object object) {
        mContext = context;
        mAddressModel = (AddressModel) object;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no container no view is built, so none of the view fields below are assigned.
        if (container == null) {
            return null;
        }
        // Replaces any context given to the constructor with the hosting activity.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.add_address_layout, container, false);
        area_address_txt = (TextView) rootView.findViewById(R.id.area_address_txt);
        picode_address_txt = (TextView) rootView.findViewById(R.id.picode_address_txt);
        street_address_txt = (TextView) rootView.findViewById(R.id.street_address_txt);
        addres_state_spinner = (Spinner) rootView.findViewById(R.id.addres_state_spinner);
        addres_city_spinner = (Spinner) rootView.findViewById(R.id.addres_city_spinner);
        address_add_btn = (Button) rootView.findViewById(R.id.address_add_btn);
        mBackButton = (ImageView) rootView.findViewById(R.id.imgvDrawer);
        mBackButton.setBackgroundResource(R.mipmap.icon_back);
        mBackButton.setOnClickListener(this);
        address_add_btn.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.address_detail));
        userID = SharedPreferenceHelper.getUserId(mContext);
        odoo_userId = SharedPreferenceHelper.getOdooUserId(mContext);
        // Creates the placeholder adapters that the listeners below call getItem on, before any
        // task replaces them.
        setSpinnerHint();
        try {
            // This try only catches failures in starting the task; request and parsing errors are
            // caught inside doInBackground.
            new StateListTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        area_address_txt.setText(mAddressModel.getUser_area());
        picode_address_txt.setText(mAddressModel.getUser_pin_code());
        street_address_txt.setText(mAddressModel.getUser_streetAddress());

        // Entries with id "0" are ignored, so picking the "City" placeholder keeps the last real
        // city, or null if there was none.
        addres_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CityModel mCityModel = mCitySppinerAdapter.getItem(position);
                if (!mCityModel.getCityId().equals("0")) {
                    getCityID = mCityModel.getCityId();
                    mCity = "" + mCityModel.getCityId();
                    // The selected city's service_available value is sent with the update, so it
                    // follows whichever real city was picked last.
                    mServiceAvailable = mCityModel.getService_available();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addres_state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StateModel mStateModel = mStateSppinerAdapter.getItem(position);
                // This also runs when StateListTask preselects the stored state, which is how the
                // cities for that state get loaded without user input.
                if (!mStateModel.getStateId().equals("0")) {
                    getStateID = mStateModel.getStateId();
                    mState = "" + mStateModel.getStateId();
                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    } else {
                        // Each real state pick starts a new CityListTask, which replaces the city
                        // list and its adapter.
                        new CityListTask().execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return rootView;
    }

    // Fills both spinners with a placeholder entry (id "0") until the real lists are loaded
    private void setSpinnerHint() {

        StateModel model = new StateModel();
        model.setStateId("0");
        model.setState_name("State");
        mStateModelArray.add(model);
        mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mStateModelArray);
        addres_state_spinner.setAdapter(mStateSppinerAdapter);
        addres_state_spinner.setPrompt(mStateModelArray.get(0).getState_name());


        CityModel mCityModel = new CityModel();
        mCityModel.setCityId("0");
        mCityModel.setIndexId("0");
        mCityModel.setCity_name("City");
        mCityModelArray.add(mCityModel);
        mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mCityModelArray);
        addres_city_spinner.setAdapter(mCitySppinerAdapter);
        addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());
    }

    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("Setting");
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs rather than else-if, but a view can match at most one of
        // them.
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }
        if (v == address_add_btn) {
            // The texts are saved into fields before validation because myAddressDetailAddTask
            // reads these fields, not the views.
            mArea = area_address_txt.getText().toString();
            mPicode = picode_address_txt.getText().toString();
            mStreet = street_address_txt.getText().toString();

            // Checks run in order and only the first failure is shown. For example, with area
            // filled and pin code empty, only "Please enter pincode!!!" appears.
            if (area_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter area!!!", Toast.LENGTH_SHORT).show();
            } else if (picode_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter pincode!!!", Toast.LENGTH_SHORT).show();
            } else if (street_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter street!!!", Toast.LENGTH_SHORT).show();
            } else if (mState == null || mState.equals("0")) {
                Toast.makeText(mContext, "Please select state!!!", Toast.LENGTH_SHORT).show();
            }  else if (mCity == null || mCity.equals("0")) {
                Toast.makeText(mContext, "Please select city!!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                } else {
                    new myAddressDetailAddTask().execute();
                }
            }
        }
    }

    /**
     * Fetches the cities for getStateID, puts them in a new adapter, and preselects the city whose
     * name matches the stored address.
     */
    public class CityListTask extends AsyncTask<String, Integer, Void> {

        int cityPosition = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Void doInBackground(String... param) {

            try {
                HttpRequest mReq = new HttpRequest();
                // getStateID is added to the URL without encoding, and the POST body is empty.
                JSONObject mJsonObject = mReq.requestPost("https://api.shop.example/json/get_city.php?stateId=" + getStateID, "");
                JSONArray json_data = mJsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                // mCityModelArray is only replaced if every step above succeeds; if any throws,
                // the previous list stays in place.
                mCityModelArray = mJsonParsh.getCity(json_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mCityModelArray);
            addres_city_spinner.setAdapter(mCitySppinerAdapter);
            addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());

            // Preselect the city stored in the address being edited
            for (int i = 0; mCityModelArray.size() > i; i++) {
                if (mCityModelArray.get(i).getCity_name().equals(mAddressModel.getUserCity())) {
                    getCityID = mCityModelArray.get(i).getCityId();
                    cityPosition = i;

                }
            }
            // Selecting an entry fires the city listener, which sets mCity and mServiceAvailable
            // from the preselected city.
            addres_city_spinner.setSelection(cityPosition);
        }
    }

    /**
     * Loads all states, finds the stored state by name on the background thread, and preselects it
     * once the adapter is set.
     */
    public class StateListTask extends AsyncTask<String, Integer, Void> {

        int statePosition = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Void doInBackground(String... param) {

            try {
                HttpRequest mReq = new HttpRequest();
                JSONObject mJsonObject = mReq.requestPost("https://api.shop.example/json/get_state.php", "");
                JSONArray json_data = mJsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                // This replaces the placeholder list, so the "State" hint entry is gone after a
                // successful load.
                mStateModelArray = mJsonParsh.getStateNoTitel(json_data);

                // Find the position of the state stored in the address being edited
                for (int i = 0; mStateModelArray.size() > i; i++)
                {
                    if(mStateModelArray.get(i).getState_name().equals(mAddressModel.getUserState()))
                    {
                        getStateID = mStateModelArray.get(i).getStateId();
                        // statePosition keeps the last match and stays 0 when the stored state
                        // name is not in the list.
                        statePosition = i;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mStateModelArray);
            addres_state_spinner.setAdapter(mStateSppinerAdapter);
            // This selection fires the state listener, which stores the state id and starts the
            // city load.
            addres_state_spinner.setSelection(statePosition);
        }
    }


    /**
     * Sends the edited address to the update endpoint and closes the screen once the server
     * confirms.
     */
    public class myAddressDetailAddTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... param) {

            try {
                HttpRequest mReq = new HttpRequest();
                // The address text fields are URL-encoded. userID, mServiceAvailable, mVoteStatus,
                // odoo_userId and the address id are appended as they are. mState and mCity carry ids, not names.
                // All data goes in the query string and the POST body is empty.
                JSONObject mJsonObject = mReq.requestPost("https://api.shop.example/json/update-address.php?userId=" + userID
                        + "&user_streetAddress=" + URLEncoder.encode(mStreet, "UTF-8")
                        + "&user_area=" + URLEncoder.encode(mArea, "UTF-8") + "&user_pin_code=" + URLEncoder.encode(mPicode, "UTF-8")
                        + "&userState=" + URLEncoder.encode(mState, "UTF-8") + "&userCity=" + URLEncoder.encode(mCity, "UTF-8")+ "&service_available=" + mServiceAvailable + "&vote_status="+mVoteStatus+"&odoo_userId="+odoo_userId+"&addressId="+mAddressModel.getAddressId(), "");

                // optString returns "" for a missing key, so a reply without status leaves status
                // empty rather than null.
                status = mJsonObject.optString("status");
                mMassage = mJsonObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Any status other than "true" only closes the progress dialog; no message is shown
            // and the form stays open.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT).show();
                popBackFragment();
            }
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity or the back stack is
     * empty.
     */
    private void popBackFragment() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

}
