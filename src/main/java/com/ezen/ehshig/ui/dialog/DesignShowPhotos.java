/*
 * Dialog with two radio buttons for whether singer photos are shown, preset from
 * DatabaseManager.isPhotoVisible when it is created. Picking the option that differs from the
 * stored setting writes "1" for show or "0" for hide and cancels the dialog. Picking the option
 * already stored writes nothing and leaves the dialog open. isShowPhotos is read once in onCreate
 * and is not updated after that.
 */
package com.ezen.ehshig.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.ezen.ehshig.R;
import com.ezen.ehshig.database.DatabaseManager;

public class DesignShowPhotos extends AlertDialog {
	private Context context;
	private Boolean isShowPhotos;
	RadioButton isShowButton;
	RadioButton isHideButton;

	public DesignShowPhotos(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.design_is_show_photos);
		// radioButton2 is the show option and radioButton1 the hide option.
		isShowButton = (RadioButton) this.findViewById(R.id.radioButton2);
		isHideButton = (RadioButton) this.findViewById(R.id.radioButton1);
		isShowPhotos = DatabaseManager.getManager().isPhotoVisible(context);
		if (isShowPhotos) {
			isShowButton.setChecked(true);
		} else {
			isHideButton.setChecked(true);
		}
		isShowButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when the stored setting is currently hide.
				if (!isShowPhotos) {
					DatabaseManager.getManager().setPhotoVisibility(
							DesignShowPhotos.this.context, "1");
					DesignShowPhotos.this.cancel();
				}
			}
		});
		isHideButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isShowPhotos) {
					DatabaseManager.getManager().setPhotoVisibility(
							DesignShowPhotos.this.context, "0");
					DesignShowPhotos.this.cancel();
				}
			}
		});
	}
}
