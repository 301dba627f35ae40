/*
 * Renders each membership product as a fixed-width card and tracks one selected card by its
 * position in the list. The constructor stores the product list and hands it to the base adapter.
 * convert fills the price, duration, description and tag views, and it installs a click handler
 * that moves the selection. A click on a different card rebinds every row so that only the new
 * card is marked selected, then reports the chosen product to the listener. getSelectedProduct
 * reads the same stored list, so callers can query the current choice at any time.
 */
package com.ezen.ehshig.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.databinding.HolderMemberProductBinding;
import com.ezen.ehshig.model.VipTypeModel;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.view.PageMor;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MemberProductAdapter extends BaseEgshigQuickAdapter<VipTypeModel, BaseMongolViewHolder> {

	/**
	 * Index of the selected card; it starts at 0, so the first product is selected before any tap.
	 */
	private int mSelectedPosition = 0;
	private final int mItemWidth;
	private final OnProductChangeListener mListener;
	private final List<VipTypeModel> mProducts;

	public interface OnProductChangeListener {
		void onProductChange(VipTypeModel product);
	}

	/**
	 * The same list is kept in mProducts for getSelectedProduct and passed to setNewData for
	 * rendering, so both views of the data stay in step only while the caller does not replace it.
	 */
	public MemberProductAdapter(List<VipTypeModel> protocols, int itemWidth, OnProductChangeListener listener) {
		super(R.layout.holder_member_product);
		mItemWidth = itemWidth;
		mProducts = protocols;
		mListener = listener;
		setNewData(protocols);
	}

	/**
	 * Returns null when the list is null, empty or shorter than the selection; for example, with 3
	 * products and mSelectedPosition 3 the result is null.
	 */
	public VipTypeModel getSelectedProduct() {
		if (mProducts == null || mProducts.size() <= mSelectedPosition || mProducts.isEmpty()) {
			return null;
		}
		return mProducts.get(mSelectedPosition);
	}

	@NotNull
	@Override
	public BaseMongolViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		BaseMongolViewHolder baseMongolViewHolder = super.onCreateViewHolder(parent, viewType);
		// Every card gets the caller's pixel width regardless of the layout file, so the caller
		// decides how many cards fit across the screen.
		baseMongolViewHolder.itemView.getLayoutParams().width = mItemWidth;
		return baseMongolViewHolder;
	}

	@Override
	protected void convert(BaseMongolViewHolder helper, VipTypeModel vipTypeModel) {
		// The row position comes from indexOf, which returns the first equal element, so two equal
		// models would share one position and both show as selected.
		int position = getData().indexOf(vipTypeModel);
		helper.itemView.setSelected(mSelectedPosition == position);
		HolderMemberProductBinding binding = HolderMemberProductBinding.bind(helper.itemView);

		// The original price is shown struck through only when it is present and differs from the
		// sale price; when they match, only the sale price appears.
		if (!TextUtils.isEmpty(vipTypeModel.getMoney()) && !vipTypeModel.getMoney().equals(vipTypeModel.getSale())) {
			binding.tvPrice.setPaintFlags(binding.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			binding.tvPrice.setText(vipTypeModel.getMoney());
			binding.tvPrice.setVisibility(View.VISIBLE);
		} else {
			binding.tvPrice.setVisibility(View.GONE);
		}

		String sale = vipTypeModel.getSale();
		// An empty sale price falls back to "¥0", which keeps the string at least one character
		// long so the span over 0..1 below always fits.
		if (TextUtils.isEmpty(sale)) {
			sale = "¥0";
		}
		SpannableString spannableString = new SpannableString(sale);
		// Only the first character is drawn at 12dp; for "¥30", the "¥" is small and "30" keeps
		// the view's own size.
		spannableString.setSpan(new AbsoluteSizeSpan(CommonUtilKt.getDp(12)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		binding.tvCost.setText(spannableString);

		if (TextUtils.isEmpty(vipTypeModel.getMsg())) {
			binding.vtvDuration.setVisibility(View.GONE);
		} else {
			// The view may be a PageMor or a plain TextView, and each takes text through its own
			// setText; any other type is made visible with no text set.
			if (binding.vtvDuration instanceof PageMor) {
				((PageMor) binding.vtvDuration).setText(vipTypeModel.getMsg());
			} else if (binding.vtvDuration instanceof TextView) {
				((TextView) binding.vtvDuration).setText(vipTypeModel.getMsg());
			}
			binding.vtvDuration.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(vipTypeModel.getSub())) {
			binding.vtvDesc.setVisibility(View.GONE);
		} else {
			if (binding.vtvDesc instanceof PageMor) {
				((PageMor) binding.vtvDesc).setText(vipTypeModel.getSub());
			} else if (binding.vtvDesc instanceof TextView) {
				((TextView) binding.vtvDesc).setText(vipTypeModel.getSub());
			}
			binding.vtvDesc.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(vipTypeModel.getTag())) {
			binding.vtvTag.setVisibility(View.GONE);
		} else {
			helper.setText(R.id.vtv_tag, vipTypeModel.getTag());
			if (binding.vtvTag instanceof PageMor) {
				((PageMor) binding.vtvTag).setText(vipTypeModel.getTag());
			} else if (binding.vtvTag instanceof TextView) {
				((TextView) binding.vtvTag).setText(vipTypeModel.getTag());
			}
			binding.vtvTag.setVisibility(View.VISIBLE);
		}

		// The lambda captures the position and model from this bind, which stays correct because
		// notifyDataSetChanged rebinds every row and installs fresh handlers.
		binding.getRoot().setOnClickListener(v -> {
			// A tap on the card that is already selected does nothing and does not notify the
			// listener.
			if (mSelectedPosition == position) {
				return;
			}
			mSelectedPosition = position;
			// Every row is rebound so the old card drops its selected state and the new one gains
			// it.
			notifyDataSetChanged();

			if (mListener != null) {
				mListener.onProductChange(vipTypeModel);
			}
		});
	}
}
