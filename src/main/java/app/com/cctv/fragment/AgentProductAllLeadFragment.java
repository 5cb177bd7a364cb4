/*
 * Loads and lists the agent's product leads. Each onResume checks connectivity and, when online,
 * runs LeadListAllTask, which reads the agent id and email from shared preferences, posts a
 * request and parses the JSON reply into container models. Back on the UI thread the task binds a
 * new adapter, shows an empty-state text, or toasts the server's message when the status is not
 * "true". The delegate is set only by the two-argument constructor, and onCreateView calls it.
 * Tapping the logout area clears the stored agent id and finishes the activity.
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
import app.com.cctv.adapter.AgentAllProductLeadAdapter;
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

/**
 * Agent Product leadAll Fragment
 *
 */
public class AgentProductAllLeadFragment extends Fragment implements View.OnClickListener {
    private RecyclerView agent_recyclerView;
    private LinearLayoutManager llm;
    View rootView;
    private TextView agent_service_complete_rtextview, mTextViewHeaderTitle;
    boolean getRetainInstance;
    /**
     * Starts empty and is replaced wholesale by whatever the parser returns, so onPostExecute
     * checks it for null as well as for zero size.
     */
    private ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModelList = new ArrayList<AllLeadServicQautationContainerModel>();
    String agentId = "";
    String agentEmail = "";
    String agentPassword = "";
    Context mContext;
    private Button registerEditBtn;
    public AgentNavigationDeleget mAgentNavigationDeleget;

    public AgentProductAllLeadFragment() {
    }

    /**
     * The second argument is ignored. The context is cast to AgentNavigationDeleget here, so a
     * context that does not implement it throws ClassCastException when the fragment is built.
     */
    @SuppressLint("ValidFragment")
    public AgentProductAllLeadFragment(Context maContext, Object o) {
        this.mContext = maContext;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) mContext);
    }

    AgentAllProductLeadAdapter mAgentAllProductLeadAdapter;
    private RelativeLayout rlLogout;

    //onCreatView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container nothing is inflated and no view is returned.
        if (container == null) {
            return null;
        }
        rootView  = inflater.inflate(R.layout.agent_layout, container, false);
        mAgentNavigationDeleget.bottomMrnuManage(true);
        agent_recyclerView = (RecyclerView) rootView.findViewById(R.id.agent_service_complete_recyclerView);
        agent_service_complete_rtextview = (TextView) rootView.findViewById(R.id.agent_service_complete_rtextview);
        registerEditBtn = (Button) rootView.findViewById(R.id.register_edit_btn);
        rlLogout = (RelativeLayout)  rootView.findViewById(R.id.rlLogout);
        rlLogout.setVisibility(View.VISIBLE);
        rlLogout.setOnClickListener(this);

        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.Quatation_All_Leads));

        // A vertical layout manager plus a divider decoration, both set on the newly inflated
        // RecyclerView each time the view is created.
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        agent_recyclerView.setLayoutManager(llm);
        agent_recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        return rootView;
    }

    //onActivityCreated
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("onActivityCreated", "onActivityCreated");
    }
    //onDestroy Method

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("destroy", "destroy");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //onResume Method
    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume", "onResume");
        // Runs on every resume, so coming back to this screen reloads the list; offline, only a
        // toast is shown and the current list stays as it was.
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                new LeadListAllTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Call Web Service for lead List
    public class LeadListAllTask extends AsyncTask<String, Integer, Void> {
        /**
         * Both start empty for each new task, so if the request throws before status is set,
         * onPostExecute takes the failure branch and toasts an empty message.
         */
        String status = "", mMessage = "";
        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }


        @Override
        protected Void doInBackground(String... params) {
            try {
                agentId = SharedPreferenceHelper.getAgentId(mContext);
                agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);
                agentPassword = SharedPreferenceHelper.getAgentPassword(mContext);
                HttpRequest mHttpRequest = new HttpRequest();
                // The id and email go into the query string, and the POST body is an empty string.
                JSONObject mJsonObject = mHttpRequest.requestPost("https://www.cctv-shop.example/json/productAll-lead.php?agentId=" + agentId + "&agentEmail=" + agentEmail, "");
                // optString returns an empty string for a missing key, so a reply without a status
                // counts as failure; only the exact text "true" counts as success.
                status = mJsonObject.optString("status");
                if (status.equals("true")) {
                    mMessage = mJsonObject.optString("message");
                    JsonParsh mJsonParsh = new JsonParsh();
                    mAllLeadServicQautationContainerModelList = mJsonParsh.getAllLeadProductAgent(mJsonObject);

                } else {
                    mMessage = mJsonObject.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed first so the progress indicator closes on every outcome.
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
               // Null and empty are handled alike: a reply with status "true" and zero leads shows
               // the empty-state text instead of the list.
               if (mAllLeadServicQautationContainerModelList != null && mAllLeadServicQautationContainerModelList.size() != 0) {
                    agent_recyclerView.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setVisibility(View.GONE);
                    // A new adapter is built for each load instead of updating the old one, and
                    // the item animator is then removed.
                    mAgentAllProductLeadAdapter = new AgentAllProductLeadAdapter(mContext, mAllLeadServicQautationContainerModelList);
                    agent_recyclerView.setAdapter(mAgentAllProductLeadAdapter);
                    agent_recyclerView.setItemAnimator(null);
                } else {
                    agent_recyclerView.setVisibility(View.GONE);
                    agent_service_complete_rtextview.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setText(R.string.SalesAllPendingLead_lable);
                }
            } else {
                // Shows the failure text taken from "msg", or an empty toast when an exception
                // left mMessage empty.
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rlLogout) {
            SharedPreferenceHelper.setAgentId(mContext, "");
            getActivity().finish();
        }
    }
}
