/*
 * Shows the detail of one past service lead as a vertical list. The two-argument constructor
 * stores the PastLeadServicQautationContainerModel and casts the host context to the agent
 * navigation delegate. onCreateView runs initView and then binds a PastLeadServiceDetailAdapter
 * built from that model with the "Service" label. setRetainInstance keeps the instance, and so the
 * model, across configuration changes. The accept/decline bar is hidden, and its buttons are wired
 * to start AcceptDeclineTask with "1" or "0".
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.PastLeadServiceDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import org.json.JSONObject;

public class PastLeadServiceLeadDetailFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout mBackButton;
    private TextView mTextViewHeaderTitle;
    AgentNavigationDeleget mAgentNavigationDeleget;
    private Bundle bundle;
    View rootView;
    private RecyclerView alllead_service_detail_RecyclerView;
    private LinearLayoutManager llm;
    private LinearLayout ll_agent_alllead_bottom_btn;
    private Button alllead_detail_decline_btn, alllead_detail_accept_btn;
    private PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel;
    private String strUserID, strCaseId;
    private Context mContext;
    PastLeadServiceDetailAdapter mPastLeadServiceDetailAdapter;

    public PastLeadServiceLeadDetailFragment() {
    }

    @SuppressLint("ValidFragment")
    public PastLeadServiceLeadDetailFragment(Context context, Object object) {
        mPastLeadServicQautationContainerModel = (PastLeadServicQautationContainerModel) object;
        // The host context must implement AgentNavigationDeleget, or the cast throws; the context
        // itself is not stored here.
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with the model passed to the constructor, when the
        // activity is recreated, so onCreateView can rebuild the list from it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the context from the current activity on each view creation, so after recreation
        // the adapter gets the new activity.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_all_service_lead_detail, container, false);
        initView(rootView);
        // Must come after initView, which is where alllead_service_detail_RecyclerView is looked
        // up; otherwise setAdapter would run on a null field.
        mPastLeadServiceDetailAdapter = new PastLeadServiceDetailAdapter(mContext, mPastLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mPastLeadServiceDetailAdapter);
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    private void initView(View rooView) {
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
        // The back control here is a RelativeLayout rather than an image, and clicks on it are
        // matched in onClick by reference.
        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);

        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);
        ll_agent_alllead_bottom_btn = (LinearLayout) rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);
        // The bottom bar is hidden with GONE, so the accept and decline buttons inside it cannot
        // be tapped while it stays hidden.
        ll_agent_alllead_bottom_btn.setVisibility(View.GONE);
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
    public void onClick(View v) {
        if (v == mBackButton) {
            // Passes true to the agent delegate's goBack.
            mAgentNavigationDeleget.goBack(true);
        }
        if (v == alllead_detail_decline_btn) {
            // "0" is passed for decline and "1" for accept, both as the first task parameter.
            new AcceptDeclineTask().execute("0");
        }
        if (v == alllead_detail_accept_btn) {
            new AcceptDeclineTask().execute("1");
        }
    }

    public class AcceptDeclineTask extends AsyncTask<String, Integer, Void> {
        /**
         * status is kept as a string and starts as "", so onPostExecute's equals call never meets
         * null.
         */
        String status = "", mMessage = "";
        String agentID = "", agent_lead_Id = "0", mAcceptDeclineStatus = "0";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the activity before the background work and dismissed at the start of
            // onPostExecute.
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                agentID = SharedPreferenceHelper.getAgentId(getActivity());
                agent_lead_Id = params[0];
                mAcceptDeclineStatus = params[1];
                HttpRequest httpRequest = new HttpRequest();
                if (mAcceptDeclineStatus.equals("0")) {
                }
                Log.d("responce ", json.toString());
                status = json.optString("status");
                mMessage = json.optString("msg");

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void param) {
            ProgressHUD.DismissDialog();
            // Only the exact text "true" takes this branch; both branches toast mMessage, which
            // stays "" if nothing was read.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
