/*
 * Shows the signed-in agent's pending leads in a vertical list, and reloads them from the server
 * each time the fragment resumes. onCreateView builds the header and the empty RecyclerView.
 * onResume starts LeadListTask only when the device is online. The task reads the agent id and
 * email from SharedPreferenceHelper, posts the request and parses the reply into
 * mAllLeadServicQautationContainerModelList. onPostExecute then shows either the list or an
 * empty-state label. Tapping the logout row clears the stored agent id and finishes the host
 * activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.AgentAllLeadAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

public class AgentAllLeadFragment extends Fragment implements View.OnClickListener {

    View rootView;
    private LinearLayoutManager llm;
    private Button registerEditBtn;
    private RecyclerView agent_recyclerView;
    private RelativeLayout rlLogout;
    private TextView mTextViewHeaderTitle, agent_service_complete_rtextview;
    /**
     * Starts empty and is replaced as a whole by LeadListTask, never appended to; a fresh adapter
     * is built around the new list each time.
     */
    private ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModelList = new ArrayList<AllLeadServicQautationContainerModel>();
    AgentAllLeadAdapter mAgentAllLeadAdapter;
    String agentId = "", agentEmail = "", agentPassword = "";
    public AgentNavigationDeleget mAgentNavigationDeleget;
    Context mContext;

    /**
     * The context must implement AgentNavigationDeleget, or the cast throws ClassCastException;
     * mObject is ignored.
     */
    @SuppressLint("ValidFragment")
    public AgentAllLeadFragment(Context mContext, Object mObject) {
        this.mContext = mContext;
        mAgentNavigationDeleget = (AgentNavigationDeleget) mContext;
    }

    /**
     * Leaves mContext and mAgentNavigationDeleget null, so both must be set before onCreateView
     * runs, because it calls the delegate straight away.
     */
    public AgentAllLeadFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreateView means the list is fetched again every time the
        // fragment comes back to the foreground; any exception is only printed.
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                new LeadListTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is created and the
        // setup below is skipped.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.agent_layout, container, false);
        // Passes true to the host's bottomMrnuManage every time the view is built.
        mAgentNavigationDeleget.bottomMrnuManage(true);

        agent_recyclerView = (RecyclerView) rootView.findViewById(R.id.agent_service_complete_recyclerView);
        agent_service_complete_rtextview = (TextView) rootView.findViewById(R.id.agent_service_complete_rtextview);
        registerEditBtn = (Button) rootView.findViewById(R.id.register_edit_btn);
        //----------header------------

        rlLogout = (RelativeLayout) rootView.findViewById(R.id.rlLogout);
        rlLogout.setVisibility(View.VISIBLE);
        rlLogout.setOnClickListener(this);

        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_pending_lead));

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        agent_recyclerView.setLayoutManager(llm);
        agent_recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));


        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so the fields set in the two-argument
        // constructor survive a rotation.
        setRetainInstance(true);
    }


    @Override
    public void onClick(View V) {
        // Logout stores an empty agent id, so later reads of the id in this app's tasks get an
        // empty value, then closes the activity.
        if (V == rlLogout) {
            SharedPreferenceHelper.setAgentId(mContext, "");
            getActivity().finish();
        }
    }

    /**
     * Runs the request off the main thread; results go through the status, mMessage and list
     * fields to onPostExecute on the main thread.
     */
    public class LeadListTask extends AsyncTask<String, Integer, Void> {
        /**
         * status stays empty if the request throws, so onPostExecute takes the error branch and
         * shows RequestFailedMessage.
         */
        String status = "", mMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {

                agentId = SharedPreferenceHelper.getAgentId(mContext);
                agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);

                HttpRequest request = new HttpRequest();
                JSONObject json = request.requestPost("https://www.leadservice.example/json/agentAll-lead.php?agentId=" + agentId + "&agentEmail=" + agentEmail, "");
                Log.e("json", "" + json);
                // optString returns an empty string for a missing key, so only a literal "true"
                // counts as success.
                status = json.optString("status");

                if (status.equals("true")) {
                    JsonParsh mJsonParsh = new JsonParsh();
                    mAllLeadServicQautationContainerModelList = mJsonParsh.getAllLeadServiceAgent(json);

                } else {
                    // On a non-"true" status the list keeps its earlier contents, but it is not
                    // shown because onPostExecute only reads it on success.
                    mMessage = json.optString("msg");
                }


            } catch (Exception e) {
                e.printStackTrace();
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The progress HUD is dismissed before the isAdded check so it is closed even when the
            // fragment has been detached meanwhile.
            ProgressHUD.DismissDialog();
            if (!isAdded()) {
                return;
            }
            if (status.equals("true")) {

                // A null or empty list both lead to the empty-state label instead of an empty
                // RecyclerView.
                if (mAllLeadServicQautationContainerModelList != null && mAllLeadServicQautationContainerModelList.size() != 0) {
                    agent_recyclerView.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setVisibility(View.GONE);
                    mAgentAllLeadAdapter = new AgentAllLeadAdapter(mContext, mAllLeadServicQautationContainerModelList);
                    agent_recyclerView.setAdapter(mAgentAllLeadAdapter);
                    agent_recyclerView.setItemAnimator(null);

                } else {
                    agent_recyclerView.setVisibility(View.GONE);
                    agent_service_complete_rtextview.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setText(R.string.SalesAllPendingLead_lable);
                }
            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
