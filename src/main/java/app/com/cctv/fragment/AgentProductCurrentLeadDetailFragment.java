/*
 * Shows the details of the lead passed to the two-argument constructor and offers a bottom sheet
 * for processing its order. The constructor casts its object to the container model and its
 * context to the navigation delegate, and setRetainInstance keeps them through activity
 * re-creation. onCreateView calls initView, then binds an AgentAllProductLeadDetailAdapter over
 * the model with the "Service" label. The complete button opens the sheet, whose order options
 * each write a process type to shared preferences and then ask the delegate to open
 * "SalesOrdenProcessFragment" with the same model. The back area returns through the delegate.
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
import app.com.cctv.adapter.AgentAllProductLeadDetailAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.utility.SharedPreferenceHelper;

/**
 * Agent Product Current Lead Detail Fragment
 *
 */
public class AgentProductCurrentLeadDetailFragment extends Fragment  implements View.OnClickListener {
    //View rootView
    View rootView;
    AgentAllProductLeadDetailAdapter mAgentAllProductLeadDetailAdapter;
    private RecyclerView alllead_service_detail_RecyclerView;
    private Bundle bundle;
    private LinearLayoutManager llm;
    private AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel;
    private String strUserID, strCaseId;
    private Context mContext;
    private TextView mTextViewHeaderTitle;
    private RelativeLayout mBackButton;
    private Button product_current_detail_Complete_btn;
    private LinearLayout ll_agent_alllead_bottom_btn;
    /**
     * Leaves the model and delegate null; the adapter, back action and sheet actions all rely on
     * the two-argument constructor.
     */
    public AgentProductCurrentLeadDetailFragment() {
    }
    AgentNavigationDeleget mAgentNavigationDeleget;
    @SuppressLint("ValidFragment")
    public AgentProductCurrentLeadDetailFragment(Context maContext, Object o) {
        // Throws ClassCastException if the object is not a container model; a null object is kept
        // as null.
        this.mAllLeadServicQautationContainerModel = (AllLeadServicQautationContainerModel) o;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) maContext);
    }

    //onCreate
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the constructor-set model and delegate when the activity is
        // re-created.
        setRetainInstance(true);
    }

    //onCreate View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set from the activity on each view creation and used by the adapter and the preference
        // writes in the sheet handlers.
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.agent_product_current_lead_detail, container, false);
        // initView has to run first so the RecyclerView and its layout manager exist before the
        // adapter is attached.
        initView(rootView);
        /*
        Service Quatation Value Show.
         */
        mAgentAllProductLeadDetailAdapter = new AgentAllProductLeadDetailAdapter(mContext, mAllLeadServicQautationContainerModel, "Service");
        alllead_service_detail_RecyclerView.setAdapter(mAgentAllProductLeadDetailAdapter);
        // Removing the item animator means rows appear without change animations.
        alllead_service_detail_RecyclerView.setItemAnimator(null);
        return rootView;
    }

    //Init Views
    private void initView(View rooView) {
        mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
        mBackButton = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
        mBackButton.setOnClickListener(this);
        mBackButton.setVisibility(View.VISIBLE);
        // The bottom button bar stays visible here, so the complete button inside it can open the
        // sheet.
        ll_agent_alllead_bottom_btn = (LinearLayout) rooView.findViewById(R.id.ll_agent_alllead_bottom_btn);
        product_current_detail_Complete_btn = (Button) rooView.findViewById(R.id.product_current_detail_Complete_btn);
        product_current_detail_Complete_btn.setOnClickListener(this);
        alllead_service_detail_RecyclerView = (RecyclerView) rooView.findViewById(R.id.alllead_service_detail_RecyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        alllead_service_detail_RecyclerView.setLayoutManager(llm);
    }

    //OnClick Event
    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity; the back area and the complete button each trigger
        // one action.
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
        // The sheet layout is inflated without a parent and then becomes the dialog's content.
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Window sized to full width and content height and placed at the bottom, after
        // setContentView has given it content.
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
        //Order Complete
        bottom_sheet_OrderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Dismisses first, then stores "complete" before asking the delegate for the
                // process screen, so the stored type is in place when that screen opens.
                SharedPreferenceHelper.setOrderProcessType(mContext, "complete");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //OrderFollowup
        bottom_sheet_OrderFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Same sequence with the "follow_up" type.
                SharedPreferenceHelper.setOrderProcessType(mContext, "follow_up");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //cancel
        bottom_sheet_Order_Cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Same sequence with the "cancel" type.
                SharedPreferenceHelper.setOrderProcessType(mContext, "cancel");
                mAgentNavigationDeleget.executeAgentFragment("SalesOrdenProcessFragment", mAllLeadServicQautationContainerModel);
            }
        });
        //cancel
        bottom_sheet_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the sheet; nothing is stored and no screen is opened.
                mBottomSheetDialog.dismiss();
            }
        });
    }
}
