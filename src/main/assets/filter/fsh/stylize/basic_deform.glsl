// Basic deform: a slow wave that bends the picture over time.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float iGlobalTime;
uniform vec2 resolution;

void main() {
    vec2 uv = vTextureCoord;
    uv.x += sin(uv.y * 10.0 + iGlobalTime) * 0.02;
    uv.y += cos(uv.x * 10.0 + iGlobalTime * 0.8) * 0.02;
    gl_FragColor = vec4(texture2D(sTexture, clamp(uv, 0.0, 1.0)).rgb, 1.0);
}
