/*
 * Collects a delivery address: area, pincode and street from text fields, and a state and city
 * from two spinners filled from the server. StateListTask loads the states when the view is
 * created; choosing a real state runs CityListTask for it, and choosing a real city records its id
 * and service-available flag. The add button validates every field, then, if the city's service
 * flag is "yes", sends the address with myAddressDetailAddTask and returns to the previous
 * fragment on success; otherwise it opens a vote dialog whose answer myVoteTask sends. Each
 * spinner list starts with a placeholder whose id is "0", which the listeners and checks skip. The
 * tasks share the status and mMassage fields.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.CitySppinerAdapter;
import app.com.cctv.adapter.StateSppinerAdapter;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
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

public class AddAddressFragmenet extends Fragment implements View.OnClickListener {
    View rootView;
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    /**
     * Filled from the "status" and "msg" keys by both myVoteTask and myAddressDetailAddTask;
     * onPostExecute shows the message only when status is "true".
     */
    String status = "", mMassage = "";
    /**
     * The "yes" or "no" answer sent by myVoteTask.
     */
    String vote_status = "";
    /**
     * Sent unchanged as vote_status in the add-address request; nothing here changes it.
     */
    String mVoteStatus = "1";
    /**
     * Read from shared preferences in onCreateView and sent as query parameters.
     */
    String userID = "", odoo_userId = "";
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private RadioGroup radioVoteGroup;
    private RadioButton radioVoteButton;
    private Button mDialogVote;
    private ImageView cancel_img;
    private Spinner addres_state_spinner;
    private Spinner addres_city_spinner;
    /**
     * Index 0 holds the placeholder from setSpinnerHint until a list task replaces the whole list.
     */
    private ArrayList<StateModel> mStateModelArray = new ArrayList<StateModel>();
    private ArrayList<CityModel> mCityModelArray = new ArrayList<CityModel>();
    StateSppinerAdapter mStateSppinerAdapter;
    CitySppinerAdapter mCitySppinerAdapter;
    /**
     * getStateID and mState both hold the selected state id, and getCityID and mCity the selected
     * city id; mServiceAvailable comes from the selected city.
     */
    String getStateID, getCityID, mServiceAvailable, mState, mCity, mArea, mPicode, mStreet;
    Context mContext;
    private TextView area_address_txt, picode_address_txt, street_address_txt;
    private Button address_add_btn;

    public AddAddressFragmenet() {

    }

    /**
     * mData is ignored; mContext must implement DhashbordNavigationDeleget or the cast throws.
     */
    @SuppressLint("ValidFragment")
    public AddAddressFragmenet(Context mContext, Object mData) {
        this.mContext = mContext;
        this.mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container no view is created.
        if (container == null) {
            return null;
        }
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
        // Setting the placeholder adapters first means the spinners' initial selection callback
        // sees id "0" and is ignored.
        setSpinnerHint();
        addres_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CityModel mCityModel = mCitySppinerAdapter.getItem(position);
                // Picking the placeholder keeps the previously chosen city, if any.
                if (!mCityModel.getCityId().equals("0")) {
                    getCityID = mCityModel.getCityId();
                    // mCity holds the city id, not its name, and that id is what is sent as
                    // userCity.
                    mCity = mCityModel.getCityId();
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
                if (!mStateModel.getStateId().equals("0")) {
                    getStateID = mStateModel.getStateId();
                    mState = mStateModel.getStateId();
                    // Offline, the city list is not fetched and the city spinner keeps its
                    // previous items.
                    if (!AppUtil.hasInternetAccess(getActivity()))
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    else {
                        new CityListTask().execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The state list is fetched once per view creation.
        try {
            new StateListTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void setSpinnerHint() {//Set Hint Name State And City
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
        addres_city_spinner.setPrompt(mCityModelArray.get(0).getCityId());
    }

    @Override
    public void onResume() {
        super.onResume();
        mDhashbordNavigationDeleget.goMenu("Setting");
    }

    @Override
    public void onClick(View v) {
        // The back button and the add button are tested separately; a click matches at most one.
        if (v == mBackButton)
            mDhashbordNavigationDeleget.goBack();
        if (v == address_add_btn) {
            mArea = area_address_txt.getText().toString();
            mPicode = picode_address_txt.getText().toString();
            mStreet = street_address_txt.getText().toString();
            // Checks run in order and only the first failure is shown; for example, area filled
            // and pincode empty gives the pincode message even if street is also empty.
            if (area_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter area!!!", Toast.LENGTH_SHORT).show();
            } else if (picode_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter pincode!!!", Toast.LENGTH_SHORT).show();
            } else if (street_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter street!!!", Toast.LENGTH_SHORT).show();
            } else if (mState == null || mState.equals("0")) {
                Toast.makeText(mContext, "Please select state!!!", Toast.LENGTH_SHORT).show();
            } else if (mCity == null || mCity.equals("0")) {
                Toast.makeText(mContext, "Please select city!!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!AppUtil.hasInternetAccess(getActivity()))
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();

                else if (mServiceAvailable.equals("yes")) {
                    new myAddressDetailAddTask().execute();
                } else {
                    vote_status = "no";
                    alertView();
                }

            }
        }


    }

    /**
     * Called from onPostExecute, so getActivity may already be null; popping is skipped then, and
     * also when the back stack is empty.
     */
    private void popBackFragment() {
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void alertView() {

        // A title-less dialog built from vote_dialog; its vote button sends the choice and the
        // cancel image closes it without sending anything.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vote_dialog);
        radioVoteGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        int selectedId = radioVoteGroup.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        radioVoteButton = (RadioButton) dialog.findViewById(selectedId);
        cancel_img = (ImageView) dialog.findViewById(R.id.cancel_img);
        mDialogVote = (Button) dialog.findViewById(R.id.dialog_vote);
        mDialogVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not stop the lookup below, since the dialog's views stay
                // reachable through findViewById.
                dialog.dismiss();
                // The vote is the checked radio button: "Yes" sends "yes", and "No" sends "no".
                radioVoteButton = (RadioButton) dialog.findViewById(radioVoteGroup.getCheckedRadioButtonId());
                if (radioVoteButton.getText().toString().equals("Yes")) {
                    vote_status = "yes";
                } else {
                    vote_status = "no";
                }
                // The vote is sent with the city id saved by the city spinner listener.
                new myVoteTask().execute();
            }
        });
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public class CityListTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // The state id from the state spinner listener is appended without URL encoding.
                String url = "https://www.shop.example/json/get_city.php?stateId=" + getStateID;
                JSONObject jsonObject = httpRequest.requestPost(url, "");
                JSONArray mArray = jsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                // Replaces the list built in setSpinnerHint, so position 0 is whatever the parser
                // returns first; on any exception the old list is kept.
                mCityModelArray = mJsonParsh.getCity(mArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // A new adapter resets the spinner to position 0, which triggers the city listener
            // with that first item.
            mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mCityModelArray);
            addres_city_spinner.setAdapter(mCitySppinerAdapter);
            addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());
        }
    }

    public class StateListTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                String url = "https://www.shop.example/json/get_state.php";
                JSONObject jsonObject = httpRequest.requestPost(url, "");
                JSONArray mArray = jsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                // Replaces the placeholder list; on any exception the old list is kept.
                mStateModelArray = mJsonParsh.getState(mArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // As with cities, the new adapter resets the selection to position 0.
            mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item, mStateModelArray);
            addres_state_spinner.setAdapter(mStateSppinerAdapter);
            addres_state_spinner.setPrompt(mStateModelArray.get(0).getState_name());
        }
    }

    public class myVoteTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // User id, city id and vote status go in the query string; the posted body is
                // empty.
                String url = "https://www.shop.example/json/vote_city.php?userId=" + userID + "&cityId=" + getCityID + "&vote_status=" + vote_status;
                JSONObject jsonObject = httpRequest.requestPost(url, "");
                status = jsonObject.optString("status");
                mMassage = jsonObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Any status other than "true" closes the HUD without a message.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class myAddressDetailAddTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // Street, area, pincode, state and city are URL-encoded as UTF-8, so a street of
                // "12 Main St" is sent as "12+Main+St"; the user ids, service flag and vote status
                // are appended as they are.
                String url = "https://www.shop.example/json/add-address.php?userId=" + userID + "&user_streetAddress=" + URLEncoder.encode(mStreet, "UTF-8") + "&user_area=" + URLEncoder.encode(mArea, "UTF-8") + "&user_pin_code=" + URLEncoder.encode(mPicode, "UTF-8") + "&userState=" + URLEncoder.encode(mState, "UTF-8") + "&userCity=" + URLEncoder.encode(mCity, "UTF-8") + "&service_available=" + mServiceAvailable + "&vote_status=" + mVoteStatus + "&odoo_userId=" + odoo_userId;
                JSONObject jsonObject = httpRequest.requestPost(url, "");
                status = jsonObject.optString("status");
                mMassage = jsonObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // On success the server message is shown and the fragment returns to the previous back
            // stack entry.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT).show();
                popBackFragment();
            }
        }

    }

}
