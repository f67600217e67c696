/*
 * Fills the "main_content" frame of its layout with the window of DriverMapPickActivity, which is
 * started inside this group under the id "map" so that it can be looked up again by that id.
 */
package android.lanchaodaijia.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.lanchaodaijia.R;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The launcher: holds the order badge and runs the nearby-drivers screen. */
public class MainActivity extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((FrameLayout) findViewById(R.id.main_content)).addView(getLocalActivityManager()
				.startActivity("map", new Intent(this, DriverMapPickActivity.class)).getDecorView());
	}
}
