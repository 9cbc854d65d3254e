package com.fenrovo.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable of the app, loaded into a texture and drawn as a textured quad that stands on the
 * middle of its base. Its width and height are fractions of the screen width; x and y are offsets
 * in pixels.
 */
public class Image {

    // A quad one unit wide and high, standing on (0, 0), as a triangle strip.
    private static final FloatBuffer VERTICES = buffer(-0.5f, 0, 0.5f, 0, -0.5f, 1, 0.5f, 1);
    // The bitmap's top row is the texture's t = 0, and goes to the top of the quad.
    private static final FloatBuffer TEXTURE = buffer(0, 1, 1, 1, 0, 0, 1, 0);

    public final int resId;
    private final float width;
    private final float height;
    private final Bitmap.Config config;
    private int x;
    private int y;
    /**
     * 0 until load. Drawing before load binds no texture.
     */
    private int texture;

    public Image(int resId, float width, float height, Bitmap.Config config) {
        this.resId = resId;
        this.width = width;
        this.height = height;
        this.config = config;
    }

    /**
     * The first constructor leaves x and y at 0.
     */
    public Image(int x, int y, int resId, float width, float height) {
        this(resId, width, height, Bitmap.Config.ARGB_8888);
        this.x = x;
        this.y = y;
    }

    public void load(GL10 gl, Context context) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        texture = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, ARGB_8888 keeps the alpha that the blending needs.
        options.inPreferredConfig = config;
        // Keeps the drawable's own size, a power of two as OpenGL ES 1 wants.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        // texImage2D copies the pixels into GL, so the bitmap can be recycled right after.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    /**
     * Draws the image with the middle of its base at (baseX, baseY) pixels, offset by its x and
     * y, scale pixels to a unit of its size, turned by angle degrees about its base.
     */
    public void draw(GL10 gl, float baseX, float baseY, float scale, float angle) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glPushMatrix();
        // Applied to the quad in reverse order: scaled, then turned about its base, then moved.
        // Turning after scaling would shear a quad that isn't square.
        gl.glTranslatef(baseX + x, baseY + y, 0);
        gl.glRotatef(angle, 0, 0, 1);
        // For example, width 0.2 at scale 480 gives a quad 96 px wide.
        gl.glScalef(width * scale, height * scale, 1);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, VERTICES);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }

    private static FloatBuffer buffer(float... values) {
        // GL reads these outside the Java heap, so the buffer is direct and in native byte order,
        // 4 bytes a float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, and GL reads from the position.
        buffer.put(values).position(0);
        return buffer;
    }
}
