// Toaster: toasted warm orange, burnt corners.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 1.1 + 0.5;
    c *= vec3(1.12, 0.98, 0.85);
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 1.0 * dot(d, d) * 2.0;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
