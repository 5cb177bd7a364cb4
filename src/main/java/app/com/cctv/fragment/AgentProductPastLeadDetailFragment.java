/*
 * Shows the details of one product lead and lets the agent mark it as complete. The lead model
 * arrives through the two-argument constructor and is handed to AgentAllProductLeadDetailAdapter
 * together with the fixed label "Service". The back row asks the navigation delegate to go back.
 * The complete button starts CompleteTask, which posts the agent id and the lead's agent_lead_Id
 * to the server and then shows the server's message in a toast.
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

public class AgentProductPastLeadDetailFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout mBackButton;
    private TextView mTextViewHeaderTitle;
    private String strCaseId;
    View rootView;
    private String strUserID;
    /**
     * Set only by the two-argument constructor and read by both the adapter and CompleteTask, so
     * it is null when the fragment is built any other way.
     */
    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    private RecyclerView alllead_service_detail_RecyclerView;
    AgentAllProductLeadDetailAdapter mAgentAllProductLeadDetailAdapter;
    private Context mContext;
    private LinearLayoutManager llm;
    private LinearLayout ll_agent_alllead_bottom_btn;
    private Bundle bundle;
    private Button product_current_detail_Complete_btn;

    AgentNavigationDeleget mAgentNavigationDeleget;

    public AgentProductPastLeadDetailFragment() {
    }

    @SuppressLint("ValidFragment")
    public AgentProductPastLeadDetailFragment(Context mContext, Object data) {
        // The data object must be an AllLeadServicQautationContainerModel, or the cast throws
        // ClassCastException. The context is not stored here; mContext is set later in
        // onCreateView.
        this.mAllLeadServicQautationContainerModel =
                (AllLeadServicQautationContainerModel) data;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the lead model and delegate across configuration changes, since a recreated
        // fragment would have neither.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mContext is assigned here, so CompleteTask's error path depends on the view having been
        // created first. That holds because the button that starts the task lives in this view.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.agent_product_current_lead_detail, container, false);
        initView(rootView);
        // The adapter is built once per view creation from the single lead model.
        mAgentAllProductLeadDetailAdapter = new AgentAllProductLeadDetailAdapter(mContext, mAllLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mAgentAllProductLeadDetailAdapter);
        alllead_service_detail_RecyclerView.setItemAnimator(null);


        return rootView;
    }


    //all control instance
    private void initView(View rooView) {

        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));

        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);

        ll_agent_alllead_bottom_btn=(LinearLayout)rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);

        product_current_detail_Complete_btn=(Button)rooView.findViewById(R.id.product_current_detail_Complete_btn);
        // The fragment itself is the click listener. onClick tells this button apart from the back
        // row by comparing references.
        product_current_detail_Complete_btn.setOnClickListener(this);

        alllead_service_detail_RecyclerView = (RecyclerView) rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);

    }

    //implement logic for when any control click
    @Override
    public void onClick(View v) {

        // Both checks run independently, but a click can match only one view, so at most one
        // action fires.
        if (v == mBackButton) {
            mAgentNavigationDeleget.goBack(true);

        }

        if (v==product_current_detail_Complete_btn) {

            //mark this product lead as completed
            CompleteTask mCompleteTask = new CompleteTask();
            // Each click starts a new task, so repeated taps send repeated completion requests.
            mCompleteTask.execute();

        }

    }

    //AsyncTask for marking the product lead complete on the server
    public class CompleteTask extends AsyncTask<String, Integer, Void> {
        String status = "";
        String mMessage = "";
        JSONObject json = null;
        /**
         * Starts as "0" and is replaced with the lead's own id before the request is built.
         */
        String agent_lead_Id="0";
        String agentID="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                agentID = SharedPreferenceHelper.getAgentId(getActivity());
                // Reads the id from the object returned by getLead_details_modelArrayList on the
                // model passed in. If the model or that object is null, the exception is caught
                // below.
                agent_lead_Id=mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id();

                HttpRequest httpRequest = new HttpRequest();
                String data = "";
                // Both ids are appended to the query unencoded, and the body is an empty string.
                json = httpRequest.requestPost("https://www.lead-service.example/json/productlead-complete.php?agentId="+agentID+"&agent_lead_Id="+agent_lead_Id, data);
                status = json.optString("status");
                // The message is kept whatever the status, so both outcomes can show the server's
                // text.
                mMessage = json.optString("msg");

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure replaces the message with the generic request-failed string while
                // status stays empty, so the else branch shows that string.
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // Both branches show mMessage the same way. The status check does not change what the
            // user sees, and the screen stays open after completion.
            if (status.equals("true")) {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getActivity(), mMessage, Toast.LENGTH_SHORT).show();

            }
        }
    }




}
