/*
 * Collects a delivery address for the cart: area, pincode and street text fields plus state and
 * city spinners filled from the server. Choosing a state fetches that state's cities. Choosing a
 * city records its id and service flag, and if the city is not served it opens a dialog that posts
 * a yes/no vote. The add button checks the input in a fixed order, posts the address only for
 * served cities, and on success pops this fragment. Background tasks write shared fields such as
 * the model lists, status and mMassage, which their onPostExecute and the click handlers later
 * read.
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

public class CartAddAddressFragmenet extends Fragment implements View.OnClickListener {
    private ImageView mBackButton;
    private TextView mTextViewHeaderTitle;
    private RadioGroup radioVoteGroup;
    private RadioButton radioVoteButton;
    private Button address_add_btn, mDialogVote;
    private ImageView cancel_img;
    private TextView street_address_txt, picode_address_txt, area_address_txt;
    String mStreet, mPicode, mArea;
    String status = "";
    String mMassage = "";
    /**
     * vote_status is set by the city listener and the vote dialog and is sent only by myVoteTask;
     * mVoteStatus stays "1" and is what the address request sends as vote_status.
     */
    String vote_status = "", mVoteStatus = "1";
    View rootView;
    String mState, mCity;
    String userID = "", odoo_userId = "";
    /**
     * getStateID and getCityID are the ids placed in the city-list and vote URLs, while mState and
     * mCity hold the same ids for validation and the address request; mServiceAvailable is the
     * selected city's service_available value, compared against "no" and "yes".
     */
    String getStateID, getCityID, mServiceAvailable;
    Context mContext;
    public DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    private Spinner addres_state_spinner, addres_city_spinner;
    /**
     * Both lists start with one placeholder row whose id is "0" (added by setSpinnerHint), and the
     * list tasks replace each list object wholesale with the parsed server data.
     */
    private ArrayList<StateModel> mStateModelArray = new ArrayList<>();
    private ArrayList<CityModel> mCityModelArray = new ArrayList<>();
    StateSppinerAdapter mStateSppinerAdapter;
    CitySppinerAdapter mCitySppinerAdapter;

    public CartAddAddressFragmenet() {
    }

    /**
     * The context is cast to DhashbordNavigationDeleget, so it must implement that interface or
     * the cast throws ClassCastException; onResume and the back button call through this delegate,
     * and the no-argument constructor leaves it unset.
     */
    @SuppressLint("ValidFragment")
    public CartAddAddressFragmenet(Context context, Object obj) {
        this.mContext = context;
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container nothing is inflated, so no listeners are attached and no state
        // list is requested.
        if (container == null) {
            return null;
        }
        mContext = getActivity();
        rootView = inflater.inflate(
                R.layout.add_address_layout, container, false);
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
        mTextViewHeaderTitle = ((TextView) rootView
                .findViewById(R.id.textViewHeaderTitle));
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(
                R.string.address_detail));
        // userID goes into the vote and address URLs, and odoo_userId goes only into the address
        // URL.
        userID = SharedPreferenceHelper.getUserId(mContext);
        odoo_userId = SharedPreferenceHelper.getOdooUserId(mContext);

        /**Spinner header set text*/
        setSpinnerHint();
        addres_city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner reports its initial selection too, so this runs for the placeholder
                // row; the id "0" check keeps that row from being taken as a real city.
                CityModel mCityModel = mCitySppinerAdapter.getItem(position);
                if (!mCityModel.getCityId().equals("0")) {
                    getCityID = mCityModel.getCityId();
                    mCity = mCityModel.getCityId();
                    mServiceAvailable = mCityModel.getService_available();
                    // Example: a city whose service_available is "no" sets vote_status to "no" and
                    // opens the vote dialog, while "yes" only stores the id and flag so the add
                    // button can submit.
                    if (mServiceAvailable.equals("no")) {
                        vote_status = "no";
                        alertView();
                    }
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
                // Each real state choice fires a new CityListTask, which swaps in a fresh city
                // adapter built from that state's cities.
                if (!mStateModel.getStateId().equals("0")) {
                    getStateID = mStateModel.getStateId();
                    mState = mStateModel.getStateId();
                    if (!AppUtil.hasInternetAccess(getActivity())) {
                        Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                    } else {
                        new CityListTask().execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The state list is requested once per view creation, and its result replaces the
        // placeholder adapter.
        try {
            new StateListTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Adds the "State" and "City" placeholder rows with id "0" and binds them to the spinners, so
     * the spinners show a hint until server data arrives.
     */
    private void setSpinnerHint() {
        //state spinner first hint
        StateModel mStateModel1 = new StateModel();
        mStateModel1.setStateId("0");
        mStateModel1.setState_name("State");
        mStateModelArray.add(mStateModel1);

        mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                mStateModelArray);
        addres_state_spinner.setAdapter(mStateSppinerAdapter);
        addres_state_spinner.setPrompt(mStateModelArray.get(0).getState_name());

        //city spinner first hint
        CityModel mCityModel1 = new CityModel();
        mCityModel1.setCityId("0");
        mCityModel1.setCity_name("City");
        mCityModelArray.add(mCityModel1);

        mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                mCityModelArray);
        addres_city_spinner.setAdapter(mCitySppinerAdapter);
        addres_city_spinner.setPrompt(mCityModelArray.get(0).getCityId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it tells the host to show the "Cart" menu entry.
        mDhashbordNavigationDeleget.goMenu("Cart");
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            mDhashbordNavigationDeleget.goBack();
        }

        if (v == address_add_btn) {
            mArea = area_address_txt.getText().toString();
            mPicode = picode_address_txt.getText().toString();
            mStreet = street_address_txt.getText().toString();
            // Checks run in order (area, pincode, street, state, city) and only the first failure
            // is shown. For example, filled text fields with no state chosen give "Please select
            // state!!!". After that comes the connectivity check, and the address is posted only
            // when the selected city's flag is "yes"; for any other value the button does nothing.
            if (area_address_txt.getText().length() == 0) {
                Toast.makeText(mContext, "Please enter area!!!", Toast.LENGTH_SHORT).show();
            } else
                if (picode_address_txt.getText().length() == 0) {
                    Toast.makeText(mContext, "Please enter pincode!!!", Toast.LENGTH_SHORT).show();
                } else if (street_address_txt.getText().length() == 0) {
                    Toast.makeText(mContext, "Please enter street!!!", Toast.LENGTH_SHORT).show();
            } else if (mState == null || mState.equals("0")) {
                Toast.makeText(mContext, "Please select state!!!", Toast.LENGTH_SHORT).show();
            } else
                if (mCity == null || mCity.equals("0")) {
                Toast.makeText(mContext, "Please select city!!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!AppUtil.hasInternetAccess(getActivity())) {
                    Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
                } else {
                    if (mServiceAvailable.equals("yes")) {
                        new myAddressDetailAddTask().execute();
                    }
                }
            }
        }
    }

    /**
     * Builds the vote dialog; the title feature has to be requested before setContentView, which
     * Android requires before content is added.
     */
    public void alertView() {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vote_dialog);
        radioVoteGroup = (RadioGroup)dialog.findViewById(R.id.radioGroup);
        int selectedId = radioVoteGroup.getCheckedRadioButtonId();
        radioVoteButton = (RadioButton)dialog.findViewById(selectedId);
        cancel_img = (ImageView) dialog.findViewById(R.id.cancel_img);
        mDialogVote = (Button) dialog.findViewById(R.id.dialog_vote);
        mDialogVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The checked radio button is read again at click time, because the one looked up
                // when the dialog was built reflects only the initial selection; a label of
                // exactly "Yes" becomes "yes" and anything else becomes "no".
                radioVoteButton = (RadioButton)dialog.findViewById(radioVoteGroup.getCheckedRadioButtonId());
                if (radioVoteButton.getText().toString().equals("Yes")) {
                    vote_status = "yes";
                } else {
                    vote_status = "no";
                }
                new myVoteTask().execute();

            }
        });
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * pop current fragment from activity
     */
    private void popBackFragment() {
        // Pops only while the fragment is attached and the back stack has an entry, so a finished
        // request does nothing once the activity is gone or has nothing to pop.
        if ((getActivity() != null)
                && (getActivity().getSupportFragmentManager()
                .getBackStackEntryCount() > 0)) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Fetches the cities of the state in getStateID and rebuilds the city spinner; a progress HUD
     * covers the request.
     */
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
        protected Void doInBackground(String... values) {

            try {
                HttpRequest mreq = new HttpRequest();
                // The state id travels in the query string and the POST body is empty, and the
                // parsed "data" array replaces mCityModelArray; on any exception the stack trace
                // is printed and the previous list is kept.
                JSONObject mJsonObject = mreq.requestPost("https://www.store.example/json/get_city.php?stateId=" + getStateID, "");
                JSONArray posts = mJsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                mCityModelArray = mJsonParsh.getCity(posts);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            mCitySppinerAdapter = new CitySppinerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                    mCityModelArray);
            addres_city_spinner.setAdapter(mCitySppinerAdapter);
            // get(0) needs at least one city in the list, and that first entry's name becomes the
            // spinner prompt.
            addres_city_spinner.setPrompt(mCityModelArray.get(0).getCity_name());
        }
    }

    /**
     * Same pattern as CityListTask, but it loads every state with no parameters and rebuilds the
     * state spinner.
     */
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
        protected Void doInBackground(String... values) {

            try {
                HttpRequest mreq = new HttpRequest();
                JSONObject mJsonObject = mreq.requestPost("https://www.store.example/json/get_state.php", "");
                JSONArray posts = mJsonObject.getJSONArray("data");
                JsonParsh mJsonParsh = new JsonParsh();
                mStateModelArray = mJsonParsh.getState(posts);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            mStateSppinerAdapter = new StateSppinerAdapter(getActivity(), android.R.layout.simple_spinner_item,
                    mStateModelArray);
            addres_state_spinner.setAdapter(mStateSppinerAdapter);
            // The first state's name becomes the prompt, so the list must not be empty at this
            // point.
            addres_state_spinner.setPrompt(mStateModelArray.get(0).getState_name());
        }
    }

    /**
     * Posts the user's yes/no vote for the city in getCityID, for a city marked as not served.
     */
    public class myVoteTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest mreq = new HttpRequest();
                JSONObject mJsonObject = mreq.requestPost("https://www.store.example/json/vote_city.php?userId=" + userID + "&cityId=" + getCityID + "&vote_status=" + vote_status, "");
                // status and mMassage are shared with myAddressDetailAddTask, and optString
                // returns an empty string for a missing key, so a reply without "status" shows no
                // toast.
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
            // Only a literal "true" status shows the server message; any other result is silent.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Submits the validated address, and on success shows the server message and returns to the
     * previous screen.
     */
    public class myAddressDetailAddTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                HttpRequest mreq = new HttpRequest();
                // The street, area, pincode, state and city values are URL-encoded as UTF-8 (for
                // example "12 Main St" becomes "12+Main+St"); userID, service_available,
                // mVoteStatus and odoo_userId are appended as they are.
                JSONObject mJsonObject = mreq.requestPost("https://www.store.example/json/add-address.php?userId=" + userID + "&user_streetAddress=" + URLEncoder.encode(mStreet, "UTF-8") + "&user_area=" + URLEncoder.encode(mArea, "UTF-8") + "&user_pin_code=" + URLEncoder.encode(mPicode, "UTF-8") + "&userState=" + URLEncoder.encode(mState, "UTF-8") + "&userCity=" + URLEncoder.encode(mCity, "UTF-8") + "&service_available=" + mServiceAvailable + "&vote_status=" + mVoteStatus + "&odoo_userId=" + odoo_userId, "");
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
            // popBackFragment runs only after a "true" status, so a failed save keeps the form
            // open with its input intact.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMassage, Toast.LENGTH_SHORT).show();
                popBackFragment();
            }
        }
    }
}
