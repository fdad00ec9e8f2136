// Nostalgia: faded warm yellow tones.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 0.8);
    c *= vec3(1.06, 1.02, 0.85);
    // lifted blacks
    c = 0.1 + c * 0.9;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
