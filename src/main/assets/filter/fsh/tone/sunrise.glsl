// Sunrise: warm morning light, golden towards the bottom of the frame.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c *= vec3(1.05, 1.0, 0.93);
    c += vec3(0.12, 0.07, 0.0) * (1.0 - vTextureCoord.y);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
