// A bright line sweeps across the region from left to right at u_dt, a second one
// u_light_distance behind it.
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
uniform float u_light_distance;

void main()
{
    vec2 l = local(v_texCoords);
    float light = max(0.0, 1.0 - abs(l.x - u_dt) * 10.0) + max(0.0, 1.0 - abs(l.x - u_dt + u_light_distance) * 10.0);
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(color.rgb + light * 0.5 * color.a, color.a);
}
