// Stands in for the phone's GL/EGL under Robolectric: EGL10's static fields build one of these,
// and the real one needs native code. It has no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext
{
	private final long context;

	public EGLContextImpl(long context)
	{
		this.context = context;
	}

	@Override
	public GL getGL()
	{
		// Always null here; Android's gives a GL.
		return null;
	}
}
