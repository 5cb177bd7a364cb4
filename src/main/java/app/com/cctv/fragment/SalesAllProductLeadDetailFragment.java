/*
 * The two-argument constructor takes the lead model and casts the given context to
 * AgentNavigationDeleget, and setRetainInstance keeps that instance so both stay set. onCreateView
 * inflates the layout and wires the header, back button, action buttons and a vertical
 * RecyclerView through initView. It then fills the list with an AgentAllProductLeadDetailAdapter
 * built from the model. One onClick routes all clicks: it either calls goBack or starts
 * AcceptDeclineTask with "0" or "1", and the task posts the stored agent id and the lead's
 * agent_lead_Id to the matching endpoint.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.AgentAllProductLeadDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

/**
 * Detail screen for one lead. It lists the lead's quotation model and lets the agent accept or
 * decline it. After a success it returns through AgentNavigationDeleget.
 */
public class SalesAllProductLeadDetailFragment extends Fragment implements View.OnClickListener {

    View rootView;

    private Context mContext;
    private TextView mTextViewHeaderTitle;
    private RelativeLayout mBackButton;
    private Bundle bundle;
    AgentNavigationDeleget mAgentNavigationDeleget;
    private RecyclerView alllead_service_detail_RecyclerView;
    private LinearLayoutManager llm;
    private Button alllead_detail_accept_btn, alllead_detail_decline_btn;
    private LinearLayout ll_agent_alllead_bottom_btn;
    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    private String strCaseId, strUserID;
    AgentAllProductLeadDetailAdapter mAgentAllProductLeadDetailAdapter;

    /**
     * Leaves the model and the delegate unset, but onCreateView and onClick read both.
     */
    public SalesAllProductLeadDetailFragment(){

    }

    @SuppressLint("ValidFragment")
    public SalesAllProductLeadDetailFragment(Context mContext, Object leadServicQautationObject) {
        mAllLeadServicQautationContainerModel = (AllLeadServicQautationContainerModel) leadServicQautationObject;
        // The context must implement AgentNavigationDeleget or this cast throws
        // ClassCastException. It is used only for this cast; mContext is assigned later in
        // onCreateView.
        mAgentNavigationDeleget = (AgentNavigationDeleget) mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, this instance is kept, with the model and delegate from
        // the constructor, instead of a new one being built through the no-argument constructor.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_all_service_lead_detail, container, false);
        initView(rootView);
        mAgentAllProductLeadDetailAdapter = new AgentAllProductLeadDetailAdapter(mContext, mAllLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mAgentAllProductLeadDetailAdapter);
        // With no item animator, item updates are drawn without the default change animation.
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    private void initView(View rooView) {

        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));

        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);


        mBackButton.setVisibility(View.VISIBLE);

        ll_agent_alllead_bottom_btn = (LinearLayout) rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);

        alllead_detail_decline_btn = (Button) rooView.findViewById(R.id.alllead_detail_decline_btn);
        alllead_detail_decline_btn.setOnClickListener(this);
        alllead_detail_accept_btn = (Button) rooView.findViewById(R.id.alllead_detail_accept_btn);
        alllead_detail_accept_btn.setOnClickListener(this);

        alllead_service_detail_RecyclerView = (RecyclerView) rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);
    }

    @Override
    public void onClick(View view) {
        // These are independent ifs, but a view matches at most one of them.
        if (view == mBackButton) {
            mAgentNavigationDeleget.goBack(true);
        }
        if (view == alllead_detail_decline_btn) {
            // The string passed here selects the endpoint inside the task.
            new AcceptDeclineTask().execute("0");
        }
        if (view == alllead_detail_accept_btn) {
            new AcceptDeclineTask().execute("1");
        }
    }

    /**
     * Runs the accept or decline request off the main thread and reports the server's msg.
     */
    public class AcceptDeclineTask extends AsyncTask<String, Integer, Void> {
        JSONObject json = null;
        /**
         * The status default "" means an exception in doInBackground falls to the failure toast,
         * which then shows RequestFailedMessage.
         */
        String mAcceptDeclineStatus = "0", status = "", mMessage = "", agentID = "", agent_lead_Id = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Both ids are read inside the try, so a failure reading either one lands in the
                // catch.
                agentID = SharedPreferenceHelper.getAgentId(getActivity());
                agent_lead_Id = mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id();
                mAcceptDeclineStatus = params[0];
                HttpRequest mReq = new HttpRequest();
                // Only "0" selects decline; any other value, including "1", goes to accept.
                if (mAcceptDeclineStatus.equals("0")) {
                    json = mReq.requestPost("https://www.leadportal.example/json/productlead-decline.php" + "?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                } else {
                    json = mReq.requestPost("https://www.leadportal.example/json/productlead-accept.php" + "?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                }
                // A missing status key yields "", which onPostExecute treats as a failure.
                status = json.optString("status");
                mMessage = json.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void noparam) {
            // The progress dialog is closed on both outcomes, before the toast appears.
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {

                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
                // Navigates back only after success; after a failure the screen stays for another try.
                mAgentNavigationDeleget.goBack(true);
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
