// Lomo: strong saturation and contrast with dark corners.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.35);
    c = (c - 0.5) * 1.25 + 0.5;
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 0.9 * dot(d, d) * 2.0;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
