// Black and white with a little extra contrast.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;

void main() {
    vec3 c = texture2D(sTexture, vTextureCoord).rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    c = vec3(luma);
    c = (c - 0.5) * 1.15 + 0.5;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
