/*
 * Runs a live wallpaper whose drawing is done by a FlowerEngine subclass named at run time. Each
 * wallpaper engine builds one instance of that class, plus a GLSurfaceView aimed at the
 * wallpaper's surface. The view's GL thread calls the engine back as its renderer: surface created
 * starts the scene, surface changed sets projection and size and calls init, and each frame calls
 * draw. Visibility pauses and resumes that thread, and double taps are passed to the FlowerEngine.
 */
package com.fenrovo.glwallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.fenrovo.flowers.FlowerEngine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A live wallpaper that draws a FlowerEngine with OpenGL ES, on a GLSurfaceView that renders into
 * the wallpaper's surface. A subclass sets engineClass in init.
 */
public abstract class GLLWPService extends WallpaperService {

    protected Class<? extends FlowerEngine> engineClass;

    public abstract void init();

    @Override
    public void onCreate() {
        super.onCreate();
        // engineClass must be set here, because each GLEngine reads it when it is built, and
        // onCreateEngine only comes after onCreate.
        init();
    }

    @Override
    public Engine onCreateEngine() {
        return new GLEngine();
    }

    /** The wallpaper's engine, which is also its GL view's renderer. */
    class GLEngine extends Engine implements GLSurfaceView.Renderer {

        private final FlowerEngine flowerEngine;
        private WallpaperGLSurfaceView view;
        private GestureDetector gestures;

        GLEngine() {
            try {
                // The engine class needs a no-argument constructor; a missing, inaccessible or
                // throwing one surfaces as IllegalStateException.
                flowerEngine = engineClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            view = new WallpaperGLSurfaceView();
            // setRenderer starts the view's GL thread, which from then on calls this engine's
            // Renderer methods.
            view.setRenderer(this);
            gestures = new GestureDetector(GLLWPService.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    flowerEngine.doubleTap(e.getX(), e.getY());
                    return true;
                }
            });
            // Without this, onTouchEvent receives nothing and double taps never reach the
            // FlowerEngine.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            gestures.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Pausing stops the GL thread drawing frames while the wallpaper is hidden.
                view.onResume();
            } else {
                view.onPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The view sits in no window, so its detach hook is called by hand to end the GL
            // thread.
            view.onDestroy();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // start rereads the stored settings, so themes saved by the settings screen show from
            // the next created surface on.
            flowerEngine.start(GLLWPService.this);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            // One unit a pixel, with the origin at the bottom left.
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glOrthof(0, width, 0, height, -1, 1);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            // setSize comes first so that init builds with the current screen size.
            flowerEngine.setSize(width, height);
            flowerEngine.init(gl);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            flowerEngine.draw(gl);
        }

        /** A GLSurfaceView that draws into the wallpaper's surface rather than a window's. */
        class WallpaperGLSurfaceView extends GLSurfaceView {

            WallpaperGLSurfaceView() {
                super(GLLWPService.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView takes its surface from getHolder, so handing it the wallpaper's
                // holder makes it render into the wallpaper.
                return getSurfaceHolder();
            }

            /** Ends the GL thread. */
            void onDestroy() {
                super.onDetachedFromWindow();
            }
        }
    }
}
