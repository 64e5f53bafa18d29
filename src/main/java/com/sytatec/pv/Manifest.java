/*
 * Holds one permission-name string constant, nested under permission.
 */
package com.sytatec.pv;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.example.gcm.permission.C2D_MESSAGE";
	}
}
