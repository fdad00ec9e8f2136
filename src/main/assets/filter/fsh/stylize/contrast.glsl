// Contrast: strong contrast around mid-grey.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 1.5 + 0.5;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
