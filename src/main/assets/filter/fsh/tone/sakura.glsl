// Sakura: cherry-blossom pink, bright and soft.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 0.9 + 0.5;
    c *= vec3(1.06, 0.97, 1.03);
    c += 0.06;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
