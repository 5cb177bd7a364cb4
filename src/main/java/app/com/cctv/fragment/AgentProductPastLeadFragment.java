/*
 * Shows the signed-in agent's past product leads as a vertical list. Each time the view is built
 * and the device is online, LeadListTask reads the agent id and email from shared preferences and
 * posts them to the same endpoint the current-lead screen uses. The reply is parsed with
 * getProductAllPastLead into mAllLeadServicQautationContainerModelList. On the main thread the
 * task then shows either that list through a new AgentProductPastLeadAdapter or a past-lead empty
 * label. Logging out clears the stored agent id and finishes the host activity.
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
import app.com.cctv.adapter.AgentProductPastLeadAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class AgentProductPastLeadFragment extends Fragment implements View.OnClickListener{


    /**
     * Starts empty and is wholly replaced by the parser's result, which may be null. onPostExecute
     * checks for both null and zero size.
     */
    private ArrayList<AllLeadServicQautationContainerModel> mAllLeadServicQautationContainerModelList = new ArrayList<>();
    AgentProductPastLeadAdapter mAgentProductPastLeadAdapter;
    // RecyclerView
    private RecyclerView agent_recyclerView;
    private LinearLayoutManager llm;
    View rootView;
    String agentId = "";
    String agentEmail = "";
    String agentPassword = "";
    Context mContext;
    private TextView agent_service_complete_rtextview;
    private Button registerEditBtn;
    private RelativeLayout rlLogout;
    private TextView mTextViewHeaderTitle;
    public AgentNavigationDeleget mAgentNavigationDeleget;

    public AgentProductPastLeadFragment() {
    }

    @SuppressLint("ValidFragment")
    public AgentProductPastLeadFragment(Context mContext, Object data) {
        this.mContext = mContext;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) mContext);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (container == null) {
            // Without a container no view is built and no fetch is started.
            return null;
        }
        rootView = inflater.inflate(R.layout.agent_layout, container, false);
        mAgentNavigationDeleget.bottomMrnuManage(true);
        agent_recyclerView = (RecyclerView) rootView.findViewById(R.id.agent_service_complete_recyclerView);
        agent_service_complete_rtextview = (TextView) rootView.findViewById(R.id.agent_service_complete_rtextview);

        registerEditBtn=(Button)rootView.findViewById(R.id.register_edit_btn);
        rlLogout=(RelativeLayout)rootView.findViewById(R.id.rlLogout);
        rlLogout.setVisibility(View.VISIBLE);
        rlLogout.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.Quatation_Past_Leads));

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        agent_recyclerView.setLayoutManager(llm);
        agent_recyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(getActivity()));

        // The fetch runs when the view is built, not on every resume as on the current-lead
        // screen.
        try {
            if (!AppUtil.hasInternetAccess(getActivity())) {
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            } else {
                // The task is started before the view is returned. That is fine because
                // onPostExecute is posted to the main thread and runs only after this method has
                // finished, when agent_recyclerView and the label are already assigned.
                new LeadListTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mContext, the delegate and the last list across
        // configuration changes.
        setRetainInstance(true);
    }




    @Override
    public void onClick(View mView) {
        if(mView==rlLogout){
            // Writes an empty agent id, then closes the whole activity rather than just this
            // fragment.
            SharedPreferenceHelper.setAgentId(mContext,"");
            getActivity().finish();
                }
            }

/**
 * Inner task that writes the fragment's fields from its background thread. status and mMessage
 * start empty, so a request that throws leads to the toast branch.
 */
public class LeadListTask extends AsyncTask<String, Integer, Void> {
    String status = "";
    String mMessage = "";

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses the context given to the constructor rather than getActivity for the loading
        // dialog.
        ProgressHUD.show(mContext, "Loading...", true, false);
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            agentId = SharedPreferenceHelper.getAgentId(mContext);
            agentEmail =SharedPreferenceHelper.getAgentEmail(mContext);
            agentPassword =SharedPreferenceHelper.getAgentPassword(mContext);
            HttpRequest mReq = new HttpRequest();
            String data = "";
            JSONObject json =
                    mReq.requestPost("https://www.lead-service.example/json/productCurrentPast-lead.php?agentId=" + agentId + "&agentEmail=" + URLEncoder.encode(String.valueOf(agentEmail), "UTF-8"), data);
            // optString yields an empty string for a missing key, so only a literal "true" takes
            // the success path.
            status = json.optString("status");
            if (status.equals("true")) {
                // On success the "message" value is kept, but the success branch of onPostExecute
                // never shows it.
                mMessage = json.optString("message");
                JsonParsh mJsonParsh = new JsonParsh();
                // The same reply format as the current-lead screen, read here by the past-lead
                // parser.
                mAllLeadServicQautationContainerModelList = mJsonParsh.getProductAllPastLead(json);

            } else {

                // On failure the text under "msg" is what the toast shows.
                mMessage = json.optString("msg");

            }

        } catch (Exception e) {
            // Errors are only logged. status stays empty, so the user sees a toast with whatever
            // message was set, usually an empty one.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ProgressHUD.DismissDialog();
        if (status.equals("true")) {

            // A successful reply with no past leads, whether null or empty, hides the list and
            // shows the past-lead empty label.
            if (mAllLeadServicQautationContainerModelList == null || mAllLeadServicQautationContainerModelList.size() == 0) {
                agent_recyclerView.setVisibility(View.GONE);
                agent_service_complete_rtextview.setVisibility(View.VISIBLE);
                agent_service_complete_rtextview.setText(R.string.SalesAllPastLead_lable);

            } else {
                agent_recyclerView.setVisibility(View.VISIBLE);
                agent_service_complete_rtextview.setVisibility(View.GONE);
                // A new adapter is built on every successful load.
                mAgentProductPastLeadAdapter = new AgentProductPastLeadAdapter(mContext, mAllLeadServicQautationContainerModelList);
                agent_recyclerView.setAdapter(mAgentProductPastLeadAdapter);
                agent_recyclerView.setItemAnimator(null);
            }
        } else {
            // Reached both on a server failure and when the request threw before status was set.
            Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
        }
    }
}

}
