// Toy camera: saturated cross-processed colours and a heavy vignette.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.4);
    c = (c - 0.5) * 1.3 + 0.5;
    c *= vec3(1.05, 1.05, 0.85);
    vec2 d = vTextureCoord - 0.5;
    c *= 1.0 - 1.2 * dot(d, d) * 2.0;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
