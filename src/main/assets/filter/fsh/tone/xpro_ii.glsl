// X-Pro II: cross-processed, strong contrast, yellow highlights, blue shadows, vignette.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 1.3 + 0.5;
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 0.8 * dot(d, d) * 2.0;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c *= mix(vec3(0.9, 0.95, 1.15), vec3(1.08, 1.05, 0.8), luma);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
