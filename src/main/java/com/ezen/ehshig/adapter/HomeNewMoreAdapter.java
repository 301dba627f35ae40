/*
 * Binds each HomeDataModel to a row that shows its text and registers home_new_more_bg as a child
 * click target. Glide loads the getPhotos() picture, cropped to fill the view and given rounded
 * corners.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeDataModel;

import java.util.List;

public class HomeNewMoreAdapter extends BaseQuickAdapter<HomeDataModel, BaseMongolViewHolder> {

    private Context context;

    public HomeNewMoreAdapter(int layoutResId, @Nullable List<HomeDataModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, HomeDataModel item) {
        helper.setText(R.id.home_new_more_txt, item.getText()).addOnClickListener(R.id.home_new_more_bg);

        // Transforms run in the order given: CenterCrop scales and crops to the view's size, then
        // RoundedCorners(6) rounds the cropped bitmap by 6 pixels; in reverse order the crop could
        // cut the rounded corners away. normal_user_ico covers loading, failure and a null model.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(6)).placeholder(R.drawable.normal_user_ico).error(R.drawable.normal_user_ico).fallback(R.drawable.normal_user_ico);
        ImageView home_new_more_img = helper.getView(R.id.home_new_more_img);
        Glide.with(context).load(item.getPhotos()).apply(options).into(home_new_more_img);

    }
}
