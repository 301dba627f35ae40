/*
 * Search page that attaches a custom on-screen keyboard to a text view and opens the result list
 * when the keyboard reports a search. KeyboardUtil receives this activity as its delegate and
 * calls onClickSearch with the entered text. The back key goes to the keyboard's enterListView
 * first, and the page is left only when clearKeyList returns true. A button opens a
 * SearchPopWindow over the page.
 */
package com.ezen.ehshig.ui.search;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.keyboard.AddShap;
import com.ezen.ehshig.keyboard.KeyboardUtil;
import com.ezen.ehshig.keyboard.SQLdem;
import com.ezen.ehshig.widget.PageHudas;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索页面
 */
public class SearchActivity extends BasePage implements KeyboardUtil.iKeyboard {
    private RelativeLayout mainActivity;
    private KeyboardView keyboardView;
    private PageHudas edit;
    private KeyboardUtil keyboardUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        mainActivity = (RelativeLayout) findViewById(R.id.search_layout_main);
        edit = (PageHudas) findViewById(R.id.search_edit_txt);
        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);

        // The same activity is passed both as context and, through setKeyboardDelegate, as the
        // receiver of onClickSearch.
        keyboardUtil = new KeyboardUtil(this, this, edit, keyboardView, mainActivity);
        keyboardUtil.setKeyboardDelegate(this);

        Button btn = (Button) findViewById(R.id.search_old_search_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SearchPopWindow(SearchActivity.this).show();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text view only changes its border; input comes from the custom
                // keyboard view.
                edit.setBackgroundResource(R.drawable.search_textview_border);
            }
        });
        SQLdem sql = new SQLdem();
        // The SQLdem database is opened and closed at once; nothing here keeps a reference to it.
        SQLiteDatabase db = sql.openDatabase(this);
        db.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves the page only when clearKeyList returns true; otherwise the key is
            // consumed and the page stays.
            if (keyboardUtil.enterListView.clearKeyList()) {
                return super.onKeyDown(keyCode, event);
            } else {
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClickSearch(String str) {
        // The text is passed through AddShap.getShape before being sent; SearchListActivity reads
        // it back under the "data" key.
        str = AddShap.getShape(str);

        Bundle bundle = new Bundle();
        // 将输入的数据传给搜索结果页面
        bundle.putSerializable("data", str);
        Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

        // Counts the search as an analytics event with Umeng's MobclickAgent.
        MobclickAgent.onEvent(this, "new_search_music");// 统计搜索歌曲
    }
}
