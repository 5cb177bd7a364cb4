/*
 * Pairs a fragment name and tag, both starting as "", with an arbitrary Object payload.
 */
package app.com.cctv.model;

public class FragmentManageModel {

    public String getNameFragment() {
        return nameFragment;
    }

    public void setNameFragment(String nameFragment) {
        this.nameFragment = nameFragment;
    }

    public String getNameFragmentTag() {
        return nameFragmentTag;
    }

    public void setNameFragmentTag(String nameFragmentTag) {
        this.nameFragmentTag = nameFragmentTag;
    }

    private String nameFragment = "";
    private String nameFragmentTag = "";

    /**
     * Returns the payload as Object, so callers must cast it to the type they stored.
     */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * No initializer, so getObj returns null until setObj is called.
     */
    private Object obj ;
}
