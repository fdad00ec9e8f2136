// Refraction: the picture seen through rippling glass; the ripples move over time.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float iGlobalTime;
uniform vec2 resolution;

void main() {
    vec2 d = vTextureCoord - 0.5;
    float ripple = sin(length(d * vec2(resolution.x / resolution.y, 1.0)) * 40.0 - iGlobalTime * 3.0);
    vec2 uv = vTextureCoord + normalize(d + 0.0001) * ripple * 0.01;
    gl_FragColor = vec4(texture2D(sTexture, clamp(uv, 0.0, 1.0)).rgb, 1.0);
}
