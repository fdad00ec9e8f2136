// Crosshatch: white paper with pen lines; the darker the pixel, the more line directions cross it.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform vec2 resolution;

void main() {
    vec2 p = vTextureCoord * resolution;
    float luma = dot(texture2D(sTexture, vTextureCoord).rgb, vec3(0.299, 0.587, 0.114));
    float ink = 0.0;
    if (luma < 0.8 && mod(p.x + p.y, 10.0) < 1.0) ink = 1.0;
    if (luma < 0.6 && mod(p.x - p.y, 10.0) < 1.0) ink = 1.0;
    if (luma < 0.4 && mod(p.x + p.y - 5.0, 10.0) < 1.0) ink = 1.0;
    if (luma < 0.2 && mod(p.x - p.y - 5.0, 10.0) < 1.0) ink = 1.0;
    gl_FragColor = vec4(vec3(1.0 - ink), 1.0);
}
