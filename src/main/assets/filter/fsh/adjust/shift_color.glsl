// Shift color: every hue rotated a third of the way round the colour wheel.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = c.brg;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
