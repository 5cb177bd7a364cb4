/*
 * Shows the details of one current lead, passed in as an AgentCurrentLeadModle through the
 * two-argument constructor. It also offers actions on it. onCreateView inflates the layout and
 * calls initView, which wires the buttons and fills the text fields from the model. The complete
 * button runs CompleteTask with the lead's id. The inventory button asks the host to open
 * "AgentInventoryFragment" with the same model. Logout and back both call goBack(false) on the
 * host, and logout also clears the stored agent id first. The host activity must implement
 * AgentNavigationDeleget, because onAttach casts it.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.MyCaseAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentCurrentLeadModle;
import app.com.cctv.model.MyCaseDetailModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class AgentCurrentLeadDetailFragmentOld extends Fragment implements View.OnClickListener {


    View rootView;
    private Context mContext;
    private LinearLayoutManager llm;
    private RelativeLayout rlLogout;
    private RelativeLayout agent_back_rr;
    /**
     * Created empty and not used by any method shown here.
     */
    ArrayList<MyCaseDetailModel> myCaseDetailModelArrayList = new ArrayList<MyCaseDetailModel>();
    MyCaseAdapter mMyCaseAdapter;
    private String strUserID, strCaseId;
    private TextView mTextViewHeaderTitle, maycasedetailOpen_tv, maycasedetailCaseid_tv, maycasedetailTechnology_tv, maycasedetailFaultLocation_tv, maycasedetailFault_number_tv, maycasedetail_servicename_tv,
            maycasedetailAddress_tv, maycasedetail_timeslot_tv, maycasedetail_phone_tv, maycasedetailFaultLocation, maycasedetailDateTv, brand_tv;
    AgentCurrentLeadModle mAgentCurrentLeadModle;
    private Bundle bundle;
    private ImageView mBackButton;
    private Button Agent_detail_Complete_btn, current_detail_inventory_btn;
    AgentNavigationDeleget mAgentNavigationDeleget;

    /**
     * Keeps the lead model and the delegate; the context is not stored here, because onCreateView
     * sets mContext from getActivity().
     */
    @SuppressLint("ValidFragment")
    public AgentCurrentLeadDetailFragmentOld(Context mContext, Object mObject) {
        this.mAgentCurrentLeadModle = (AgentCurrentLeadModle) mObject;
        mAgentNavigationDeleget = (AgentNavigationDeleget) mContext;
    }


    /**
     * Built this way, the fragment has no lead model, so the first model read in initView throws,
     * which is caught, and no detail fields are filled.
     */
    public AgentCurrentLeadDetailFragmentOld() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Setting the delegate again here means it is present even when the no-argument
        // constructor was used, as long as the activity implements AgentNavigationDeleget.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The rootView field must be assigned before initView runs, because initView looks up
        // rlLogout and agent_back_rr through the field and not through its parameter.
        rootView = inflater.inflate(R.layout.fragment_agent_current_detail, container, false);
        initView(rootView);
        return rootView;
    }



    private void initView(View rooView) {
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));


        rlLogout = (RelativeLayout) rootView.findViewById(R.id.rlLogout);
        agent_back_rr = (RelativeLayout) rootView.findViewById(R.id.agent_back_rr);
        agent_back_rr.setVisibility(View.VISIBLE);
        rlLogout.setOnClickListener(this);
        agent_back_rr.setOnClickListener(this);
        Agent_detail_Complete_btn = (Button) rooView.findViewById(R.id.Agent_detail_Complete_btn);
        current_detail_inventory_btn = (Button) rooView.findViewById(R.id.current_detail_inventory_btn);
        Agent_detail_Complete_btn.setVisibility(View.VISIBLE);
        Agent_detail_Complete_btn.setOnClickListener(this);
        current_detail_inventory_btn.setOnClickListener(this);
        maycasedetailDateTv = (TextView) rooView.findViewById(R.id.agent_detail_date_tv);
        maycasedetailOpen_tv = (TextView) rooView.findViewById(R.id.agent_detail_open_tv);
        maycasedetailCaseid_tv = (TextView) rooView.findViewById(R.id.agent_detail_caseid_tv);
        maycasedetailTechnology_tv = (TextView) rooView.findViewById(R.id.agent_detail_technology_tv);
        maycasedetailFaultLocation_tv = (TextView) rooView.findViewById(R.id.agent_detail_fault_location_tv);
        maycasedetailFaultLocation = (TextView) rooView.findViewById(R.id.agent_detail_fault_location);
        brand_tv = (TextView) rooView.findViewById(R.id.agent_detail_Brand_tv);
        maycasedetailFault_number_tv = (TextView) rooView.findViewById(R.id.agent_detail_fault_number_tv);
        maycasedetailAddress_tv = (TextView) rooView.findViewById(R.id.agent_detail_address_tv);
        maycasedetail_timeslot_tv = (TextView) rooView.findViewById(R.id.agent_detail_timeslot_tv);
        maycasedetail_phone_tv = (TextView) rooView.findViewById(R.id.agent_detail_phone_tv);
        maycasedetail_servicename_tv = (TextView) rooView.findViewById(R.id.agent_detail_servicename_tv);
        // One try covers all the setText calls, so an exception partway through, such as a null
        // lead type, leaves the remaining fields at their layout defaults.
        try {
            maycasedetail_servicename_tv.setText(mAgentCurrentLeadModle.getServiceName());
            maycasedetail_timeslot_tv.setText(mAgentCurrentLeadModle.getTime_slot());
            maycasedetail_phone_tv.setText(mAgentCurrentLeadModle.getUserPhone());
            maycasedetailDateTv.setText(mAgentCurrentLeadModle.getService_date());
            maycasedetailOpen_tv.setText("Status: " + mAgentCurrentLeadModle.getLead_status());
            maycasedetailCaseid_tv.setText("#" + mAgentCurrentLeadModle.getAgent_lead_Id());
            maycasedetailTechnology_tv.setText(mAgentCurrentLeadModle.getTechnology());
            maycasedetailFault_number_tv.setText(mAgentCurrentLeadModle.getNoFault());
            brand_tv.setText(mAgentCurrentLeadModle.getBrand());
            // Only the exact string "installation" shows the location under a "Location:" label;
            // any other lead type shows the fault under "Fault:".
            if (mAgentCurrentLeadModle.getLead_type().equals("installation")) {
                maycasedetailFaultLocation.setText("Location:");
                maycasedetailFaultLocation_tv.setText(mAgentCurrentLeadModle.getLocation());
            } else {
                maycasedetailFaultLocation.setText("Fault:");
                maycasedetailFaultLocation_tv.setText(mAgentCurrentLeadModle.getFault());
            }
            // The parts are joined with single spaces, except city and zip, which are joined
            // directly; for example, street "A", street2 "B", city "X", zip "1", state "S" and
            // country "C" give "A B X1 S C".
            maycasedetailAddress_tv.setText(mAgentCurrentLeadModle.getStreet() + " " + mAgentCurrentLeadModle.getStreet2() + " " + mAgentCurrentLeadModle.getCity() + mAgentCurrentLeadModle.getZip() + " " + mAgentCurrentLeadModle.getState_id() + " " + mAgentCurrentLeadModle.getCountry_id());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View V) {
        // These are separate ifs, not else-ifs; a view matches at most one of them because each
        // compares against a different field.
        if (V == Agent_detail_Complete_btn) {
            new CompleteTask().execute(mAgentCurrentLeadModle.getAgent_lead_Id());

        }

        if (V == current_detail_inventory_btn) {
            mAgentNavigationDeleget.executeAgentFragment("AgentInventoryFragment", mAgentCurrentLeadModle);
        }
        // Logout clears the stored id, then asks the host to go back instead of finishing the
        // activity as the list screens do.
        if (V == rlLogout) {
            SharedPreferenceHelper.setAgentId(mContext, "");
            mAgentNavigationDeleget.goBack(false);
        }
        if (V == agent_back_rr) {
            mAgentNavigationDeleget.goBack(false);
        }
    }


    /**
     * Takes the lead id as its first parameter, posts the completion request and toasts the
     * server's reply; it changes no view.
     */
    public class CompleteTask extends AsyncTask<String, String, Void> {
        /**
         * agent_lead_Id starts at "0" but is always overwritten by urls[0] before the request is
         * built.
         */
        String status = "", mMessage = "", agentID = "", agent_lead_Id = "0";
        JSONObject json = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {

                // Uses getActivity() instead of mContext, so the fragment must still be attached
                // while the background work runs.
                agentID = SharedPreferenceHelper.getAgentId(getActivity());
                agent_lead_Id = urls[0];


                HttpRequest request = new HttpRequest();
                json = request.requestPost("https://www.leadservice.example/json/agentlead-complete.php?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                status = json.optString("status");
                // If the request throws, status and mMessage stay empty, so the failure branch
                // toasts an empty message.
                mMessage = json.optString("msg");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Both branches show the same toast; success does not refresh or leave this screen.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
