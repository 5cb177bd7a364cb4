/*
 * Loads the signed-in agent's current leads from a web service and shows them in a vertical list,
 * with an empty-state text or a toast when there is nothing to show. onCreateView builds the views
 * and, when online, starts AddressListTask. The task reads the stored agent credentials, posts the
 * request in the background, parses the "data_current" array into models, and then fills the
 * RecyclerView on the main thread. The task and the fragment share the credential fields and the
 * model list. onCreateView relies on the two-argument constructor having set the navigation
 * delegate first.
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
import app.com.cctv.adapter.AgentCurrentLeadServiceAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.AppUtil;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;
import app.com.cctv.utility.SimpleDividerItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentCurrentLeadFragment extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Filled from shared preferences inside doInBackground; they stay empty until the task runs.
     */
    String agentEmail = "", agentPassword = "", agentId = "";
    AgentCurrentLeadServiceAdapter mAgentCurrentLeadServiceAdapter;
    private RecyclerView agent_recyclerView;
    private LinearLayoutManager llm;
    /**
     * Written by the background task and read in onPostExecute; it stays null if the request or
     * parsing fails before assignment.
     */
    private ArrayList<PastLeadServicQautationContainerModel> mPastLeadServicQautationContainerModelList;
    private TextView agent_service_complete_rtextview;
    private Button registerEditBtn;
    private RelativeLayout rlLogout;
    private TextView mTextViewHeaderTitle;
    Context mContext;
    public AgentNavigationDeleget mAgentNavigationDeleget;

    public AgentCurrentLeadFragment() {

    }

    @SuppressLint("ValidFragment")
    public AgentCurrentLeadFragment(Context mContext, Object data) {
        this.mContext = mContext;
        mAgentNavigationDeleget = (AgentNavigationDeleget) mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning before any view work also avoids touching the delegate when there is no parent
        // to attach to.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.agent_layout, container, false);
        // Uses the delegate set only by the two-argument constructor; with the no-argument
        // constructor this field is null here.
        mAgentNavigationDeleget.bottomMrnuManage(true);
        agent_recyclerView = (RecyclerView) rootView.findViewById(R.id.agent_service_complete_recyclerView);
        agent_service_complete_rtextview = (TextView) rootView.findViewById(R.id.agent_service_complete_rtextview);
        registerEditBtn = (Button) rootView.findViewById(R.id.register_edit_btn);
        rlLogout = (RelativeLayout) rootView.findViewById(R.id.rlLogout);
        rlLogout.setVisibility(View.VISIBLE);
        rlLogout.setOnClickListener(this);
        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.str_current_lead));

        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        agent_recyclerView.setLayoutManager(llm);
        agent_recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // The task starts only when online; offline, a toast is shown and the list keeps no
        // adapter.
        try {
            if (!AppUtil.hasInternetAccess(getActivity()))
                Toast.makeText(getActivity(), R.string.OfflineMessase, Toast.LENGTH_SHORT).show();
            else
                new AddressListTask().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the fields and a running task stay
        // tied to the same object.
        setRetainInstance(true);
    }

    // Encodes a query parameter value; null is sent as "null" like plain concatenation would
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        // UTF-8 is always supported by Java, so the declared exception does not occur in practice.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Started with execute() and no arguments, so the varargs parameter is unused.
     */
    public class AddressListTask extends AsyncTask<String, Integer, Void> {
        /**
         * Stays empty if the request throws, so onPostExecute takes the failure branch and toasts
         * an empty message.
         */
        String status = "";
        String mMessage = "";

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Shown before the background work and dismissed first thing in onPostExecute.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... aurl) {
            try {
                agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);
                agentPassword = SharedPreferenceHelper.getAgentPassword(mContext);
                agentId = SharedPreferenceHelper.getAgentId(mContext);

                HttpRequest httpRequest = new HttpRequest();
                // The agent id and email go URL-encoded in the query string, while the password
                // goes in a JSON body under "agentPassword".
                JSONObject mJSONObject = httpRequest.requestPost("https://www.lead-portal.example/json/agentCurrentPast-lead.php?agentId=" + encodeParam(agentId)
                        + "&agentEmail=" + encodeParam(agentEmail), new JSONObject().put("agentPassword", agentPassword).toString());
                // optString yields "" for a missing key, which counts as failure below.
                status = mJSONObject.optString("status");

                if (status.equals("true")) {
                    mMessage = mJSONObject.optString("message");
                    // A missing "data_current" throws JSONException into the catch with status
                    // already "true". On a first load the list is then still null, so the
                    // empty-state text is shown.
                    JSONArray posts = mJSONObject.getJSONArray("data_current");
                    JsonParsh mJsonParsh = new JsonParsh();
                    mPastLeadServicQautationContainerModelList = mJsonParsh.getCurrentLeadServiceAgent(posts);

                } else {
                    // Failure responses carry their text under "msg", not "message".
                    mMessage = mJSONObject.optString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {

                // A null or empty list takes the empty-state branch, for example zero leads in
                // "data_current".
                if (mPastLeadServicQautationContainerModelList != null && mPastLeadServicQautationContainerModelList.size() != 0) {
                    agent_recyclerView.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setVisibility(View.GONE);
                    mAgentCurrentLeadServiceAdapter = new AgentCurrentLeadServiceAdapter(mContext, mPastLeadServicQautationContainerModelList);
                    agent_recyclerView.setAdapter(mAgentCurrentLeadServiceAdapter);
                    // Removing the item animator turns off change animations for list updates.
                    agent_recyclerView.setItemAnimator(null);
                } else {
                    agent_recyclerView.setVisibility(View.GONE);
                    agent_service_complete_rtextview.setVisibility(View.VISIBLE);
                    agent_service_complete_rtextview.setText(R.string.SalesAllCurrentLead_lable);
                }

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Logout clears only the stored agent id. The email and password stay in preferences
        // before the host activity is finished.
        if (v == rlLogout) {
            SharedPreferenceHelper.setAgentId(mContext, "");
            getActivity().finish();
        }
    }
}
