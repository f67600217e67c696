/*
 * Builds the detail screen from one list row: the driver from the "dInfo" extra is wrapped in a
 * one-item list, and the adapter's freshly inflated row for it becomes the whole content view.
 */
package android.lanchaodaijia.activity;

import android.lanchaodaijia.BaseActivity;
import android.lanchaodaijia.R;
import android.lanchaodaijia.adapter.DriverAdapter;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.os.Bundle;

import java.util.Collections;

/** Shows the driver of extra "dInfo": number, name, state, rating and photo. */
public class DriverDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DriverLocationInfo dInfo = (DriverLocationInfo) getIntent().getSerializableExtra("dInfo");
		setContentView(new DriverAdapter(this, Collections.singletonList(dInfo), R.layout.listitem_driver).getView(0, null, null));
	}
}
