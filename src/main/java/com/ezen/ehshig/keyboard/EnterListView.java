/*
 * Keeps the keys typed so far, shows them as a Latin string and offers a horizontal strip of
 * candidate words built from them. Each key change rebuilds the candidates: a native conversion of
 * the keys' codes comes first, then database songs matching an adjusted key string. Choosing a
 * candidate, by tap or by space, hands it to the IEnterItem callback, empties the keys and fills
 * the strip with database idioms for that word. The keyboard drives it through setKey, deleteKey,
 * onClickSpace and clearKeyList, and the last three return Booleans saying what the panel did.
 */
package com.ezen.ehshig.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.NativeLibrary;
import com.ezen.ehshig.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterListView {

    private OnShowListener onShowListener;
    /**
     * Backing list shared with the adapter; buildListData replaces its contents in place so the
     * adapter keeps seeing the same list object.
     */
    private final List<String> elements = new ArrayList<>();
    private final Context context;
    private final View view;
    private final RecyclerView listView;
    private final TextView latinTxt;
    private final EnterListAdapter adapter;
    /**
     * Typed keys in order; one entry may hold several characters, such as "ch", matching the
     * multi-letter keys in latinAscii.
     */
    private final List<String> keyList = new ArrayList<>();
    /**
     * Maps each lower-case key to the int code sent to the native converter; filled once by
     * setHash in the constructor.
     */
    private final HashMap<String, Integer> latinAscii = new HashMap<>();
    private IEnterItem iEnterItem = null;

    @SuppressLint("InflateParams")
    public EnterListView(Activity activity) {

        context = activity;
        new Intent().setPackage("com.ezen.ehshig");
        view = activity.getLayoutInflater().inflate(R.layout.enter_list_view, null);
        listView = view.findViewById(R.id.enter_list_view);
        latinTxt = view.findViewById(R.id.enter_list_key_txt);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);

        adapter = new EnterListAdapter(R.layout.enter_list_item, elements, activity);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(adapter);

        // The panel starts hidden and appears only when a key or non-empty candidate list arrives.
        setVisible(false);
        setHash();

        // A tapped candidate is written out, the typed keys are dropped, and the strip switches to
        // idioms looked up for that candidate.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            String text = elements.get(position);
            if (iEnterItem != null) iEnterItem.onClickEnterItem(text);
            AddShap.getShape(text);
            clearKeyList();
            List<String> strings = ImeDatabaseManager.getManager()
                    .getIdiom(context, text);
            buildListData(strings);
        });
    }

    public void setiEnterItem(IEnterItem iEnterItem) {
        this.iEnterItem = iEnterItem;
    }

    public View getView() {
        return view;
    }

    private void update() {
        if (keyList.size() > 0) {
            setVisible(true);
            String text = listToString(keyList);
            latinTxt.setText(text);
            // Example: keys "t","s","o" give "tso", then "tsʊ", then "cʊ"; the "o" and "v" swaps
            // run before "ts" becomes "c".
            String convert_text = text.replace("o", "ʊ");
            convert_text = convert_text.replace("v", "ʊ");
            convert_text = convert_text.replace("ts", "c");
            List<String> data = new ArrayList<>();

            int[] pri_data = listToArray(keyList);
            // The native conversion is always element 0, so it is what onClickSpace writes.
            data.add(NativeLibrary.getInstance().ConvertFromStandardToPrivate(pri_data));

            data.addAll(ImeDatabaseManager.getManager().getSongs(context, convert_text));
            buildListData(data);

        } else setVisible(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void buildListData(List<String> data) {
        // An empty lookup hides the panel but leaves the previous elements in place.
        if (data.size() > 0) {
            setVisible(true);
            elements.clear();
            elements.addAll(data);
            adapter.notifyDataSetChanged();
            listView.scrollToPosition(0);
        } else setVisible(false);
    }

    public void setKey(String key) {
        // Keys past the twenty-first are ignored without updating the view.
        if (keyList.size() >= 21) return;
        keyList.add(key);
        update();
    }

    /**
     * Returns true only when there was no key to remove and the panel was already hidden, telling
     * the caller the delete was not used here.
     */
    public Boolean deleteKey() {
        if (keyList.size() > 0) {
            keyList.remove(keyList.size() - 1);
            update();
        } else if (view.isShown()) setVisible(false);
        else return true;
        return false;
    }

    public Boolean onClickSpace() {
        if (!view.isShown()) return false;
        // While shown, the strip is non-empty: update always adds the native conversion, and
        // buildListData shows the panel only with data.
        String text = elements.get(0);
        if (iEnterItem != null) iEnterItem.onClickEnterItem(text);
        clearKeyList();
        List<String> strings = ImeDatabaseManager.getManager().getIdiom(context, text);
        buildListData(strings);
        return true;
    }

    /** Writes a pending word (the keys typed so far) as space does; false when no key is pending. */
    public Boolean takePendingWord() {
        // With keys pending this can still be false, because onClickSpace checks whether the view
        // is on screen.
        return !keyList.isEmpty() && onClickSpace();
    }

    private String listToString(List<String> item) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < item.size(); i++) text.append(item.get(i));
        return text.toString();
    }

    private int[] listToArray(List<String> item) {
        List<Integer> text = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            String data = item.get(i);
            // Case is judged from the first character only; example: "A" adds 0x18ff followed by
            // the code stored for "a".
            char ca = data.toCharArray()[0];
            Boolean cas = Character.isUpperCase(ca);
            if (cas) {
                data = data.toLowerCase();
                text.add(0x18ff);
                Log.i("tag", "yes");
            }
            text.add(latinAscii.get(data));
        }
        return convertIntegers(text);
    }

    public Boolean clearKeyList() {
        // Returns true only if the panel was visible, and hides it before clearing.
        if (view.isShown()) {
            setVisible(false);
            keyList.clear();
            latinTxt.setText("");
            return true;
        } else {
            keyList.clear();
            latinTxt.setText("");
        }
        return false;
    }

    private void setVisible(Boolean state) {
        if (state) {
            view.setVisibility(View.VISIBLE);
            // The listener hears only about showing; hiding does not call it.
            if (onShowListener != null) onShowListener.show(true);
        } else view.setVisibility(View.INVISIBLE);
    }

    public interface OnShowListener {
        void show(Boolean status);
    }

    public interface IEnterItem {
        void onClickEnterItem(String text);
    }

    /**
     * "o" and "v" share one code, as do "c" and "ts".
     */
    private void setHash() {
        latinAscii.put("q", 0x1834);
        latinAscii.put("w", 0x1838);
        latinAscii.put("e", 0x1821);
        latinAscii.put("r", 0x1837);
        latinAscii.put("t", 0x1832);
        latinAscii.put("y", 0x1836);
        latinAscii.put("u", 0x1826);
        latinAscii.put("i", 0x1822);
        latinAscii.put("o", 0x1824);
        latinAscii.put("p", 0x182b);
        latinAscii.put("a", 0x1820);
        latinAscii.put("s", 0x1830);
        latinAscii.put("d", 0x1833);
        latinAscii.put("f", 0x1839);
        latinAscii.put("g", 0x182d);
        latinAscii.put("h", 0x182c);
        latinAscii.put("j", 0x1835);
        latinAscii.put("k", 0x183a);
        latinAscii.put("l", 0x182f);
        latinAscii.put("z", 0x183d);
        latinAscii.put("x", 0x1831);
        latinAscii.put("c", 0x183c);
        latinAscii.put("v", 0x1824);
        latinAscii.put("b", 0x182a);
        latinAscii.put("n", 0x1828);
        latinAscii.put("m", 0x182e);
        latinAscii.put("ɘ", 0x1827);
        latinAscii.put("ch", 0x1842);
        latinAscii.put("lh", 0x1840);
        latinAscii.put("hk", 0x183e);
        latinAscii.put("zh", 0x1841);
        latinAscii.put("zr", 0x183f);
        latinAscii.put("ts", 0x183c);

    }

    /**
     * Copies codes into a primitive array by unboxing each Integer, in key order.
     */
    private static int[] convertIntegers(List<Integer> intlist) {
        int[] ret = new int[intlist.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = intlist.get(i);
        return ret;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }
}
