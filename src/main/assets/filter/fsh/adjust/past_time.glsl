// Past time: the faded sepia of an old photograph.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(c, luma * vec3(1.07, 0.74, 0.43), 0.85);
    // lifted blacks
    c = 0.12 + c * 0.88;
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 0.4 * dot(d, d) * 2.0;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
