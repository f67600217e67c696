/*
 * Turns each DriverLocationInfo into a row of the given layout, with name, number, state, a star
 * rating and a photo loaded in the background. A driver named "-1" gets only the no-driver text.
 */
package android.lanchaodaijia.adapter;

import android.content.Context;
import android.lanchaodaijia.R;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.lanchaodaijia.utils.AsyncBitmapLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of drivers. The driver named "-1" is the one row saying that no driver is nearby. */
public class DriverAdapter extends ArrayAdapter<DriverLocationInfo> {
	private final int layout;

	public DriverAdapter(Context context, List<DriverLocationInfo> drivers, int layout) {
		// A copy: the screen clears its own list when the next answer arrives.
		super(context, layout, new ArrayList<>(drivers));
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(getContext(), layout, null);
		DriverLocationInfo driver = getItem(position);
		TextView name = view.findViewById(R.id.driver_name);
		// The marker row returns before the other fields are set, so a freshly inflated row keeps
		// the layout's own values there, such as a rating of 0.
		if (driver.getDriverName().equals("-1")) {
			name.setText("附近暂无司机");
			return view;
		}
		// Stars are the level halved, so level "6" shows 3.0 of 5. A level that is not a number
		// makes Float.valueOf throw.
		name.setText(driver.getDriverName());
		((TextView) view.findViewById(R.id.driver_Number)).setText(driver.getDriverBh());
		((TextView) view.findViewById(R.id.driver_state)).setText(driver.getDriverStatus());
		((RatingBar) view.findViewById(R.id.driver_ratingbar)).setRating(Float.valueOf(driver.getDriverLevel()) / 2);
		// The default picture stays until the download finishes and is posted back.
		AsyncBitmapLoader.getBitmap(getContext(), view.findViewById(R.id.driver_Pic), driver.getDriverPhotoUrl(),
				getContext().getDrawable(R.drawable.driver_default));
		return view;
	}
}
