// Rise: soft warm glow with lifted shadows.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c *= vec3(1.05, 1.01, 0.94);
    c += 0.03;
    // lifted blacks
    c = 0.08 + c * 0.92;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
