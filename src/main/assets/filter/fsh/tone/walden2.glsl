// Walden: more exposure and a yellow wash.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c *= vec3(1.04, 1.03, 0.85);
    c += 0.08;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
