/*
 * Shows a list of FontSizeModel choices, each previewing its label at its own pixel size. The row
 * whose size matches selectedFontSize gets the selected background. A row click reports that row's
 * model to the listener, and setSelectedFontSize rebinds every row so the highlight moves.
 */
package com.ezen.ehshig.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.FontSizeModel;
import com.ezen.ehshig.view.PageMor;

import java.util.List;

public class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.FontSizeViewHolder> {

    /**
     * 24 is the size treated as selected until setSelectedFontSize is called.
     */
    private float selectedFontSize = 24f;

    public void setSelectedFontSize(float fontSize) {
        selectedFontSize = fontSize;
        // A full refresh is used because both the old and the new selected rows need a new
        // background.
        notifyDataSetChanged();
    }

    public interface OnFontSizeClickListener {
        void onFontSizeClick(FontSizeModel fontSize);
    }

    /**
     * The holder is non-static so its click handler can read the adapter's listener and fontSizes.
     */
    class FontSizeViewHolder extends RecyclerView.ViewHolder {

        private final PageMor previewText;

        public FontSizeViewHolder(View itemView) {
            super(itemView);
            previewText = itemView.findViewById(R.id.preview_text);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int position = getAdapterPosition();
                    // A holder whose row is being removed reports NO_POSITION, and indexing the
                    // list with it would fail.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FontSizeModel currentFontSize = fontSizes.get(position);
                    listener.onFontSizeClick(currentFontSize);
                }
            });
        }

        public void bind(FontSizeModel fontSize) {
            // 设置预览文字和字体大小
            previewText.setText(previewText.getContext().getString(fontSize.getLabel()));
            // The size is applied in raw pixels, so the user's system font scaling does not change
            // the preview.
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.getSize());

            // 设置选中状态
            boolean isSelected = Math.abs(fontSize.getSize() - selectedFontSize) < 0.1f;
            // Matching uses a 0.1 tolerance instead of float equality, so a stored 24.05 still
            // selects the 24 row.
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.font_size_item_selected);
                previewText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            } else {
                itemView.setBackgroundResource(R.drawable.font_size_item_normal);
                previewText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            }
        }
    }

    private List<FontSizeModel> fontSizes;
    private OnFontSizeClickListener listener;

    public FontSizeAdapter(List<FontSizeModel> fontSizes, OnFontSizeClickListener listener) {
        this.fontSizes = fontSizes;
        this.listener = listener;
    }


    @Override
    public FontSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font_size, parent, false);
        return new FontSizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontSizeViewHolder holder, int position) {
        FontSizeModel fontSize = fontSizes.get(position);
        holder.bind(fontSize);
    }

    @Override
    public int getItemCount() {
        return fontSizes.size();
    }
}
