/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.z2760165268.nfm;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.z2760165268.nfm.permission.JPUSH_MESSAGE";
	}
}
