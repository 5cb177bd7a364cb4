/*
 * A screen where an agent closes out a sales lead in one of three modes, chosen by the order
 * process type read from shared preferences when the fragment is built. The modes are "complete"
 * (payment entry), "follow_up" (a reminder date and time) or anything else (cancel, with a remark
 * only). onCreateView shows the sections for the mode, and the spinner listener keeps the
 * transaction hint in step with the payment type. onClick checks the mode's fields, copies them
 * into the m* fields and starts salesOrderProcessTask. The task sends those fields in the
 * background and, when the reply's status is "true", asks the navigation delegate to open the
 * current-lead list.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentModle;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class SalesOrdenProcessFragment extends Fragment implements View.OnClickListener{

    View rootView;
    private TextView mTextViewHeaderTitle;
    private RelativeLayout mBackButton;

    private LinearLayout order_close_ll;
    private Spinner oc_payment_option_spinner;
    private EditText or_transaction_ed, oc_transaction_amount_ed, oc_remark_ed;
    private TextView oc_due_amount_txt;
    private TextView  order_title_tv,oc_reminder_followup_ed;
    private Button oc_submit, oc_cancel;
    private LinearLayout oc_reminder_followup_ll;
    private ArrayList<AgentModle> AgentloginModelArrayList = new ArrayList<>();
    /**
     * Stays empty unless the two-argument constructor ran, and an empty value falls into the
     * cancel branch in both onCreateView and onClick.
     */
    private String mOrderProcessType="";
    /**
     * The spinner listener compares against these exact strings, so renaming an entry here without
     * changing those comparisons leaves the transaction hint unchanged for it.
     */
    String[] transactiontype = {"Paytm", "Swap machine", "Cash", "Check"};
    /**
     * Values the background task reads. onClick fills them just before execute, and blanks the
     * ones the current mode does not use, so the request sends empty values for those parameters.
     */
    private String getSpinnerItemVal="", mPaymentOption="", mTransactionLable="", mTransactionAmount="", mDueAmount="", mReminderFollowup="", mRemark="";

    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    /**
     * transactionHint is empty until the spinner reports its first selection. paymentStatus is set
     * to "paid" only on the complete-mode submit path; otherwise it keeps its last value, which
     * starts empty.
     */
    String transactionHint="", paymentStatus="";
    /**
     * Replaced on every opening of the picker and filled in by its listeners.
     */
    Calendar date;
    Context mContext;
    public AgentNavigationDeleget mAgentNavigationDeleget;

    @SuppressLint("ValidFragment")
    public SalesOrdenProcessFragment(Context context, Object object) {
        mContext=context;
        mAllLeadServicQautationContainerModel=(AllLeadServicQautationContainerModel) object;
        mAgentNavigationDeleget=(AgentNavigationDeleget)context;
        mOrderProcessType= SharedPreferenceHelper.getOrderProcessType(mContext);
    }

    /**
     * Leaves the context, model and delegate null and the order type empty.
     */
    public SalesOrdenProcessFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes keeps the fields set by the
        // two-argument constructor, which are not stored in the arguments bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a container no view is built, and the fragment shows nothing.
        if (container == null) {
            return null;
        } else {
            rootView = inflater.inflate(R.layout.order_close_fregment, container, false);

            mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
            mTextViewHeaderTitle.setVisibility(View.VISIBLE);
            mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
            mBackButton = (RelativeLayout) rootView.findViewById(R.id.agent_back_rr);
            mBackButton.setOnClickListener(this);
            mBackButton.setVisibility(View.VISIBLE);

            order_title_tv=(TextView)rootView.findViewById(R.id.order_title_tv);
            order_close_ll=(LinearLayout)rootView.findViewById(R.id.order_close_ll);
            oc_payment_option_spinner=(Spinner)rootView.findViewById(R.id.oc_payment_option_spinner);
            or_transaction_ed=(EditText)rootView.findViewById(R.id.or_transaction_ed);
            oc_transaction_amount_ed=(EditText)rootView.findViewById(R.id.oc_transaction_amount_ed);
            oc_due_amount_txt=(TextView)rootView.findViewById(R.id.oc_due_amount_txt);
            oc_reminder_followup_ll=(LinearLayout)rootView.findViewById(R.id.oc_reminder_followup_ll);
            oc_reminder_followup_ed=(TextView)rootView.findViewById(R.id.oc_reminder_followup_ed);
            oc_reminder_followup_ed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimePicker();
                }
            });
            oc_remark_ed=(EditText)rootView.findViewById(R.id.oc_remark_ed);
            oc_submit=(Button)rootView.findViewById(R.id.oc_submit);
            oc_cancel=(Button)rootView.findViewById(R.id.oc_cancel);

            // A model with missing amount data throws here, and the label keeps its layout text
            // instead of the screen failing to open.
            try {
                oc_due_amount_txt.setText("Due amount Rs." + mAllLeadServicQautationContainerModel.getProductAmountModelList().getTotal_amount());
            }catch (Exception e){
                e.printStackTrace();
            }

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, transactiontype);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            oc_payment_option_spinner.setAdapter(spinnerArrayAdapter);
            oc_payment_option_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    final Object item = parent.getItemAtPosition(position);
                    getSpinnerItemVal = item.toString();

                    // Card and wallet payments ask for a transaction number, and cheques for a
                    // cheque number. The chosen hint is also kept for the validation message in
                    // onClick.
                    if (getSpinnerItemVal.equals("Paytm") || getSpinnerItemVal.equals("Swap machine"))
                    {
                        transactionHint="Transaction no";
                        or_transaction_ed.setHint("Transaction no");
                    }
                    else if (getSpinnerItemVal.equals("Cash"))
                    {
                        transactionHint="Type NIA";
                        or_transaction_ed.setHint("Type NIA");
                    }
                    else if (getSpinnerItemVal.equals("Check"))
                    {
                        transactionHint="Check no.";
                        or_transaction_ed.setHint("Check no.");
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Only complete mode shows the payment block, and only follow_up shows the reminder
            // picker row.
            if(mOrderProcessType.equals("complete")){
                order_title_tv.setText("Payment Detail");
                order_close_ll.setVisibility(View.VISIBLE);
                oc_reminder_followup_ll.setVisibility(View.GONE);
            }
            else if(mOrderProcessType.equals("follow_up")){
                order_title_tv.setText("Order Follow up");
                order_close_ll.setVisibility(View.GONE);
                oc_reminder_followup_ll.setVisibility(View.VISIBLE);
            }
            else{
                order_title_tv.setText("Cancel Reason");
                order_close_ll.setVisibility(View.GONE);
                oc_reminder_followup_ll.setVisibility(View.GONE);
            }

            oc_submit.setOnClickListener(this);
            oc_cancel.setOnClickListener(this);

            return rootView;
        }
    }

    @Override
    public void onClick(View view) {
        if(view==mBackButton){
            mAgentNavigationDeleget.goBack(false);
        }
        if(view==oc_submit){
            // Checks run in order and stop at the first failure: transaction text present, amount
            // equal to the due total, remark not blank. The amount check compares strings, so with
            // a due total of "1500" a typed "1500.00" is rejected.
            if(mOrderProcessType.equals("complete")){
                mPaymentOption=getSpinnerItemVal;
                mTransactionLable=or_transaction_ed.getText().toString();
                mTransactionAmount=oc_transaction_amount_ed.getText().toString();
                mDueAmount=mAllLeadServicQautationContainerModel.getProductAmountModelList().getTotal_amount();
                mReminderFollowup=oc_reminder_followup_ed.getText().toString();
                mRemark=oc_remark_ed.getText().toString();

               if(or_transaction_ed.getText().toString().equals("")){
                    alertDialogMessage("Please enter "+ transactionHint);
                }
               else if(!mTransactionAmount.equals(mDueAmount)){
                    alertDialogMessage("Please enter amount same as due amount");
                }
               else if(oc_remark_ed.getText().toString().trim().equals("")){
                    alertDialogMessage("Please enter remark");
                }
               else {
                    paymentStatus="paid";
                   new salesOrderProcessTask().execute();
                }
            }
            else if(mOrderProcessType.equals("follow_up")){
                mPaymentOption="";
                mTransactionLable="";
                mTransactionAmount="";
                mDueAmount="";
                mReminderFollowup=oc_reminder_followup_ed.getText().toString();
                mRemark=oc_remark_ed.getText().toString();

               if(oc_reminder_followup_ed.getText().toString().equals("")){
                    alertDialogMessage("Please select date");
                }
               else if(oc_remark_ed.getText().toString().trim().equals("")){
                    alertDialogMessage("Please enter remark");
                }
                else {
                    new salesOrderProcessTask().execute();
                }
            }
            else{
                mPaymentOption="";
                mTransactionLable="";
                mTransactionAmount="";
                mDueAmount="";
                mReminderFollowup="";
                mRemark=oc_remark_ed.getText().toString();

               if(oc_remark_ed.getText().toString().trim().equals("")){
                    alertDialogMessage("Please enter remark");
                }
                else {
                    new salesOrderProcessTask().execute();
                }
            }
        }
        // Cancel and back both return through the delegate with the same argument, without sending
        // anything.
        if(view==oc_cancel){
            mAgentNavigationDeleget.goBack(false);
        }

    }

    /**
     * Shows a message in a title-less dialog built from the message_dialog layout. Its OK text
     * only dismisses the dialog.
     */
    public void alertDialogMessage(String message){
        final Dialog dialog = new Dialog(mContext);
        // Window features have to be requested before content is set, so this must stay ahead of
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        TextView dailog_message_txt = (TextView) dialog.findViewById(R.id.dailog_message_txt);
        TextView message_ok_dialog = (TextView) dialog.findViewById(R.id.message_ok_dialog);
        dailog_message_txt.setText(message);

        message_ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chains two dialogs: the date picker opens on today, and choosing a date opens a 12-hour time
     * picker on the current time. The text written to the field is built from the picker
     * arguments, not from the date Calendar, and minutes are not zero-padded: hour 9, minute 5
     * gives "9:5:00".
     */
    public void showDateTimePicker() {

        final Calendar currentDate = Calendar.getInstance();
        date = Calendar.getInstance();

        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

                date.set(year, monthOfYear, dayOfMonth);
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);
                        Log.v("Date And Time", "The choosen one " + date.getTime());
                        // DatePicker months are zero-based
                        String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
                        oc_reminder_followup_ed.setText(selectedDate);

                    }
                }, currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE), false)
                        .show();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE)).show();
    }

    /**
     * A static nested dialog fragment, so the framework can recreate it without an outer instance.
     * It builds a DatePickerDialog on today's date with itself as the listener.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
        }
    }

    /**
     * An inner class, so it reads the outer fragment's m* fields, lead model and context directly.
     * It has to be started after onClick has filled those fields.
     */
    public  class salesOrderProcessTask extends AsyncTask<String, Integer, Void>{

        /**
         * If the request throws, status stays empty, so onPostExecute takes the failure branch.
         */
        String status="", mMessage="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress overlay stays up until onPostExecute dismisses it, on success and on
            // failure alike.
            ProgressHUD.show(mContext,"Loading...",true,false);
        }

        @Override
        protected Void doInBackground(String... strings) {

            try
            {
                HttpRequest httpRequest=new HttpRequest();
                // Free-text values are URL-encoded as UTF-8. The agent, lead and user ids,
                // lead_status, total_amount and paymentStatus are appended without encoding.
                JSONObject json = httpRequest.requestPost("https://www.shop.example/json/productlead-complete.php?agentId="+ SharedPreferenceHelper.getAgentId(mContext)+"&agent_lead_Id="+mAllLeadServicQautationContainerModel.getLead_details_modelArrayList().getAgent_lead_Id()+"&userId="+mAllLeadServicQautationContainerModel.getLead_user_deatils_modelArrayList().getUserId()+"&lead_status="+mOrderProcessType+"&follow_up_date="+URLEncoder.encode(mReminderFollowup,"UTF-8")+"&remark="+URLEncoder.encode(mRemark,"UTF-8")+"&payment_method="+URLEncoder.encode(mPaymentOption,"UTF-8")+"&total_amount="+mDueAmount+"&paid_amount="+URLEncoder.encode(mTransactionAmount,"UTF-8")+"&txn_Id="+URLEncoder.encode(mTransactionLable,"UTF-8")+"&paymentStatus="+paymentStatus,"");

                // optString returns an empty string for a missing key, so a reply without "status"
                // counts as a failure and shows an empty toast unless "msg" is present.
                status = json.optString("status");
                mMessage = json.optString("msg");
            }catch (Exception ex){
                ex.printStackTrace();
                // Any exception, including a null response, replaces the message with the generic
                // request-failed string.
                mMessage = mContext.getString(R.string.RequestFailedMessage);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ProgressHUD.DismissDialog();
            // optString turns a JSON boolean true into "true", so either a string or a boolean
            // status matches here.
            if (status.equals("true")) {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
                // Only a successful submit leaves this screen; after a failure the typed values stay.
                mAgentNavigationDeleget.executeAgentFragment("AgentProductCurrentLeadFragment", null);
            }
            else
            {
                Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
