// Sierra: faded, warm, slightly low in contrast.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 0.85 + 0.5;
    c *= vec3(1.04, 1.0, 0.94);
    // lifted blacks
    c = 0.1 + c * 0.9;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
