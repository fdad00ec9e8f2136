// Contrast around mid-grey: contrast 1 leaves the picture, above 1 raises it, below 1 lowers it.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
uniform float contrast;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    gl_FragColor = vec4(clamp((c - 0.5) * contrast + 0.5, 0.0, 1.0), 1.0);
}
