/*
 * Stand-in for the device's EGL driver (test scope), in place of android-all's JNI EGLImpl: one
 * display with one config of 8/8/8 colour and 16 depth bits, and contexts. It has no window
 * surface, so eglCreateWindowSurface gives EGL_NO_SURFACE and GLSurfaceView's own GL thread idles;
 * the wallpaper host in devicehost plays that thread's part.
 */
package com.google.android.gles_jni;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private static final EGLDisplay DISPLAY = new EGLDisplay() {};
	private static final EGLConfig CONFIG = new EGLConfig() {};
	private static final Map<Integer, Integer> ATTRIBUTES = new HashMap<Integer, Integer>();
	static {
		ATTRIBUTES.put(EGL_RED_SIZE, 8);
		ATTRIBUTES.put(EGL_GREEN_SIZE, 8);
		ATTRIBUTES.put(EGL_BLUE_SIZE, 8);
		ATTRIBUTES.put(EGL_ALPHA_SIZE, 0);
		ATTRIBUTES.put(EGL_DEPTH_SIZE, 16);
		ATTRIBUTES.put(EGL_STENCIL_SIZE, 0);
		ATTRIBUTES.put(EGL_SAMPLES, 0);
		ATTRIBUTES.put(EGL_RENDERABLE_TYPE, 4); // EGL_OPENGL_ES2_BIT
	}
	private long contexts;
	private EGLContext current = EGL_NO_CONTEXT;

	public synchronized EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
	public boolean eglInitialize(EGLDisplay display, int[] version) {
		if (version != null) { version[0] = 1; version[1] = 4; }
		return true;
	}

	/** The one config matches when no size asked for is larger than its own. */
	public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		boolean match = true;
		for (int i = 0; attribs != null && attribs[i] != EGL_NONE; i += 2) {
			Integer own = ATTRIBUTES.get(attribs[i]);
			// Renderable type is never compared, so any API request matches, while a real driver
			// would filter configs on it.
			if (own != null && attribs[i] != EGL_RENDERABLE_TYPE && attribs[i + 1] > own) match = false;
		}
		count[0] = match ? 1 : 0;
		if (match && configs != null && size > 0) configs[0] = CONFIG;
		return true;
	}
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		return eglChooseConfig(display, null, configs, size, count);
	}
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		Integer own = ATTRIBUTES.get(attribute);
		if (own == null) return false;
		value[0] = own;
		return true;
	}

	public synchronized EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
		return new EGLContextImpl(++contexts);
	}
	public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		current = context;
		return true;
	}
	public synchronized EGLContext eglGetCurrentContext() { return current; }
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }

	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return EGL_NO_SURFACE; }
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
	public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
	/**
	 * Answers false without filling value, where a real driver fills in the context's attribute.
	 */
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
	public String eglQueryString(EGLDisplay display, int name) { return ""; }
	/**
	 * Always EGL_SUCCESS, even after calls that returned false or EGL_NO_SURFACE, unlike a driver
	 * that reports the last error.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return false; }
	public boolean eglTerminate(EGLDisplay display) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
