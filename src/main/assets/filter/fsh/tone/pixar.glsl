// Pixar: bright, saturated, animated-film colours.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(luma), c, 1.35);
    c = (c - 0.5) * 1.1 + 0.5;
    c += 0.05;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
