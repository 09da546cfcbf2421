// Stands in for the phone's GL/EGL under Robolectric, which has no native EGL: it comes before
// android-all on the test class path. getEGL() answers with an EGL10 that reports one config
// and otherwise does nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext
{
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
		new Class<?>[] {EGL10.class}, (proxy, method, args) ->
		{
			if (method.getName().equals("eglChooseConfig"))
			{
				int[] numConfig = (int[]) args[4];
				// Only the count is set; the configs array stays unfilled, unlike real EGL.
				numConfig[0] = 1;
				return true;
			}
			Class<?> type = method.getReturnType();
			if (type == boolean.class)
				return method.getName().equals("eglInitialize") || method.getName().equals("eglTerminate");
			if (type == int.class)
				return 0;
			return null;
		});

	public static EGL getEGL()
	{
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
