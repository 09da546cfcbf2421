// Cross-fades the region into another region (u_texture_n) as u_dt runs from 0 to 1.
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
uniform float u_u1n;
uniform float u_u2n;
uniform float u_v1n;
uniform float u_v2n;
uniform float u_dt;
uniform sampler2D u_texture_n;

void main()
{
    vec2 l = local(v_texCoords);
    vec2 uvn = vec2(mix(u_u1n, u_u2n, l.x), mix(u_v1n, u_v2n, l.y));
    vec4 from = texture2D(u_texture, v_texCoords);
    vec4 to = texture2D(u_texture_n, uvn);
    gl_FragColor = v_color * mix(from, to, u_dt);
}
