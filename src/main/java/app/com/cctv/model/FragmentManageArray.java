/*
 * Keeps four separate lists of FragmentManageModel entries, one per named section, plus a menu tag
 * String. The lists are public as well as having accessors, so code can modify them either way.
 */
package app.com.cctv.model;

import java.util.ArrayList;

public class FragmentManageArray {

    /**
     * Returns the live list; additions made here are what later reads of mHomeFragment will see.
     */
    public ArrayList<FragmentManageModel> getmHomeFragment() {
        return mHomeFragment;
    }

    public void setmHomeFragment(ArrayList<FragmentManageModel> mHomeFragment) {
        this.mHomeFragment = mHomeFragment;
    }

    public ArrayList<FragmentManageModel> getmCaseFragment() {
        return mCaseFragment;
    }

    public void setmCaseFragment(ArrayList<FragmentManageModel> mCaseFragment) {
        this.mCaseFragment = mCaseFragment;
    }

    public ArrayList<FragmentManageModel> getmCartFragment() {
        return mCartFragment;
    }

    public void setmCartFragment(ArrayList<FragmentManageModel> mCartFragment) {
        this.mCartFragment = mCartFragment;
    }

    public ArrayList<FragmentManageModel> getmSettingFragment() {
        return mSettingFragment;
    }

    public void setmSettingFragment(ArrayList<FragmentManageModel> mSettingFragment) {
        this.mSettingFragment = mSettingFragment;
    }

    /**
     * All four lists start empty, so callers can append at once without creating them first.
     */
    public ArrayList<FragmentManageModel> mHomeFragment = new ArrayList<>();
    public ArrayList<FragmentManageModel> mCaseFragment = new ArrayList<>();
    public ArrayList<FragmentManageModel> mCartFragment = new ArrayList<>();
    public ArrayList<FragmentManageModel> mSettingFragment = new ArrayList<>();

    /**
     * Starts as ""; nothing here ties its value to any of the four lists.
     */
    private String FragmentMenuTag = "";

    public String getFragmentMenuTag() {
        return FragmentMenuTag;
    }

    public void setFragmentMenuTag(String fragmentMenuTag) {
        FragmentMenuTag = fragmentMenuTag;
    }
}
