// Romance: warm pink, soft tones.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 0.92 + 0.5;
    c *= vec3(1.08, 0.96, 0.98);
    c += 0.03;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
