// Skin whiten: brightens with a curve that lifts mid-tones most.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = log(c * 4.0 + 1.0) / log(5.0);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
