/*
 * Holds string constants shared across the app: two agent-type values and a set of screen
 * identifier strings. The class has no methods and no state. Every member is a public static final
 * String, so the compiler inlines each value into the code that reads it, and a changed value
 * takes effect only after those callers are recompiled. Values are matched as exact,
 * case-sensitive text wherever they are used, so a value must stay identical on both sides of any
 * comparison.
 */
package app.com.cctv.utility;

public class OnlineCameraConstant {
/*FRAGMENT ENUM NAME*/


    public static final String AGENT_TYPE_ENGINEER = "engineer";
    public static final String AGENT_TYPE_SALES_EXECUTIVE = "sales_executive";

    /**
     * From here on each constant holds a screen identifier string, and every value is distinct. At
     * run time only the value counts, not the constant's name, so a new constant must not reuse an
     * existing value or the two would be indistinguishable.
     */
    public static final String FRAGMENT_CARTADDRESS= "CartAddressListFragment";
    public static final String FRAGMENT_CARTADDADDRESS= "CartAddAddressFragmenet";
    public static final String FRAGMENT_CARTEDITADDRESS= "CartAddressEditDetailFragment";
    /**
     * Not every value ends in "Fragment" (this one and ABOUTUS_AND_PRIVET_POLICY_FRAGMENT below).
     * Code therefore cannot rely on a common suffix to recognize these identifiers.
     */
    public static final String FRAGMENT_QUATATION= "Quatation";
    public static final String FRAGMENT_MY_CASE_PRODUCT_DETAIL= "MyCaseProductDetailFragment";
    public static final String FRAGMENT_MY_CASE_SERVICE_DETAIL= "MyCaseServiceDetailFragment";
    public static final String MYCHECKOUT_PRODUCT_DETAIL_FRAGMENT= "MyCheckoutProductDetailFragment";
    public static final String MYCHECKOUT_SERVICE_DETAIL_FRAGMENT= "MyCheckoutServiceDetailFragment";

    public static final String SALESORDEN_PROCESS_FRAGMENT= "SalesOrdenProcessFragment";
    public static final String FRAGMENT_MYCASEFRAGMENT= "MyCaseFragment";
    public static final String FRAGMENT_MYCASEDETAIL= "MyCaseDetailFragment";

    public static final String FRAGMENT_AGENTINVENTORY= "AgentInventoryFragment";

    public static final String FRAGMENT_PRODUCTQTYDETAIL="ProductQtyDetailFragment";
    public static final String AGENT_PRODUCT_ALL_PAST_LEAD_DETAILFRAGMENT="AgentProductAllPastLeadDetailFragment";
    public static final String AGENT_PRODUCT_CUREENT_LEAD_DETAILFRAGMENT="AgentProductCurrentLeadDetailFragment";
    public static final String AGENT_PRODUCT_PAST_LEAD_DETAILFRAGMENT="AgentProductPastLeadDetailFragment";
    public static final String FRAGMENT_ADDRESSEDITDETAIL= "AddressEditDetailFragment";
    public static final String FRAGMENT_ALL_AGENT_SERVICE_LEADDETAIL_FRAGMENT= "AllAgentServiceLeadDetailFragment";
    public static final String FRAGMENT_AGENT_SALES_ALLPRODUCT_LEADDETAILFRAGMENT= "SalesAllProductLeadDetailFragment";
    public static final String FRAGMENT_ADDADDRESS= "AddAddressFragmenet";
    public static final String FRAGMENT_ALLAGENTLEADDETAIL= "AllAgentLeadDetailFragment";
    public static final String FRAGMENT_ADDRESSLIST="AddressListFragment";
    public static final String FRAGMENT_AGENTALLLEAD="AgentAllLeadFragment";
    public static final String FRAGMENT_AGENTCOMPLETELEAD="AgentCompleteLeadFragment";
    /**
     * The value carries a suffix beyond what the constant name shows. Code that needs this
     * identifier should refer to the constant rather than retype the text from the name.
     */
    public static final String FRAGMENT_AGENTCURRENTLEADDETAIL="AgentCurrentLeadDetailFragmentOld";
    public static final String FRAGMENT_AGENTCURRENTLEAD="AgentCurrentLeadFragment";
    public static final String FRAGMENT_AGENTLOGIN="AgentLoginFragment";
    public static final String FRAGMENT_AGENTPASTLEADDETAIL="AgentPastLeadDetailFragment";
    public static final String FRAGMENT_CHANGEPASSWORDFRAGMENT="ChangePasswordFragment";
    public static final String FRAGMENT_CATWITHOUR_SERVICE="CatWithOurServiceFragment";
    public static final String FRAGMENT_AGENT_PRODUCT_ALL_LEAD_FRAGMENT="AgentProductAllLeadFragment";
    public static final String FRAGMENT_AGENT_PRODUCT_PAST_LEADFRAGMENT="AgentProductPastLeadFragment";
    public static final String FRAGMENT_AGENT_PRODUCT_CURRENT_LEADFRAGMENT="AgentProductCurrentLeadFragment";
    public static final String FRAGMENT_PAST_LEAD_SERVICE_LEADDETAIL_FRAGMENT="PastServiceLeadDetailFragment";
    public static final String FRAGMENT_AGENT_TYPE="AgentTypeFragment";
    public static final String ABOUTUS_AND_PRIVET_POLICY_FRAGMENT="AboutUsAndPrivetPolicy";
    public static final String PAYMENT_SUCCESS_FRAGMENT="PaymentSuccessFragment";

    public static final String FRAGMENT_MYACCOUNT= "MyAccountFragmenet";
    public static final String FRAGMENT_SETTINGMAIN= "SettingFragmentMain";
    public static final String FRAGMENT_MYCARTMAIN= "MyCartFragmentMain";

    public static final String FRAGMENT_OURSERVICES= "OurServicesFragment";
    public static final String FRAGMENT_NewProduct= "NewProductFragment";
    public static final String FRAGMENT_OURSERVICEDETAIL= "OurServiceDetailFragment";
    public static final String FRAGMENT_OURSERVICEDETAILINSTALATION= "OurServiceDetailInstalationFragment";
    public static final String FRAGMENT_ServiceList= "ServiceListFragment";

    public static final String FRAGMENT_NEWSUBCATEGORY= "NewSubCategoryFragment";
}
