package phone;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's OpenGL ES driver, which the host doesn't have. Its gl hands out
 * texture ids from glGenTextures, answers 0 or nothing to every other call, and records each
 * call with its arguments, so that a run can read what a frame drew.
 */
public final class GLDriver {

    public record Call(String name, Object[] args) {
    }

    /** A textured quad: its base's middle, its size in pixels and its angle in degrees. */
    public record Quad(int texture, float x, float y, float width, float height, float angle) {
    }

    public final List<Call> calls = new ArrayList<>();
    private int nextTexture = 1;

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                calls.add(new Call(method.getName(), args));
                if (method.getName().equals("glGenTextures")) {
                    int[] ids = (int[]) args[1];
                    for (int i = 0; i < (int) args[0]; i++) {
                        ids[(int) args[2] + i] = nextTexture++;
                    }
                }
                Class<?> type = method.getReturnType();
                // Other calls draw nothing and return zero, false or null. A real OpenGL ES driver
                // renders them and answers queries from its state.
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            });

    /** The quads drawn by the calls recorded, in the order drawn. */
    public List<Quad> quads() {
        List<Quad> quads = new ArrayList<>();
        Object[] texture = null, translate = null, rotate = null, scale = null;
        for (Call call : calls) {
            switch (call.name()) {
                case "glBindTexture" -> texture = call.args();
                case "glTranslatef" -> translate = call.args();
                case "glRotatef" -> rotate = call.args();
                case "glScalef" -> scale = call.args();
                case "glDrawArrays" -> quads.add(new Quad((int) texture[1], (float) translate[0],
                        (float) translate[1], (float) scale[0], (float) scale[1], (float) rotate[0]));
                default -> { }
            }
        }
        return quads;
    }

    public long count(String name) {
        return calls.stream().filter(call -> call.name().equals(name)).count();
    }
}
