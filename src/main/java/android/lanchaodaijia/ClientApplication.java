/*
 * Keeps a static reference to the running Application, set in onCreate, and a list of the
 * activities handed to addActivity.
 */
package android.lanchaodaijia;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** The running application; keeps the app's open screens. */
public class ClientApplication extends Application {
	private static ClientApplication instance;
	private final List<Activity> activities = new ArrayList<>();

	public static ClientApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until the system has called this.
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
