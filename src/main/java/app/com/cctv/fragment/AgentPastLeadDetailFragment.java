/*
 * Shows read-only details of one lead, received as an AgentCurrentLeadModle through the
 * two-argument constructor. initView copies its fields into text views, and tapping the back area
 * asks the host, through AgentNavigationDeleget, to go back. setRetainInstance(true) keeps this
 * instance, and so the lead and delegate held in its fields, when the activity is recreated.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.adapter.MyCaseAdapter;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.model.AgentCurrentLeadModle;
import app.com.cctv.model.MyCaseDetailModel;

import java.util.ArrayList;

public class AgentPastLeadDetailFragment extends Fragment implements View.OnClickListener {
	View rootView;
	private Context mContext;
	private TextView mTextViewHeaderTitle;
	private TextView maycasedetailCaseid_tv;
	private TextView maycasedetailOpen_tv;
	private TextView maycasedetailDateTv;
	private TextView maycasedetailTechnology_tv;
	private TextView maycasedetailFault_tv;
	private TextView maycasedetailAddress_tv;
	private TextView maycasedetailFault_number_tv;
	private LinearLayoutManager llm;
	private String strCaseId;
	private String strUserID;
	private TextView maycasedetail_timeslot_tv;
	private TextView maycasedetail_phone_tv;
	private TextView maycasedetail_servicename_tv;
	private RelativeLayout agent_back_rr;
	private Bundle bundle;

	MyCaseAdapter mMyCaseAdapter;
	ArrayList<MyCaseDetailModel> myCaseDetailModelArrayList = new ArrayList<>();
	AgentNavigationDeleget mAgentNavigationDeleget;
	AgentCurrentLeadModle mAgentCurrentLeadModle;

	/**
	 * The object must be an AgentCurrentLeadModle and the context must implement
	 * AgentNavigationDeleget, or the casts throw ClassCastException. A null object passes the
	 * cast, but the getters in initView then throw NullPointerException, which the try block there
	 * catches.
	 */
	@SuppressLint("ValidFragment")
	public AgentPastLeadDetailFragment(Context context, Object object) {


		mAgentCurrentLeadModle = (AgentCurrentLeadModle) object;
		mAgentNavigationDeleget = (AgentNavigationDeleget) context;
	}

	/**
	 * With this constructor the lead and the delegate stay null, so the detail views keep their
	 * layout defaults and the back tap has no delegate to call.
	 */
	public AgentPastLeadDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		rootView = inflater.inflate(R.layout.fragment_past_agent_detail, container, false);


		initView(rootView);

		return rootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment is not rebuilt through the empty constructor when the activity is
		// recreated, so the lead passed to the other constructor is still there after, for
		// example, a rotation.
		setRetainInstance(true);
	}

	/**
	 * Lookups here rely on rooView being the layout just inflated in onCreateView; initView runs
	 * once per view creation.
	 */
	private void initView(View rooView) {
		mTextViewHeaderTitle = (TextView) rooView.findViewById(R.id.textViewHeaderTitle);
		mTextViewHeaderTitle.setVisibility(View.VISIBLE);
		mTextViewHeaderTitle.setText(getResources().getString(R.string.LeadDetail));
		agent_back_rr = (RelativeLayout) rooView.findViewById(R.id.agent_back_rr);
		agent_back_rr.setOnClickListener(this);
		maycasedetailDateTv = (TextView) rooView.findViewById(R.id.agent_detail_date_tv);
		maycasedetailOpen_tv = (TextView) rooView.findViewById(R.id.agent_detail_open_tv);
		maycasedetailCaseid_tv = (TextView) rooView.findViewById(R.id.agent_detail_caseid_tv);
		maycasedetailTechnology_tv = (TextView) rooView.findViewById(R.id.agent_detail_technology_tv);
		maycasedetailFault_tv = (TextView) rooView.findViewById(R.id.agent_detail_fault_tv);
		maycasedetailFault_number_tv = (TextView) rooView.findViewById(R.id.agent_detail_fault_number_tv);
		maycasedetailAddress_tv = (TextView) rooView.findViewById(R.id.agent_detail_address_tv);
		maycasedetail_timeslot_tv=(TextView)rooView.findViewById(R.id.agent_detail_timeslot_tv);
		maycasedetail_phone_tv=(TextView)rooView.findViewById(R.id.agent_detail_phone_tv);
		maycasedetail_servicename_tv=(TextView)rooView.findViewById(R.id.agent_detail_servicename_tv);


		// All setText calls share one try block, so an exception from any getter skips every later
		// line and leaves those views unfilled; the order below therefore decides which fields
		// still appear.
		try {
			maycasedetail_servicename_tv.setText(mAgentCurrentLeadModle.getServiceName());
			maycasedetail_timeslot_tv.setText(mAgentCurrentLeadModle.getTime_slot());
			maycasedetail_phone_tv.setText( mAgentCurrentLeadModle.getUserPhone());
			maycasedetailDateTv.setText(mAgentCurrentLeadModle.getService_date());
			// Only the status gets a label prefix; the other fields are shown as bare values.
			maycasedetailOpen_tv.setText("Status: " +mAgentCurrentLeadModle.getLead_status());
			maycasedetailCaseid_tv.setText(mAgentCurrentLeadModle.getAgent_lead_Id());
			maycasedetailTechnology_tv.setText(mAgentCurrentLeadModle.getTechnology());
			maycasedetailFault_tv.setText(mAgentCurrentLeadModle.getFault());
			maycasedetailFault_number_tv.setText(mAgentCurrentLeadModle.getNoFault());
			// Parts are joined with single spaces, except that city and zip are concatenated
			// directly; for example, city "Pune" and zip "411001" become "Pune411001".
			maycasedetailAddress_tv.setText( mAgentCurrentLeadModle.getStreet()+" "+mAgentCurrentLeadModle.getStreet2()+" "+mAgentCurrentLeadModle.getCity()+
					mAgentCurrentLeadModle.getZip()+" "+mAgentCurrentLeadModle.getState_id()+" "+
					mAgentCurrentLeadModle.getCountry_id());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View view) {
		// The back area is the only view registered with this listener, and it is matched by
		// reference.
		if (view == agent_back_rr) {
			// Back navigation is left to the host activity, which receives true.
			mAgentNavigationDeleget.goBack(true);
		}
	}

}
