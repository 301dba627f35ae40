/*
 * Shows a full-screen letter keypad plus an "all" key; each tap emits that key's string to the
 * latest subscriber of getObservable(). setClickList enables only the keys whose strings appear in
 * the given list and always enables "all". The dialog keeps the emitter from the most recent
 * subscription and never completes it.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.ezen.ehshig.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

public class SongSearchDialog extends AlertDialog {
    private ObservableEmitter<String> emitter;
    private Observable<String> observable;
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String publish;
            int id = v.getId();
            // Views whose id has no mapping give null and are ignored; taps before anyone
            // subscribes are dropped because no emitter is held yet.
            publish = keyMap.get(id);
            if (publish != null && emitter != null)
                emitter.onNext(publish);
        }
    };
    /**
     * idMaps drives listener wiring and enabling, and keyMap maps a clicked view id back to its
     * string; both include "all", so a new key needs an entry in each.
     */
    private final Map<String, Integer> idMaps = new ArrayMap<>();
    private final Map<Integer, String> keyMap = new ArrayMap<>();

    public SongSearchDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);


        // The maps are filled in the constructor so onCreate can wire every mapped button.
        putMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaglog_song_search);
        for (Map.Entry<String, Integer> entry : idMaps.entrySet()) {
            View view = findViewById(entry.getValue());
            view.setOnClickListener(listener);
        }
    }


    /**
     * The views are looked up in the content layout set in onCreate, so this must run after the
     * dialog is created. A key is enabled only if its string is in clicks. For example, ["a", "b"]
     * leaves only a, b and all enabled.
     */
    public void setClickList(List<String> clicks) {
        for (Map.Entry<String, Integer> entry : idMaps.entrySet()) {
            View view = findViewById(entry.getValue());
            view.setEnabled(clicks.contains(entry.getKey()));
        }
        // The loop disables "all" unless clicks contains it, so "all" is enabled again afterwards.
        findViewById(R.id.search_song_all).setEnabled(true);
    }

    /**
     * Each call builds a new Observable, and each subscription overwrites the stored emitter. Only
     * the most recent subscriber receives key taps, and earlier subscribers silently stop getting
     * values.
     */
    public Observable<String> getObservable() {
        observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                SongSearchDialog.this.emitter = emitter;
            }
        });
        return observable;
    }

    private void putMap() {
        idMaps.put("a", R.id.search_song_a);
        idMaps.put("e", R.id.search_song_e);
        idMaps.put("i", R.id.search_song_i);
        idMaps.put("c", R.id.search_song_c);
        idMaps.put("v", R.id.search_song_v);
        idMaps.put("o", R.id.search_song_o);
        idMaps.put("u", R.id.search_song_u);
        idMaps.put("n", R.id.search_song_n);
        idMaps.put("b", R.id.search_song_b);
        idMaps.put("p", R.id.search_song_p);
        idMaps.put("h", R.id.search_song_h);

        idMaps.put("g", R.id.search_song_g);
        idMaps.put("m", R.id.search_song_m);
        idMaps.put("l", R.id.search_song_l);
        idMaps.put("s", R.id.search_song_s);
        idMaps.put("x", R.id.search_song_x);
        idMaps.put("t", R.id.search_song_t);
        idMaps.put("d", R.id.search_song_d);
        idMaps.put("q", R.id.search_song_q);
        idMaps.put("j", R.id.search_song_j);
        idMaps.put("y", R.id.search_song_y);
        idMaps.put("r", R.id.search_song_r);
        idMaps.put("w", R.id.search_song_w);
        idMaps.put("f", R.id.search_song_f);
        idMaps.put("z", R.id.search_song_z);
        idMaps.put("k", R.id.search_song_k);
        idMaps.put("all", R.id.search_song_all);

        keyMap.put(R.id.search_song_a, "a");
        keyMap.put(R.id.search_song_e, "e");
        keyMap.put(R.id.search_song_i, "i");
        keyMap.put(R.id.search_song_c, "c");
        keyMap.put(R.id.search_song_v, "v");
        keyMap.put(R.id.search_song_o, "o");
        keyMap.put(R.id.search_song_u, "u");
        keyMap.put(R.id.search_song_n, "n");
        keyMap.put(R.id.search_song_b, "b");
        keyMap.put(R.id.search_song_p, "p");
        keyMap.put(R.id.search_song_h, "h");
        keyMap.put(R.id.search_song_g, "g");
        keyMap.put(R.id.search_song_m, "m");
        keyMap.put(R.id.search_song_l, "l");
        keyMap.put(R.id.search_song_s, "s");
        keyMap.put(R.id.search_song_x, "x");
        keyMap.put(R.id.search_song_t, "t");
        keyMap.put(R.id.search_song_d, "d");
        keyMap.put(R.id.search_song_q, "q");
        keyMap.put(R.id.search_song_j, "j");
        keyMap.put(R.id.search_song_y, "y");
        keyMap.put(R.id.search_song_r, "r");
        keyMap.put(R.id.search_song_w, "w");
        keyMap.put(R.id.search_song_f, "f");
        keyMap.put(R.id.search_song_z, "z");
        keyMap.put(R.id.search_song_k, "k");
        keyMap.put(R.id.search_song_all, "all");
    }
}
