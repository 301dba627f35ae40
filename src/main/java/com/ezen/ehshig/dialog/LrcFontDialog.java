/*
 * Full-screen dialog that lists font files in a horizontal row and either applies or returns the
 * one tapped, depending on type. Views and the adapter are built in onCreate on first show. Each
 * show refreshes the view model and rebuilds the list with the current font marked. With type 0
 * the list has five entries, the tap is written to FontViewModel, and the subscriber only receives
 * completion. With type 1 it has three entries, the current font is read from the preference key
 * app_font_path, and the tapped path is emitted before completion.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ChoosFontAdapter;
import com.ezen.ehshig.model.FontModel;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.FontViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class LrcFontDialog extends AlertDialog {
    private RecyclerView listView;
    private ChoosFontAdapter listAdapter;
    private final List<FontModel> list = new ArrayList<>();
    private final FragmentActivity activity;
    /**
     * Set by getObservable and never cleared, so a tap reaches whichever subscriber attached last.
     */
    private ObservableEmitter<String> emitter;
    private FontViewModel fontViewModel;
    /**
     * Read on every show and at tap time, so set it before showing; it decides both which entries
     * appear and what a tap does.
     */
    private int type;


    public LrcFontDialog(FragmentActivity context) {
        super(context, R.style.Dialog_Fullscreen);
        this.activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so a path set here is visible to anything else using that
        // activity's FontViewModel.
        fontViewModel = new ViewModelProvider(activity).get(FontViewModel.class);
        setContentView(R.layout.choose_kbps_dialog);
        listView = findViewById(R.id.kbps_dialog_list_view);
        PageHudas title = findViewById(R.id.kbps_dialog_title);
        title.setText(activity.getString(R.string.change_lrc_font));
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getContext());
        linearLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManage);
        listAdapter = new ChoosFontAdapter(R.layout.choose_kbps_item, list, getContext());
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap closes the dialog. A type other than 0 or 1 just closes it, without
                // touching the view model or the emitter.
                FontModel item = list.get(position);
                if (null != item && type == 0) {
                    fontViewModel.setPath(item.getPath());
                    if (null != emitter) {
                        emitter.onComplete();
                    }
                }
                if (null != item && type == 1) {
                    if (null != emitter) {
                        emitter.onNext(item.getPath());
                        emitter.onComplete();
                    }
                }
                cancel();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listingData();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                removeListingData();
            }
        });
    }


    private void listingData() {
        fontViewModel.update();
        updateList();
    }

    private void removeListingData() {

    }

    private void updateList() {
        String path;
        // Both branches pass the path through FontViewModel.checkFont before matching. For type 1,
        // FontViewModel.getDefaultFont supplies the path when nothing is stored.
        if (type == 0) {
            path = FontViewModel.checkFont(fontViewModel.getFontPathLiveData().getValue());
        } else {
            path = FontViewModel.checkFont(SharedPreferenceUtil.getString(getContext(), "app_font_path", FontViewModel.getDefaultFont()));
        }
        FontModel sonin = new FontModel();
        sonin.setName(getContext().getString(R.string.font_sonin));
        sonin.setPath("ff/MenksoftSonin.ttf");
        FontModel chagan = new FontModel();
        chagan.setName(getContext().getString(R.string.font_chagan));
        chagan.setPath("ff/MenksoftQagan.ttf");
        FontModel amaglan = new FontModel();
        amaglan.setName(getContext().getString(R.string.font_amaglan));
        amaglan.setPath("ff/MenksoftAmglang.ttf");
        FontModel hawan = new FontModel();
        hawan.setName(getContext().getString(R.string.font_hawan));
        hawan.setPath("ff/MenksoftHawang.ttf");
        FontModel onon = new FontModel();
        onon.setName(getContext().getString(R.string.font_onon));
        onon.setPath("ff/OnonSoninSans.ttf");
        // Matching ignores case and marks at most one entry. A path that matches none leaves every
        // entry unmarked. With type 1, a match on either entry that is added only for type 0 also
        // leaves the three shown entries unmarked.
        if (path.equalsIgnoreCase("ff/MenksoftSonin.ttf")) {
            sonin.setIschoose(1);
        } else if (path.equalsIgnoreCase("ff/MenksoftQagan.ttf")) {
            chagan.setIschoose(1);
        } else if (path.equalsIgnoreCase("ff/MenksoftAmglang.ttf")) {
            amaglan.setIschoose(1);
        } else if (path.equalsIgnoreCase("ff/MenksoftHawang.ttf")) {
            hawan.setIschoose(1);
        } else if (path.equalsIgnoreCase("ff/OnonSoninSans.ttf")) {
            onon.setIschoose(1);
        }
        list.clear();
        list.add(sonin);
        list.add(chagan);
        // The order is fixed: the three shared entries come first, so for type 0 the two extra
        // entries sit at positions 3 and 4.
        list.add(onon);
        if (type == 0) {
            list.add(amaglan);
            list.add(hawan);
        }
        listAdapter.notifyDataSetChanged();

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Observable<String> getObservable() {
        // This only records the emitter and does not show the dialog. Subscribe before a tap, or
        // the tap only closes the dialog (with type 0 it still sets the path).
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LrcFontDialog.this.emitter = emitter;
            }
        });
    }
}
