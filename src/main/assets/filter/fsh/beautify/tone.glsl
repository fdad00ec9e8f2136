// Whitening tone: brightens with a curve that lifts mid-tones most; tone is the amount.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float tone;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = mix(c, log(c * (tone * 10.0) + 1.0) / log(tone * 10.0 + 1.0), step(0.001, tone));
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
