/*
 * Shows home short-video items in one of two looks, chosen per item. An item with a non-empty
 * getAddShort() gets the home_add_short_item layout and a blurred picture loaded from
 * getAddShort(); any other item gets home_short_item and its getPhotos() picture.
 * getDefItemViewType picks the type, onCreateDefViewHolder inflates the matching layout, and
 * convert loads the image according to the holder's type.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeDataModel;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/*首页短视频*/
public class HomeShortAdapter extends BaseQuickAdapter<HomeDataModel, BaseMongolViewHolder> {
    /**
     * View type codes; any type other than TYPE_SHORT gets the add-short layout in
     * onCreateDefViewHolder and the blurred branch in convert.
     */
    private final static int TYPE_SHORT = 1;
    private final static int TYPE_ADDSHORT  = 2;
    private final Context context;

    /**
     * No layout id is passed to super, so every row's layout comes from onCreateDefViewHolder.
     */
    public HomeShortAdapter(List<HomeDataModel> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        HomeDataModel item = getItem(position);
        // A null item falls back to TYPE_SHORT instead of reading its fields.
        if (item == null) {
            return TYPE_SHORT;
        }

        // TextUtils.isEmpty is true both for null and for zero length, so only an item with a
        // non-empty add-short value gets TYPE_ADDSHORT.
        if (!TextUtils.isEmpty(item.getAddShort())) {
            return TYPE_ADDSHORT;
        }

        return TYPE_SHORT;
    }

    @Override
    protected BaseMongolViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SHORT) {
            return createBaseViewHolder(parent, R.layout.home_short_item);
        } else {
            return createBaseViewHolder(parent, R.layout.home_add_short_item);
        }
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, HomeDataModel item) {

        // Both layouts must contain home_short_bg and home_short_item_img, because these are used
        // before the view type is checked.
        helper.addOnClickListener(R.id.home_short_bg);

        ImageView home_short_item_img = helper.getView(R.id.home_short_item_img);

        switch (helper.getItemViewType()) {

            case TYPE_SHORT:
                RequestOptions options = new RequestOptions().transform(new CenterCrop(),new RoundedCorners(9)).placeholder(R.drawable.normal_user_ico).error(R.drawable.normal_user_ico).fallback(R.drawable.normal_user_ico);
                Glide.with(context).load(item.getPhotos()).apply(options).into(home_short_item_img);

                break;

            default:
                // Blur (radius 5, sampling 30) runs before the crop and the rounding, so the blur
                // does not soften the rounded edges; the picture comes from getAddShort(), not
                // getPhotos().
                RequestOptions options2 = new RequestOptions().transform(new BlurTransformation(5, 30),new CenterCrop(),new RoundedCorners(9)).placeholder(R.drawable.normal_user_ico).error(R.drawable.normal_user_ico).fallback(R.drawable.normal_user_ico);
                Glide.with(context).load(item.getAddShort()).apply(options2).into(home_short_item_img);

                break;
        }

    }
}
