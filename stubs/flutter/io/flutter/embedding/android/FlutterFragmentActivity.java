/*
 * Stand-in for the Flutter Android embedding (io.flutter): the Flutter engine and the Dart code it
 * runs are a host program that cannot be had here. Activities are real Android activities showing
 * an empty view; an engine object exists so channels can be made, but no Dart side ever answers
 * (a call from the app gets notImplemented).
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * A FragmentActivity that would host Flutter content. On create it takes the engine from
 * provideFlutterEngine (or makes one), hands it to configureFlutterEngine and shows an empty
 * FrameLayout where the Flutter view would be.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    static final String EXTRA_INITIAL_ROUTE = "route";
    static final String EXTRA_DART_ENTRYPOINT_ARGS = "dart_entrypoint_args";
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String DEFAULT_DART_ENTRYPOINT = "main";

    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    /** Builds an intent that starts the given activity with a new engine. */
    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterFragmentActivity> activityClass;
        private String initialRoute = "/";
        private List<String> dartEntrypointArgs;

        public NewEngineIntentBuilder(Class<? extends FlutterFragmentActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineIntentBuilder dartEntrypointArgs(List<String> args) {
            this.dartEntrypointArgs = args;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
            if (dartEntrypointArgs != null) {
                intent.putStringArrayListExtra(EXTRA_DART_ENTRYPOINT_ARGS, new ArrayList<>(dartEntrypointArgs));
            }
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCachedEngineId();
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        configureFlutterEngine(flutterEngine);
        setContentView(new FrameLayout(this));
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public String getCachedEngineId() {
        return getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public String getDartEntrypointFunctionName() {
        return DEFAULT_DART_ENTRYPOINT;
    }

    public List<String> getDartEntrypointArgs() {
        return getIntent().getStringArrayListExtra(EXTRA_DART_ENTRYPOINT_ARGS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsEngine && flutterEngine != null) {
            flutterEngine.destroy();
        }
    }
}
