// Printing: tones reduced to a few ink levels on warm paper.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = floor(c * 4.0 + 0.5) / 4.0 * vec3(1.0, 0.97, 0.9);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
