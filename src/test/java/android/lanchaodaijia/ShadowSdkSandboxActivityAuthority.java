/*
 * Replaces the platform's SdkSandboxActivityAuthority check on SDK 34 and up so it answers false
 * for every intent without touching the context.
 */
package android.lanchaodaijia;

import android.content.*;

import org.robolectric.annotation.*;

/** Mends the host: at SDK 35 Robolectric hands this a null context. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
