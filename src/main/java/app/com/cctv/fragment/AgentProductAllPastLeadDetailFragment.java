/*
 * Shows the details of one lead and lets the agent pick how to process its order. The two-argument
 * constructor casts its object to the container model and its context to the navigation delegate.
 * setRetainInstance keeps this instance, and so those constructor-set fields, across activity
 * re-creation. onCreateView builds the views through initView, then binds an
 * AgentAllPastLeadDetailAdapter over the model. Each bottom-sheet option stores an order process
 * type in shared preferences and asks the delegate to open "SalesOrdenProcessFragment" with the
 * same model, while the cancel option only closes the sheet.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.adapter.AgentAllPastLeadDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.utility.SharedPreferenceHelper;

/**
 * Agent Product All Past Lead Detail Fragment
 *
 */
public class AgentProductAllPastLeadDetailFragment extends Fragment  implements View.OnClickListener {
    //View rootView
    View rootView;
    AgentAllPastLeadDetailAdapter mAgentAllPastLeadDetailAdapter;
    private RecyclerView alllead_service_detail_RecyclerView;
    private LinearLayoutManager llm;
    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    private String strUserID, strCaseId;
    private Context mContext;
    private TextView mTextViewHeaderTitle;
    private RelativeLayout mBackButton;
    private LinearLayout ll_agent_alllead_bottom_btn;
    private Button product_current_detail_Complete_btn;
    private Bundle bundle;

    /**
     * Leaves the model and delegate null, so the detail adapter and the back and sheet actions
     * depend on the two-argument constructor.
     */
    public AgentProductAllPastLeadDetailFragment() {
    }

    AgentNavigationDeleget mAgentNavigationDeleget;

    @SuppressLint("ValidFragment")
    public AgentProductAllPastLeadDetailFragment(Context maContext, Object o) {
        // A null object passes the cast as null; any other type throws ClassCastException here.
        this.mAllLeadServicQautationContainerModel = (AllLeadServicQautationContainerModel) o;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) maContext);
    }

    //onCreate
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the model and delegate set in the
        // constructor are not lost when the activity is re-created.
        setRetainInstance(true);
    }

    //onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the activity each time the view is created; the sheet handlers use it for
        // preference writes.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.agent_product_current_lead_detail, container, false);
        // Must run before the adapter is set, because initView assigns the RecyclerView and its
        // layout manager.
        initView(rootView);
        /*
        All Quatation Last Lead In Hold Quatation Value
         */
        mAgentAllPastLeadDetailAdapter = new AgentAllPastLeadDetailAdapter(mContext, mAllLeadServicQautationContainerModel);
        alllead_service_detail_RecyclerView.setAdapter(mAgentAllPastLeadDetailAdapter);
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    //init Vies
    private void initView(View rooView) {
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);
        ll_agent_alllead_bottom_btn = (LinearLayout) rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);
        // The bottom button bar is hidden on this screen, unlike the current lead detail screen
        // that shares this layout.
        ll_agent_alllead_bottom_btn.setVisibility(View.GONE);
        product_current_detail_Complete_btn = (Button) rooView.findViewById(R.id.product_current_detail_Complete_btn);
        product_current_detail_Complete_btn.setOnClickListener(this);
        alllead_service_detail_RecyclerView = (RecyclerView) rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);
    }

    //onClick event
    @Override
    public void onClick(View view) {
        // Each handled view matches at most one of these checks, so at most one action runs per
        // click.
        if (view == mBackButton) {
            mAgentNavigationDeleget.goBack(true);
        }
        if (view == product_current_detail_Complete_btn) {
            openBottomSheet();
        }
    }

    /*
     Bottom Sheet Dailog
      */
    public void openBottomSheet() {
        // Inflated with no parent; the dialog provides the window the view is attached to.
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Full width and content height, anchored to the bottom of the screen, so the dialog sits
        // as a bottom sheet.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        TextView bottom_sheet_cancel = (TextView) view.findViewById(R.id.bottom_sheet_cancel);
        TextView bottom_sheet_OrderClose = (TextView) view.findViewById(R.id.bottom_sheet_OrderClose);
        TextView bottom_sheet_Order_Cancelled = (TextView) view.findViewById(R.id.bottom_sheet_Order_Cancelled);
        TextView bottom_sheet_OrderFollowup = (TextView) view.findViewById(R.id.bottom_sheet_OrderFollowup);
        /*
             Button OnClicklisnere
            */
        //OrderClose
        bottom_sheet_OrderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // The sheet is dismissed, then the process type is stored before the next fragment
                // is opened, so that fragment can read it.
                SharedPreferenceHelper.setOrderProcessType(mContext, "complete");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //bottom_sheet_OrderFollowup
        bottom_sheet_OrderFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Same flow as the close option, storing "follow_up" instead.
                SharedPreferenceHelper.setOrderProcessType(mContext, "follow_up");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //bottom_sheet_Order_Cancelled
        bottom_sheet_Order_Cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Same flow again, storing "cancel".
                SharedPreferenceHelper.setOrderProcessType(mContext, "cancel");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //bottom_sheet_cancel
        bottom_sheet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without storing a process type or navigating.
                mBottomSheetDialog.dismiss();
            }
        });
    }
}
