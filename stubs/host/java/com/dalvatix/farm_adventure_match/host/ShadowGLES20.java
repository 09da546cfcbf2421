// Stands in for the phone's GL under Robolectric, whose GLES20 calls do nothing: the three
// answers libGDX needs beyond that. Listed under shadows= in robolectric.properties.
package com.dalvatix.farm_adventure_match.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20
{
	public static final String GL_VERSION = "OpenGL ES 2.0";

	@Implementation
	protected static String glGetString(int name)
	{
		// Any other name, GL_EXTENSIONS included, gives an empty string here, unlike a real
		// driver.
		return name == GLES20.GL_VERSION ? GL_VERSION : "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
	{
		params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params)
	{
		params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
