// Multiply: the picture multiplied with itself deepens mid-tones and shadows.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = c * c;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
