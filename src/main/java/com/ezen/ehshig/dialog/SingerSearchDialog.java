/*
 * Collects a singer search filter in a full-width panel at the bottom of the screen. The user can
 * pick one optional category from four mutually exclusive toggle buttons and then taps one of 26
 * letter buttons or an all button. Views and listeners are bound in onCreate, which runs on the
 * first show. A letter tap packs the category code and the letter into a SearchSingerModel and
 * pushes it to the emitter captured by getDialogOb. The dialog then cancels, and its cancel
 * listener clears the category and all toggle states. The emitter is never completed.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.SearchSingerModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SingerSearchDialog extends AlertDialog implements View.OnClickListener {
    private Button maleBtn;
    private Button femaleBtn;
    private Button groupBtn;
    private Button duoBtn;
    /**
     * Category code: 0 means none, and 1 to 4 belong to the male, female, group and duo buttons in
     * that order. Any cancel resets it to 0.
     */
    private int seleteNum;
    /**
     * Set by getDialogOb, and each subscription replaces it. Only onNext is ever called on it.
     */
    private ObservableEmitter<SearchSingerModel> emitter;

    /**
     * Uses the full-screen dialog style; placement and size are set in show().
     */
    public SingerSearchDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }

    /**
     * Runs once, during the first show(). Before that the button fields are null, and getSelectNum
     * returns the field default 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.diaglog_singer_search);
        maleBtn = findViewById(R.id.singer_search_male);
        femaleBtn = findViewById(R.id.singer_search_female);
        groupBtn = findViewById(R.id.singer_search_group);
        duoBtn = findViewById(R.id.singer_search_duo);
        seleteNum = 0;

        // All four toggle listeners follow the same rule. Tapping a selected button clears it and
        // sets 0; tapping an unselected one deselects the other three, selects itself and sets its
        // code. Example: tapping male then female leaves only female selected with code 2, and
        // tapping female again gives 0.
        maleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maleBtn.isSelected()) {
                    maleBtn.setSelected(false);
                    seleteNum = 0;
                } else {
                    maleBtn.setSelected(true);
                    femaleBtn.setSelected(false);
                    groupBtn.setSelected(false);
                    duoBtn.setSelected(false);
                    seleteNum = 1;
                }
            }
        });

        femaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (femaleBtn.isSelected()) {
                    femaleBtn.setSelected(false);
                    seleteNum = 0;
                } else {
                    maleBtn.setSelected(false);
                    femaleBtn.setSelected(true);
                    groupBtn.setSelected(false);
                    duoBtn.setSelected(false);
                    seleteNum = 2;
                }
            }
        });

        groupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupBtn.isSelected()) {
                    groupBtn.setSelected(false);
                    seleteNum = 0;
                } else {
                    maleBtn.setSelected(false);
                    femaleBtn.setSelected(false);
                    duoBtn.setSelected(false);
                    groupBtn.setSelected(true);
                    seleteNum = 3;
                }
            }
        });

        duoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (duoBtn.isSelected()) {
                    duoBtn.setSelected(false);
                    seleteNum = 0;
                } else {
                    maleBtn.setSelected(false);
                    femaleBtn.setSelected(false);
                    groupBtn.setSelected(false);
                    duoBtn.setSelected(true);
                    seleteNum = 4;
                }
            }
        });

        // Runs after every letter tap too, because onClick ends with cancel(), so each new search
        // starts with no category unless one is picked again.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                seleteNum = 0;
                maleBtn.setSelected(false);
                femaleBtn.setSelected(false);
                groupBtn.setSelected(false);
                duoBtn.setSelected(false);
            }
        });

        // Placed after setContentView, because findViewById in initView needs the layout in place.
        initView();
    }

    public int getSelectNum() {
        return seleteNum;
    }

    /**
     * Routes the 26 letter buttons and the all button to this class's onClick.
     */
    private void initView() {
        findViewById(R.id.search_singer_a).setOnClickListener(this);
        findViewById(R.id.search_singer_e).setOnClickListener(this);
        findViewById(R.id.search_singer_i).setOnClickListener(this);
        findViewById(R.id.search_singer_c).setOnClickListener(this);
        findViewById(R.id.search_singer_v).setOnClickListener(this);
        findViewById(R.id.search_singer_o).setOnClickListener(this);
        findViewById(R.id.search_singer_u).setOnClickListener(this);
        findViewById(R.id.search_singer_n).setOnClickListener(this);
        findViewById(R.id.search_singer_b).setOnClickListener(this);
        findViewById(R.id.search_singer_p).setOnClickListener(this);
        findViewById(R.id.search_singer_h).setOnClickListener(this);
        findViewById(R.id.search_singer_g).setOnClickListener(this);
        findViewById(R.id.search_singer_m).setOnClickListener(this);
        findViewById(R.id.search_singer_l).setOnClickListener(this);
        findViewById(R.id.search_singer_s).setOnClickListener(this);
        findViewById(R.id.search_singer_x).setOnClickListener(this);
        findViewById(R.id.search_singer_t).setOnClickListener(this);
        findViewById(R.id.search_singer_d).setOnClickListener(this);
        findViewById(R.id.search_singer_q).setOnClickListener(this);
        findViewById(R.id.search_singer_j).setOnClickListener(this);
        findViewById(R.id.search_singer_y).setOnClickListener(this);
        findViewById(R.id.search_singer_r).setOnClickListener(this);
        findViewById(R.id.search_singer_w).setOnClickListener(this);
        findViewById(R.id.search_singer_f).setOnClickListener(this);
        findViewById(R.id.search_singer_k).setOnClickListener(this);
        findViewById(R.id.search_singer_z).setOnClickListener(this);
        findViewById(R.id.search_singer_all).setOnClickListener(this);
    }

    /**
     * Sends the current category code as a decimal string, together with the tapped button's
     * letter, or an empty search string for the all button, and then cancels. Example: with female
     * selected, tapping b gives sex "2" and search "b"; the cancel listener then resets the code
     * to 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_singer_a:
                initData(String.valueOf(getSelectNum()),"a");
                break;
            case R.id.search_singer_e:
                initData(String.valueOf(getSelectNum()),"e");
                break;
            case R.id.search_singer_i:
                initData(String.valueOf(getSelectNum()),"i");
                break;
            case R.id.search_singer_c:
                initData(String.valueOf(getSelectNum()),"c");
                break;
            case R.id.search_singer_v:
                initData(String.valueOf(getSelectNum()),"v");
                break;
            case R.id.search_singer_o:
                initData(String.valueOf(getSelectNum()),"o");
                break;
            case R.id.search_singer_u:
                initData(String.valueOf(getSelectNum()),"u");
                break;
            case R.id.search_singer_n:
                initData(String.valueOf(getSelectNum()),"n");
                break;
            case R.id.search_singer_b:
                initData(String.valueOf(getSelectNum()),"b");
                break;
            case R.id.search_singer_p:
                initData(String.valueOf(getSelectNum()),"p");
                break;
            case R.id.search_singer_h:
                initData(String.valueOf(getSelectNum()),"h");
                break;
            case R.id.search_singer_g:
                initData(String.valueOf(getSelectNum()),"g");
                break;
            case R.id.search_singer_m:
                initData(String.valueOf(getSelectNum()),"m");
                break;
            case R.id.search_singer_l:
                initData(String.valueOf(getSelectNum()),"l");
                break;
            case R.id.search_singer_s:
                initData(String.valueOf(getSelectNum()),"s");
                break;
            case R.id.search_singer_x:
                initData(String.valueOf(getSelectNum()),"x");
                break;
            case R.id.search_singer_t:
                initData(String.valueOf(getSelectNum()),"t");
                break;
            case R.id.search_singer_d:
                initData(String.valueOf(getSelectNum()),"d");
                break;
            case R.id.search_singer_q:
                initData(String.valueOf(getSelectNum()),"q");
                break;
            case R.id.search_singer_j:
                initData(String.valueOf(getSelectNum()),"j");
                break;
            case R.id.search_singer_y:
                initData(String.valueOf(getSelectNum()),"y");
                break;
            case R.id.search_singer_r:
                initData(String.valueOf(getSelectNum()),"r");
                break;
            case R.id.search_singer_w:
                initData(String.valueOf(getSelectNum()),"w");
                break;
            case R.id.search_singer_f:
                initData(String.valueOf(getSelectNum()),"f");
                break;
            case R.id.search_singer_k:
                initData(String.valueOf(getSelectNum()),"k");
                break;
            case R.id.search_singer_z:
                initData(String.valueOf(getSelectNum()),"z");
                break;
            case R.id.search_singer_all:
                initData(String.valueOf(getSelectNum()),"");
                break;
        }
        // cancel() rather than dismiss(), so that the cancel listener runs and resets the
        // selection.
        cancel();
    }

    /**
     * Builds a new model on each tap; with no subscription the model is discarded.
     */
    private void initData(String sex,String search){
        SearchSingerModel model = new SearchSingerModel();
        model.setSex(sex);
        model.setSearch(search);
        if (emitter != null){
            emitter.onNext(model);
        }
    }

    /**
     * Each subscription stores its emitter and shows the dialog. Since the emitter never
     * completes, the subscriber gets one model per letter tap across later showings, until it
     * disposes or a new subscription replaces the emitter.
     */
    public Observable<SearchSingerModel> getDialogOb() {
        return Observable.create(new ObservableOnSubscribe<SearchSingerModel>() {
            @Override
            public void subscribe(ObservableEmitter<SearchSingerModel> emitter) throws Exception {
                SingerSearchDialog.this.emitter = emitter;
                show();
            }
        });
    }

    /**
     * Gravity and window animation are set before super.show(), so the first appearance already
     * uses them. Size and offsets are written afterwards and pushed with setAttributes, which
     * applies them to the window that is already showing.
     */
    @Override
    public void show() {
        //获取窗口对象及参数对象
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框底部显示
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnimEnter);
        super.show();

        // Zero offsets keep the panel flush with the bottom edge picked by the gravity.
        lp.x = 0;
        lp.y = 0;
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
    }
}
