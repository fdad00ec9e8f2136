// Valencia: warm, faded, slightly higher contrast.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    c = (c - 0.5) * 1.08 + 0.5;
    c *= vec3(1.08, 1.0, 0.9);
    // lifted blacks
    c = 0.06 + c * 0.94;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
