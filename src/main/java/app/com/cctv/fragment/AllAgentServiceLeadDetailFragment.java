/*
 * Shows a service lead's quotation details in a RecyclerView and lets the agent accept or decline
 * that lead. The container model passed to the constructor goes to AllLeadServiceDetailAdapter,
 * after initView has bound the views and given the list a vertical layout manager. The accept and
 * decline buttons start AcceptDeclineTask with the lead id taken from the model's lead details. On
 * a "true" status the fragment pops itself off the activity's back stack, while the back control
 * asks the navigation delegate to go back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.AllLeadServiceDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

public class AllAgentServiceLeadDetailFragment extends Fragment implements View.OnClickListener {

    //variables
    private Bundle bundle;
    private Context mContext;
    View rootView;

    //variable
    private String strUserID, strCaseId;

    //Header
    private TextView mTextViewHeaderTitle;
    private RelativeLayout mBackButton;

    private RecyclerView alllead_service_detail_RecyclerView;
    private LinearLayoutManager llm;
    AllLeadServiceDetailAdapter mAllLeadServiceDetailAdapter;

    private Button alllead_detail_accept_btn, alllead_detail_decline_btn;

    /**
     * Holds the lead details and quotation data; it is supplied only by the two-argument
     * constructor and passed whole to the adapter.
     */
    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    AgentNavigationDeleget mAgentNavigationDeleget;

    public AllAgentServiceLeadDetailFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public AllAgentServiceLeadDetailFragment(Context context, Object object) {
        this.mAllLeadServicQautationContainerModel = (AllLeadServicQautationContainerModel) object;
        // The cast throws ClassCastException unless the context implements AgentNavigationDeleget.
        this.mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the model and delegate given to the
        // constructor are not lost when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_all_service_lead_detail, container, false);
        initView(rootView);
        // The adapter is created after initView because initView assigns the RecyclerView that
        // receives it; the "Service" argument is passed to the adapter unchanged.
        mAllLeadServiceDetailAdapter = new AllLeadServiceDetailAdapter(mContext, mAllLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mAllLeadServiceDetailAdapter);
        // With no item animator, item changes redraw without animation.
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    private void initView(View rooView) {
        mTextViewHeaderTitle = rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
        // The back control is a RelativeLayout that this fragment handles as one clickable area.
        mBackButton = rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);

        alllead_detail_decline_btn = rooView.findViewById(R.id.alllead_detail_decline_btn);
        alllead_detail_decline_btn.setOnClickListener(this);
        alllead_detail_accept_btn = rooView.findViewById(R.id.alllead_detail_accept_btn);
        alllead_detail_accept_btn.setOnClickListener(this);

        alllead_service_detail_RecyclerView = rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);
    }

    @Override
    public void onClick(View view) {
        if (view == mBackButton) {
            mAgentNavigationDeleget.goBack(true);
        }
        // status "0" declines the lead, "1" accepts it
        if (view == alllead_detail_decline_btn) {
            // The lead id is read from the lead-details object held inside the container model.
            new AcceptDeclineTask().execute(mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id(), "0");
        }
        if (view == alllead_detail_accept_btn) {
            new AcceptDeclineTask().execute(mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id(), "1");
        }
    }

    /**
     * Pops the top back-stack entry only while the fragment is attached and the stack is
     * non-empty; otherwise the call does nothing.
     */
    private void popBackFragment() {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }

    }


    /**
     * Same request flow as the lead-detail screen's task, except that a successful reply also
     * closes this screen.
     */
    public class AcceptDeclineTask extends AsyncTask<String, Integer, Void> {
        String status = "";
        String mMessage = "";
        String agentID = "";
        String agent_lead_Id = "";
        String mAcceptDeclineStatus = "0";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(getActivity(), "Loading...", true, false);

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                agentID = SharedPreferenceHelper.getAgentId(getActivity());

                // params[0] is the lead id and params[1] the status string, in the order onClick
                // passes them.
                agent_lead_Id = params[0];
                mAcceptDeclineStatus = params[1];

                HttpRequest httpRequest = new HttpRequest();
                // Only "0" selects the decline endpoint; any other status posts to the accept
                // endpoint.
                if (mAcceptDeclineStatus.equals("0")) {
                    json = httpRequest.requestPost("https://www.leads-service.example/json/agentlead-decline.php?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                } else {
                    json = httpRequest.requestPost("https://www.leads-service.example/json/agentlead-accept.php?agentId=" + agentID + "&agent_lead_Id=" + agent_lead_Id, "");
                }

                // Missing keys give empty strings, so only a literal "true" status counts as
                // success below.
                status = json.optString("status");
                mMessage = json.optString("msg");


            } catch (Exception ex) {
                // A failed request or a null reply is printed here and leaves status empty, so the
                // screen stays open.
                ex.printStackTrace();
            }
            return null;

        }


        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {

                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
                // After the toast, the screen is popped, returning the agent to the previous
                // back-stack entry.
                popBackFragment();
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }

        }


    }

}
