/*
 * Shows a full-screen letter keypad for building a short key sequence. Each letter tap appends the
 * key's mapped letter to a list and the button's label plus a space to the text field. Search
 * joins the list into one string, emits it on a PublishSubject and dismisses; clear and each new
 * show reset both the list and the text. getPublishSubject must be called before search is tapped,
 * because the search handler uses the field directly, and only current subscribers receive the
 * value.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SongKeySearchDialog extends AlertDialog {
    private PublishSubject<String> publishSubject;
    private final List<String> list = new ArrayList<>();
    private PageMor text;
    private View clearBtn;
    private View searchBtn;
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are accepted while the list holds 0 to 6 entries, so at most 7 letters can be
            // entered: after the 7th the size is 7 and further taps are ignored.
            if (list.size() <= 6) {
                int id = v.getId();
                if (v instanceof PageMor) {

                    // The text field shows the button's own label, while the list stores the
                    // letter mapped from the view id. For example, the key_search_song_a button
                    // adds "a" to the list whatever its label reads.
                    String kv = ((PageMor) v).getText().toString();

                    list.add(keyMap.get(id));

                    CharSequence oldText = text.getText();
                    // A null text is treated as empty so the concatenation does not produce the
                    // word "null".
                    if (oldText == null)
                        oldText = "";
                    text.setText(oldText + kv + " ");
                }
            }
        }
    };
    /**
     * These two maps mirror each other: idMaps decides which views get the listener, and keyMap
     * turns a clicked view id back into its letter. A new key needs an entry in both.
     */
    private final Map<String, Integer> idMaps = new ArrayMap<>();
    private final Map<Integer, String> keyMap = new ArrayMap<>();

    public SongKeySearchDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        // The maps are filled in the constructor so they are ready when onCreate wires the
        // buttons.
        putMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaglog_songkey_search);
        text = findViewById(R.id.key_search_txt_input);
        clearBtn = findViewById(R.id.key_search_delete_btn);
        searchBtn = findViewById(R.id.key_search_song_search);

        for (Map.Entry<String, Integer> entry : idMaps.entrySet()) {
            // Each mapped id must exist in the layout; a missing view gives null here and a
            // NullPointerException on the next line.
            View view = findViewById(entry.getValue());
            view.setOnClickListener(listener);
        }


        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                text.setText("");
            }
        });


        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no letters entered, nothing is emitted and the dialog stays open.
                if (list.size() == 0)
                    return;
                // Letters are joined in tap order with no separator, so tapping a, b, c emits
                // "abc".
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    result.append(list.get(i));
                }

                publishSubject.onNext(result.toString());
                dismiss();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each show starts from an empty sequence, even if the dialog was dismissed
                // mid-entry.
                list.clear();
                text.setText("");
            }
        });
    }

    /**
     * The subject is created lazily once and then reused, so every caller gets the same instance.
     */
    public PublishSubject<String> getPublishSubject() {
        if (publishSubject == null)
            publishSubject = PublishSubject.create();

        return publishSubject;
    }


    private void putMap() {
        idMaps.put("a", R.id.key_search_song_a);
        idMaps.put("e", R.id.key_search_song_e);
        idMaps.put("i", R.id.key_search_song_i);
        idMaps.put("c", R.id.key_search_song_c);
        idMaps.put("v", R.id.key_search_song_v);
        idMaps.put("o", R.id.key_search_song_o);
        idMaps.put("u", R.id.key_search_song_u);
        idMaps.put("n", R.id.key_search_song_n);
        idMaps.put("b", R.id.key_search_song_b);
        idMaps.put("p", R.id.key_search_song_p);
        idMaps.put("h", R.id.key_search_song_h);
        idMaps.put("g", R.id.key_search_song_g);
        idMaps.put("m", R.id.key_search_song_m);
        idMaps.put("l", R.id.key_search_song_l);
        idMaps.put("s", R.id.key_search_song_s);
        idMaps.put("x", R.id.key_search_song_x);
        idMaps.put("t", R.id.key_search_song_t);
        idMaps.put("d", R.id.key_search_song_d);
        idMaps.put("q", R.id.key_search_song_q);
        idMaps.put("j", R.id.key_search_song_j);
        idMaps.put("y", R.id.key_search_song_y);
        idMaps.put("r", R.id.key_search_song_r);
        idMaps.put("w", R.id.key_search_song_w);
        idMaps.put("f", R.id.key_search_song_f);
        idMaps.put("z", R.id.key_search_song_z);
        idMaps.put("k", R.id.key_search_song_k);
        keyMap.put(R.id.key_search_song_a, "a");
        keyMap.put(R.id.key_search_song_e, "e");
        keyMap.put(R.id.key_search_song_i, "i");
        keyMap.put(R.id.key_search_song_c, "c");
        keyMap.put(R.id.key_search_song_v, "v");
        keyMap.put(R.id.key_search_song_o, "o");
        keyMap.put(R.id.key_search_song_u, "u");
        keyMap.put(R.id.key_search_song_n, "n");
        keyMap.put(R.id.key_search_song_b, "b");
        keyMap.put(R.id.key_search_song_p, "p");
        keyMap.put(R.id.key_search_song_h, "h");
        keyMap.put(R.id.key_search_song_g, "g");
        keyMap.put(R.id.key_search_song_m, "m");
        keyMap.put(R.id.key_search_song_l, "l");
        keyMap.put(R.id.key_search_song_s, "s");
        keyMap.put(R.id.key_search_song_x, "x");
        keyMap.put(R.id.key_search_song_t, "t");
        keyMap.put(R.id.key_search_song_d, "d");
        keyMap.put(R.id.key_search_song_q, "q");
        keyMap.put(R.id.key_search_song_j, "j");
        keyMap.put(R.id.key_search_song_y, "y");
        keyMap.put(R.id.key_search_song_r, "r");
        keyMap.put(R.id.key_search_song_w, "w");
        keyMap.put(R.id.key_search_song_f, "f");
        keyMap.put(R.id.key_search_song_z, "z");
        keyMap.put(R.id.key_search_song_k, "k");
    }

}
