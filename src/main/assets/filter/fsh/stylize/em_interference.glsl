// EM interference: rows jump sideways in bands, the red and blue channels split and noise
// flickers, changing over time.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float iGlobalTime;
uniform vec2 resolution;

float random(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

void main() {
    vec2 uv = vTextureCoord;
    float band = floor(uv.y * 20.0);
    float jump = step(0.8, random(vec2(band, floor(iGlobalTime * 8.0)))) * 0.05;
    uv.x = fract(uv.x + jump);
    float split = 3.0 / resolution.x;
    vec3 c = vec3(texture2D(sTexture, uv + vec2(split, 0.0)).r, texture2D(sTexture, uv).g, texture2D(sTexture, uv - vec2(split, 0.0)).b);
    c += (random(uv * resolution + iGlobalTime) - 0.5) * 0.15;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
