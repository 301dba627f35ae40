/*
 * Stands in for mongol-library's MongolInputMethodManager (net.studymongolian, not served by Maven
 * Central): joins the app's on-screen Mongolian keyboard (an "IME" view) to the editors it types
 * into. The editor that last took focus (or was tapped) is the current one. An IME view that
 * implements EditorTarget is told each time the current editor changes, so it can insert into
 * that editor's text.
 */
package net.studymongolian.mongollibrary;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MongolInputMethodManager {

    /** Implemented by an IME view that wants to know which editor it types into. */
    public interface EditorTarget {
        void onEditorChanged(View editor);
    }

    private final List<View> editors = new ArrayList<>();
    private View ime;
    private View currentEditor;

    public void addEditor(View editor) {
        if (editor == null || editors.contains(editor)) return;
        editors.add(editor);
        final View.OnFocusChangeListener previous = editor.getOnFocusChangeListener();
        editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (previous != null) previous.onFocusChange(v, hasFocus);
            if (hasFocus) setCurrentEditor(v);
        });
        if (currentEditor == null || editor.hasFocus()) setCurrentEditor(editor);
    }

    public void setIme(View ime) {
        this.ime = ime;
        if (currentEditor != null) notifyIme();
    }

    public View getCurrentEditor() {
        return currentEditor;
    }

    private void setCurrentEditor(View editor) {
        currentEditor = editor;
        notifyIme();
    }

    private void notifyIme() {
        if (ime instanceof EditorTarget) ((EditorTarget) ime).onEditorChanged(currentEditor);
    }
}
