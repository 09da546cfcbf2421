// A lightning strip: each part of u_part_size along its length is shifted across it by the
// displacement texture, moving with u_dt.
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
uniform float u_random;
uniform float u_part_size;
uniform sampler2D u_texture_disp;

void main()
{
    vec2 l = local(v_texCoords);
    float part = floor(l.y / u_part_size) * u_part_size;
    float shift = (texture2D(u_texture_disp, vec2(part + u_random, u_dt / 6.2832)).r - 0.5) * 0.3 * sin(u_dt + u_random * 6.2832);
    vec2 s = l;
    s.x = clamp(s.x + shift, 0.0, 1.0);
    vec2 uv = vec2(mix(u_u1, u_u2, s.x), mix(u_v1, u_v2, s.y));
    gl_FragColor = v_color * texture2D(u_texture, uv);
}
