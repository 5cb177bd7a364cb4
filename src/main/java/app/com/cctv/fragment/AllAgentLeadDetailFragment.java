/*
 * Shows one agent lead's details from a model passed into the constructor and lets the agent
 * accept or decline that lead. onCreateView inflates the layout, and initView fills each TextView
 * from the model and wires both buttons to this fragment's onClick. Each button starts
 * AcceptDeclineTask with the lead id and a status string. The task posts to the decline or accept
 * endpoint on a background thread, then shows the server's message in a toast. The model must be
 * supplied through the two-argument constructor before the view is created.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentCurrentLeadModle;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

public class AllAgentLeadDetailFragment extends Fragment  implements View.OnClickListener{

    //variables
    private Bundle bundle;
    private Context mContext;
    View rootView;
    private TextView maycasedetailDateTv, maycasedetailOpen_tv, maycasedetailCaseid_tv, maycasedetailAddress_tv, maycasedetailFault_tv, maycasedetailFault_number_tv, maycasedetailTechnology_tv;
    private TextView maycasedetail_phone_tv,maycasedetail_timeslot_tv,maycasedetail_servicename_tv;

    //variable
    private String strUserID, strCaseId;
    LinearLayoutManager llm;

    //Header
    private TextView mTextViewHeaderTitle;
    private ImageView mBackButton;

    //Widget
    private Button  agent_detail_accept_btn,agent_detail_decline_btn;

    /**
     * Lead shown on screen, whose id the accept and decline buttons send; it is set only by the
     * two-argument constructor, so it stays null when the empty constructor is used.
     */
    AgentCurrentLeadModle mAgentCurrentLeadModle;
    /**
     * Hosting activity, cast from the constructor's context; the cast throws ClassCastException if
     * that context does not implement AgentNavigationDeleget.
     */
    AgentNavigationDeleget mAgentNavigationDeleget;

    public AllAgentLeadDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Non-default constructor, hence the lint suppression; when the framework recreates a fragment
     * on its own, it calls the empty constructor instead.
     */
    @SuppressLint("ValidFragment")
    public AllAgentLeadDetailFragment(Context context, Object object) {
        this.mAgentCurrentLeadModle = (AgentCurrentLeadModle) object;
        this.mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes such as rotation, so the model and
        // delegate given to the constructor survive when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_current_agent_detail, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rooView) {
        mTextViewHeaderTitle = rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));

        agent_detail_decline_btn = rooView.findViewById(R.id.agent_detail_decline_btn);
        agent_detail_accept_btn = rooView.findViewById(R.id.agent_detail_accept_btn);

        agent_detail_decline_btn.setOnClickListener(this);
        agent_detail_accept_btn.setOnClickListener(this);



        maycasedetailDateTv = rooView.findViewById(R.id.agent_detail_date_tv);
        maycasedetailOpen_tv = rooView.findViewById(R.id.agent_detail_open_tv);
        maycasedetailCaseid_tv = rooView.findViewById(R.id.agent_detail_caseid_tv);
        maycasedetailTechnology_tv = rooView.findViewById(R.id.agent_detail_technology_tv);
        maycasedetailFault_tv = rooView.findViewById(R.id.agent_detail_fault_tv);
        maycasedetailFault_number_tv = rooView.findViewById(R.id.agent_detail_fault_number_tv);
        maycasedetailAddress_tv = rooView.findViewById(R.id.agent_detail_address_tv);

        maycasedetail_timeslot_tv = rooView.findViewById(R.id.agent_detail_timeslot_tv);
        maycasedetail_phone_tv = rooView.findViewById(R.id.agent_detail_phone_tv);
        maycasedetail_servicename_tv = rooView.findViewById(R.id.agent_detail_servicename_tv);

        // Any exception while filling the views, such as a null model, is printed and swallowed;
        // views not yet set keep whatever text the layout gives them.
        try
        {

            maycasedetail_servicename_tv.setText(mAgentCurrentLeadModle.getServiceName());
            maycasedetail_timeslot_tv.setText(mAgentCurrentLeadModle.getTime_slot());
            maycasedetail_phone_tv.setText(mAgentCurrentLeadModle.getUserPhone());

            maycasedetailDateTv.setText(mAgentCurrentLeadModle.getService_date());
            maycasedetailOpen_tv.setText("Status: " + mAgentCurrentLeadModle.getLead_status());
            maycasedetailCaseid_tv.setText(mAgentCurrentLeadModle.getAgent_lead_Id());
            maycasedetailTechnology_tv.setText( mAgentCurrentLeadModle.getTechnology());
            maycasedetailFault_tv.setText(mAgentCurrentLeadModle.getFault());
            maycasedetailFault_number_tv.setText(mAgentCurrentLeadModle.getNoFault());
            // Parts are joined with spaces except city and zip, which are concatenated directly,
            // e.g. city "Pune" and zip "411001" give "Pune411001"; a null part appears as the text
            // "null".
            maycasedetailAddress_tv.setText(
                    mAgentCurrentLeadModle.getStreet() + " " + mAgentCurrentLeadModle.getStreet2() + " "
                    + mAgentCurrentLeadModle.getCity() + mAgentCurrentLeadModle.getZip() + " " + mAgentCurrentLeadModle.getState_id() + " "
                    + mAgentCurrentLeadModle.getCountry_id());
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        if (view == mBackButton) {
            mAgentNavigationDeleget.goBack(true);
        }
        // status "0" declines the lead, "1" accepts it
        if (view == agent_detail_decline_btn) {
            new AcceptDeclineTask().execute(mAgentCurrentLeadModle.getAgent_lead_Id(), "0");
        }
        if (view == agent_detail_accept_btn) {
            new AcceptDeclineTask().execute(mAgentCurrentLeadModle.getAgent_lead_Id(), "1");
        }
    }


    /**
     * Sends the accept or decline request for one lead; execute takes the lead id as the first
     * argument and the status string as the second.
     */
    public class AcceptDeclineTask extends AsyncTask<String, Integer, Void> {
        String status = "";
        String mMessage = "";
        String agentID = "";
        String agent_lead_Id = "0";
        String mAcceptDeclineStatus = "0";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the UI thread before the request starts;
            // onPostExecute dismisses it on both the success and failure paths.
            ProgressHUD.show(getActivity(), "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The agent id comes from shared preferences, not from the lead model, and goes
                // into the query string together with the lead id.
                agentID = SharedPreferenceHelper.getAgentId(getActivity());

                agent_lead_Id = params[0];
                mAcceptDeclineStatus = params[1];

                HttpRequest httpRequest = new HttpRequest();
                // Only the exact string "0" selects the decline endpoint; every other status
                // value, including "1", posts to the accept endpoint.
                if (mAcceptDeclineStatus.equals("0")) {
                    json = httpRequest.requestPost("https://www.leads-service.example/json/agentlead-decline.php?agentId=" + agentID + "&agent_lead_Id="+agent_lead_Id,"");
                } else {
                    json = httpRequest.requestPost("https://www.leads-service.example/json/agentlead-accept.php?agentId=" + agentID + "&agent_lead_Id="+agent_lead_Id,"");
                }

                // optString returns an empty string for a missing key, so a reply without a status
                // field counts as unsuccessful in onPostExecute.
                status = json.optString("status");
                mMessage = json.optString("msg");


            } catch (Exception ex) {
                // Any failure here, including a null json reply, is printed and leaves status and
                // mMessage at their empty initial values.
                ex.printStackTrace();
            }
            return null;

        }


        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Both branches toast the server's msg text; when the request failed, that text is
            // empty.
            if (status.equals("true")) {

                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }

        }


    }

}
