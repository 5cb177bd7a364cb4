/*
 * Shows a product's detail lines in a RecyclerView: a header row at position 0, one row per
 * ProductDetailModel at positions 1 to n, and a footer at position n+1. Item rows read itemsData
 * at the adapter position minus one. The footer shows the grand total from the first
 * TodatDetailModel and holds an add-to-cart button. Pressing the button runs AddToCartTask, which
 * sends every field of the ProdctQtyModel as query parameters, stores the returned cart count and
 * then shows the server message. On success it also navigates back through the host, which is the
 * context cast to DhashbordNavigationDeleget.
 */
package app.com.cctv.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.com.cctv.R;
import app.com.cctv.interfaces.DhashbordNavigationDeleget;
import app.com.cctv.model.ProdctQtyModel;
import app.com.cctv.model.ProductDetailModel;
import app.com.cctv.model.TodatDetailModel;
import app.com.cctv.request.models.HttpRequest;
import app.com.cctv.utility.ProgressHUD;
import app.com.cctv.utility.SharedPreferenceHelper;

import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class ProductDetailListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Obtained by casting the constructor's context, so any context passed in must implement
     * DhashbordNavigationDeleget.
     */
    DhashbordNavigationDeleget mDhashbordNavigationDeleget;
    Context mGetContext;
    private ArrayList<ProductDetailModel> itemsData;
    /**
     * Source of every query parameter in the add-to-cart request; the list rows never read it.
     */
    private ProdctQtyModel mProdctQtyModel;
    /**
     * Only element 0 is read, by the footer, so this list must be non-empty whenever the footer is
     * bound or get(0) throws IndexOutOfBoundsException.
     */
    private ArrayList<TodatDetailModel> todatDetailModelArrayList;
    private String productId_cart;
    private String product_name_cart;
    private String product_price_cart;
    private String product_quantity_cart;
    private String product_total_price_cart;

    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder to pick the layout and
     * holder class.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    public ProductDetailListAdapter(Context context, ArrayList<ProductDetailModel> itemsData,
                                    ArrayList<TodatDetailModel> todatDetailModelArrayList, ProdctQtyModel prodctQtyModel) {
        this.itemsData = itemsData;
        this.mProdctQtyModel = prodctQtyModel;
        this.todatDetailModelArrayList = todatDetailModelArrayList;
        this.mGetContext = context;
        // Throws ClassCastException at construction if the context does not implement the
        // navigation interface.
        mDhashbordNavigationDeleget = (DhashbordNavigationDeleget) context;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 0 is the header, positions 1 to 3 are items and position 4 is the
        // footer.
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : (isFooter(position) ? ITEM_VIEW_TYPE_FOOTER : ITEM_VIEW_TYPE_ITEM);
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        // The header shifts every item down by one, so the footer sits one past the last item row.
        return position == itemsData.size() + 1;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still yields 2 rows.
        return itemsData.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View itemLayoutHeaderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_header, null);
            holder = new HeaderViewHolder(itemLayoutHeaderView);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View itemLayoutFooterView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_detail_footer_item, null);
            holder = new FooterViewHolder(itemLayoutFooterView);
        } else if (viewType == ITEM_VIEW_TYPE_ITEM) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_detail_list_item, null);
            holder = new ViewHolder(itemLayoutView);
        }
        // Stays null only for a view type other than the three codes, which getItemViewType never
        // returns.
        return holder;
    }

    private ProductDetailModel getItem(int position) {
        // Takes an index into itemsData, not an adapter position; callers subtract one first.
        return itemsData.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Shown as returned, without the "Rs." prefix that item prices get.
            footerHolder.totalPriceTextView.setText(todatDetailModelArrayList.get(0).getGrand_total());
        } else if (holder instanceof ViewHolder) {
            // item rows are offset by one for the header

            ProductDetailModel mProductDetailModel = getItem(position - 1);
            ViewHolder itemViewHolder = (ViewHolder) holder;
            itemViewHolder.productDscriptionTextView.setText(mProductDetailModel.getProduct_description());
            itemViewHolder.productQuantityTextView.setText(mProductDetailModel.getProduct_quantity());
            // Unit price and line total get a "Rs." prefix, while the quantity is shown unchanged.
            itemViewHolder.productPriceTextView.setText("Rs." + mProductDetailModel.getProduct_price());
            itemViewHolder.productTotalPriceTextView.setText("Rs." + mProductDetailModel.getProduct_total_price());
            // An empty image path skips loading. Otherwise Picasso shows the placeholder until the
            // image arrives and then sets it into productImg.
            if (!mProductDetailModel.getProduct_image().equals("")) {
                Picasso.with(mGetContext)
                        .load(mProductDetailModel.getProduct_image())
                        .placeholder(R.mipmap.access_control_systems)
                        .into(itemViewHolder.productImg);
            }

        }


    }

    /**
     * Header rows bind nothing, so the header shows its layout as inflated.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitleHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView totalPriceTextView;
        public Button addToCartBtn;
        public FooterViewHolder(View itemView) {
            super(itemView);
            totalPriceTextView = (TextView) itemView.findViewById(R.id.tv_total_price);
            addToCartBtn = (Button) itemView.findViewById(R.id.add_to_cart_btn);
            // The holder itself is the listener, and onClick starts the task only when the clicked
            // view is this button.
            addToCartBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == addToCartBtn) {
                // A fresh task is created on every click, because an AsyncTask instance can be
                // executed only once.
                new AddToCartTask().execute();
            }
        }
    }


    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context mContext;
        private LinearLayout product_item_ll;
        public TextView productDscriptionTextView;
        public TextView productQuantityTextView;
        public TextView productPriceTextView;
        public TextView productTotalPriceTextView;
        public ImageView productImg;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            productDscriptionTextView = (TextView) itemLayoutView.findViewById(R.id.product_description);
            productQuantityTextView = (TextView) itemLayoutView.findViewById(R.id.tv_product_Quantity);
            productPriceTextView = (TextView) itemLayoutView.findViewById(R.id.tv_product_price);
            productTotalPriceTextView = (TextView) itemLayoutView.findViewById(R.id.tv_product_total_price);
            productImg = (ImageView) itemLayoutView.findViewById(R.id.product_img);
            product_item_ll = (LinearLayout) itemLayoutView.findViewById(R.id.product_item_ll);
            // The listener is attached to the whole row view, so onClick receives that root view.
            itemLayoutView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view == product_item_ll) {

            }
        }

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground's network call.
     * mStatus and mMessage carry the result from the background thread to onPostExecute.
     */
    public class AddToCartTask extends AsyncTask<String, Integer, Void> {
        /**
         * Stays false if the request or parsing throws, so a failure shows a toast with an empty
         * message and does not navigate.
         */
        boolean mStatus = false;
        String mMessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown before the background work starts and is dismissed
            // first thing in onPostExecute.
            ProgressHUD.show(mGetContext, "Loading...", true, false);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String userID = SharedPreferenceHelper.getUserId(mGetContext);
                HttpRequest httpRequest = new HttpRequest();

                // Each model value is URL-encoded as UTF-8 and appended as a query parameter, and
                // the POST body is an empty string.
                JSONObject json = httpRequest
                        .requestPost("https://www.cctv-shop.example/json/cart-product.php?userId="
                                        +userID+"&product_total_count_cart="
                                        +URLEncoder.encode(mProdctQtyModel.getProductTotalitem(), "UTF-8")+""
                                        +"&productId_cart="+URLEncoder.encode(mProdctQtyModel.getProductId(), "UTF-8")+""
                                        +"&product_quantity_cart="+URLEncoder.encode(mProdctQtyModel.getProductQuantity(), "UTF-8")+""
                                        +"&product_price_cart="+URLEncoder.encode(mProdctQtyModel.getProductPrice(), "UTF-8")+""
                                        +"&product_total_price_cart="+URLEncoder.encode(mProdctQtyModel.getProductSinglePrice(), "UTF-8")+""
                                        +"&product_name_cart="+URLEncoder.encode(mProdctQtyModel.getProductName(), "UTF-8")+""
                                        +"&productLocation="+URLEncoder.encode(mProdctQtyModel.getProductLocation(), "UTF-8")+""
                                        +"&productBrand="+URLEncoder.encode(mProdctQtyModel.getProductBrand(), "UTF-8")+""
                                        +"&productQuotationId="+URLEncoder.encode(mProdctQtyModel.getProductQuotationId(), "UTF-8")+""
                                        +"&sub_cateId="+URLEncoder.encode(mProdctQtyModel.getSub_cateId(), "UTF-8")+""
                                        +"&cateId="+URLEncoder.encode(mProdctQtyModel.getCateId(), "UTF-8")+"",
                                "");
                // getBoolean throws JSONException if "status" is missing or not a boolean. The
                // exception skips the message and count reads and leaves mStatus false.
                mStatus = json.getBoolean("status");
                mMessage = json.optString("msg");
                // optString returns "" for a missing key, so the stored count is left unchanged.
                // For example, "total_item":"3" stores 3, while a non-numeric value makes parseInt
                // throw NumberFormatException after mStatus has already been set.
                String cartCount = json.optString("total_item");
                if (!cartCount.equals("")) {
                    SharedPreferenceHelper.setCartCount(mGetContext, Integer.parseInt(cartCount));
                }

            } catch (Exception ex) {
                // Any exception, including a null response, is only logged, and onPostExecute
                // still runs.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ProgressHUD.DismissDialog();

            // The server message is shown in both branches; only a true status goes back.
            if (mStatus) {
                Toast.makeText(mGetContext, ""+mMessage, Toast.LENGTH_SHORT).show();
                mDhashbordNavigationDeleget.goBack();
            } else {
                Toast.makeText(mGetContext, ""+mMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }


}
