/*
 * Converts server responses, already parsed into org.json objects or arrays (or, for payment
 * results, a JSON string), into the app's model objects, with one public method per response
 * shape. Each method reads leaf values with optString, which yields "" for a missing key. Nested
 * objects are reached with getJSONObject, which throws when the object is absent. Nested arrays
 * are reached with optJSONArray, whose null result makes the next length() call throw. Every
 * method does its work inside one try block, so the first failure ends parsing and the caller
 * receives whatever was built up to that point; most methods log the stack trace, while three
 * product-lead methods discard the exception without a trace. The class has no fields, so calls
 * share no state and may be made in any order, and several list builders put a prompt entry with
 * id "0" ahead of the server items, which shifts every server item one position down.
 */
package app.com.cctv.response.models;

import app.com.cctv.fragment.OurServicePriceModel;
import app.com.cctv.model.AddressModel;
import app.com.cctv.model.AgentCurrentLeadModle;
import app.com.cctv.model.AgentModle;
import app.com.cctv.model.AllLeadServicQautationContainerModel;
import app.com.cctv.model.BrandNameModel;
import app.com.cctv.model.CartProductDataModel;
import app.com.cctv.model.CheckoutServiceModel;
import app.com.cctv.model.CityModel;
import app.com.cctv.model.DataSilderModel;
import app.com.cctv.model.FaultModel;
import app.com.cctv.model.InventoryModel;
import app.com.cctv.model.LocationModel;
import app.com.cctv.model.LoginModel;
import app.com.cctv.model.MyCartModel;
import app.com.cctv.model.MyCaseDetailModel;
import app.com.cctv.model.MyCaseModel;
import app.com.cctv.model.MyCaseProductDataModel;
import app.com.cctv.model.MyCaseServiceDataModel;
import app.com.cctv.model.MyCaseServiceModel;
import app.com.cctv.model.NewSubCatModel;
import app.com.cctv.model.OurFaultModel;
import app.com.cctv.model.OurServiceDetailModel;
import app.com.cctv.model.OurTechnologyModel;
import app.com.cctv.model.PastLeadServicQautationContainerModel;
import app.com.cctv.model.PayAtmModel;
import app.com.cctv.model.ProdctQtyModel;
import app.com.cctv.model.ProductAmountModel;
import app.com.cctv.model.ProductDataModel;
import app.com.cctv.model.ProductDetailModel;
import app.com.cctv.model.ProductLeadDataModel;
import app.com.cctv.model.ProductServicesModel;
import app.com.cctv.model.ProfileModel;
import app.com.cctv.model.QuatationModel;
import app.com.cctv.model.QutationProductDataModel;
import app.com.cctv.model.ServiceModel;
import app.com.cctv.model.ServicePrice;
import app.com.cctv.model.ServiceQuatationModel;
import app.com.cctv.model.SliderModel;
import app.com.cctv.model.StateModel;
import app.com.cctv.model.TechnologyModel;
import app.com.cctv.model.TodatDetailModel;
import app.com.cctv.model.agent_deatils_model;
import app.com.cctv.model.lead_details_model;
import app.com.cctv.model.lead_extra_product_ins_model;
import app.com.cctv.model.lead_service_ins_model;
import app.com.cctv.model.lead_user_deatils;
import app.com.cctv.model.payment_details_model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless parser: one instance can serve every response type, and calls never affect each other.
 * Each method creates its result container before its try block and never reassigns it, so no
 * method returns null. Callers must instead treat an empty list, an unset list field or "" as the
 * sign that a response was missing data or could not be read.
 */
public class JsonParsh
{

    /**
     * Maps each element of a category array to a ProductServicesModel holding only the name, id
     * and app image. Any nested "service" array is not looked at here; getProductList reads the
     * same three fields and adds the nested services.
     */
    public ArrayList<ProductServicesModel> getProductCatList(JSONArray jsonPosts)
    {
        ArrayList<ProductServicesModel> productServicesArray = new ArrayList<>();
        try {
            for (int i = 0; i < jsonPosts.length(); i++) {

                // getJSONObject throws when an element is not an object. That ends the loop, and
                // the categories read before that element are returned.
                JSONObject post = jsonPosts.getJSONObject(i);
                ProductServicesModel productServicesModel = new ProductServicesModel();
                productServicesModel.setServiceTypeName(post.optString("serviceTypeName"));
                productServicesModel.setServiceTypeId(post.optString("serviceTypeId"));
                productServicesModel.setAppImage(post.optString("appImage"));
                productServicesArray.add(productServicesModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The list is returned after a failure too, so an empty result can mean either an empty
        // input array or a first element that could not be read.
        return productServicesArray;
    }
    /**
     * Reads the same three category fields as getProductCatList and also turns each category's
     * nested "service" array into ServiceModel entries. The result keeps the input order of both
     * categories and services. A category that lacks "service" stops the whole walk, so that
     * category and every category after it are missing from the result.
     */
    public ArrayList<ProductServicesModel> getProductList(JSONArray jsonPosts)
    {
        ArrayList<ProductServicesModel> productServicesArray = new ArrayList<>();
        try {
            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                ProductServicesModel productServicesModel = new ProductServicesModel();
                productServicesModel.setServiceTypeName(post.optString("serviceTypeName"));
                productServicesModel.setServiceTypeId(post.optString("serviceTypeId"));
                productServicesModel.setAppImage(post.optString("appImage"));
                // optJSONArray returns null when "service" is missing or is not an array. The
                // length check just below then throws a NullPointerException, which the catch at
                // the bottom absorbs.
                JSONArray innerArray=post.optJSONArray("service");
                ArrayList<ServiceModel> serviceArray = new ArrayList<>();
                // When the service array is empty, the setter is skipped, so the category's
                // service list keeps its initial value rather than becoming an empty list set
                // here.
                if (innerArray.length()!=0)
                {
                    for(int j=0;j<innerArray.length();j++)
                    {
                        JSONObject innerObj=innerArray.getJSONObject(j);
                        ServiceModel mServiceModel=new ServiceModel();
                        // The service id and the sub-category id are both read from the single key
                        // "sub_cateId", so for every parsed service the two getters return the
                        // same string.
                        mServiceModel.setServiceId(innerObj.optString("sub_cateId"));
                        mServiceModel.setSubCatId(innerObj.optString("sub_cateId"));
                        mServiceModel.setServiceName(innerObj.optString("subCateName"));
                        // The image setter runs only when the key exists. Without the key the
                        // field keeps its initial value, instead of receiving the "" that
                        // optString would give.
                        if(innerObj.has("subCateImage"))
                        {
                            mServiceModel.setServiceImage(innerObj.optString("subCateImage"));
                        }

                        serviceArray.add(mServiceModel);
                    }
                    productServicesModel.setServiceModelArrayList(serviceArray);
                }
                // The category is appended only after all its services have been read, so a
                // failure inside the service loop also drops this category rather than adding it
                // half filled.
                productServicesArray.add(productServicesModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return productServicesArray;
    }





    /**
     * Returns a list that holds at most one LoginModel. "status" is read with getBoolean, which
     * throws when the key is missing or is neither a boolean nor the strings "true"/"false". In
     * that case the model is never added, so an empty list tells the caller that the status could
     * not be read. The remaining fields use optString and default to "".
     */
    public ArrayList<LoginModel> getLoginDetail(JSONObject jsonPost) {

        ArrayList<LoginModel> LoginModelArray = new ArrayList<>();

        LoginModel mLoginModel = new LoginModel();
        try
        {

            mLoginModel.setStatus(jsonPost.getBoolean("status"));
            mLoginModel.setMsg(jsonPost.optString("msg"));
            mLoginModel.setOtpStatus(jsonPost.optString("otpStatus"));
            mLoginModel.setUserEmail(jsonPost.optString("userEmail"));
            mLoginModel.setUserFname(jsonPost.optString("userFname"));
            mLoginModel.setUserId(jsonPost.optString("userId"));
            mLoginModel.setUserLname(jsonPost.optString("userLname"));
            mLoginModel.setUserPhone(jsonPost.optString("userPhone"));


            // This line is reached only when the status read above succeeded, and nothing between
            // could throw for a non-null input.
            LoginModelArray.add(mLoginModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return LoginModelArray;
    }

    /**
     * Reads the object under "data" for one service's id, name, price and four time-slot strings.
     * From that object it also reads two nested lists: technologies from a second "data" array and
     * faults from "fault". Each nested list, when non-empty, starts with a prompt entry. The
     * returned list wraps the single detail model; it is empty when the outer "data" is missing or
     * when either nested array key is absent, because the add at the end is then never reached.
     */
    public ArrayList<OurServiceDetailModel> getOurServiceDetail(JSONObject jsonPost)
    {
        ArrayList<OurServiceDetailModel> ourServiceDetailModelArray = new ArrayList<>();
        try {
            // getJSONObject throws when "data" is missing or is not an object, which skips every
            // step below and returns an empty list.
            JSONObject post = jsonPost.getJSONObject("data");
            OurServiceDetailModel ourServiceDetailModel = new OurServiceDetailModel();
            ourServiceDetailModel.setServiceId(post.optString("serviceId"));
            ourServiceDetailModel.setServiceName(post.optString("serviceName"));
            ourServiceDetailModel.setPrice(post.optString("price"));
            ourServiceDetailModel.setTimeSlotm(post.optString("timeSlotm"));
            ourServiceDetailModel.setTimeSlota(post.optString("timeSlota"));
            ourServiceDetailModel.setTimeSlote(post.optString("timeSlote"));
            ourServiceDetailModel.setTimeSlotn(post.optString("timeSlotn"));

            // The key "data" appears again one level down: jsonPost.data is the service object,
            // and jsonPost.data.data is its technology array.
            JSONArray technologyArray=post.optJSONArray("data");
            ArrayList<TechnologyModel> technologyModelArray = new ArrayList<>();
            if (technologyArray.length()!=0)
            {
                // A prompt entry with id "0" and the label "Technology" goes first, so server
                // technology j lands at list index j+1. For three server technologies the list
                // holds four entries.
                TechnologyModel  tecModel =new TechnologyModel();
                tecModel.setTechnologyId("0");
                tecModel.setTechnologyName("Technology");
                technologyModelArray.add(tecModel);
                // Worked case: a technology with technologyId "7" read at j = 0 ends up at list
                // index 1, right after the prompt.
                for(int j=0;j<technologyArray.length();j++)
                {
                    JSONObject innerObj=technologyArray.getJSONObject(j);
                   TechnologyModel mTechnologyModel=new TechnologyModel();
                    mTechnologyModel.setTechnologyId(innerObj.optString("technologyId"));
                    mTechnologyModel.setTechnologyName(innerObj.optString("technologyName"));

                    technologyModelArray.add(mTechnologyModel);
                }
                // The list is attached only for a non-empty array. An empty technology array
                // leaves the model's technology list at its initial value and adds no prompt.
                ourServiceDetailModel.setmTechnologyModelArrayList(technologyModelArray);
            }

                JSONArray faultArray=post.optJSONArray("fault");
            ArrayList<FaultModel> faultModelArray = new ArrayList<>();
            // As with technologies, an empty fault array leaves the fault list unset and adds no
            // "Fault" prompt. A missing "fault" key makes optJSONArray return null and this length
            // call throw, so the service detail is never added to the result.
            if (faultArray.length()!=0)
            {
                FaultModel falModel=new FaultModel();

                falModel.setFaultId("0");
                falModel.setFaultName("Fault");
                faultModelArray.add(falModel);
                for(int j=0;j<faultArray.length();j++)
                {
                    JSONObject innerObj=faultArray.getJSONObject(j);
                    FaultModel mFaultModel = new FaultModel();
                    mFaultModel.setFaultId(innerObj.optString("faultId"));
                    mFaultModel.setFaultName(innerObj.optString("faultName"));
                    faultModelArray.add(mFaultModel);
                }
                ourServiceDetailModel.setmFaultModelArrayList(faultModelArray);
            }
                // Appended last, so the detail appears in the result only when every step above
                // succeeded.
                ourServiceDetailModelArray.add(ourServiceDetailModel);

            }
            catch(Exception ex){
            ex.printStackTrace();
                        }

        return ourServiceDetailModelArray;
    }

    /**
     * Builds one OurTechnologyModel from the top-level "data" array. It uses the same "Technology"
     * prompt with id "0" at index 0 as getOurServiceDetail, followed by each
     * technologyId/technologyName pair in input order, and returns it inside a one-element list.
     */
    public ArrayList<OurTechnologyModel> getTechnologyList(JSONObject jsonPost)
    {
        ArrayList<OurTechnologyModel> ourServiceDetailModelArray = new ArrayList<>();
        try {

            OurTechnologyModel ourTechnologyModel = new OurTechnologyModel();

            // A missing "data" key gives null here, and the length call below throws before the
            // wrapper is added, so the result is then an empty list.
            JSONArray technologyArray=jsonPost.optJSONArray("data");
            ArrayList<TechnologyModel> technologyModelArray = new ArrayList<>();
            if (technologyArray.length()!=0)
            {
                TechnologyModel  tecModel =new TechnologyModel();
                tecModel.setTechnologyId("0");
                tecModel.setTechnologyName("Technology");
                technologyModelArray.add(tecModel);
                for(int j=0;j<technologyArray.length();j++)
                {
                    JSONObject innerObj=technologyArray.getJSONObject(j);
                    TechnologyModel mTechnologyModel = new TechnologyModel();
                    mTechnologyModel.setTechnologyId(innerObj.optString("technologyId"));
                    mTechnologyModel.setTechnologyName(innerObj.optString("technologyName"));

                    technologyModelArray.add(mTechnologyModel);
                }
                ourTechnologyModel.setmTechnologyModelArrayList(technologyModelArray);
            }
            // The wrapper is added whether or not its technology list was set. An empty "data"
            // array therefore gives a one-element result whose wrapper received no list from this
            // method.
            ourServiceDetailModelArray.add(ourTechnologyModel);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return ourServiceDetailModelArray;
    }

    /**
     * Follows the same pattern as getTechnologyList, but for faults: a "Fault" prompt with id "0",
     * then each faultId/faultName pair, wrapped in one OurFaultModel inside a one-element list.
     * The local called technologyArray holds the fault array read from "data".
     */
    public ArrayList<OurFaultModel> getFaultList(JSONObject jsonPost)
    {
        ArrayList<OurFaultModel> ourFaultModelArray = new ArrayList<>();
        try {

            OurFaultModel ourFaultModel = new OurFaultModel();

            JSONArray technologyArray=jsonPost.optJSONArray("data");
            ArrayList<FaultModel> faultModelArray = new ArrayList<>();
            // An empty array skips both the prompt and the setter, but the wrapper is still added
            // below. A missing "data" key throws here instead and returns an empty list.
            if (technologyArray.length()!=0)
            {
                FaultModel faultModel = new FaultModel();
                faultModel.setFaultId("0");
                faultModel.setFaultName("Fault");
                faultModelArray.add(faultModel);
                for(int j=0;j<technologyArray.length();j++)
                {
                    JSONObject innerObj=technologyArray.getJSONObject(j);
                    FaultModel mFaultModel = new FaultModel();
                    mFaultModel.setFaultId(innerObj.optString("faultId"));
                    mFaultModel.setFaultName(innerObj.optString("faultName"));
                    faultModelArray.add(mFaultModel);
                }
                ourFaultModel.setmFaultModelArrayList(faultModelArray);
            }
            ourFaultModelArray.add(ourFaultModel);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return ourFaultModelArray;
    }

    /**
     * Reads serviceId/price pairs from "data" into ServicePrice entries with no prompt entry, so
     * server item j sits at index j. Prices stay strings and are never parsed here, so a
     * non-numeric price is stored exactly as sent.
     */
    public ArrayList<OurServicePriceModel> getPriceList(JSONObject jsonPost)
    {
        ArrayList<OurServicePriceModel> ourServiceDetailModelArray = new ArrayList<>();
        try {

            OurServicePriceModel ourServicePriceModel = new OurServicePriceModel();

            JSONArray technologyArray=jsonPost.optJSONArray("data");
            ArrayList<ServicePrice> ServicePriceArray = new ArrayList<>();
            // An empty array leaves the price list unset, but the wrapper is still returned as the
            // single element. A missing "data" key throws on this check and gives an empty result.
            if (technologyArray.length()!=0)
            {

                for(int j=0;j<technologyArray.length();j++)
                {
                    JSONObject innerObj=technologyArray.getJSONObject(j);
                    ServicePrice mServicePriceModel = new ServicePrice();
                    mServicePriceModel.setServiceId(innerObj.optString("serviceId"));
                    mServicePriceModel.setPrice(innerObj.optString("price"));


                    ServicePriceArray.add(mServicePriceModel);
                }
                ourServicePriceModel.setmServicePriceArrayList(ServicePriceArray);
            }
            ourServiceDetailModelArray.add(ourServicePriceModel);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return ourServiceDetailModelArray;
    }

    /**
     * Returns QuatationModel entries: first a prompt with id "0" and the text "Where you want?",
     * then one entry per locationId/locationName pair. The prompt is added before the loop, so
     * even a failure on the first element returns a one-entry list.
     */
    public ArrayList<QuatationModel> getLocation(JSONArray jsonPosts)
    {
        ArrayList<QuatationModel> mQuatationModelArray = new ArrayList<>();
        try {
            QuatationModel qml = new QuatationModel();
            qml.setLocation_Id("0");
            qml.setLocationName("Where you want?");
            mQuatationModelArray.add(qml);
            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                QuatationModel mQuatationModel = new QuatationModel();
                // Ids and names are copied without checking for duplicates; two server items with
                // the same id become two separate entries.
                mQuatationModel.setLocation_Id(post.optString("locationId"));
                mQuatationModel.setLocationName(post.optString("locationName"));
                mQuatationModelArray.add(mQuatationModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mQuatationModelArray;
    }

    /**
     * Uses the same prompt-first layout with label "Brand" and id "0", followed by
     * brandId/brandName pairs in input order. An empty input array returns just the prompt entry.
     */
    public ArrayList<BrandNameModel> getBrand(JSONArray jsonPosts) {
        ArrayList<BrandNameModel> mQuatationModelArray = new ArrayList<>();
        try
            {
            BrandNameModel qml = new BrandNameModel();
            qml.setBrand_Id("0");
            qml.setBrandName("Brand");
            mQuatationModelArray.add(qml);
                for (int i = 0; i < jsonPosts.length(); i++) {

                    JSONObject post = jsonPosts.getJSONObject(i);
                    BrandNameModel mBrandNameModel = new BrandNameModel();
                    mBrandNameModel.setBrand_Id(post.optString("brandId"));
                    mBrandNameModel.setBrandName(post.optString("brandName"));
                    mQuatationModelArray.add(mBrandNameModel);
                }
            } catch(Exception ex){
                ex.printStackTrace();
           }
            return mQuatationModelArray;
        }
    /**
     * Builds LocationModel entries in the prompt-first layout with label "Location", reading the
     * same locationId and locationName keys as getLocation but producing a different model type.
     */
    public ArrayList<LocationModel> getLocationList(JSONArray jsonPosts)
    {
        ArrayList<LocationModel> mLocationModelArray = new ArrayList<>();
        try {
            LocationModel qml = new LocationModel();
            qml.setLocationId("0");
            qml.setLocationName("Location");
            mLocationModelArray.add(qml);
            for (int i = 0; i < jsonPosts.length(); i++) {
                JSONObject post = jsonPosts.getJSONObject(i);
                LocationModel mLocationModel = new LocationModel();
                mLocationModel.setLocationId(post.optString("locationId"));
                mLocationModel.setLocationName(post.optString("locationName"));
                mLocationModelArray.add(mLocationModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mLocationModelArray;
    }
    /**
     * Stores quantities in QuatationModel's location fields: the id field holds "product_quote_Id"
     * and the name field holds "quantity". After the "Quantity" prompt at index 0, quote k sits at
     * index k+1; for example, server quantities 2 and 5 give the labels Quantity, 2, 5 at indexes
     * 0, 1, 2.
     */
    public ArrayList<QuatationModel> getQty(JSONArray jsonPosts) {
        ArrayList<QuatationModel> mQuatationModelArray = new ArrayList<>();
        try
        {
            QuatationModel qml = new QuatationModel();
            qml.setLocation_Id("0");
            qml.setLocationName("Quantity");
            mQuatationModelArray.add(qml);

            for (int i = 0; i < jsonPosts.length(); i++)
            {

                JSONObject post = jsonPosts.getJSONObject(i);
                QuatationModel mQuatationModel = new QuatationModel();
                mQuatationModel.setLocation_Id(post.optString("product_quote_Id"));
                mQuatationModel.setLocationName(post.optString("quantity"));
                mQuatationModelArray.add(mQuatationModel);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mQuatationModelArray;
    }

    /**
     * Creates one NewSubCatModel per element with its id and name. The image is set only when
     * "subCateImage" is present, which is the same rule getProductList applies to its nested
     * services.
     */
    public ArrayList<NewSubCatModel> getSubCateGory(JSONArray jsonPosts) {
        ArrayList<NewSubCatModel> mNewSubCatModelArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                NewSubCatModel mNewSubCatModel = new NewSubCatModel();
                mNewSubCatModel.setSub_cateId(post.optString("sub_cateId"));
                mNewSubCatModel.setSubCateName(post.optString("subCateName"));
                // Without the key the image setter never runs, so the image field keeps its
                // initial value rather than "".
                if(post.has("subCateImage")) {
                    mNewSubCatModel.setSubCateImage(post.optString("subCateImage"));
                }

                mNewSubCatModelArray.add(mNewSubCatModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mNewSubCatModelArray;
    }
    /**
     * Builds a flat list of cases, one model per array element in input order, with the service
     * name, date, time slot, status and address fields. Every value comes from optString, so a
     * case missing a key gets "" for that field instead of causing a failure.
     */
    public ArrayList<MyCaseModel> getMyCaseListOld(JSONArray jsonPosts) {
        ArrayList<MyCaseModel> myCaseModelArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);

                MyCaseModel myCaseModel = new MyCaseModel();
                myCaseModel.setCaseId(post.optString("caseId"));
                myCaseModel.setCaseId(post.optString("caseId"));
                myCaseModel.setServiceName(post.optString("serviceName"));
                myCaseModel.setServiceDate(post.optString("serviceDate"));
                myCaseModel.setServiceTimeslot(post.optString("serviceTimeslot"));

                myCaseModel.setCaseStatus(post.optString("caseStatus"));

                myCaseModel.setStreet(post.optString("street"));
                myCaseModel.setStreet2(post.optString("street2"));
                myCaseModel.setState_id(post.optString("state_id"));
                myCaseModel.setCity(post.optString("city"));
                myCaseModel.setCountry_id(post.optString("country_id"));
                myCaseModel.setZip(post.optString("zip"));


                myCaseModelArray.add(myCaseModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myCaseModelArray;
    }

    /**
     * Returns one MyCaseModel holding two lists: service rows from "service_data" and product rows
     * from "product_data". The service array is checked first, so a missing "service_data" throws
     * before product data is reached and both lists stay unset. A missing "product_data" throws
     * only after the service list has been stored.
     */
    public MyCaseModel getMyCaseList(JSONObject jsonPost)
    {
        MyCaseModel mMyCaseModel = new MyCaseModel();
        try {

                JSONArray serviceJsonArray=jsonPost.optJSONArray("service_data");
               JSONArray quatationJsonArray=jsonPost.optJSONArray("product_data");
               ArrayList<MyCaseServiceDataModel> serviceArray = new ArrayList<>();
                ArrayList<MyCaseProductDataModel> quatationArray = new ArrayList<>();

                // An empty array skips the setter, so an empty section keeps the model's initial
                // value rather than being set to an empty list.
                if (serviceJsonArray.length()!=0)
                   {
                    for(int j=0;j<serviceJsonArray.length();j++)
                    {
                        JSONObject innerObj=serviceJsonArray.getJSONObject(j);
                        MyCaseServiceDataModel mMyCaseServiceDataModel=new MyCaseServiceDataModel();
                        mMyCaseServiceDataModel.setLead_id(innerObj.optString("lead_id"));
                        mMyCaseServiceDataModel.setLead_service_id(innerObj.optString("lead_service_id"));
                        mMyCaseServiceDataModel.setLead_status(innerObj.optString("lead_status"));
                        mMyCaseServiceDataModel.setLead_type(innerObj.optString("lead_type"));
                        mMyCaseServiceDataModel.setServiceDate(innerObj.optString("serviceDate"));
                        mMyCaseServiceDataModel.setServiceTypeName(innerObj.optString("serviceTypeName"));
                        mMyCaseServiceDataModel.setServiceTimeslot(innerObj.optString("serviceTimeslot"));
                        mMyCaseServiceDataModel.setSubCateName(innerObj.optString("subCateName"));

                        serviceArray.add(mMyCaseServiceDataModel);
                    }
                    mMyCaseModel.setMyCaseServiceDataArrayList(serviceArray);
                   }

                // The same rule applies to the product rows: an empty "product_data" array leaves
                // the product list unset, and a null array throws here.
                if (quatationJsonArray.length()!=0)
                {
                    for(int j=0;j<quatationJsonArray.length();j++)
                    {
                        JSONObject innerObj=quatationJsonArray.getJSONObject(j);
                        MyCaseProductDataModel mMyCaseProductDataModel=new MyCaseProductDataModel();
                        mMyCaseProductDataModel.setLead_id(innerObj.optString("lead_id"));
                        mMyCaseProductDataModel.setLeadQuoteId(innerObj.optString("leadQuoteId"));
                        mMyCaseProductDataModel.setLead_status(innerObj.optString("lead_status"));
                        mMyCaseProductDataModel.setLead_type(innerObj.optString("lead_type"));
                        mMyCaseProductDataModel.setServiceTypeName(innerObj.optString("serviceTypeName"));
                        mMyCaseProductDataModel.setSubCateName(innerObj.optString("subCateName"));

                        quatationArray.add(mMyCaseProductDataModel);
                    }
                    mMyCaseModel.setMyCaseProductDataArrayList(quatationArray);
                }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mMyCaseModel;
    }

    /**
     * Turns a cart response into one ServiceQuatationModel. Service items come from "data_service"
     * and product quotations from "data_product", and for each side the method also builds a
     * comma-joined id string and a total. Service totals are summed as doubles from
     * "servicePrice"; quotation totals are summed as ints from "data_price". Each side's fields
     * are stored only after its whole loop finishes, so a bad number in any service item leaves
     * the service fields unset and also stops the products from being read.
     */
    public ServiceQuatationModel getMyCartList(JSONObject jsonPost)
    {
        ServiceQuatationModel serviceQuatationModel = new ServiceQuatationModel();
        // These accumulators live only for this call, so each response starts from an empty id
        // string and a zero total.
        String commaSepServiceVal="",commaSepProductVal="";
        int gTotalOfQuatation=0;
        double serviceTotalPrice=0;
        try {
           JSONArray serviceJsonArray=jsonPost.optJSONArray("data_service");
            JSONArray quatationJsonArray=jsonPost.optJSONArray("data_product");
            ArrayList<MyCartModel> serviceArray = new ArrayList<>();
            ArrayList<CartProductDataModel> quatationArray = new ArrayList<>();

           // A missing "data_service" array gives null, and this length call throws before any
           // field is stored, so the returned model is left empty.
           if (serviceJsonArray.length()!=0)
           {

                for(int j=0;j<serviceJsonArray.length();j++)
                {

                    JSONObject innerObj=serviceJsonArray.getJSONObject(j);
                    MyCartModel mMyCartModel =new MyCartModel();
                    mMyCartModel.setCartId(innerObj.optString("cartId"));
                    mMyCartModel.setServiceTypeName(innerObj.optString("serviceTypeName"));
                    mMyCartModel.setSubCateName(innerObj.optString("subCateName"));
                    mMyCartModel.setTechnologyName(innerObj.optString("technologyName"));
                    mMyCartModel.setLocationName(innerObj.optString("locationName"));
                    mMyCartModel.setFaultName(innerObj.optString("faultName"));
                    mMyCartModel.setBrandName(innerObj.optString("brandName"));
                    mMyCartModel.setNo_of_item(innerObj.optString("no_of_item"));
                    mMyCartModel.setAdditionalDesc(innerObj.optString("additionalDesc"));
                    mMyCartModel.setServiceTimeslot(innerObj.optString("serviceTimeslot"));
                    mMyCartModel.setServiceDate(innerObj.optString("serviceDate"));
                    mMyCartModel.setServicePrice(innerObj.optString("price"));
                    // The per-item total is set only for the "Installation" sub-category, compared
                    // ignoring case. For other sub-categories it stays unset, although their
                    // "servicePrice" is still added to the running total below.
                    if(mMyCartModel.getSubCateName().equalsIgnoreCase("Installation")) {
                        mMyCartModel.setTotalPrice(innerObj.optString("servicePrice"));
                    }
                    // Commas go only between items: cart ids 12, 15 and 20 give "12,15,20". An
                    // empty cartId that arrives while the string is still empty leaves it empty,
                    // so the next id starts the list without a leading comma.
                    if(commaSepServiceVal.equals(""))
                    {
                        commaSepServiceVal=mMyCartModel.getCartId();
                    }
                    else
                    {
                        commaSepServiceVal=commaSepServiceVal+","+mMyCartModel.getCartId();
                    }

                    // parseDouble throws on "" or non-numeric text, so every service item needs a
                    // numeric "servicePrice". For prices "150.50" and "200" the total comes to
                    // 350.5.
                    serviceTotalPrice=serviceTotalPrice+Double.parseDouble(innerObj.optString("servicePrice"));

                    serviceArray.add(mMyCartModel);
                }
                // These setters run after the loop, so a parse failure in any service item leaves
                // the id string, list and total all unset rather than partly filled.
                serviceQuatationModel.setCommaSepServiceVal(commaSepServiceVal);
                serviceQuatationModel.setServiceArrayList(serviceArray);
                serviceQuatationModel.setServiceTotalPrice(serviceTotalPrice);
            }

            // An empty product array leaves every product field unset. A null array throws here
            // after the service fields have been stored.
            if (quatationJsonArray.length()!=0)
            {
                for(int j=0;j<quatationJsonArray.length();j++)
                {
                    JSONObject innerObj=quatationJsonArray.getJSONObject(j);
                    CartProductDataModel mCartProductDataModel=new CartProductDataModel();
                    // A fresh line-item list is created for each quotation, so items from
                    // different quotations never share a list.
                    ArrayList<ProductDataModel> arrayListCartProductDataModel = new ArrayList<>();
                    mCartProductDataModel.setBrand(innerObj.optString("brand"));
                    mCartProductDataModel.setData_price(innerObj.optString("data_price"));
                    mCartProductDataModel.setLocation(innerObj.optString("location"));
                    mCartProductDataModel.setProductCate(innerObj.optString("productCate"));
                    mCartProductDataModel.setProductSubcat(innerObj.optString("productSubcat"));
                    mCartProductDataModel.setProductQuotationId(innerObj.optString("productQuotationId"));
                    if(commaSepProductVal.equals(""))
                    {
                        commaSepProductVal=mCartProductDataModel.getProductQuotationId();
                    }
                    else
                    {
                        commaSepProductVal=commaSepProductVal+","+mCartProductDataModel.getProductQuotationId();
                    }
                    // parseInt accepts only whole numbers: "1200" adds 1200, while "1200.00" or ""
                    // throws and ends parsing before any product field is stored. Quotation values
                    // of 1200 and 800 give a total of 2000.
                    gTotalOfQuatation=gTotalOfQuatation+Integer.parseInt(innerObj.optString("data_price"));


                    // Each quotation carries its own nested "data_product" array of line items,
                    // which uses the same key name as the outer quotation array.
                    JSONArray quatationInnerJsonArray=innerObj.optJSONArray("data_product");
                    // A quotation without a nested "data_product" array makes this length call
                    // throw. That quotation and every later one are dropped, and the product
                    // fields stay unset.
                    for (int i = 0; i < quatationInnerJsonArray.length(); i++) {
                        JSONObject innerArrayObj = quatationInnerJsonArray.getJSONObject(i);
                        ProductDataModel productDataModel = new ProductDataModel();
                        productDataModel.setCartId(innerArrayObj.optString("cartId"));
                        productDataModel.setProductName(innerArrayObj.optString("productName"));
                        productDataModel.setProductPrice(innerArrayObj.optString("productPrice"));
                        productDataModel.setProductSinglePrice(innerArrayObj.optString("productSinglePrice"));
                        productDataModel.setQuantity(innerArrayObj.optString("quantity"));
                        productDataModel.setProductId(innerArrayObj.optString("productId"));
                        productDataModel.setCartType(innerArrayObj.optString("cartType"));
                        productDataModel.setProduct_image(innerArrayObj.optString("product_image"));


                        arrayListCartProductDataModel.add(productDataModel);
                    }
                    mCartProductDataModel.setArrayListProductDataModel(arrayListCartProductDataModel);
                    quatationArray.add(mCartProductDataModel);
                }

                // As on the service side, the id string, the list and the integer total are stored
                // together only after every quotation has been read.
                serviceQuatationModel.setCommaSepProductVal(commaSepProductVal);
                serviceQuatationModel.setCartProductDataModelArrayList(quatationArray);
                serviceQuatationModel.setQuatationTotalPrice(gTotalOfQuatation);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return serviceQuatationModel;
    }

    /**
     * Reads one case object under "data" into a one-element list; the list is empty only when
     * "data" is missing or is not an object. The keys "Technology", "Fault" and "No Fault" are
     * capitalised, and "No Fault" contains a space, so the response keys must match them exactly
     * for the values to be read.
     */
    public ArrayList<MyCaseDetailModel> getMyCaseDetail(JSONObject jsonPost)
    {
        ArrayList<MyCaseDetailModel> MyCaseDetailModelArray = new ArrayList<>();
        try {
            JSONObject post = jsonPost.getJSONObject("data");


                MyCaseDetailModel myCaseDetailModelModel = new MyCaseDetailModel();
                myCaseDetailModelModel.setCaseId(post.optString("caseId"));
                myCaseDetailModelModel.setServiceName(post.optString("serviceName"));
                myCaseDetailModelModel.setTechnology(post.optString("Technology"));
                myCaseDetailModelModel.setFault(post.optString("Fault"));
                myCaseDetailModelModel.setNo_Fault(post.optString("No Fault"));
                myCaseDetailModelModel.setUserFname(post.optString("userFname"));
                myCaseDetailModelModel.setUserPhone(post.optString("userPhone"));
                myCaseDetailModelModel.setServiceDate(post.optString("serviceDate"));
                myCaseDetailModelModel.setCaseStatus(post.optString("caseStatus"));
                myCaseDetailModelModel.setServiceTimeslot(post.optString("serviceTimeslot"));

                myCaseDetailModelModel.setStreet(post.optString("street"));
                myCaseDetailModelModel.setStreet2(post.optString("street2"));
                myCaseDetailModelModel.setZip(post.optString("zip"));
                myCaseDetailModelModel.setCity(post.optString("city"));
                myCaseDetailModelModel.setState_id(post.optString("state_id"));
                myCaseDetailModelModel.setCountry_id(post.optString("country_id"));
                MyCaseDetailModelArray.add(myCaseDetailModelModel);

            }
            catch(Exception ex){
            ex.printStackTrace();
        }

        return MyCaseDetailModelArray;
    }

    /**
     * Copies the first name, last name, email and phone from "data" into a ProfileModel. When
     * "data" is missing or is not an object, the model is still returned, with none of these
     * fields set.
     */
    public ProfileModel getProfileDetail(JSONObject jsonPost)
    {
        ProfileModel mProfileModel = new ProfileModel();
        try {
            JSONObject post = jsonPost.getJSONObject("data");

            mProfileModel.setUserFname(post.optString("userFname"));
            mProfileModel.setUserLname(post.optString("userLname"));
            mProfileModel.setUserEmail(post.optString("userEmail"));
            mProfileModel.setUserPhone(post.optString("userPhone"));



        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return mProfileModel;
    }


    /**
     * Creates one AddressModel per element with the id, area, pin code, street, city, state and
     * service_available string, keeping the input order. Values are kept as sent, and
     * service_available is not interpreted here.
     */
    public ArrayList<AddressModel> getAddressList(JSONArray jsonPosts)
    {
        ArrayList<AddressModel> myAddressModelArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                MyCaseModel myCaseModel = new MyCaseModel();
                AddressModel mAddressModel=new AddressModel();
                mAddressModel.setAddressId(post.optString("addressId"));
                mAddressModel.setUser_area(post.optString("user_area"));
                mAddressModel.setUser_pin_code(post.optString("user_pin_code"));
                mAddressModel.setUser_streetAddress(post.optString("user_streetAddress"));
                mAddressModel.setUserCity(post.optString("userCity"));
                mAddressModel.setUserState(post.optString("userState"));
                mAddressModel.setService_available(post.optString("service_available"));


                myAddressModelArray.add(mAddressModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myAddressModelArray;
    }
//*******************AGENT API**************************//

    public ArrayList<AgentModle> getAgentLoginDetail(JSONObject jsonPost) {

        // Returns a list holding one AgentModle. Unlike getLoginDetail, "status" is read with
        // optString, so no key here can throw, and for a non-null input the list holds exactly one
        // model. Missing keys become "", and the phone field is filled from "agentUsername".
        ArrayList<AgentModle> LoginModelArray = new ArrayList<>();

        AgentModle mAgentModle = new AgentModle();
        try
        {
            mAgentModle.setStatus(jsonPost.optString("status"));
            mAgentModle.setMsg(jsonPost.optString("msg"));
            mAgentModle.setAgentId(jsonPost.optString("agentId"));
            mAgentModle.setAgentEmail(jsonPost.optString("agentEmail"));
            mAgentModle.setAgentPhone(jsonPost.optString("agentUsername"));
            mAgentModle.setAgentPassword(jsonPost.optString("agentPassword"));



            LoginModelArray.add(mAgentModle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return LoginModelArray;
    }

    /**
     * Creates one AgentCurrentLeadModle per lead with the complaint, service, schedule, status,
     * customer and address fields, plus an optional inventory list. Some keys are capitalised
     * ("Fault", "Brand", "Location", "Technology") and must be matched exactly.
     */
    public ArrayList<AgentCurrentLeadModle> getmyAgentCurrentLead(JSONArray jsonPosts)
    {
        ArrayList<AgentCurrentLeadModle> myAgentCurrentLeadArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);

                AgentCurrentLeadModle mAgentCurrentLeadModle=new AgentCurrentLeadModle();
                mAgentCurrentLeadModle.setAgent_lead_Id(post.optString("agent_lead_Id"));
                mAgentCurrentLeadModle.setComplaint_no(post.optString("complaint_no"));
                mAgentCurrentLeadModle.setServiceCategory(post.optString("serviceCategory"));
                mAgentCurrentLeadModle.setServiceName(post.optString("serviceName"));
                mAgentCurrentLeadModle.setFault(post.optString("Fault"));
                mAgentCurrentLeadModle.setBrand(post.optString("Brand"));
                mAgentCurrentLeadModle.setLocation(post.optString("Location"));

                mAgentCurrentLeadModle.setService_date(post.optString("service_date"));
                mAgentCurrentLeadModle.setTime_slot(post.optString("time_slot"));
                mAgentCurrentLeadModle.setLead_status(post.optString("lead_status"));
                mAgentCurrentLeadModle.setTechnology(post.optString("Technology"));

                mAgentCurrentLeadModle.setUserFname(post.optString("userFname"));
                mAgentCurrentLeadModle.setStreet(post.optString("street"));
                mAgentCurrentLeadModle.setStreet2(post.optString("street2"));
                mAgentCurrentLeadModle.setCity(post.optString("city"));
                mAgentCurrentLeadModle.setState_id(post.optString("state_id"));
                mAgentCurrentLeadModle.setZip(post.optString("zip"));
                mAgentCurrentLeadModle.setUserPhone(post.optString("userPhone"));
                mAgentCurrentLeadModle.setUserId(post.optString("userId"));
                mAgentCurrentLeadModle.setLead_type(post.optString("lead_type"));

                // The inventory list is set to null when the key is absent, so callers must
                // null-check it; an empty array gives an empty list instead. A key that is present
                // but holds a non-array value makes optJSONArray return null and the length call
                // throw, which ends parsing of the remaining leads.
                if (post.has("inventory"))
                   {
                    JSONArray InventoryArray=post.optJSONArray("inventory");
                    ArrayList<InventoryModel> inventoryArray = new ArrayList<>();
                    for (int j = 0; j < InventoryArray.length(); j++)
                    {
                        JSONObject postInventory = InventoryArray.getJSONObject(j);
                        InventoryModel mInventoryModel = new InventoryModel();
                        mInventoryModel.setProductId(postInventory.optString("productId"));
                        mInventoryModel.setProductName(postInventory.optString("productName"));
                        mInventoryModel.setProduct_price(postInventory.optString("product_price"));
                        mInventoryModel.setQuantity(postInventory.optString("quantity"));
                        inventoryArray.add(mInventoryModel);
                    }
                       mAgentCurrentLeadModle.setInventoryArray(inventoryArray);
                  }
                else
                {
                    mAgentCurrentLeadModle.setInventoryArray(null);
                }
                myAgentCurrentLeadArray.add(mAgentCurrentLeadModle);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myAgentCurrentLeadArray;
    }



    /**
     * Reads the lead fields shared with getmyAgentCurrentLead except brand, location, user id,
     * lead type and inventory, and adds "No Fault" and country_id. Fields this method does not
     * read stay at the model's initial values, so a screen built on getmyAgentCurrentLead's output
     * cannot rely on them being filled here.
     */
    public ArrayList<AgentCurrentLeadModle> getMyAgentAllLead(JSONArray jsonPosts)
    {
        ArrayList<AgentCurrentLeadModle> myAgentCurrentLeadArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                AgentCurrentLeadModle mAgentCurrentLeadModle=new AgentCurrentLeadModle();
                mAgentCurrentLeadModle.setAgent_lead_Id(post.optString("agent_lead_Id"));
                mAgentCurrentLeadModle.setComplaint_no(post.optString("complaint_no"));
                mAgentCurrentLeadModle.setServiceCategory(post.optString("serviceCategory"));
                mAgentCurrentLeadModle.setServiceName(post.optString("serviceName"));
                mAgentCurrentLeadModle.setFault(post.optString("Fault"));
                mAgentCurrentLeadModle.setService_date(post.optString("service_date"));
                mAgentCurrentLeadModle.setTime_slot(post.optString("time_slot"));
                mAgentCurrentLeadModle.setLead_status(post.optString("lead_status"));
                mAgentCurrentLeadModle.setTechnology(post.optString("Technology"));
                mAgentCurrentLeadModle.setNoFault(post.optString("No Fault"));
                mAgentCurrentLeadModle.setUserFname(post.optString("userFname"));
                mAgentCurrentLeadModle.setStreet(post.optString("street"));
                mAgentCurrentLeadModle.setStreet2(post.optString("street2"));
                mAgentCurrentLeadModle.setCity(post.optString("city"));
                mAgentCurrentLeadModle.setState_id(post.optString("state_id"));
                mAgentCurrentLeadModle.setZip(post.optString("zip"));
                mAgentCurrentLeadModle.setCountry_id(post.optString("country_id"));
                mAgentCurrentLeadModle.setUserPhone(post.optString("userPhone"));

                myAgentCurrentLeadArray.add(mAgentCurrentLeadModle);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myAgentCurrentLeadArray;
    }


    /**
     * Reads only the lead fields common to both methods above: it has no "No Fault", no country,
     * no user id and no inventory. Every value uses optString, so only a non-object element can
     * stop the loop.
     */
    public ArrayList<AgentCurrentLeadModle> getMyAgentPastLead(JSONArray jsonPosts)
    {
        ArrayList<AgentCurrentLeadModle> myAgentCurrentLeadArray = new ArrayList<>();
        try {

            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                AgentCurrentLeadModle mAgentCurrentLeadModle=new AgentCurrentLeadModle();
                mAgentCurrentLeadModle.setAgent_lead_Id(post.optString("agent_lead_Id"));
                mAgentCurrentLeadModle.setComplaint_no(post.optString("complaint_no"));
                mAgentCurrentLeadModle.setServiceCategory(post.optString("serviceCategory"));
                mAgentCurrentLeadModle.setServiceName(post.optString("serviceName"));
                mAgentCurrentLeadModle.setFault(post.optString("Fault"));
                mAgentCurrentLeadModle.setService_date(post.optString("service_date"));
                mAgentCurrentLeadModle.setTime_slot(post.optString("time_slot"));
                mAgentCurrentLeadModle.setLead_status(post.optString("lead_status"));
                mAgentCurrentLeadModle.setTechnology(post.optString("Technology"));
                mAgentCurrentLeadModle.setUserFname(post.optString("userFname"));
                mAgentCurrentLeadModle.setStreet(post.optString("street"));
                mAgentCurrentLeadModle.setStreet2(post.optString("street2"));
                mAgentCurrentLeadModle.setCity(post.optString("city"));
                mAgentCurrentLeadModle.setState_id(post.optString("state_id"));
                mAgentCurrentLeadModle.setZip(post.optString("zip"));
                mAgentCurrentLeadModle.setUserPhone(post.optString("userPhone"));

                myAgentCurrentLeadArray.add(mAgentCurrentLeadModle);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myAgentCurrentLeadArray;
    }

    /**
     * Puts a prompt with label "State" and id "0" first, then the stateId/state_name pairs.
     * getStateNoTitel reads the same keys without the prompt, so for the same response the two
     * lists' indexes differ by one.
     */
    public ArrayList<StateModel> getState(JSONArray jsonPosts)
    {
        ArrayList<StateModel> mStateModelArray = new ArrayList<>();
        try {
            StateModel stateModel = new StateModel();
            stateModel.setStateId("0");
            stateModel.setState_name("State");
            mStateModelArray.add(stateModel);
            for (int i = 0; i < jsonPosts.length(); i++) {

                JSONObject post = jsonPosts.getJSONObject(i);
                StateModel mStateModel = new StateModel();
                mStateModel.setStateId(post.optString("stateId"));
                mStateModel.setState_name(post.optString("state_name"));
                mStateModelArray.add(mStateModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mStateModelArray;
    }

    /**
     * Without a prompt, server state i sits at index i, and an empty input array gives an empty
     * list.
     */
    public ArrayList<StateModel> getStateNoTitel(JSONArray jsonPosts)
    {
        ArrayList<StateModel> mStateModelArray = new ArrayList<>();
        try
        {

            for (int i = 0; i < jsonPosts.length(); i++)
            {

                JSONObject post = jsonPosts.getJSONObject(i);
                StateModel mStateModel = new StateModel();
                mStateModel.setStateId(post.optString("stateId"));
                mStateModel.setState_name(post.optString("state_name"));
                mStateModelArray.add(mStateModel);
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return mStateModelArray;
    }


    /**
     * Puts a prompt labelled "City" first, with both its ids set to "0", then each city with its
     * state id and service_available string. indexId records the city's position in the JSON
     * array, not its position in the returned list.
     */
    public ArrayList<CityModel> getCity(JSONArray jsonPosts)
    {
        ArrayList<CityModel> mCityModelArray = new ArrayList<>();
        try {
            CityModel cityModel = new CityModel();
            cityModel.setCityId("0");
            cityModel.setIndexId("0");
            cityModel.setCity_name("City");
            mCityModelArray.add(cityModel);
            for (int i = 0; i < jsonPosts.length(); i++)
            {
                JSONObject post = jsonPosts.getJSONObject(i);
                CityModel mCityModel = new CityModel();
                mCityModel.setCityId(post.optString("cityId"));
                // Because of the prompt, list index and indexId differ by one. The second city in
                // the JSON (i = 1) sits at list index 2 with indexId "1", and the prompt and the
                // first city both carry indexId "0".
                mCityModel.setIndexId(""+i);
                mCityModel.setCity_name(post.optString("city_name"));
                mCityModel.setStateId(post.optString("stateId"));
                mCityModel.setService_available(post.optString("service_available"));
                mCityModelArray.add(mCityModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mCityModelArray;
    }

    /**
     * Without the prompt, indexId equals the list index: city i gets indexId "i" at position i.
     */
    public ArrayList<CityModel> getCityNoTitel(JSONArray jsonPosts)
    {
        ArrayList<CityModel> mCityModelArray = new ArrayList<>();
        try
        {

            for (int i = 0; i < jsonPosts.length(); i++)
            {

                JSONObject post = jsonPosts.getJSONObject(i);
                CityModel mCityModel = new CityModel();
                mCityModel.setCityId(post.optString("cityId"));
                mCityModel.setIndexId(""+i);
                mCityModel.setCity_name(post.optString("city_name"));
                mCityModel.setStateId(post.optString("stateId"));
                mCityModel.setService_available(post.optString("service_available"));
                mCityModelArray.add(mCityModel);
            }

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return mCityModelArray;
    }

    /**
     * Fills one ProdctQtyModel from a product quantity response in order: the top-level labels,
     * the "product" array as ProductDetailModel rows, the "total" object as a one-element list,
     * and the "data_cart" object as flat fields. All four steps share one try, so a missing
     * "product" array also leaves the totals and cart fields unset, and a missing "total" leaves
     * only the cart fields unset.
     */
    public ProdctQtyModel getProductDetailDetail(JSONObject jsonPost)
    {
        ProdctQtyModel mProdctQtyModel = new ProdctQtyModel();


        try
        {

            mProdctQtyModel.setStatus(jsonPost.optString("status"));
            mProdctQtyModel.setMessage(jsonPost.optString("message"));
            mProdctQtyModel.setSub_cate_name(jsonPost.optString("sub_cate_name"));
            mProdctQtyModel.setService_type_name(jsonPost.optString("service_type_name"));
            mProdctQtyModel.setLocationName(jsonPost.optString("locationName"));
            mProdctQtyModel.setBrand_name(jsonPost.optString("brand_name"));

            //Datalist Data
            ArrayList<ProductDetailModel> productDataArray = new ArrayList<>();
            JSONArray productJSonArray=jsonPost.optJSONArray("product");
            for (int i = 0; i < productJSonArray.length(); i++)
              {

                JSONObject postProduct = productJSonArray.getJSONObject(i);
                ProductDetailModel mProductDetailData=new ProductDetailModel();
                mProductDetailData.setProduct_item_count(postProduct.optString("product_item_count"));
                mProductDetailData.setProduct_Id(postProduct.optString("product_Id"));
                mProductDetailData.setProduct_description(postProduct.optString("product_description"));
                mProductDetailData.setProduct_image(postProduct.optString("product_image"));
                mProductDetailData.setProduct_quantity(postProduct.optString("product_quantity"));
                mProductDetailData.setProduct_price(postProduct.optString("product_price"));
                mProductDetailData.setProduct_total_price(postProduct.optString("product_total_price"));
                mProductDetailData.setProduct_name(postProduct.optString("product_name"));
                productDataArray.add(mProductDetailData);
              }
            // The rows are attached before "total" is read, so they survive a failure in the later
            // steps.
            mProdctQtyModel.setProductArray(productDataArray);
            //Total Lable Text
            TodatDetailModel mTodatDetailModel =new TodatDetailModel();
            ArrayList<TodatDetailModel> TodatDetailModelArray = new ArrayList<>();
            // getJSONObject throws when "total" is absent or is not an object, unlike the
            // optString reads above.
            JSONObject postTodatDetail = jsonPost.getJSONObject("total");
            mTodatDetailModel.setTotal(postTodatDetail.optString("total_price"));
            mTodatDetailModel.setGrand_total(postTodatDetail.optString("grand_total_price"));
            TodatDetailModelArray.add(mTodatDetailModel);
            mProdctQtyModel.setTodatDetailModelArray(TodatDetailModelArray);

            //Static Data List
            JSONObject postdata_cart=jsonPost.getJSONObject("data_cart");
            // "data_cart" is read with the same strict getJSONObject. Its fields are stored flat
            // on the root model, not in a list.
            mProdctQtyModel.setProductTotalitem(postdata_cart.optString("productTotalitem"));
            mProdctQtyModel.setProductId(postdata_cart.optString("productId"));
            mProdctQtyModel.setProductQuantity(postdata_cart.optString("productQuantity"));
            mProdctQtyModel.setProductPrice(postdata_cart.optString("productPrice"));
            mProdctQtyModel.setProductSinglePrice(postdata_cart.optString("productSinglePrice"));
            mProdctQtyModel.setProductName(postdata_cart.optString("productName"));
            mProdctQtyModel.setProductLocation(postdata_cart.optString("productLocation"));
            mProdctQtyModel.setProductBrand(postdata_cart.optString("productBrand"));
            mProdctQtyModel.setProductQuotationId(postdata_cart.optString("productQuotationId"));
            mProdctQtyModel.setSub_cateId(postdata_cart.optString("sub_cateId"));
            mProdctQtyModel.setCateId(postdata_cart.optString("cateId"));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return mProdctQtyModel;
    }

    /**
     * Reads the object under "data" and splits its sections into separate MyCaseServiceModel
     * wrappers, each carrying one list. Sections are parsed and appended one at a time, so a
     * missing section stops the work and the result holds only the wrappers before it. Without
     * "user_details", for example, the list has three entries: quotation, products and amounts.
     * Callers that index into it must check the size first.
     */
    public  ArrayList<MyCaseServiceModel> getMyCaseProductDetailOld(JSONObject jsonPost)
    {
        ArrayList<MyCaseServiceModel> myCaseServiceModelsArray = new ArrayList<>();
        // The result is one wrapper per section in a fixed order. Index 0 holds the quotation, 1
        // the products, 2 the amounts, 3 the user, 4 the agent and 5 the payment.
        MyCaseServiceModel quotationSection,userSection,agentSection,paymentSection,productSection,amountSection;
        // All six wrappers exist before parsing starts, but only those appended before a failure
        // reach the caller.
        quotationSection=new MyCaseServiceModel();
        userSection=new MyCaseServiceModel();
        agentSection=new MyCaseServiceModel();
        paymentSection=new MyCaseServiceModel();
        productSection=new MyCaseServiceModel();
        amountSection=new MyCaseServiceModel();

        ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
        ArrayList<agent_deatils_model> agent_deatils_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
        ArrayList<ProductDetailModel> mProductDetailModelArrayList = new ArrayList<>();
        ArrayList<QutationProductDataModel> mQutationProductDataModelArrayList = new ArrayList<>();
        ArrayList<ProductAmountModel> productAmountModelArrayList = new ArrayList<>();

        try {
            // A missing "data" object throws before anything is appended, giving an empty list.
            JSONObject post = jsonPost.getJSONObject("data");

            //*****************qutation_product_data********************************
            JSONObject qutation_product_datalsJSon = post.getJSONObject("qutation_product_data");
            QutationProductDataModel mQutationProductDataModel = new QutationProductDataModel();
            mQutationProductDataModel.setLeadQuoteId(qutation_product_datalsJSon.optString("leadQuoteId"));
            mQutationProductDataModel.setServiceTypeName(qutation_product_datalsJSon.optString("serviceTypeName"));
            mQutationProductDataModel.setSubCateName(qutation_product_datalsJSon.optString("subCateName"));
            mQutationProductDataModel.setBrandName(qutation_product_datalsJSon.optString("brandName"));
            mQutationProductDataModel.setLocationName(qutation_product_datalsJSon.optString("locationName"));

            mQutationProductDataModelArrayList.add(mQutationProductDataModel);
            quotationSection.setQutationProductModelArrayList(mQutationProductDataModelArrayList);
            myCaseServiceModelsArray.add(quotationSection);


            // *****************product_qutation********************************
            JSONArray lead_ProductJSonArray=post.optJSONArray("product_qutation");
            // A missing "product_qutation" array throws here, after the quotation wrapper was
            // appended, so the result then has one entry.
            for (int i = 0; i < lead_ProductJSonArray.length(); i++)
            {
                JSONObject postProduct = lead_ProductJSonArray.getJSONObject(i);
                ProductDetailModel mProductDetailModel = new ProductDetailModel();
                mProductDetailModel.setProduct_name(postProduct.optString("productName"));
                mProductDetailModel.setProduct_quantity(postProduct.optString("quantity"));
                mProductDetailModel.setProduct_image(postProduct.optString("product_image"));
                mProductDetailModel.setProduct_price(postProduct.optString("price"));
                mProductDetailModel.setProduct_total_price(postProduct.optString("total_price"));

                mProductDetailModelArrayList.add(mProductDetailModel);
            }
            productSection.setProductDetailModelArrayList(mProductDetailModelArrayList);
            myCaseServiceModelsArray.add(productSection);

            //*****************product_amount_data********************************
            JSONObject product_amountJSon = post.getJSONObject("product_amount");
            // "product_amount" is required; when it is absent the result stops at two entries.
            ProductAmountModel mProductAmountModel = new ProductAmountModel();
            mProductAmountModel.setTotal_price(product_amountJSon.optString("total_price"));
            mProductAmountModel.setTotal_amount(product_amountJSon.optString("total_amount"));
            productAmountModelArrayList.add(mProductAmountModel);
            amountSection.setProductAmountModelArrayList(productAmountModelArrayList);
            myCaseServiceModelsArray.add(amountSection);

            //*****************user_details_data********************************
            JSONObject lead_user_deatilsJSon = post.getJSONObject("user_details");
            lead_user_deatils mlead_user_deatils = new lead_user_deatils();
            mlead_user_deatils.setCity_name(lead_user_deatilsJSon.optString("city_name"));
            mlead_user_deatils.setCountry_name(lead_user_deatilsJSon.optString("country_name"));
            mlead_user_deatils.setState_name(lead_user_deatilsJSon.optString("state_name"));
            mlead_user_deatils.setUser_area(lead_user_deatilsJSon.optString("user_area"));
            mlead_user_deatils.setUser_pin_code(lead_user_deatilsJSon.optString("user_pin_code"));
            mlead_user_deatils.setUserEmail(lead_user_deatilsJSon.optString("userEmail"));
            mlead_user_deatils.setUserFname(lead_user_deatilsJSon.optString("userFname"));
            mlead_user_deatils.setUserPhone(lead_user_deatilsJSon.optString("userPhone"));
            mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJSon.optString("user_streetAddress"));
            lead_user_deatils_modelArrayList.add(mlead_user_deatils);

            userSection.setLead_user_deatils_modelArrayList(lead_user_deatils_modelArrayList);
            myCaseServiceModelsArray.add(userSection);

            //*****************agent_deatils_data********************************
            JSONObject agent_deatilsJSon = post.getJSONObject("agent_details");
            // This section reads "userFullname", "userEmail" and "userPhone" under
            // "agent_details", whereas getMyCaseServiceDetail reads "engineer_*" keys under
            // "agent_deatils". Each response must use its own spelling of both the object key and
            // the field keys.
            agent_deatils_model mAgent_deatils_model = new agent_deatils_model();
            mAgent_deatils_model.setEngineer_name(agent_deatilsJSon.optString("userFullname"));
            mAgent_deatils_model.setEngineer_email(agent_deatilsJSon.optString("userEmail"));
            mAgent_deatils_model.setEngineer_phone(agent_deatilsJSon.optString("userPhone"));
            agent_deatils_modelArrayList.add(mAgent_deatils_model);
            agentSection.setAgent_deatils_modelArrayList(agent_deatils_modelArrayList);
            myCaseServiceModelsArray.add(agentSection);

            //*****************payment_details_data********************************
            JSONObject payment_detailsJSon = post.getJSONObject("payment_details");
            payment_details_model mPayment_details_model = new payment_details_model();
            mPayment_details_model.setTotal_amount(payment_detailsJSon.optString("total_amount"));
            mPayment_details_model.setPaid_amount(payment_detailsJSon.optString("paid_amount"));
            mPayment_details_model.setPaymentStatus(payment_detailsJSon.optString("paymentStatus"));
            mPayment_details_model.setPayment_method(payment_detailsJSon.optString("payment_method"));
            mPayment_details_model.setTxn_Id(payment_detailsJSon.optString("txn_Id"));
            payment_details_modelArrayList.add(mPayment_details_model);
            paymentSection.setPayment_details_modelArrayList(payment_details_modelArrayList);
            // Reached only when all six sections parsed, in which case the list holds six entries.
            myCaseServiceModelsArray.add(paymentSection);


		}
        catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
        return myCaseServiceModelsArray;
	}

    /**
     * Reads the same sections as getMyCaseProductDetailOld, but stores every list on a single root
     * MyCaseServiceModel instead of one wrapper per section. A missing section stops parsing, so
     * the lists that follow it stay unset on the root, which is returned in every case.
     */
    public MyCaseServiceModel getMyCaseProductDetail(JSONObject jsonPost)
    {
        MyCaseServiceModel mMyCaseServiceModelRoot= new MyCaseServiceModel();


        ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
        ArrayList<agent_deatils_model> agent_deatils_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
        ArrayList<ProductDetailModel> mProductDetailModelArrayList = new ArrayList<>();
        ArrayList<QutationProductDataModel> mQutationProductDataModelArrayList = new ArrayList<>();
        ArrayList<ProductAmountModel> productAmountModelArrayList = new ArrayList<>();

        try {
            // Without "data", the root comes back with none of its lists set.
            JSONObject post = jsonPost.getJSONObject("data");

            //*****************qutation_product_data********************************
            JSONObject qutation_product_datalsJSon = post.getJSONObject("qutation_product_data");
            QutationProductDataModel mQutationProductDataModel = new QutationProductDataModel();
            mQutationProductDataModel.setLeadQuoteId(qutation_product_datalsJSon.optString("leadQuoteId"));
            mQutationProductDataModel.setServiceTypeName(qutation_product_datalsJSon.optString("serviceTypeName"));
            mQutationProductDataModel.setSubCateName(qutation_product_datalsJSon.optString("subCateName"));
            mQutationProductDataModel.setBrandName(qutation_product_datalsJSon.optString("brandName"));
            mQutationProductDataModel.setLocationName(qutation_product_datalsJSon.optString("locationName"));

            mQutationProductDataModelArrayList.add(mQutationProductDataModel);
            mMyCaseServiceModelRoot.setQutationProductModelArrayList(mQutationProductDataModelArrayList);


            // *****************product_qutation********************************
            JSONArray lead_ProductJSonArray=post.optJSONArray("product_qutation");
            for (int i = 0; i < lead_ProductJSonArray.length(); i++)
            {
                JSONObject postProduct = lead_ProductJSonArray.getJSONObject(i);
                ProductDetailModel mProductDetailModel = new ProductDetailModel();
                mProductDetailModel.setProduct_name(postProduct.optString("productName"));
                mProductDetailModel.setProduct_quantity(postProduct.optString("quantity"));
                mProductDetailModel.setProduct_image(postProduct.optString("product_image"));
                mProductDetailModel.setProduct_price(postProduct.optString("price"));
                mProductDetailModel.setProduct_total_price(postProduct.optString("total_price"));
                mProductDetailModelArrayList.add(mProductDetailModel);
            }
            mMyCaseServiceModelRoot.setProductDetailModelArrayList(mProductDetailModelArrayList);

            //*****************product_amount_data********************************
            JSONObject product_amountJSon = post.getJSONObject("product_amount");
            ProductAmountModel mProductAmountModel = new ProductAmountModel();

                // Amounts are stored as the server's strings; nothing in this method parses them.
                mProductAmountModel.setTotal_price(product_amountJSon.optString("total_price"));
                mProductAmountModel.setTotal_amount(product_amountJSon.optString("total_amount"));
                 productAmountModelArrayList.add(mProductAmountModel);

            mMyCaseServiceModelRoot.setProductAmountModelArrayList(productAmountModelArrayList);

            //*****************user_details_data********************************
            JSONObject lead_user_deatilsJSon = post.getJSONObject("user_details");
            lead_user_deatils mlead_user_deatils = new lead_user_deatils();
            mlead_user_deatils.setCity_name(lead_user_deatilsJSon.optString("city_name"));
            mlead_user_deatils.setCountry_name(lead_user_deatilsJSon.optString("country_name"));
            mlead_user_deatils.setState_name(lead_user_deatilsJSon.optString("state_name"));
            mlead_user_deatils.setUser_area(lead_user_deatilsJSon.optString("user_area"));
            mlead_user_deatils.setUser_pin_code(lead_user_deatilsJSon.optString("user_pin_code"));
            mlead_user_deatils.setUserEmail(lead_user_deatilsJSon.optString("userEmail"));
            mlead_user_deatils.setUserFname(lead_user_deatilsJSon.optString("userFname"));
            mlead_user_deatils.setUserPhone(lead_user_deatilsJSon.optString("userPhone"));
            mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJSon.optString("user_streetAddress"));
            lead_user_deatils_modelArrayList.add(mlead_user_deatils);

            mMyCaseServiceModelRoot.setLead_user_deatils_modelArrayList(lead_user_deatils_modelArrayList);

            //*****************agent_deatils_data********************************
            JSONObject agent_deatilsJSon = post.getJSONObject("agent_details");
            agent_deatils_model mAgent_deatils_model = new agent_deatils_model();
            mAgent_deatils_model.setEngineer_name(agent_deatilsJSon.optString("userFullname"));
            mAgent_deatils_model.setEngineer_email(agent_deatilsJSon.optString("userEmail"));
            mAgent_deatils_model.setEngineer_phone(agent_deatilsJSon.optString("userPhone"));
            agent_deatils_modelArrayList.add(mAgent_deatils_model);

            mMyCaseServiceModelRoot.setAgent_deatils_modelArrayList(agent_deatils_modelArrayList);

            //*****************payment_details_data********************************
            JSONObject payment_detailsJSon = post.getJSONObject("payment_details");
            payment_details_model mPayment_details_model = new payment_details_model();
            mPayment_details_model.setTotal_amount(payment_detailsJSon.optString("total_amount"));
            mPayment_details_model.setPaid_amount(payment_detailsJSon.optString("paid_amount"));
            mPayment_details_model.setPaymentStatus(payment_detailsJSon.optString("paymentStatus"));
            mPayment_details_model.setPayment_method(payment_detailsJSon.optString("payment_method"));
            mPayment_details_model.setTxn_Id(payment_detailsJSon.optString("txn_Id"));
            payment_details_modelArrayList.add(mPayment_details_model);

            mMyCaseServiceModelRoot.setPayment_details_modelArrayList(payment_details_modelArrayList);


        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
         return mMyCaseServiceModelRoot;
    }



    /**
     * Parses a service case from "data" in this order: lead ids and status, customer address,
     * assigned engineer, the "lead_service" rows, the "extra_product" rows, and two payment
     * summaries. The first missing section ends parsing and leaves every later list unset. Both
     * payment objects are mapped to payment_details_model but go into separate lists,
     * "payment_details" into one and "service_total_amount" into the other.
     */
    public  MyCaseServiceModel getMyCaseServiceDetail(JSONObject jsonPost)
    {
        MyCaseServiceModel mMyCaseServiceModelRoot= new MyCaseServiceModel();

        ArrayList<lead_details_model> lead_details_modelArrayList = new ArrayList<>();
        ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
        ArrayList<agent_deatils_model> agent_deatils_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
        ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
        ArrayList<lead_extra_product_ins_model> lead_extra_product_ins_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_service_modelArrayList = new ArrayList<>();

        try {
            JSONObject post = jsonPost.getJSONObject("data");

            //*****************lead_details********************************

            JSONObject lead_detailsJSon = post.getJSONObject("lead_details");
            lead_details_model mlead_details_model = new lead_details_model();
            mlead_details_model.setLead_id(lead_detailsJSon.optString("lead_id"));
            mlead_details_model.setLeadServiceId(lead_detailsJSon.optString("leadServiceId"));
            mlead_details_model.setLead_status(lead_detailsJSon.optString("lead_status"));

            lead_details_modelArrayList.add(mlead_details_model);
            mMyCaseServiceModelRoot.setLead_details_modelArrayList(lead_details_modelArrayList);


            //*****************lead_user_deatils********************************
            JSONObject lead_user_deatilsJSon = post.getJSONObject("lead_user_deatils");
            // The object key is spelled "lead_user_deatils" and must match the response exactly,
            // while its field keys are the ones used under "user_details" in the product case
            // parsers.
            lead_user_deatils mlead_user_deatils = new lead_user_deatils();
            mlead_user_deatils.setCity_name(lead_user_deatilsJSon.optString("city_name"));
            mlead_user_deatils.setCountry_name(lead_user_deatilsJSon.optString("country_name"));
            mlead_user_deatils.setState_name(lead_user_deatilsJSon.optString("state_name"));
            mlead_user_deatils.setUser_area(lead_user_deatilsJSon.optString("user_area"));
            mlead_user_deatils.setUser_pin_code(lead_user_deatilsJSon.optString("user_pin_code"));
            mlead_user_deatils.setUserEmail(lead_user_deatilsJSon.optString("userEmail"));
            mlead_user_deatils.setUserFname(lead_user_deatilsJSon.optString("userFname"));
            mlead_user_deatils.setUserPhone(lead_user_deatilsJSon.optString("userPhone"));
            mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJSon.optString("user_streetAddress"));
            lead_user_deatils_modelArrayList.add(mlead_user_deatils);

            mMyCaseServiceModelRoot.setLead_user_deatils_modelArrayList(lead_user_deatils_modelArrayList);


            //*****************agent_deatils********************************
            JSONObject agent_deatilsJSon = post.getJSONObject("agent_deatils");
            agent_deatils_model mAgent_deatils_model = new agent_deatils_model();
            mAgent_deatils_model.setEngineer_name(agent_deatilsJSon.optString("engineer_name"));
            mAgent_deatils_model.setEngineer_email(agent_deatilsJSon.optString("engineer_email"));
            mAgent_deatils_model.setEngineer_phone(agent_deatilsJSon.optString("engineer_phone"));
            agent_deatils_modelArrayList.add(mAgent_deatils_model);

            mMyCaseServiceModelRoot.setAgent_deatils_modelArrayList(agent_deatils_modelArrayList);

            // *****************lead_service********************************
            JSONArray lead_serviceJSonArray = post.optJSONArray("lead_service");
            // A missing "lead_service" array throws here, after the lead, customer and engineer
            // lists have already been set on the root.
            for (int i = 0; i < lead_serviceJSonArray.length(); i++)
            {
                JSONObject postProduct = lead_serviceJSonArray.getJSONObject(i);
                lead_service_ins_model mLead_service_ins_model = new lead_service_ins_model();
                mLead_service_ins_model.setLead_type(postProduct.optString("lead_type"));
                mLead_service_ins_model.setServiceTypeName(postProduct.optString("serviceTypeName"));
                mLead_service_ins_model.setSubCateName(postProduct.optString("subCateName"));
                mLead_service_ins_model.setServiceDate(postProduct.optString("serviceDate"));
                mLead_service_ins_model.setServiceTimeslot(postProduct.optString("serviceTimeslot"));
                mLead_service_ins_model.setServicePrice(postProduct.optString("servicePrice"));
                mLead_service_ins_model.setTechnologyName(postProduct.optString("technologyName"));
                mLead_service_ins_model.setBrandName(postProduct.optString("brandName"));
                mLead_service_ins_model.setFaultName(postProduct.optString("faultName"));
                mLead_service_ins_model.setLocationName(postProduct.optString("locationName"));
                mLead_service_ins_model.setNo_of_item(postProduct.optString("no_of_item"));
                mLead_service_ins_model.setAdditionalDesc(postProduct.optString("additionalDesc"));
                // For "Installation" rows the total is read ready-made from "servicePriceTotal",
                // and other rows leave it unset. getAllLeadServiceAgent computes the same field
                // from price and item count instead.
                if(mLead_service_ins_model.getSubCateName().equalsIgnoreCase("Installation"))
                {
                    mLead_service_ins_model.setTotalPrice(postProduct.optString("servicePriceTotal"));
                }

                lead_service_modelArrayList.add(mLead_service_ins_model);
            }

            mMyCaseServiceModelRoot.setLead_service_modelArrayList(lead_service_modelArrayList);

            // *****************extra_product********************************
            JSONArray lead_extraProductJSonArray=post.optJSONArray("extra_product");
            // Extra products form a separate array of line items, each with a unit price, a
            // quantity and a per-item total read from "product_total_price".
            for (int i = 0; i < lead_extraProductJSonArray.length(); i++)
            {
                JSONObject postProduct = lead_extraProductJSonArray.getJSONObject(i);
                lead_extra_product_ins_model mlead_extra_product_ins_model = new lead_extra_product_ins_model();
                mlead_extra_product_ins_model.setProductId(postProduct.optString("productId"));
                mlead_extra_product_ins_model.setInventoryId(postProduct.optString("inventoryId"));
                mlead_extra_product_ins_model.setProductName(postProduct.optString("productName"));
                mlead_extra_product_ins_model.setUnit_price(postProduct.optString("unit_price"));
                mlead_extra_product_ins_model.setQuantity(postProduct.optString("quantity"));
                mlead_extra_product_ins_model.setProduct_total_price(postProduct.optString("product_total_price"));
                mlead_extra_product_ins_model.setProductImage(postProduct.optString("productImage"));

                lead_extra_product_ins_modelArrayList.add(mlead_extra_product_ins_model);
            }

            mMyCaseServiceModelRoot.setLead_extra_product_ins_modelArrayList(lead_extra_product_ins_modelArrayList);

            //*****************payment_details********************************
            JSONObject payment_detailsJSon = post.getJSONObject("payment_details");
            payment_details_model mPayment_details_model = new payment_details_model();
            mPayment_details_model.setTotal_amount(payment_detailsJSon.optString("total_amount"));
            mPayment_details_model.setPaid_amount(payment_detailsJSon.optString("paid_amount"));
            mPayment_details_model.setPaymentStatus(payment_detailsJSon.optString("paymentStatus"));
            mPayment_details_model.setPayment_method(payment_detailsJSon.optString("payment_method"));
            mPayment_details_model.setTxn_Id(payment_detailsJSon.optString("txn_Id"));
            payment_details_modelArrayList.add(mPayment_details_model);
            mMyCaseServiceModelRoot.setPayment_details_modelArrayList(payment_details_modelArrayList);

            //*****************service_total_amount********************************
            JSONObject service_total_amountJSON = post.getJSONObject("service_total_amount");
            // A second payment_details_model holds the "service_total_amount" values in its own
            // list, so they never mix with the entry taken from "payment_details".
            payment_details_model mPayment_Service_Model = new payment_details_model();
            mPayment_Service_Model.setTotal_amount(service_total_amountJSON.optString("total_amount"));
            mPayment_Service_Model.setPaid_amount(service_total_amountJSON.optString("paid_amount"));
            mPayment_Service_Model.setPaymentStatus(service_total_amountJSON.optString("paymentStatus"));
            mPayment_Service_Model.setPayment_method(service_total_amountJSON.optString("payment_method"));
            mPayment_Service_Model.setTxn_Id(service_total_amountJSON.optString("txn_Id"));
            payment_service_modelArrayList.add(mPayment_Service_Model);
            mMyCaseServiceModelRoot.setPayment_service_modelArrayList(payment_service_modelArrayList);


        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return mMyCaseServiceModelRoot;
    }

    //********************AGENT API's  ****************************//

    public ArrayList<AllLeadServicQautationContainerModel> getAllLeadServiceAgent(JSONObject jsonPost)
    {
        // Walks the "data" array of leads and builds one container per lead from up to four
        // optional sections: service rows, lead details, customer details and a service total.
        // Each section is copied only when its key is present, and the container is added even
        // when all four sections are missing. Installation rows get a total computed here. One
        // exception anywhere stops the walk and returns the containers for the leads before it.
        ArrayList<AllLeadServicQautationContainerModel> myCaseServiceModelsArray = new ArrayList<>();
        try {
            // A missing "data" array gives null and throws on the first length call, leaving the
            // result empty.
            JSONArray dataJsonArray = jsonPost.optJSONArray("data");

            for (int i = 0; i < dataJsonArray.length(); i++)
            {

                JSONObject jsonServiceObj = dataJsonArray.getJSONObject(i);
                // Each lead starts with no sections, so a section it lacks is not taken from the lead before it.
                JSONObject lead_detailsJson=null;
                JSONArray lead_serviceArray=null;
                JSONObject lead_user_deatilsJson=null;
                JSONObject service_total_amountJson=null;

                // has() guards the read, but optJSONArray still returns null for a value that is
                // not an array, and the null check below covers that case too.
                if (jsonServiceObj.has("lead_service"))
                {
                    lead_serviceArray=jsonServiceObj.optJSONArray("lead_service");
                }
                AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel1=new AllLeadServicQautationContainerModel();
                // A lead without service rows keeps the container's service list at its initial
                // value rather than receiving an empty list.
                if (lead_serviceArray!=null)
                {
                    ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
                for (int j = 0; j < lead_serviceArray.length(); j++)
                {

                        JSONObject postProduct = lead_serviceArray.getJSONObject(j);
                        lead_service_ins_model mLead_service_ins_model = new lead_service_ins_model();
                        mLead_service_ins_model.setLead_type(postProduct.optString("lead_type"));
                        mLead_service_ins_model.setServiceTypeName(postProduct.optString("serviceTypeName"));
                        mLead_service_ins_model.setSubCateName(postProduct.optString("subCateName"));
                        mLead_service_ins_model.setServiceDate(postProduct.optString("serviceDate"));
                        mLead_service_ins_model.setServiceTimeslot(postProduct.optString("serviceTimeslot"));
                        mLead_service_ins_model.setServicePrice(postProduct.optString("servicePrice"));
                        mLead_service_ins_model.setTechnologyName(postProduct.optString("technologyName"));
                        mLead_service_ins_model.setBrandName(postProduct.optString("brandName"));
                        mLead_service_ins_model.setFaultName(postProduct.optString("faultName"));
                        mLead_service_ins_model.setLocationName(postProduct.optString("locationName"));
                        mLead_service_ins_model.setNo_of_item(postProduct.optString("no_of_item"));
                        mLead_service_ins_model.setAdditionalDesc(postProduct.optString("additionalDesc"));
                        if(mLead_service_ins_model.getSubCateName().equalsIgnoreCase("Installation"))
                            {
                                // total = unit price (decimals dropped) times number of items
                                double temPrice=Double.parseDouble(String.valueOf(mLead_service_ins_model.getServicePrice()));
                                // The cast truncates toward zero, so "499.99" becomes 499;
                                // parseDouble on "" throws.
                                int price=(int)temPrice;
                                // Worked case: servicePrice "499.99" and no_of_item "3" give 499 ×
                                // 3 = 1497. An empty or non-numeric item count throws, which ends
                                // the walk over all leads, not just this row.
                                int qty=Integer.parseInt(mLead_service_ins_model.getNo_of_item());
                                mLead_service_ins_model.setTotalPrice(String.valueOf(price*qty));
                            }
                        lead_service_modelArrayList.add(mLead_service_ins_model);
                    }
                    mAllLeadServicQautationContainerModel1.setLead_service_ins_modelList(lead_service_modelArrayList);
                }

                if (jsonServiceObj.has("lead_details"))
                {
                    lead_detailsJson=jsonServiceObj.getJSONObject("lead_details");
                }
                // getJSONObject above throws when "lead_details" holds something other than an
                // object, which also ends the whole walk.
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setComplaint_no(lead_detailsJson.optString("complaint_no"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));
                    mlead_details_model.setLead_paid(lead_detailsJson.optString("lead_paid"));
                    mAllLeadServicQautationContainerModel1.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonServiceObj.has("user_details"))
                {
                    lead_user_deatilsJson=jsonServiceObj.getJSONObject("user_details");
                }
                if(lead_user_deatilsJson!=null)
                {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    // These customer fields come from keys that differ from the case detail
                    // parsers: city from "city", state from "state_id", area from "street2" and
                    // street address from "street".
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setAgentId(lead_user_deatilsJson.optString("agentId"));

                    mAllLeadServicQautationContainerModel1.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                }

                if (jsonServiceObj.has("service_total_amount"))
                {
                    service_total_amountJson = jsonServiceObj.getJSONObject("service_total_amount");
                }
                if(service_total_amountJson!=null)
                {
                    payment_details_model mPayment_details_model = new payment_details_model();
                    mPayment_details_model.setTotal_amount(service_total_amountJson.optString("total_amount"));
                    mPayment_details_model.setPaid_amount(service_total_amountJson.optString("paid_amount"));
                    mPayment_details_model.setPaymentStatus(service_total_amountJson.optString("paymentStatus"));
                    mPayment_details_model.setPayment_method(service_total_amountJson.optString("payment_method"));
                    mPayment_details_model.setTxn_Id(service_total_amountJson.optString("txn_Id"));

                    mAllLeadServicQautationContainerModel1.setPayment_details_modelArrayList(mPayment_details_model);
                }
                // Every lead read without an exception is appended, even one with no recognised
                // section, so the result length equals the number of leads read before any
                // failure.
                myCaseServiceModelsArray.add(mAllLeadServicQautationContainerModel1);

            }
        }
        catch(Exception ex)
          {
            ex.printStackTrace();
          }

        return myCaseServiceModelsArray;
    }

    /**
     * Builds the same per-lead container as getAllLeadServiceAgent over a plain array, and adds an
     * "inventory" product list and an inventory payment summary. Installation totals are read from
     * "servicePriceTotal" rather than computed. The section holders are declared before the loop
     * and are overwritten only when a lead has that key, so a lead without a section receives a
     * copy of the last one read for an earlier lead.
     */
    public ArrayList<PastLeadServicQautationContainerModel> getPastLeadServiceAgent(JSONArray postsObj)
    {
        ArrayList<PastLeadServicQautationContainerModel> mPastLeadServiceModelsArray = new ArrayList<>();
        // These six holders persist across loop passes; only a lead that carries the matching key
        // replaces a holder's value.
        JSONObject lead_detailsJson=null;
        JSONArray lead_serviceArray=null;
        JSONObject lead_user_deatilsJson=null;
        JSONObject service_total_amountJson=null;
        JSONArray inventoryArray=null;
        JSONObject qty_payment_total_amountJson=null;
        try
           {

            for (int i = 0; i < postsObj.length(); i++)
               {

                JSONObject jsonServiceObj = postsObj.getJSONObject(i);

                if (jsonServiceObj.has("lead_service"))
                   {
                    lead_serviceArray=jsonServiceObj.optJSONArray("lead_service");
                  }
                PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel = new PastLeadServicQautationContainerModel();

                if (lead_serviceArray!=null)
                    {
                    ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
                    for (int j = 0; j < lead_serviceArray.length(); j++)
                         {
                        JSONObject postProduct = lead_serviceArray.getJSONObject(j);
                        lead_service_ins_model mLead_service_ins_model = new lead_service_ins_model();
                        mLead_service_ins_model.setLead_type(postProduct.optString("lead_type"));
                        mLead_service_ins_model.setServiceTypeName(postProduct.optString("serviceTypeName"));
                        mLead_service_ins_model.setSubCateName(postProduct.optString("subCateName"));
                        mLead_service_ins_model.setServiceDate(postProduct.optString("serviceDate"));
                        mLead_service_ins_model.setServiceTimeslot(postProduct.optString("serviceTimeslot"));
                        mLead_service_ins_model.setServicePrice(postProduct.optString("servicePrice"));
                        mLead_service_ins_model.setTechnologyName(postProduct.optString("technologyName"));
                        mLead_service_ins_model.setBrandName(postProduct.optString("brandName"));
                        mLead_service_ins_model.setFaultName(postProduct.optString("faultName"));
                        mLead_service_ins_model.setLocationName(postProduct.optString("locationName"));
                        mLead_service_ins_model.setNo_of_item(postProduct.optString("no_of_item"));
                        mLead_service_ins_model.setAdditionalDesc(postProduct.optString("additionalDesc"));
                        if(mLead_service_ins_model.getSubCateName().equalsIgnoreCase("Installation"))
                            {
                            mLead_service_ins_model.setTotalPrice(postProduct.optString("servicePriceTotal"));
                            }
                        lead_service_modelArrayList.add(mLead_service_ins_model);
                         }
                    mPastLeadServicQautationContainerModel.setLead_service_ins_modelList(lead_service_modelArrayList);
                   }

               if (jsonServiceObj.has("inventory"))
                 {
                   inventoryArray=jsonServiceObj.optJSONArray("inventory");
                  }
                // The inventory holder follows the same carry-over rule, so the inventory list of
                // an earlier lead can be rebuilt for a later lead that has no "inventory" key.
                if (inventoryArray!=null)
                   {
                   ArrayList<ProductDetailModel> mProductDetailModelArrayList = new ArrayList<>();
                   for (int k = 0; k < inventoryArray.length(); k++)
                       {
                       JSONObject postProduct = inventoryArray.getJSONObject(k);
                       ProductDetailModel mProductDetailModel = new ProductDetailModel();
                       mProductDetailModel.setProduct_Id(postProduct.optString("productId"));
                       mProductDetailModel.setProduct_name(postProduct.optString("productName"));
                       mProductDetailModel.setProduct_price(postProduct.optString("product_price"));
                       mProductDetailModel.setProduct_total_price(postProduct.optString("product_total_price"));
                       mProductDetailModel.setProduct_quantity(postProduct.optString("quantity"));
                       mProductDetailModelArrayList.add(mProductDetailModel);
                       }
                   mPastLeadServicQautationContainerModel.setInventoryList(mProductDetailModelArrayList);
                   }

                if (jsonServiceObj.has("lead_details"))
                      {
                    lead_detailsJson = jsonServiceObj.getJSONObject("lead_details");
                }
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setComplaint_no(lead_detailsJson.optString("complaint_no"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));
                    mlead_details_model.setLead_paid(lead_detailsJson.optString("lead_paid"));
                    mPastLeadServicQautationContainerModel.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonServiceObj.has("user_details"))
                {
                    lead_user_deatilsJson=jsonServiceObj.getJSONObject("user_details");
                }
                if(lead_user_deatilsJson!=null)
                {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    // In this parser the area comes from "street" and the street address from
                    // "street2".
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));

                    mPastLeadServicQautationContainerModel.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                }

                if (jsonServiceObj.has("service_total_amount"))
                {
                    service_total_amountJson = jsonServiceObj.getJSONObject("service_total_amount");
                }
                if(service_total_amountJson!=null)
                {
                    payment_details_model mPayment_details_model = new payment_details_model();
                    mPayment_details_model.setTotal_amount(service_total_amountJson.optString("total_amount"));
                    mPayment_details_model.setPaid_amount(service_total_amountJson.optString("paid_amount"));
                    mPayment_details_model.setPaymentStatus(service_total_amountJson.optString("paymentStatus"));
                    mPayment_details_model.setPayment_method(service_total_amountJson.optString("payment_method"));
                    mPayment_details_model.setTxn_Id(service_total_amountJson.optString("txn_Id"));

                    mPastLeadServicQautationContainerModel.setPayment_details_modelArrayList(mPayment_details_model);
                }


                  // The inventory payment object is read only when this lead's inventory list is
                  // non-empty. A lead with no inventory products therefore gets no inventory
                  // payment, even if the key is present.
                  if(mPastLeadServicQautationContainerModel.getInventoryList().size()!=0)
                    {
                    if (jsonServiceObj.has("inventory_payment_info"))
                      {
                        qty_payment_total_amountJson = jsonServiceObj.getJSONObject("inventory_payment_info");
                      }
                     if(qty_payment_total_amountJson!=null)
                      {
                        payment_details_model mPayment_details_model = new payment_details_model();
                        mPayment_details_model.setTotal_amount(qty_payment_total_amountJson.optString("total_amount"));
                        mPayment_details_model.setPaid_amount(qty_payment_total_amountJson.optString("paid_amount"));
                        mPayment_details_model.setPaymentStatus(qty_payment_total_amountJson.optString("paymentStatus"));
                        mPayment_details_model.setPayment_method(qty_payment_total_amountJson.optString("payment_method"));
                        mPayment_details_model.setTxn_Id(qty_payment_total_amountJson.optString("txn_Id"));
                        mPastLeadServicQautationContainerModel.setPayment_Qty_modelArrayList(mPayment_details_model);
                      }
                   }



                // Each lead is appended once, after all its sections, so the result order matches
                // the input array.
                mPastLeadServiceModelsArray.add(mPastLeadServicQautationContainerModel);

            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return mPastLeadServiceModelsArray;
    }



    /**
     * Reads the same service, lead and customer sections as the past-lead parser but no inventory
     * rows, and adds flat payment and inventory fields read straight off each lead object. The
     * sections go through holders declared above the loop, so a missing section repeats the
     * previous lead's values. The flat fields use optString, so a lead without them gets "" rather
     * than an earlier lead's value.
     */
    public ArrayList<PastLeadServicQautationContainerModel> getCurrentLeadServiceAgent(JSONArray postsObj)
    {
        ArrayList<PastLeadServicQautationContainerModel> mPastLeadServiceModelsArray = new ArrayList<>();
        JSONObject lead_detailsJson=null;
        JSONArray lead_serviceArray=null;
        JSONObject lead_user_deatilsJson=null;
        JSONObject service_total_amountJson=null;
        try
            {

            for (int i = 0; i < postsObj.length(); i++)
                {
                JSONObject jsonServiceObj = postsObj.getJSONObject(i);

                if (jsonServiceObj.has("lead_service"))
                   {
                    lead_serviceArray=jsonServiceObj.optJSONArray("lead_service");
                   }

                PastLeadServicQautationContainerModel mPastLeadServicQautationContainerModel = new PastLeadServicQautationContainerModel();

                if (lead_serviceArray!=null)
                    {
                    ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
                    for (int j = 0; j < lead_serviceArray.length(); j++)
                        {
                        JSONObject postProduct = lead_serviceArray.getJSONObject(j);
                        lead_service_ins_model mLead_service_ins_model = new lead_service_ins_model();
                        mLead_service_ins_model.setLead_type(postProduct.optString("lead_type"));
                        mLead_service_ins_model.setServiceTypeName(postProduct.optString("serviceTypeName"));
                        mLead_service_ins_model.setSubCateName(postProduct.optString("subCateName"));
                        mLead_service_ins_model.setServiceDate(postProduct.optString("serviceDate"));
                        mLead_service_ins_model.setServiceTimeslot(postProduct.optString("serviceTimeslot"));
                        mLead_service_ins_model.setServicePrice(postProduct.optString("servicePrice"));
                        mLead_service_ins_model.setTechnologyName(postProduct.optString("technologyName"));
                        mLead_service_ins_model.setBrandName(postProduct.optString("brandName"));
                        mLead_service_ins_model.setFaultName(postProduct.optString("faultName"));
                        mLead_service_ins_model.setLocationName(postProduct.optString("locationName"));
                        mLead_service_ins_model.setNo_of_item(postProduct.optString("no_of_item"));
                        mLead_service_ins_model.setAdditionalDesc(postProduct.optString("additionalDesc"));
                        if(mLead_service_ins_model.getSubCateName().equalsIgnoreCase("Installation"))
                        {
                            mLead_service_ins_model.setTotalPrice(postProduct.optString("servicePriceTotal"));
                        }
                        lead_service_modelArrayList.add(mLead_service_ins_model);
                        }
                    mPastLeadServicQautationContainerModel.setLead_service_ins_modelList(lead_service_modelArrayList);
                    }

                if (jsonServiceObj.has("lead_details"))
                       {
                    lead_detailsJson = jsonServiceObj.getJSONObject("lead_details");
                       }
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setComplaint_no(lead_detailsJson.optString("complaint_no"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));
                    mlead_details_model.setLead_paid(lead_detailsJson.optString("lead_paid"));
                    mPastLeadServicQautationContainerModel.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonServiceObj.has("user_details"))
                       {
                    lead_user_deatilsJson=jsonServiceObj.getJSONObject("user_details");
                       }
                if(lead_user_deatilsJson!=null)
                      {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    // This parser also copies userId, which the past-lead parser does not read.
                    mlead_user_deatils.setUserId(lead_user_deatilsJson.optString("userId"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setAgentId(lead_user_deatilsJson.optString("agentId"));

                    mPastLeadServicQautationContainerModel.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                      }

                if (jsonServiceObj.has("service_total_amount"))
                      {
                    service_total_amountJson = jsonServiceObj.getJSONObject("service_total_amount");
                      }
                if(service_total_amountJson!=null)
                    {
                    payment_details_model mPayment_details_model = new payment_details_model();
                    mPayment_details_model.setTotal_amount(service_total_amountJson.optString("total_amount"));
                    mPayment_details_model.setPaid_amount(service_total_amountJson.optString("paid_amount"));
                    mPayment_details_model.setPaymentStatus(service_total_amountJson.optString("paymentStatus"));
                    mPayment_details_model.setPayment_method(service_total_amountJson.optString("payment_method"));
                    mPayment_details_model.setTxn_Id(service_total_amountJson.optString("txn_Id"));
                    mPastLeadServicQautationContainerModel.setPayment_details_modelArrayList(mPayment_details_model);
                    }

                // These keys sit on the lead object itself, beside the section objects, and are
                // read for every lead whether or not the sections exist.
                mPastLeadServicQautationContainerModel.setInventory_status(jsonServiceObj.optString("inventory_status"));
                mPastLeadServicQautationContainerModel.setPaymentId(jsonServiceObj.optString("paymentId"));
                mPastLeadServicQautationContainerModel.setTotal_amount(jsonServiceObj.optString("total_amount"));
                mPastLeadServicQautationContainerModel.setPaid_amount(jsonServiceObj.optString("paid_amount"));
                mPastLeadServicQautationContainerModel.setPaymentStatus(jsonServiceObj.optString("paymentStatus"));
                mPastLeadServicQautationContainerModel.setPayment_method(jsonServiceObj.optString("payment_method"));
                mPastLeadServicQautationContainerModel.setTxn_Id(jsonServiceObj.optString("txn_Id"));
                mPastLeadServicQautationContainerModel.setInventory_otp(jsonServiceObj.optString("inventory_otp"));
                mPastLeadServiceModelsArray.add(mPastLeadServicQautationContainerModel);

                }
          }
        catch(Exception ex)
         {
             ex.printStackTrace();
         }
        return mPastLeadServiceModelsArray;
    }
    /**
     * Reads "data" into InventoryModel rows, taking the price from "price" here, whereas
     * getmyAgentCurrentLead reads "product_price" into the same field. A missing "data" array
     * throws on the length call and gives an empty list.
     */
    public ArrayList<InventoryModel> getInventoryList(JSONObject post)
    {
        ArrayList<InventoryModel> inventoryArray = new ArrayList<>();
        try
           {
                    JSONArray InventoryArray=post.optJSONArray("data");
                  for (int j = 0; j < InventoryArray.length(); j++)
                    {
                        JSONObject postInventory = InventoryArray.getJSONObject(j);
                        InventoryModel mInventoryModel = new InventoryModel();
                        mInventoryModel.setProductId(postInventory.optString("productId"));
                        mInventoryModel.setProductName(postInventory.optString("productName"));
                        mInventoryModel.setProduct_price(postInventory.optString("price"));
                        mInventoryModel.setWarranty(postInventory.optString("warranty"));
                        inventoryArray.add(mInventoryModel);
                    }

          }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return inventoryArray;
    }
    /**
     * Builds one container per product lead from "data": the "dataproduct" line items, lead
     * details with the quote id, customer details and the quotation grand total. Section holders
     * persist across loop passes, as in getPastLeadServiceAgent, so a lead lacking a section
     * reuses the last one read. The catch block is empty, so a failure leaves no log, and the
     * caller gets the leads parsed before it.
     */
    public ArrayList<AllLeadServicQautationContainerModel> getAllLeadProductAgent(JSONObject jsonPost)
    {
        ArrayList<AllLeadServicQautationContainerModel> myCaseServiceModelsArray = new ArrayList<>();
        JSONObject lead_detailsJson=null;
        JSONArray lead_DataProductArray=null;
        JSONObject lead_user_deatilsJson=null;
        JSONObject quotation_grandJson=null;
        try {
            JSONArray dataJsonArray = jsonPost.optJSONArray("data");

            for (int i = 0; i < dataJsonArray.length(); i++)
            {
                JSONObject jsonDataProductObj = dataJsonArray.getJSONObject(i);

                // dataproduct rows are rebuilt into a fresh list for each lead, so rows are never
                // appended onto an earlier lead's list.
                if (jsonDataProductObj.has("dataproduct"))
                {
                    lead_DataProductArray=jsonDataProductObj.optJSONArray("dataproduct");
                }
                AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel1=new AllLeadServicQautationContainerModel();
                if (lead_DataProductArray!=null)
                {
                    ArrayList<ProductDataModel> lead_ProductDataModelArrayList = new ArrayList<>();
                    for (int j = 0; j < lead_DataProductArray.length(); j++)
                    {

                        JSONObject postProduct = lead_DataProductArray.getJSONObject(j);
                        ProductDataModel mProductDataModel_model= new ProductDataModel();

                        mProductDataModel_model.setProductQuoteId(postProduct.optString("productQuoteId"));
                        mProductDataModel_model.setProductName(postProduct.optString("productName"));
                        mProductDataModel_model.setProductPrice(postProduct.optString("productSinglePrice"));
                        mProductDataModel_model.setProductSinglePrice(postProduct.optString("productPrice"));
                        mProductDataModel_model.setQuantity(postProduct.optString("quantity"));
                        mProductDataModel_model.setProductId(postProduct.optString("productId"));
                        // The keys "cartType " and "product_image " end with a space and match
                        // only response keys spelled that way; any other spelling yields "".
                        mProductDataModel_model.setCartType(postProduct.optString("cartType "));
                        mProductDataModel_model.setProduct_image(postProduct.optString("product_image "));


                        lead_ProductDataModelArrayList.add(mProductDataModel_model);
                    }
                    mAllLeadServicQautationContainerModel1.setLead_ProductDataModelList(lead_ProductDataModelArrayList);
                }

                if (jsonDataProductObj.has("lead_details"))
                {
                    lead_detailsJson=jsonDataProductObj.getJSONObject("lead_details");
                }
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setLeadQuoteId(lead_detailsJson.optString("leadQuoteId"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));

                    mAllLeadServicQautationContainerModel1.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonDataProductObj.has("user_details"))
                {
                    lead_user_deatilsJson=jsonDataProductObj.getJSONObject("user_details");
                }
                if(lead_user_deatilsJson!=null)
                {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUserId(lead_user_deatilsJson.optString("userId"));

                    mAllLeadServicQautationContainerModel1.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                }
                if(jsonDataProductObj.has("quotation_grand_total"))
                {
                    quotation_grandJson=jsonDataProductObj.getJSONObject("quotation_grand_total");
                }
                if (quotation_grandJson!=null)
                {
                    ProductAmountModel mProductAmountModel = new ProductAmountModel();
                    // The total is nested: the object under "quotation_grand_total" holds its own
                    // "quotation_grand_total" key, and only that value is kept.
                    mProductAmountModel.setTotal_amount(quotation_grandJson.optString("quotation_grand_total"));
                    mAllLeadServicQautationContainerModel1.setProductAmountModelList(mProductAmountModel);
                }

                myCaseServiceModelsArray.add(mAllLeadServicQautationContainerModel1);

            }
        }
        catch(Exception ex)
        {
        }

        return myCaseServiceModelsArray;
    }

    /**
     * Performs the same per-lead build as getAllLeadProductAgent, but over "data_current". When
     * that key is absent, dataJsonArray stays null, the loop's length call throws, and the empty
     * catch returns an empty list.
     */
    public ArrayList<AllLeadServicQautationContainerModel> getProductAllCurrentLead(JSONObject jsonPost)
    {
        ArrayList<AllLeadServicQautationContainerModel> myCaseServiceModelsArray = new ArrayList<>();
        JSONObject lead_detailsJson=null;
        JSONArray lead_DataProductArray=null;
        JSONObject lead_user_deatilsJson=null;
        JSONObject quotation_grandJson=null;
        try {
            JSONArray dataJsonArray = null;

            // has() only checks that the key exists; a value that is not an array still leaves
            // dataJsonArray null.
            if (jsonPost.has("data_current"))
            {
                dataJsonArray = jsonPost.optJSONArray("data_current");
            }

            for (int i = 0; i < dataJsonArray.length(); i++)
            {
                JSONObject jsonDataProductObj = dataJsonArray.getJSONObject(i);

                if (jsonDataProductObj.has("dataproduct"))
                {
                    lead_DataProductArray=jsonDataProductObj.optJSONArray("dataproduct");
                }
                AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel1=new AllLeadServicQautationContainerModel();
                if (lead_DataProductArray!=null)
                {
                    ArrayList<ProductDataModel> lead_ProductDataModelArrayList = new ArrayList<>();
                    for (int j = 0; j < lead_DataProductArray.length(); j++)
                    {

                        JSONObject postProduct = lead_DataProductArray.getJSONObject(j);
                        ProductDataModel mProductDataModel_model= new ProductDataModel();

                        mProductDataModel_model.setProductQuoteId(postProduct.optString("productQuoteId"));
                        mProductDataModel_model.setProductName(postProduct.optString("productName"));
                        mProductDataModel_model.setProductPrice(postProduct.optString("productSinglePrice"));
                        mProductDataModel_model.setProductSinglePrice(postProduct.optString("productPrice"));
                        mProductDataModel_model.setQuantity(postProduct.optString("quantity"));
                        mProductDataModel_model.setProductId(postProduct.optString("productId"));
                        mProductDataModel_model.setCartType(postProduct.optString("cartType "));
                        mProductDataModel_model.setProduct_image(postProduct.optString("product_image "));


                        lead_ProductDataModelArrayList.add(mProductDataModel_model);
                    }
                    mAllLeadServicQautationContainerModel1.setLead_ProductDataModelList(lead_ProductDataModelArrayList);
                }

                if (jsonDataProductObj.has("lead_details"))
                {
                    lead_detailsJson=jsonDataProductObj.getJSONObject("lead_details");
                }
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setLeadQuoteId(lead_detailsJson.optString("leadQuoteId"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));

                    mAllLeadServicQautationContainerModel1.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonDataProductObj.has("user_details"))
                {
                    lead_user_deatilsJson=jsonDataProductObj.getJSONObject("user_details");
                }
                if(lead_user_deatilsJson!=null)
                {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUserId(lead_user_deatilsJson.optString("userId"));

                    mAllLeadServicQautationContainerModel1.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                }
                if(jsonDataProductObj.has("quotation_grand_total"))
                {
                    quotation_grandJson=jsonDataProductObj.getJSONObject("quotation_grand_total");
                }
                if (quotation_grandJson!=null)
                {
                    ProductAmountModel mProductAmountModel = new ProductAmountModel();
                    mProductAmountModel.setTotal_amount(quotation_grandJson.optString("quotation_grand_total"));
                    mAllLeadServicQautationContainerModel1.setProductAmountModelList(mProductAmountModel);
                }

                myCaseServiceModelsArray.add(mAllLeadServicQautationContainerModel1);

            }
        }
        catch(Exception ex)
        {
        }

        return myCaseServiceModelsArray;
    }





    /**
     * Performs the same per-lead build over "data_complete" and also reads, per lead, the
     * "product_lead_data" status, remark, follow-up date and payment fields. Like the other
     * sections, the holder for that object persists across passes, so a lead without it repeats
     * the previous lead's values.
     */
    public ArrayList<AllLeadServicQautationContainerModel> getProductAllPastLead(JSONObject jsonPost)
    {
        ArrayList<AllLeadServicQautationContainerModel> myCaseServiceModelsArray = new ArrayList<>();
        JSONObject lead_detailsJson=null;
        JSONArray lead_DataProductArray=null;
        JSONObject lead_user_deatilsJson=null;
        JSONObject quotation_grandJson=null;
        JSONObject product_lead_dataJson=null;
        try {
            // A missing "data_complete" array throws on the first length call, and the empty catch
            // returns an empty list.
            JSONArray dataJsonArray = jsonPost.optJSONArray("data_complete");

            for (int i = 0; i < dataJsonArray.length(); i++)
            {
                JSONObject jsonDataProductObj = dataJsonArray.getJSONObject(i);

                if (jsonDataProductObj.has("dataproduct"))
                {
                    lead_DataProductArray=jsonDataProductObj.optJSONArray("dataproduct");
                }
                AllLeadServicQautationContainerModel mAllLeadServicQautationContainerModel1=new AllLeadServicQautationContainerModel();
                if (lead_DataProductArray!=null)
                {
                    ArrayList<ProductDataModel> lead_ProductDataModelArrayList = new ArrayList<>();
                    for (int j = 0; j < lead_DataProductArray.length(); j++)
                    {

                        JSONObject postProduct = lead_DataProductArray.getJSONObject(j);
                        ProductDataModel mProductDataModel_model= new ProductDataModel();

                        mProductDataModel_model.setProductQuoteId(postProduct.optString("productQuoteId"));
                        mProductDataModel_model.setProductName(postProduct.optString("productName"));
                        mProductDataModel_model.setProductPrice(postProduct.optString("productSinglePrice"));
                        mProductDataModel_model.setProductSinglePrice(postProduct.optString("productPrice"));
                        mProductDataModel_model.setQuantity(postProduct.optString("quantity"));
                        mProductDataModel_model.setProductId(postProduct.optString("productId"));
                        mProductDataModel_model.setCartType(postProduct.optString("cartType "));
                        mProductDataModel_model.setProduct_image(postProduct.optString("product_image "));

                        lead_ProductDataModelArrayList.add(mProductDataModel_model);
                    }
                    mAllLeadServicQautationContainerModel1.setLead_ProductDataModelList(lead_ProductDataModelArrayList);
                }

                if (jsonDataProductObj.has("lead_details"))
                {
                    lead_detailsJson=jsonDataProductObj.getJSONObject("lead_details");
                }
                if(lead_detailsJson!=null)
                {
                    lead_details_model mlead_details_model = new lead_details_model();
                    mlead_details_model.setAgent_lead_Id(lead_detailsJson.optString("agent_lead_Id"));
                    mlead_details_model.setLeadQuoteId(lead_detailsJson.optString("leadQuoteId"));
                    mlead_details_model.setLead_status(lead_detailsJson.optString("lead_status"));

                    mAllLeadServicQautationContainerModel1.setLead_details_modelArrayList(mlead_details_model);
                }

                if(jsonDataProductObj.has("user_details"))
                {
                    lead_user_deatilsJson=jsonDataProductObj.getJSONObject("user_details");
                }
                if(lead_user_deatilsJson!=null)
                {
                    lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                    mlead_user_deatils.setUserEmail(lead_user_deatilsJson.optString("userEmail"));
                    mlead_user_deatils.setCity_name(lead_user_deatilsJson.optString("city"));
                    mlead_user_deatils.setCountry_name(lead_user_deatilsJson.optString("country_name"));
                    mlead_user_deatils.setState_name(lead_user_deatilsJson.optString("state_id"));
                    mlead_user_deatils.setUser_area(lead_user_deatilsJson.optString("street"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUser_pin_code(lead_user_deatilsJson.optString("zip"));
                    mlead_user_deatils.setUserFname(lead_user_deatilsJson.optString("userFname"));
                    mlead_user_deatils.setUserPhone(lead_user_deatilsJson.optString("userPhone"));
                    mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJson.optString("street2"));
                    mlead_user_deatils.setUserId(lead_user_deatilsJson.optString("userId"));

                    mAllLeadServicQautationContainerModel1.setLead_user_deatils_modelArrayList(mlead_user_deatils);
                }
                if(jsonDataProductObj.has("quotation_grand_total"))
                {
                    quotation_grandJson=jsonDataProductObj.getJSONObject("quotation_grand_total");
                }
                if (quotation_grandJson!=null)
                {
                    ProductAmountModel mProductAmountModel = new ProductAmountModel();
                    mProductAmountModel.setTotal_amount(quotation_grandJson.optString("quotation_grand_total"));
                    mAllLeadServicQautationContainerModel1.setProductAmountModelList(mProductAmountModel);
                }

                if (jsonDataProductObj.has("product_lead_data"))
                {
                    product_lead_dataJson=jsonDataProductObj.getJSONObject("product_lead_data");
                }
                // Status and payment values are kept as strings, and no step checks them against
                // each other or against the grand total.
                if (product_lead_dataJson!=null)
                {
                    ProductLeadDataModel mProductLeadDataModel = new ProductLeadDataModel();
                    mProductLeadDataModel.setLead_status(product_lead_dataJson.optString("lead_status"));
                    mProductLeadDataModel.setRemark(product_lead_dataJson.optString("remark"));
                    mProductLeadDataModel.setFollow_up_date(product_lead_dataJson.optString("follow_up_date"));
                    mProductLeadDataModel.setPaymentStatus(product_lead_dataJson.optString("paymentStatus"));
                    mProductLeadDataModel.setPayment_method(product_lead_dataJson.optString("payment_method"));
                    mProductLeadDataModel.setTxn_Id(product_lead_dataJson.optString("txn_Id"));
                    mAllLeadServicQautationContainerModel1.setProductLeadDataModelList(mProductLeadDataModel);
                }
                myCaseServiceModelsArray.add(mAllLeadServicQautationContainerModel1);

            }
        }
        catch(Exception ex)
        {
        }

        return myCaseServiceModelsArray;
    }


    //********************Checkout Service and Product API's ****************************//
    public  MyCaseServiceModel getCheckoutServiceDetail(JSONObject jsonPost)
    {
        // Builds the checkout view of a service lead from "data": lead details, customer address,
        // service rows and an optional service total, all stored on checkoutDetail, which is
        // returned. The first three sections are required and throw when missing, leaving later
        // lists unset. The service total is read only when its key is present.
        CheckoutServiceModel mCheckoutServiceModel=new CheckoutServiceModel();
        ArrayList<lead_details_model> lead_details_modelArrayList = new ArrayList<>();
        ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
        ArrayList<agent_deatils_model> agent_deatils_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
        ArrayList<lead_service_ins_model> lead_service_modelArrayList = new ArrayList<>();
        ArrayList<lead_extra_product_ins_model> lead_extra_product_ins_modelArrayList = new ArrayList<>();

        ArrayList<MyCaseServiceModel> mCheckoutServiceModelArray = new ArrayList<>();
        MyCaseServiceModel checkoutDetail= new MyCaseServiceModel();
        JSONObject service_total_amountJson=null;
        try {

              // Without "data", nothing is set and an empty checkoutDetail is returned.
              JSONObject post = jsonPost.getJSONObject("data");


//*****************lead_details********************************

            JSONObject lead_detailsJSon = post.getJSONObject("lead_details");
            lead_details_model mlead_details_model = new lead_details_model();
            mlead_details_model.setLead_id(lead_detailsJSon.optString("lead_id"));
            mlead_details_model.setLead_status(lead_detailsJSon.optString("lead_status"));
            mlead_details_model.setLeadServiceId(lead_detailsJSon.optString("leadServiceId"));

            lead_details_modelArrayList.add(mlead_details_model);
            checkoutDetail.setLead_details_modelArrayList(lead_details_modelArrayList);


                //*****************lead_user_deatils********************************
                JSONObject lead_user_deatilsJSon = post.getJSONObject("lead_user_deatils");
                lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                mlead_user_deatils.setCity_name(lead_user_deatilsJSon.optString("city_name"));
                mlead_user_deatils.setCountry_name(lead_user_deatilsJSon.optString("country_name"));
                mlead_user_deatils.setState_name(lead_user_deatilsJSon.optString("state_name"));
                mlead_user_deatils.setUser_area(lead_user_deatilsJSon.optString("user_area"));
                mlead_user_deatils.setUser_pin_code(lead_user_deatilsJSon.optString("user_pin_code"));
                mlead_user_deatils.setUserEmail(lead_user_deatilsJSon.optString("userEmail"));
                mlead_user_deatils.setUserFname(lead_user_deatilsJSon.optString("userFname"));
                mlead_user_deatils.setUserPhone(lead_user_deatilsJSon.optString("userPhone"));
                mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJSon.optString("user_streetAddress"));
                lead_user_deatils_modelArrayList.add(mlead_user_deatils);

                checkoutDetail.setLead_user_deatils_modelArrayList(lead_user_deatils_modelArrayList);


                // *****************lead_service********************************
                JSONArray lead_serviceJSonArray = post.optJSONArray("lead_service");
                // A missing "lead_service" array throws here, after the lead and customer lists
                // were set.
                for (int i = 0; i < lead_serviceJSonArray.length(); i++)
                   {
                    JSONObject postProduct = lead_serviceJSonArray.getJSONObject(i);
                    lead_service_ins_model mLead_service_ins_model = new lead_service_ins_model();
                    mLead_service_ins_model.setLead_type(postProduct.optString("lead_type"));
                    mLead_service_ins_model.setServiceTypeName(postProduct.optString("serviceTypeName"));
                    mLead_service_ins_model.setSubCateName(postProduct.optString("subCateName"));
                    mLead_service_ins_model.setServiceDate(postProduct.optString("serviceDate"));
                    mLead_service_ins_model.setServiceTimeslot(postProduct.optString("serviceTimeslot"));
                    mLead_service_ins_model.setServicePrice(postProduct.optString("servicePrice"));
                    mLead_service_ins_model.setTechnologyName(postProduct.optString("technologyName"));
                    mLead_service_ins_model.setBrandName(postProduct.optString("brandName"));
                    mLead_service_ins_model.setFaultName(postProduct.optString("faultName"));
                    mLead_service_ins_model.setNo_of_item(postProduct.optString("no_of_item"));
                    mLead_service_ins_model.setAdditionalDesc(postProduct.optString("additionalDesc"));
                    mLead_service_ins_model.setLocationName(postProduct.optString("locationName"));

                    if(mLead_service_ins_model.getSubCateName().equalsIgnoreCase("Installation"))
                    {
                        mLead_service_ins_model.setTotalPrice(postProduct.optString("servicePriceTotal"));
                    }
                    lead_service_modelArrayList.add(mLead_service_ins_model);
                     }
                checkoutDetail.setLead_service_modelArrayList(lead_service_modelArrayList);

            // Unlike the required sections, an absent total causes no exception: the payment list
            // simply stays unset.
            if (post.has("service_total_amount"))
            {
                service_total_amountJson = post.getJSONObject("service_total_amount");
            }
            if(service_total_amountJson!=null)
            {
                payment_details_model mPayment_details_model = new payment_details_model();
                mPayment_details_model.setTotal_amount(service_total_amountJson.optString("total_amount"));
                mPayment_details_model.setPaid_amount(service_total_amountJson.optString("paid_amount"));
                mPayment_details_model.setPaymentStatus(service_total_amountJson.optString("paymentStatus"));
                mPayment_details_model.setPayment_method(service_total_amountJson.optString("payment_method"));
                mPayment_details_model.setTxn_Id(service_total_amountJson.optString("txn_Id"));
               payment_details_modelArrayList.add(mPayment_details_model);
                checkoutDetail.setPayment_details_modelArrayList(payment_details_modelArrayList);
            }

                mCheckoutServiceModelArray.add(checkoutDetail);
                mCheckoutServiceModel.setCheckoutServiceModelArray(mCheckoutServiceModelArray);



            }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return checkoutDetail;
    }


//**********Checkout Product Detail**************//
    public MyCaseServiceModel getCheckoutProductDetail(JSONObject jsonPost)
    {
        // Reads "address_details", then the "data" array of quotations, each with a nested
        // "lead_product" array, and finally an optional "product_total_price" object. Quotation
        // ids are joined with commas as in getMyCartList, so two quotations 31 and 32 give
        // "31,32", and the joined string is stored only after the whole loop succeeds.
        String commaSepPQVal="";
        MyCaseServiceModel myCaseProductModel = new MyCaseServiceModel();
        ArrayList<lead_user_deatils> lead_user_deatils_modelArrayList = new ArrayList<>();
        ArrayList<payment_details_model> payment_details_modelArrayList = new ArrayList<>();
        ArrayList<CartProductDataModel> cartProductDataModelArrayList = new ArrayList<>();
        JSONObject product_total_amountJson=null;

        try {

            // "address_details" is required; without it the model is returned with nothing set.
            JSONObject  lead_user_deatilsJSon = jsonPost.getJSONObject("address_details");
                lead_user_deatils mlead_user_deatils = new lead_user_deatils();
                mlead_user_deatils.setCity_name(lead_user_deatilsJSon.optString("city_name"));
                mlead_user_deatils.setCountry_name(lead_user_deatilsJSon.optString("country_name"));
                mlead_user_deatils.setState_name(lead_user_deatilsJSon.optString("state_name"));
                mlead_user_deatils.setUser_area(lead_user_deatilsJSon.optString("user_area"));
                mlead_user_deatils.setUser_pin_code(lead_user_deatilsJSon.optString("user_pin_code"));
                mlead_user_deatils.setUserEmail(lead_user_deatilsJSon.optString("userEmail"));
                mlead_user_deatils.setUserFname(lead_user_deatilsJSon.optString("userFname"));
                mlead_user_deatils.setUserPhone(lead_user_deatilsJSon.optString("userPhone"));
                mlead_user_deatils.setUser_streetAddress(lead_user_deatilsJSon.optString("user_streetAddress"));
                lead_user_deatils_modelArrayList.add(mlead_user_deatils);

                myCaseProductModel.setLead_user_deatils_modelArrayList(lead_user_deatils_modelArrayList);
            JSONArray lead_ProductJsonArray = jsonPost.optJSONArray("data");

              for (int i = 0; i < lead_ProductJsonArray.length(); i++)
                  {
                JSONObject postProduct = lead_ProductJsonArray.getJSONObject(i);
                CartProductDataModel mCartProductDataModel = new CartProductDataModel();
                mCartProductDataModel.setProductQuotationId(postProduct.optString("productQuotationId"));
                mCartProductDataModel.setLocation(postProduct.optString("location"));
                mCartProductDataModel.setBrand(postProduct.optString("brand"));
                mCartProductDataModel.setProductSubcat(postProduct.optString("productSubcat"));
                mCartProductDataModel.setProductCate(postProduct.optString("productCate"));
                mCartProductDataModel.setData_price(postProduct.optString("data_price"));

                if(commaSepPQVal.equals(""))
                {
                    commaSepPQVal=mCartProductDataModel.getProductQuotationId();
                }
                else
                {
                    commaSepPQVal=commaSepPQVal+","+mCartProductDataModel.getProductQuotationId();
                }
                      ArrayList<ProductDataModel> productDataArray = new ArrayList<>();
                      // Each quotation needs its own "lead_product" array. A missing one throws,
                      // which leaves the quotation list and id string unset.
                      JSONArray productJSonArray=postProduct.optJSONArray("lead_product");
                      for (int j = 0; j < productJSonArray.length(); j++)
                              {

                                  JSONObject postProductDetail = productJSonArray.getJSONObject(j);
                                  ProductDataModel mProductDataModel = new ProductDataModel();
                                  mProductDataModel.setProductName(postProductDetail.optString("productName"));
                                  mProductDataModel.setQuantity(postProductDetail.optString("quantity"));
                                  mProductDataModel.setProductPrice(postProductDetail.optString("productPrice"));
                                  mProductDataModel.setProductSinglePrice(postProductDetail.optString("productSinglePrice"));
                                  mProductDataModel.setProductId(postProductDetail.optString("productId"));
                                  // The image is read from "productImage" here, while
                                  // getMyCartList reads "product_image" for the same field.
                                  mProductDataModel.setProduct_image(postProductDetail.optString("productImage"));
                                  productDataArray.add(mProductDataModel);
                              }

                      mCartProductDataModel.setArrayListProductDataModel(productDataArray);
                      cartProductDataModelArrayList.add(mCartProductDataModel);
              }
             myCaseProductModel.setCartProductDataModelArrayList(cartProductDataModelArrayList);
            myCaseProductModel.setCommaSepID(commaSepPQVal);

            // The total object is optional. When it is missing, the payment list stays unset while
            // everything above has already been stored.
            if (jsonPost.has("product_total_price"))
            {
                product_total_amountJson = jsonPost.getJSONObject("product_total_price");
            }
            if(product_total_amountJson!=null)
            {
                payment_details_model mPayment_details_model = new payment_details_model();
                // Only "total_amount_final_finals" is read from the total object; the other
                // payment fields stay unset.
                mPayment_details_model.setTotal_amount(product_total_amountJson.optString("total_amount_final_finals"));
                payment_details_modelArrayList.add(mPayment_details_model);
                myCaseProductModel.setPayment_details_modelArrayList(payment_details_modelArrayList);
            }



        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return myCaseProductModel;
    }

    //**********************Payment Json Parsing**********************************//

    public PayAtmModel getPayAtmJson(String strJsonArray)
    {
        // Parses a string holding a JSON array and copies the upper-case-keyed fields of its first
        // element into a PayAtmModel; later elements are ignored. Text that is not a JSON array,
        // an empty array, or a first element that is not an object throws, and the model comes
        // back with no fields set.
        PayAtmModel mPayAtmModel=new PayAtmModel();

        try {
            JSONArray jsonArray = new JSONArray(strJsonArray);

            // get(0) throws on an empty array, and the cast throws ClassCastException when the
            // first element is not an object; both are absorbed by the catch.
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                mPayAtmModel.setBankname(jsonObject.optString("BANKNAME"));
                mPayAtmModel.setBanktxnid(jsonObject.optString("BANKTXNID"));
                mPayAtmModel.setCurrency(jsonObject.optString("CURRENCY"));
                mPayAtmModel.setGatewayname(jsonObject.optString("GATEWAYNAME"));
                mPayAtmModel.setIs_checksum_valid(jsonObject.optString("IS_CHECKSUM_VALID"));
                mPayAtmModel.setMid(jsonObject.optString("MID"));
                mPayAtmModel.setOrderid(jsonObject.optString("ORDERID"));
                mPayAtmModel.setPaymentmode(jsonObject.optString("PAYMENTMODE"));
                mPayAtmModel.setRespcode(jsonObject.optString("RESPCODE"));
                mPayAtmModel.setRespmsg(jsonObject.optString("RESPMSG"));
                mPayAtmModel.setTxnamount(jsonObject.optString("TXNAMOUNT"));
                mPayAtmModel.setTxndate(jsonObject.optString("TXNDATE"));
                mPayAtmModel.setStatus(jsonObject.optString("STATUS"));
                mPayAtmModel.setTxnid(jsonObject.optString("TXNID"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mPayAtmModel;
    }

    /**
     * Performs the same field copy as getPayAtmJson on the fixed literal below instead of on a
     * response. The demoString argument is not read.
     */
    public PayAtmModel getDemoPayAtmJson(String demoString)
    {
        String strJsonArray="[{STATUS=TXN_SUCCESS, BANKNAME=, ORDERID=ORDER200009003, TXNAMOUNT=1.00, TXNDATE=2017-02-11 13:34:39.0, MID=MERCHANT_ID_PLACEHOLDER, TXNID=6730440451, RESPCODE=01, PAYMENTMODE=PPI, BANKTXNID=6605582270, CURRENCY=INR, GATEWAYNAME=WALLET, IS_CHECKSUM_VALID=Y, RESPMSG=Txn Successful.}]";
        PayAtmModel mPayAtmModel=new PayAtmModel();
        try {
            JSONArray jsonArray =new JSONArray(strJsonArray);

            JSONObject jsonObj = (JSONObject) jsonArray.get(0);
                mPayAtmModel.setBankname(jsonObj.optString("BANKNAME"));
                mPayAtmModel.setBanktxnid(jsonObj.optString("BANKTXNID"));
                mPayAtmModel.setCurrency(jsonObj.optString("CURRENCY"));
                mPayAtmModel.setGatewayname(jsonObj.optString("GATEWAYNAME"));
                mPayAtmModel.setIs_checksum_valid(jsonObj.optString("IS_CHECKSUM_VALID"));
                mPayAtmModel.setMid(jsonObj.optString("MID"));
                mPayAtmModel.setOrderid(jsonObj.optString("ORDERID"));
                mPayAtmModel.setPaymentmode(jsonObj.optString("PAYMENTMODE"));
                mPayAtmModel.setRespcode(jsonObj.optString("RESPCODE"));
                mPayAtmModel.setRespmsg(jsonObj.optString("RESPMSG"));
                mPayAtmModel.setTxnamount(jsonObj.optString("TXNAMOUNT"));
                mPayAtmModel.setTxndate(jsonObj.optString("TXNDATE"));
                mPayAtmModel.setStatus(jsonObj.optString("STATUS"));
                mPayAtmModel.setTxnid(jsonObj.optString("TXNID"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mPayAtmModel;
    }


//for slider image list

    public SliderModel getSliderList(JSONObject jsonPost)
    {
        // Fills one SliderModel with two image lists, read from "data_silder" and "data_brand",
        // both stored as DataSilderModel id/url pairs. A missing "data_silder" throws before
        // brands are read, leaving both lists unset. An empty array simply skips that list's
        // setter.
        SliderModel mSliderModel= new SliderModel();
        ArrayList<DataSilderModel> dataSliderArrayList = new ArrayList<>();
        ArrayList<DataSilderModel> dataBrandArrayList = new ArrayList<>();

        try {
            JSONArray dataSliderJsonArray=jsonPost.optJSONArray("data_silder");
            JSONArray dataBrandJsonArray=jsonPost.optJSONArray("data_brand");
            if (dataSliderJsonArray.length()!=0)
            {
                for(int j=0;j<dataSliderJsonArray.length();j++)
                {
                    JSONObject innerObj=dataSliderJsonArray.getJSONObject(j);
                    DataSilderModel mDataSilderModel =new DataSilderModel();
                    mDataSilderModel.setImageId(innerObj.optString("sliderId"));
                    mDataSilderModel.setImageUrl(innerObj.optString("slider_image"));
                    dataSliderArrayList.add(mDataSilderModel);
                }
                mSliderModel.setDataSilderList(dataSliderArrayList);
            }
            // A missing "data_brand" throws here, after the slider list has already been stored.
            if(dataBrandJsonArray.length()!=0)
               {
                for(int j=0;j<dataBrandJsonArray.length();j++)
                    {
                    JSONObject innerObj=dataBrandJsonArray.getJSONObject(j);
                    DataSilderModel mDataSilderModel =new DataSilderModel();
                    mDataSilderModel.setImageId(innerObj.optString("brandId"));
                    mDataSilderModel.setImageUrl(innerObj.optString("brandImage"));
                    dataBrandArrayList.add(mDataSilderModel);
                    }
                mSliderModel.setDataBrandList(dataBrandArrayList);
               }
        }
        catch(Exception ex)
         {
            ex.printStackTrace();
         }
         return mSliderModel;
    }


    /**
     * Returns the "text" string inside "data". When "data" is missing, the caught exception leaves
     * the initial "", and a "data" object without "text" also gives "".
     */
    public String getAboutusAndPrivacyPolicy(JSONObject jsonPost)
    {
        String getText="";
        try {
            JSONObject post = jsonPost.getJSONObject("data");
            getText=post.optString("text");

        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return getText;
    }
}
