/*
 * Shows a test layout whose button builds a DataModel with listingalbum set to "1" and passes it
 * to jump on a newly constructed JumpViewModel.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.viewmodel.JumpViewModel;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        findViewById(R.id.testButton).setOnClickListener(view -> {

            DataModel dataModel = new DataModel();
            dataModel.setListingalbum("1");

            // The view model is constructed directly rather than through ViewModelProvider, so
            // each click gets a fresh instance.
            new JumpViewModel(getApplication()).jump(dataModel);
        });

    }
}
