/*
 * Lets the user choose between the sales and service agent roles before logging in. Each button
 * builds an AgentModel with a fixed type string, "sales_executive" or "engineer", and saves that
 * string to shared preferences. It then starts AgentLoginFragmentActivity on top of the current
 * activity. The back row finishes the host activity.
 */
package app.com.cctv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.cctv.R;
import app.com.cctv.interfaces.AgentNavigationDeleget;
import app.com.cctv.interfaces.ShowTabInterface;
import app.com.cctv.model.AgentModel;
import app.com.cctv.utility.SharedPreferenceHelper;

public class AgentTypeFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewHeaderTitle;
    private RelativeLayout agent_back_rr;
    private Button agent_sale_btn;
    private Button agent_service_btn;
    View rootView;
    AgentModel mAgentModel;
    Context mContext;
    ShowTabInterface mShowTabInterface;
    public AgentNavigationDeleget mAgentNavigationDeleget;

    //constructor
    public AgentTypeFragment() {
    }

    /**
     * Stores the context and casts it to AgentNavigationDeleget, so the context must implement
     * that interface. The data argument is ignored.
     */
    @SuppressLint("ValidFragment")
    public AgentTypeFragment(Context mContext, Object data) {
        this.mContext = mContext;
        this.mAgentNavigationDeleget = ((AgentNavigationDeleget) mContext);
    }
    //for creation of this Fragment

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container, no view is inflated and no click listeners are attached.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.agent_type_layout, container, false);

        mTextViewHeaderTitle = (TextView) rootView.findViewById(R.id.textViewHeaderTitle);
        mTextViewHeaderTitle.setVisibility(View.VISIBLE);
        mTextViewHeaderTitle.setText(getResources().getString(R.string.agent_type));

        agent_back_rr = (RelativeLayout) rootView.findViewById(R.id.agent_back_rr);
        // The back row is made visible here because the shared header layout can hide it.
        agent_back_rr.setVisibility(View.VISIBLE);

        agent_sale_btn = (Button) rootView.findViewById(R.id.agent_sale_btn);
        agent_service_btn = (Button) rootView.findViewById(R.id.agent_service_btn);

        agent_sale_btn.setOnClickListener(this);
        agent_service_btn.setOnClickListener(this);


        agent_back_rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity instead of popping this fragment.
                getActivity().finish();
            }
        });



        return rootView;
    }

    //stores the chosen agent type and opens the agent login
    @Override
    public void onClick(View v) {
        // The two checks are independent, but a click matches only one button, so only one role is
        // saved per tap.
        if (v == agent_sale_btn) {
            mAgentModel = new AgentModel();
            mAgentModel.setAgentType("sales_executive");
            // The type is saved before the login activity starts, so the choice is already stored
            // when that screen opens. A later tap on the other button overwrites it.
            SharedPreferenceHelper.setAgentType(getActivity(), mAgentModel.getAgentType().toString());
            Intent mAgentLoginFragmentActivityIntent = new Intent(getActivity(), AgentLoginFragmentActivity.class);
            // The current activity is not finished, so backing out of login returns to this role
            // choice.
            getActivity().startActivity(mAgentLoginFragmentActivityIntent);
        }
        if (v == agent_service_btn) {
            mAgentModel = new AgentModel();
            mAgentModel.setAgentType("engineer");
            SharedPreferenceHelper.setAgentType(getActivity(), mAgentModel.getAgentType().toString());
            Intent mAgentLoginFragmentActivityIntent = new Intent(getActivity(), AgentLoginFragmentActivity.class);
            getActivity().startActivity(mAgentLoginFragmentActivityIntent);
        }

    }
}
