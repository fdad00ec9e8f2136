// Sutro: dark, muted purple-brown with heavy corners.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 0.7);
    c *= vec3(1.0, 0.92, 0.98);
    c += -0.06;
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 1.2 * dot(d, d) * 2.0;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
