// Fill light: lifts the shadows and leaves the highlights.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    // shadows gain the most: 0 goes to 0.25 of the way, 1 stays 1
    c = c + (1.0 - c) * (1.0 - c) * 0.25;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
