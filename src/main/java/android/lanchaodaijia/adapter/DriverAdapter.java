package android.lanchaodaijia.adapter;

import android.content.Context;
import android.lanchaodaijia.R;
import android.lanchaodaijia.model.DriverLocationInfo;
import android.lanchaodaijia.utils.AsyncBitmapLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of drivers. The driver named "-1" is the one row saying that no driver is nearby. */
public class DriverAdapter extends BaseAdapter {
	private final Context context;
	private final List<DriverLocationInfo> drivers;
	private final int layout;

	public DriverAdapter(Context context, List<DriverLocationInfo> drivers, int layout) {
		this.context = context;
		// A copy: the screen clears its own list when the next answer arrives.
		this.drivers = new ArrayList<DriverLocationInfo>(drivers);
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public DriverLocationInfo getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		DriverLocationInfo driver = drivers.get(position);
		TextView name = (TextView) view.findViewById(R.id.driver_name);
		if (driver.getDriverName().equals("-1")) {
			name.setText("附近暂无司机");
			for (int id : new int[] {R.id.driver_Pic, R.id.driver_Number, R.id.driver_state, R.id.driver_ratingbar}) {
				view.findViewById(id).setVisibility(View.GONE);
			}
			return view;
		}
		name.setText(driver.getDriverName());
		((TextView) view.findViewById(R.id.driver_Number)).setText(driver.getDriverBh());
		((TextView) view.findViewById(R.id.driver_state)).setText(driver.getDriverStatus());
		((RatingBar) view.findViewById(R.id.driver_ratingbar)).setRating(Float.valueOf(driver.getDriverLevel()) / 2);
		AsyncBitmapLoader.getBitmap(context, (ImageView) view.findViewById(R.id.driver_Pic), driver.getDriverPhotoUrl(),
				context.getDrawable(R.drawable.driver_default));
		return view;
	}
}
