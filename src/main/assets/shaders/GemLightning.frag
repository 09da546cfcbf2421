// The region glows, pulsing with u_dt and flickering with the displacement texture.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// The drawn region's UV bounds inside its sheet
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;

vec2 local(vec2 uv)
{
    return vec2((uv.x - u_u1) / (u_u2 - u_u1), (uv.y - u_v1) / (u_v2 - u_v1));
}
uniform float u_dt;
uniform sampler2D u_texture_disp;

void main()
{
    vec2 l = local(v_texCoords);
    float noise = texture2D(u_texture_disp, l + vec2(u_dt / 6.2832, 0.0)).r;
    float glow = 0.2 + 0.15 * sin(u_dt) + 0.1 * noise;
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(color.rgb + glow * color.a, color.a);
}
