/*
 * Shows one service lead's details in a list and lets the agent open inventory, resend an
 * inventory OTP, refresh the lead, or complete it with a payment. The lead model and the
 * navigation delegate come in through the two-argument constructor. initView sets the button
 * label, visibility and refresh control from the lead status and inventory status. Clicks start
 * three AsyncTasks that post to the server on a background thread and update the UI in
 * onPostExecute. The lead model and the extra_product flag are shared state: the payment dialog
 * writes the transaction id, amount and method into the model, and CompleteLeadTask then reads
 * them into its query.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.adapter.CurrentLeadServiceDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.response.models.JsonParsh;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Current service lead details fragment.
 * In this fragment will show the complete details of service lead details
 */

public class CurrentLeadServiceLeadDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * The model and delegate stay null with this constructor. initView reads the model without a
     * null check, so views must only be created on an instance built by the two-argument
     * constructor.
     */
    public CurrentLeadServiceLeadDetailFragment() {

    }

    /**
     * The context must implement AgentNavigationDeleget and obj must be a
     * PastLeadServicQautationContainerModel, or the casts throw ClassCastException. The lint
     * suppression covers the non-default constructor. setRetainInstance in onCreate keeps this
     * same instance, and these fields, across configuration changes.
     */
    @SuppressLint("ValidFragment")
    public CurrentLeadServiceLeadDetailFragment(Context context, Object obj) {
        mPastLeadServicQautationContainerModel = (PastLeadServicQautationContainerModel) obj;
        mAgentNavigationDeleget = (AgentNavigationDeleget) context;
    }

    CurrentLeadServiceDetailAdapter mCurrentLeadServiceDetailAdapter;
    private RelativeLayout mBackButton;
    private TextView mTextViewHeaderTitle;
    private RelativeLayout rlRefresh;
    /**
     * The lead being shown. myRefreshTask may replace it with a fresh server copy, and every later
     * click, dialog and request reads whichever object is current.
     */
    private PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel;
    /**
     * Filled by myRefreshTask on its background thread and read only in its onPostExecute when the
     * status is "true".
     */
    private ArrayList<PastLeadServicQautationContainerModel> mPastLeadServicQautationContainerModelList;
    AgentNavigationDeleget mAgentNavigationDeleget;
    private LinearLayout ll_agent_alllead_bottom_btn;
    private Button alllead_detail_inventory_restotp_btn, alllead_detail_complete_btn;
    private RecyclerView alllead_service_detail_RecyclerView;
    private LinearLayoutManager llm;
    private Context mContext;
    View rootView;
    private Bundle bundle;
    /**
     * The payment option last picked in the dialog spinner. It is copied into the model as the
     * payment method on submit.
     */
    String getSpinnerItemVal = "";
    private EditText transaction_ed, transaction_amount_ed;
    private TextView dailog_message_txt, message_ok_dialog, due_amount_txt;
    /**
     * "yes" or "no", sent as the extra_product parameter by CompleteLeadTask. It is set here, in
     * initView and in the complete-button branches, and the last write before the task runs wins.
     */
    private String extra_product = "", strCaseId, strUserID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is what lets the constructor-supplied model and delegate survive
        // rotation, because the framework would otherwise rebuild the fragment through the empty
        // constructor.
        setRetainInstance(true);
    }

    /**
     * Recomputes extra_product from the current model each time the fragment becomes visible,
     * using the same rules as initView. For example, paid "no", inventory "1" and status "approve
     * by cctv" gives "no". Paid "no", inventory "1" and status "new product request" first gives
     * "no" and is then overridden to "yes". Paid "yes" with inventory "0" gives "yes".
     */
    @Override
    public void onResume() {
        // Skips the recomputation when the fragment was built without a model.
        if (mPastLeadServicQautationContainerModel != null) {
            if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && !mPastLeadServicQautationContainerModel.getInventory_status().equals("0")) {
                extra_product = "no";
            } else {
                extra_product = "yes";
            }

            if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("new product request") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
                extra_product = "yes";
            }
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // mContext is captured here and later used by the dialogs, the toasts and the tasks'
        // preference reads, so those need onCreateView to have run.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.fragment_service_current_lead_detail, container, false);
        initView(rootView);

        // The adapter is attached only after initView has given the RecyclerView its layout
        // manager. It is built from the model as it stands now, so a replaced model needs a new
        // adapter.
        mCurrentLeadServiceDetailAdapter = new CurrentLeadServiceDetailAdapter(mContext, mPastLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mCurrentLeadServiceDetailAdapter);
        // Removing the item animator disables change animations when the adapter is swapped.
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    /**
     * Finds the views and wires the click listeners to this fragment. It then chooses the label
     * for the inventory/OTP button, because onClick later decides what that button does by reading
     * its text.
     */
    private void initView(View rooView) {
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));

        rlRefresh = (RelativeLayout) rooView.findViewById(R.id.rlRefresh);
        rlRefresh.setVisibility(View.GONE);
        rlRefresh.setOnClickListener(this);

        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);

        ll_agent_alllead_bottom_btn = (LinearLayout) rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);

        alllead_detail_inventory_restotp_btn = (Button) rooView.findViewById(R.id.alllead_detail_inventory_restotp_btn);
        alllead_detail_inventory_restotp_btn.setOnClickListener(this);

        alllead_detail_complete_btn = (Button) rooView.findViewById(R.id.alllead_detail_complete_btn);
        alllead_detail_complete_btn.setOnClickListener(this);

        // There are three display states. "new product request" with inventory "1" shows a Resend
        // OTP button plus the refresh control. "approve by cctv" with inventory "1" hides the
        // button but keeps its layout space. Every other case shows an Inventory button with no
        // refresh control.
        if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equals("new product request") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
            alllead_detail_inventory_restotp_btn.setVisibility(View.VISIBLE);
            alllead_detail_inventory_restotp_btn.setText("Resend OTP");
            rlRefresh.setVisibility(View.VISIBLE);
        } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equals("approve by cctv") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
            alllead_detail_inventory_restotp_btn.setVisibility(View.INVISIBLE);
            alllead_detail_inventory_restotp_btn.setText("Inventory");
            rlRefresh.setVisibility(View.GONE);
        } else {
            alllead_detail_inventory_restotp_btn.setVisibility(View.VISIBLE);
            alllead_detail_inventory_restotp_btn.setText("Inventory");
            rlRefresh.setVisibility(View.GONE);
        }

        // extra_product is "no" only when the lead is unpaid and inventory status is not "0". A
        // pending new-product request with inventory "1" then forces it to "yes".
        if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && !mPastLeadServicQautationContainerModel.getInventory_status().equals("0")) {
            extra_product = "no";
        } else {
            extra_product = "yes";
        }

        if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("new product request") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
            extra_product = "yes";
        }

        // The RecyclerView gets a vertical LinearLayoutManager here. Its adapter is set afterwards
        // in onCreateView and again after a refresh.
        alllead_service_detail_RecyclerView = (RecyclerView) rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but a view matches at most one of them, so only one action
        // runs per click.
        if (view == mBackButton) {
            mAgentNavigationDeleget.goBack(true);
        }

        if (view == alllead_detail_inventory_restotp_btn) {
            // The button text is the state. "Resend OTP" starts the OTP task, and "Inventory"
            // hands the current model to the inventory screen through the delegate.
            if (alllead_detail_inventory_restotp_btn.getText().toString().equalsIgnoreCase("Resend OTP")) {
                new myResendOTP().execute();
            } else {
                mAgentNavigationDeleget.executeAgentFragment("AgentInventoryFragment", mPastLeadServicQautationContainerModel);
            }
        }

        if (view == alllead_detail_complete_btn) {
            // Completing depends on paid flag, inventory status and lead status. Paid "yes",
            // inventory "0", "accept" completes at once with extra_product "no" and no payment
            // dialog. Unpaid with "accept" opens the payment dialog. Inventory "1" with "new
            // product request" only asks for a refresh. Inventory "1" with "approve by cctv" opens
            // the dialog with extra_product "yes". Any other combination does nothing.
            if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("yes") && mPastLeadServicQautationContainerModel.getInventory_status().equals("0") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("accept")) {
                extra_product = "no";
                new CompleteLeadTask().execute();
            } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && mPastLeadServicQautationContainerModel.getInventory_status().equals("0") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("accept")) {
                extra_product = "no";
                // The extra_product value set just above is read later by CompleteLeadTask, once
                // the dialog is submitted.
                alertView();
            } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("new product request")) {
                Toast.makeText(mContext, "You have added some extras Inventory for this lead and it is not approved by cctv yet. please press refresh button.", Toast.LENGTH_SHORT).show();
            } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("yes") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("approve by cctv")) {
                extra_product = "yes";
                alertView();
            } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("new product request")) {
                Toast.makeText(mContext, "You have added some extras Inventory for this lead and it is not approved by cctv yet. please press refresh button.", Toast.LENGTH_SHORT).show();
            } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_paid().equalsIgnoreCase("no") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1") && mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equalsIgnoreCase("approve by cctv")) {
                extra_product = "yes";
                alertView();
            }
        }

        if (view == rlRefresh) {
            // Reloads the agent's current leads and swaps in the updated copy of this lead.
            new myRefreshTask().execute();
        }
    }

    /*
   Payment dialog with transaction number and amount inputs
    */
    public void alertView() {
        // Builds the payment dialog. requestFeature has to run before setContentView, or the
        // window throws.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.current_lead_complete_dialog);


        // These labels are compared by exact string in the selection listener, so changing one
        // here means changing the matching branch there.
        String[] transactiontype = new String[]{"Paytm", "Swap machine", "Cash", "Check"};

        /*---------------Payment option Spinner -------------------*/
        final Spinner payment_option_spinner = (Spinner) dialog.findViewById(R.id.payment_option_spinner);
        transaction_ed = (EditText) dialog.findViewById(R.id.transaction_ed);
        transaction_amount_ed = (EditText) dialog.findViewById(R.id.transaction_amount_ed);
        Button pay_amt_cancel = (Button) dialog.findViewById(R.id.complete_dialog_cancel);
        Button pay_amt_submit = (Button) dialog.findViewById(R.id.complete_dialog_submit);

        due_amount_txt = (TextView) dialog.findViewById(R.id.due_amount_txt);
        // The due amount shown is the model's total amount. Submit compares the typed amount
        // against the same value.
        due_amount_txt.setText("Due amount Rs." + mPastLeadServicQautationContainerModel.getTotal_amount());

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transactiontype);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payment_option_spinner.setAdapter(spinnerArrayAdapter);

        payment_option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Keeps the chosen option in the field and adapts the transaction field hint to
                // it.
                getSpinnerItemVal = item.toString();

                if (getSpinnerItemVal.equals("Paytm") || getSpinnerItemVal.equals("Swap machine")) {
                    transaction_ed.setHint("Transaction no");
                } else if (getSpinnerItemVal.equals("Cash")) {
                    transaction_ed.setHint("Type NIA");
                } else if (getSpinnerItemVal.equals("Check")) {
                    transaction_ed.setHint("Check no.");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        pay_amt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        pay_amt_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The transaction field must hold at least one non-space character. The amount
                // must equal the total amount string exactly: with a total of "1500", typing
                // "1500.00" or " 1500" is rejected because String.equals is used, not a numeric
                // comparison.
                if (transaction_ed.getText().toString().trim().length() == 0) {
                    alertDialogMessage2("Please enter transaction no");
                } else {
                    if (!transaction_amount_ed.getText().toString().equals(mPastLeadServicQautationContainerModel.getTotal_amount())) {
                        alertDialogMessage2("Please enter amount same as due amount");
                    } else {
                        // On valid input the dialog closes and the transaction id, amount and
                        // chosen method are stored in the model before CompleteLeadTask reads them
                        // into its request.
                        dialog.dismiss();
                        mPastLeadServicQautationContainerModel.setTxn_Id(transaction_ed.getText().toString());
                        mPastLeadServicQautationContainerModel.setPaid_amount(transaction_amount_ed.getText().toString());
                        mPastLeadServicQautationContainerModel.setPayment_method(getSpinnerItemVal);
                        new CompleteLeadTask().execute();

                    }
                }
            }
        });

        dialog.show();
    } // End of Alert

    /*
  Message dialog that only closes itself
   */
    public void alertDialogMessage2(String message) {
        // A message dialog whose OK button only closes it. It reuses the shared message view
        // fields, so each call repoints them at the newest dialog.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        dailog_message_txt = (TextView) dialog.findViewById(R.id.dailog_message_txt);
        message_ok_dialog = (TextView) dialog.findViewById(R.id.message_ok_dialog);
        dailog_message_txt.setText(message);

        message_ok_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    } // End of Alert

    /*
    Message dialog that closes itself and goes back to the previous fragment
     */
    public void alertDialogMessage(String message) {
        // Like alertDialogMessage2, but OK also pops the back stack. CompleteLeadTask uses it on
        // success so the agent leaves the completed lead.
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        dailog_message_txt = (TextView) dialog.findViewById(R.id.dailog_message_txt);
        message_ok_dialog = (TextView) dialog.findViewById(R.id.message_ok_dialog);
        dailog_message_txt.setText(message);

        message_ok_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                popBackFragment();
            }
        });

        dialog.show();
    } // End of Alert

    // Pops the back stack if there is anything on it
    private void popBackFragment() {
        // getActivity() is null once the fragment is detached, and popping an empty back stack
        // would do nothing, so both are checked first.
        if (getActivity() != null)
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
    }

    /**
     * Asks the server to resend the inventory OTP for this lead. The user id, payment id and lead
     * id go in the query string and the body is empty.
     */
    public class myResendOTP extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "", agentEmail = "", agentPassword = "", agentId = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress overlay is always dismissed in onPostExecute, including after a caught
            // exception.
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);
                agentPassword = SharedPreferenceHelper.getAgentPassword(mContext);
                agentId = SharedPreferenceHelper.getAgentId(mContext);
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.leads.example/json/resend-inventory-otp.php?userId=" + mPastLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getUserId() + "&paymentId=" + mPastLeadServicQautationContainerModel.getPaymentId() + "&leadId=" + mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id(), "");

                // The server's "msg" is kept whatever the status, but only a "true" status leads
                // to a toast.
                status = json.optString("status");
                if (status.equals("true")) {
                    mMessage = json.optString("msg");
                } else {
                    mMessage = json.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                Toast.makeText(getActivity(), "" + mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reloads the agent's current leads. The agent id and email go in the query string and the
     * password goes in a JSON body. The "data_current" array is parsed through JsonParsh into the
     * list field.
     */
    public class myRefreshTask extends AsyncTask<String, Integer, Void> {
        String status = "", mMessage = "", agentEmail = "", agentPassword = "", agentId = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressHUD.show(mContext, "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                agentEmail = SharedPreferenceHelper.getAgentEmail(mContext);
                agentPassword = SharedPreferenceHelper.getAgentPassword(mContext);
                agentId = SharedPreferenceHelper.getAgentId(mContext);
                HttpRequest httpRequest = new HttpRequest();
                JSONObject json = httpRequest.requestPost("https://www.leads.example/json/agentCurrentPast-lead.php?agentId=" + agentId + "&agentEmail=" + agentEmail, new JSONObject().put("agentPassword", agentPassword).toString());

                status = json.optString("status");
                if (status.equals("true")) {
                    mMessage = json.optString("message");
                    JSONArray posts = json.getJSONArray("data_current");
                    JsonParsh mJsonParsh = new JsonParsh();
                    // The list is replaced here on the background thread and read on the main
                    // thread in onPostExecute.
                    mPastLeadServicQautationContainerModelList = mJsonParsh.getCurrentLeadServiceAgent(posts);
                } else {
                    mMessage = json.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            if (status.equals("true")) {
                // Replace the shown lead with the refreshed one that has the same complaint number
                for (int i = 0; i < mPastLeadServicQautationContainerModelList.size(); i++) {
                    if (mPastLeadServicQautationContainerModelList.get(i).getLead_details_modelArrayList().getComplaint_no().equals(mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getComplaint_no())) {

                        PastLeadServicQautationContainerModel mAllLeadModel = mPastLeadServicQautationContainerModelList.get(i);

                        mAllLeadModel.setLead_service_ins_modelList(mAllLeadModel.getLead_service_ins_modelList());
                        mAllLeadModel.setLead_details_modelArrayList(mAllLeadModel.getLead_details_modelArrayList());
                        mAllLeadModel.setLead_user_deatils_modelArrayList(mAllLeadModel.getLead_user_deatils_modelArrayList());
                        mAllLeadModel.setPayment_details_modelArrayList(mAllLeadModel.getPayment_details_modelArrayList());
                        mAllLeadModel.setInventory_status(mAllLeadModel.getInventory_status());
                        mAllLeadModel.setPaymentId(mAllLeadModel.getPaymentId());
                        mAllLeadModel.setTotal_amount(mAllLeadModel.getTotal_amount());
                        mAllLeadModel.setPaid_amount(mAllLeadModel.getPaid_amount());
                        mAllLeadModel.setPaymentStatus(mAllLeadModel.getPaymentStatus());
                        mAllLeadModel.setPayment_method(mAllLeadModel.getPayment_method());
                        mAllLeadModel.setTxn_Id(mAllLeadModel.getTxn_Id());
                        mAllLeadModel.setInventory_otp(mAllLeadModel.getInventory_otp());
                        // From here on the refreshed object is the fragment's model, so later
                        // clicks, the payment dialog and completion all use the server's latest
                        // values.
                        mPastLeadServicQautationContainerModel = mAllLeadModel;

                        // Re-applies the same three display states as initView, since the
                        // refreshed status may have moved, for example from "new product request"
                        // to "approve by cctv".
                        if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equals("new product request") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
                            alllead_detail_inventory_restotp_btn.setVisibility(View.VISIBLE);
                            alllead_detail_inventory_restotp_btn.setText("Resend OTP");
                            rlRefresh.setVisibility(View.VISIBLE);
                        } else if (mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getLead_status().equals("approve by cctv") && mPastLeadServicQautationContainerModel.getInventory_status().equals("1")) {
                            alllead_detail_inventory_restotp_btn.setVisibility(View.INVISIBLE);
                            alllead_detail_inventory_restotp_btn.setText("Inventory");
                            rlRefresh.setVisibility(View.GONE);
                        } else {
                            alllead_detail_inventory_restotp_btn.setVisibility(View.VISIBLE);
                            alllead_detail_inventory_restotp_btn.setText("Inventory");
                            rlRefresh.setVisibility(View.GONE);
                        }

                        // A new adapter is needed because the old one was built on the replaced
                        // model object.
                        mCurrentLeadServiceDetailAdapter = new CurrentLeadServiceDetailAdapter(mContext, mPastLeadServicQautationContainerModel, "Service");
                        alllead_service_detail_RecyclerView.setAdapter(mCurrentLeadServiceDetailAdapter);
                        alllead_service_detail_RecyclerView.setItemAnimator(null);
                        // Stops at the first complaint-number match. If nothing matches, the shown
                        // lead stays as it was, but the toast below still appears.
                        break;
                    }
                }
                Toast.makeText(getActivity(), "" + mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the completion and payment request and reports the result in a dialog.
     */
    public class CompleteLeadTask extends AsyncTask<Void, Void, Void> {
        String status = "", mMessage = "", agentID = "", agent_lead_Id = "0", mAcceptDeclineStatus = "0";
        JSONObject json = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses getActivity() rather than mContext, so the fragment must still be attached when
            // the task starts.
            ProgressHUD.show(getActivity(), "Loading...", true, false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpRequest httpRequest = new HttpRequest();
                // The ids, paid amount and extra_product are appended raw. The payment method and
                // transaction id are URL-encoded as UTF-8, so "Swap machine" is sent as
                // "Swap+machine".
                json = httpRequest.requestPost("https://www.leads.example/json/inventory-payment.php?agentId=" + mPastLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getAgentId() + "&paymentId=" + mPastLeadServicQautationContainerModel.getPaymentId() + "&userId=" + mPastLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getUserId() + "&leadId=" + mPastLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id() + "&payment_method=" + URLEncoder.encode(mPastLeadServicQautationContainerModel.getPayment_method(), "UTF-8") + "&paid_amount=" + mPastLeadServicQautationContainerModel.getPaid_amount() + "&txn_Id=" + URLEncoder.encode(mPastLeadServicQautationContainerModel.getTxn_Id(), "UTF-8") + "&extra_product=" + extra_product, "");

                status = json.optString("status");
                if (status.equals("true")) {
                    mMessage = json.optString("msg");
                } else {
                    mMessage = json.optString("msg");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception swaps in the generic request-failed text. Status stays "", so the
                // user sees a dialog that does not leave the screen.
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();
            // On success the OK button also navigates back. On failure the agent stays on the lead
            // and can try again.
            if (status.equals("true")) {
                alertDialogMessage(mMessage);
            } else {
                alertDialogMessage2(mMessage);
            }
        }

    }
}
