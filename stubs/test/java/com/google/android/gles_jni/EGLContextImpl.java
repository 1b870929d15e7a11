/*
 * Stand-in for the device's EGL driver (test scope): android-all's EGLContextImpl makes a JNI GL
 * object, which cannot load on the test machine. This one is a plain context handle.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
