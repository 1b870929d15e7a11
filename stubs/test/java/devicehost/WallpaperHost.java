/*
 * Stand-in for the system's wallpaper host and its GL thread (test scope). It builds the wallpaper
 * service under Robolectric, creates an engine and its surface as the system does when the
 * wallpaper is shown, then makes libGDX's renderer calls that the device's GL thread makes: surface
 * created, surface changed, and a frame at a time.
 */
package devicehost;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

public class WallpaperHost {
	private final AndroidLiveWallpaperService.AndroidWallpaperEngine engine;
	private final GLSurfaceView.Renderer renderer;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null;
				}
			});
	private int frames;

	public WallpaperHost(Class<? extends AndroidLiveWallpaperService> service, int width, int height) {
		AndroidLiveWallpaperService wallpaper = Robolectric.setupService(service);
		engine = (AndroidLiveWallpaperService.AndroidWallpaperEngine) wallpaper.onCreateEngine();
		FakeSurfaceHolder holder = new FakeSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onResume();
		renderer = (GLSurfaceView.Renderer) Gdx.graphics;

		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLConfig[] configs = new EGLConfig[1];
		egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), new int[] {EGL10.EGL_NONE}, configs, 1, new int[1]);
		renderer.onSurfaceCreated(gl, configs[0]);
		renderer.onSurfaceChanged(gl, width, height);
	}

	public void drawFrame() {
		renderer.onDrawFrame(gl);
		frames++;
	}

	public int frames() {
		return frames;
	}

	/** The wallpaper is hidden, as when an app covers the home screen. */
	public void hide() {
		engine.onPause();
	}

	/**
	 * The wallpaper is shown again. The system's main thread waits for the GL thread to take the
	 * resume, so the engine is told on a thread of its own while this one draws frames.
	 */
	public void show() throws InterruptedException {
		Thread main = new Thread(new Runnable() {
			@Override
			public void run() {
				engine.onResume();
			}
		});
		main.start();
		while (main.isAlive()) {
			drawFrame();
			main.join(10);
		}
	}
}
