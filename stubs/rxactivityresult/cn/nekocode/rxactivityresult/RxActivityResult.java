/*
 * Stands in for RxActivityResult (cn.nekocode.rxactivityresult, not served by Maven Central):
 * starts an activity for a result from a headless fragment added to the given activity and emits
 * the result once it comes back (then completes).
 */
package cn.nekocode.rxactivityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

@SuppressWarnings("deprecation")
public class RxActivityResult {

    public static Observable<ActivityResult> startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        return Observable.defer(() -> {
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.requestCode = requestCode;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, "RxActivityResult" + requestCode + "_" + System.nanoTime()).commitAllowingStateLoss();
            manager.executePendingTransactions();
            return fragment.subject;
        });
    }

    /** Headless fragment that starts the activity once attached and hands back its result. */
    public static class ResultFragment extends Fragment {
        final ReplaySubject<ActivityResult> subject = ReplaySubject.create();
        Intent intent;
        int requestCode;
        private boolean started;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null && !started) {
                started = true;
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != this.requestCode) return;
            subject.onNext(new ActivityResult(requestCode, resultCode, data));
            subject.onComplete();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
