/*
 * Stands in for HListView (it.sephiroth.android.library.widget, not served by Maven Central): a
 * horizontally scrolling list whose rows come from a ListAdapter, with header and footer views
 * before and after the rows. Rows are shown through an inner horizontal RecyclerView that asks
 * the ListAdapter for each row's view (passing the recycled one back as convertView). Positions
 * given to the listeners count the header views first, as in ListView.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header and footer dividers are only empty gaps of dividerWidth before a row; nothing is drawn in
 * them. HListView, like ListView, paints a divider drawable there.
 */
public class HListView extends AdapterView<ListAdapter> {

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private final RecyclerView recyclerView;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final Bridge bridge = new Bridge();
    private ListAdapter adapter;
    private int dividerWidth;
    private boolean headerDividers = true;
    private boolean footerDividers = true;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bridge.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            bridge.notifyDataSetChanged();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(bridge);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position <= 0 || dividerWidth <= 0) return;
                boolean header = position <= headers.size();
                boolean footer = position > headers.size() + dataCount();
                if ((header && !headerDividers) || (footer && !footerDividers)) return;
                outRect.left = dividerWidth;
            }
        });
        addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        bridge.notifyDataSetChanged();
    }

    /**
     * The data and isSelectable arguments are ignored here, and header rows get no click listener.
     * In ListView, which HListView follows, a header added as selectable does report item clicks,
     * and getItemAtPosition returns its data.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headers.add(v);
        bridge.notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        footers.add(v);
        bridge.notifyDataSetChanged();
    }

    public boolean removeFooterView(View v) {
        boolean removed = footers.remove(v);
        if (removed) bridge.notifyDataSetChanged();
        return removed;
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        recyclerView.invalidateItemDecorations();
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        headerDividers = enabled;
        recyclerView.invalidateItemDecorations();
    }

    public void setFooterDividersEnabled(boolean enabled) {
        footerDividers = enabled;
        recyclerView.invalidateItemDecorations();
    }

    /** Scrolls so the row at position (headers counted) is shown first. */
    public void setSelection(int position) {
        // This only scrolls the inner RecyclerView and leaves the selected position unchanged.
        // ListView's setSelection also records the position as selected.
        if (position >= 0) recyclerView.scrollToPosition(position);
    }

    private int dataCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private static final class Slot extends FrameLayout {
        Slot(Context context) {
            super(context);
        }
    }

    private final class Bridge extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemCount() {
            return headers.size() + dataCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return TYPE_HEADER - position;
            int data = position - headers.size();
            if (data < dataCount()) return adapter.getItemViewType(data);
            return TYPE_FOOTER - (data - dataCount());
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType <= TYPE_FOOTER) {
                view = footers.get(TYPE_FOOTER - viewType);
            } else if (viewType <= TYPE_HEADER) {
                view = headers.get(TYPE_HEADER - viewType);
            } else {
                view = new Slot(parent.getContext());
            }
            ViewGroup.LayoutParams given = view.getLayoutParams();
            ViewGroup parentOfView = (ViewGroup) view.getParent();
            if (parentOfView != null) parentOfView.removeView(view);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    given != null ? given.height : ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            if (!(holder.itemView instanceof Slot)) return;
            Slot slot = (Slot) holder.itemView;
            int data = position - headers.size();
            View convert = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
            View row = adapter.getView(data, convert, slot);
            if (row != convert) {
                slot.removeAllViews();
                ViewGroup old = (ViewGroup) row.getParent();
                if (old != null) old.removeView(row);
                slot.addView(row);
            }
            ViewGroup.LayoutParams rowParams = row.getLayoutParams();
            RecyclerView.LayoutParams slotParams = (RecyclerView.LayoutParams) slot.getLayoutParams();
            if (rowParams != null && slotParams != null) {
                slotParams.width = rowParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.WRAP_CONTENT : rowParams.width;
                slotParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            slot.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                int index = pos - headers.size();
                performItemClick(row, pos, adapter.getItemId(index));
            });
            slot.setOnLongClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return false;
                int index = pos - headers.size();
                return performItemLongClick(row, pos, adapter.getItemId(index));
            });
            if (getOnItemLongClickListener() == null) slot.setLongClickable(false);
        }
    }
}
