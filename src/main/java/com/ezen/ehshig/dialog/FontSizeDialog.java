/*
 * Presents a bottom sheet with a horizontal row of five font size choices and saves the one the
 * user taps. Sizes are defined in dp and converted to pixels when the list is built. The pixel
 * value is saved to SharedPreferences and sent in a broadcast, after which the sheet closes. The
 * static save and read helpers share the preference file and key, so other code can read the saved
 * size without opening the dialog. The stored size is also passed to the adapter to mark the
 * current entry.
 */
package com.ezen.ehshig.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ezen.base.util.PxUtils;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.FontSizeAdapter;
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment;
import com.ezen.ehshig.model.FontSizeModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FontSizeDialog extends BaseBottomSheetDialogFragment {
    private RecyclerView recyclerView;
    private FontSizeAdapter adapter;
    // 字号选项数组
    private static final float[] FONT_SIZES = {14, 16, 20, 24, 28}; // dp
    private static final int[] FONT_SIZE_LABELS = {
            R.string.font_size_small,
            R.string.font_size_normal,
            R.string.font_size_large,
            R.string.font_size_larger,
            R.string.font_size_largest
    };

    // SharedPreferences 相关
    public static final String PREF_NAME = "font_size_preferences";
    public static final String PREF_KEY_FONT_SIZE = "largeLrcFontSize";
    /**
     * In dp. getCurrentFontSize converts it to pixels before using it as the fallback, so an empty
     * preference file yields the pixel size of 16dp, not 16.
     */
    public static final float DEFAULT_FONT_SIZE = 16f;  // default font size

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        int screenOrientation = getResources().getConfiguration().orientation;
        // In landscape the sheet opens fully expanded and skips the collapsed state, so dragging
        // it down hides it instead of stopping halfway.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_font_size, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // 设置水平方向的LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 创建字号列表数据
        List<FontSizeModel> fontSizes = createFontSizeList();

        // 创建适配器
        adapter = new FontSizeAdapter(fontSizes, new FontSizeAdapter.OnFontSizeClickListener() {
            @Override
            public void onFontSizeClick(FontSizeModel fontSize) {
                // 保存字号到SharedPreferences
                saveFontSize(getContext(), fontSize.getSize());
                // 发送字号变更广播
                sendFontSizeChangedBroadcast(fontSize.getSize());
                dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        // 设置当前选中的字号
        float currentSize = getCurrentFontSize(getContext());
        adapter.setSelectedFontSize(currentSize);
    }

    private List<FontSizeModel> createFontSizeList() {
        List<FontSizeModel> fontSizes = new ArrayList<>();

        for (int i = 0; i < FONT_SIZES.length; i++) {
            FontSizeModel model = new FontSizeModel();
            // Stored in pixels, so a saved value reflects the screen density at the time it was
            // saved.
            model.setSize(PxUtils.dpToPx(getContext(), FONT_SIZES[i])); // 转换px
            model.setLabelResId(FONT_SIZE_LABELS[i]);
            fontSizes.add(model);
        }

        return fontSizes;
    }

    private void sendFontSizeChangedBroadcast(float fontSize) {
        // When the fragment has no context, no broadcast is sent.
        if (getContext() != null) {
            Intent intent = new Intent(ACTION_FONT_SIZE_CHANGED);
            intent.putExtra(EXTRA_FONT_SIZE, fontSize);
            getContext().sendBroadcast(intent);
        }
    }

    // 保存字体大小到SharedPreferences
    public static void saveFontSize(Context context, float fontSize) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit()
                .putFloat(PREF_KEY_FONT_SIZE, fontSize)
                .apply();
    }

    // 从SharedPreferences读取字体大小
    public static float getCurrentFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getFloat(PREF_KEY_FONT_SIZE, PxUtils.dpToPx(HomeApplication.getInstance(), DEFAULT_FONT_SIZE));
    }


    @Override
    public int getTheme() {
        return R.style.FontSizeBottomSheetDialog;
    }

    // 广播Action常量
    public static final String ACTION_FONT_SIZE_CHANGED = "com.ezen.ehshig.FONT_SIZE_CHANGED";
    public static final String EXTRA_FONT_SIZE = "fontSize";
}
