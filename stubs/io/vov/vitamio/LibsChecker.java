// Stand-in for Vitamio's LibsChecker: Android's own player needs no native libraries unpacked.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}
